/*
 * Supplies ViewPager pages, one per live room, each showing a cover image with a status label.
 * instantiateItem inflates a page and adds it to the container, and destroyItem removes it. The
 * page view itself is returned as the key object, which is why isViewFromObject compares by
 * identity. Tapping the image opens VideoViewActivity with that room's course id.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeCouresBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class MyAdapter extends PagerAdapter {

    private List<HomeCouresBean.ObjBean.LiveRoomBean> list;
    private Context context;
    

    public MyAdapter(Context context, List<HomeCouresBean.ObjBean.LiveRoomBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so a list must be passed to the constructor.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.creatimage, null);
        NiceImageView img = (NiceImageView) view.findViewById(R.id.img);
        TextView text = (TextView) view.findViewById(R.id.text);
 
        final HomeCouresBean.ObjBean.LiveRoomBean.CourseBeanXX curriulumProjection = list.get(position).getCourse();

        long startTime = curriulumProjection.getStartTime();
        long currentTime = System.currentTimeMillis();

            // Only the start time is checked: a start at or before now shows 直播中, and a later
            // start hides the label. The end time is not consulted.
            if (startTime - currentTime <= 0) {
                text.setVisibility(View.VISIBLE);
                text.setText("直播中");
                
            } else {
                text.setVisibility(View.GONE);
            }
        

        // living_n is shown while loading, when the image URL is null and when loading fails.
        Glide.with(context).load(curriulumProjection.getImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                .placeholder(R.drawable.living_n)
                .fallback(R.drawable.living_n)
                .error(R.drawable.living_n).into(img);
        // The page must be attached to the container before it is returned, because the pager
        // finds it there through isViewFromObject.
        container.addView(view);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("couresID", curriulumProjection.getId());
                context.startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
