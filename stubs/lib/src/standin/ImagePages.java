// Not a library class: the pages shared by the banner stand-ins (com.youth.banner.Banner and
// com.yyydjk.library.BannerLayout): one centre-cropped ImageView per image, taps reported by position.
package standin;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePages<T> extends PagerAdapter {
    private final List<T> images;

    public ImagePages(List<? extends T> images) {
        this.images = new ArrayList<>(images);
    }

    /** Loads image into view. */
    protected abstract void display(T image, ImageView view);

    protected abstract void onTap(int position);

    @Override
    public int getCount() {
        // Exactly one page per image, with no extra wrap-around pages, so swiping stops at the
        // first and last image.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        display(images.get(position), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
