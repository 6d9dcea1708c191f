/*
 * A PagerAdapter base whose pages are created once by the subclass's getView and then kept in the
 * container. destroyItem removes nothing, and instantiateItem reuses the existing child at that
 * position. Each time a page is instantiated, onBind runs on it so subclasses can refresh its
 * content.
 */
package qd.edu.com.jjdx.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuse assumes the child at index position is that page's view. This holds when pages are
        // first created in position order, since each new view is appended with addView.
        View view = container.getChildAt(position);
        if (view == null) {
            view = getView(container, position);
            container.addView(view);
        }
        onBind(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public abstract View getView(ViewGroup container, int position);

    public void onBind(View view, int position) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
