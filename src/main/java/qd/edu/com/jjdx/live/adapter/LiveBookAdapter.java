/*
 * Lists course directory entries, each row showing a numbered title, an introduction, a slide
 * count and, when the entry has slides, a swipeable banner of its slide images. Changing the
 * banner page writes the one-based page number into tvNum, and tapping an image opens
 * SpaceImageDetailActivity with all of that row's image URLs, the tapped index and the banner's
 * screen position and size. The holder keeps the page listener it last added, so a rebind removes
 * it before adding a new one and recycled rows do not pile up listeners.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.utile.ppt.GlideImageLoader;
import qd.edu.com.jjdx.utile.ppt.SpaceImageDetailActivity;

public class LiveBookAdapter extends RecyclerView.Adapter<LiveBookAdapter.MyViewHolder>{

    private Context context;
    private List<LiveCouresListBean.ObjBean> all;
    /**
     * Overwritten on every bind with the row being bound, so it only stays meaningful within
     * onBindViewHolder.
     */
    private List<LiveCouresListBean.ObjBean.PptsBean> ppts;
    private int num = 0;
    /**
     * Shared by all rows: it holds the page number from whichever banner changed page last.
     */
    private int slideNumber;

    public LiveBookAdapter(Context context, List<LiveCouresListBean.ObjBean> all) {
        this.context = context;
        this.all = all;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = View.inflate(context, R.layout.item_book, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LiveCouresListBean.ObjBean bean = all.get(position);

        ppts = bean.getPpts();
        // A fresh list per bind, captured by the click listener below, so each listener sends only
        // its own row's URLs.
        final List<String> urls = new ArrayList<>();

        for (int j = 0; j < ppts.size(); j++) {
            String alImagePath = ppts.get(j).getImg();
            urls.add(alImagePath);
        }

        // With no slides both banner containers are hidden and tvSum shows 0.
        if(ppts.size() == 0){
            holder.rlShow.setVisibility(View.GONE);
            holder.item_show.setVisibility(View.GONE);
        }else {
            holder.rlShow.setVisibility(View.VISIBLE);
            holder.item_show.setVisibility(View.VISIBLE);
            //ppt图片展示
            holder.bannerLayout.setImageLoader(new GlideImageLoader());
            holder.bannerLayout.setViewUrls(urls);
            // Returns the pager to the first slide, since a recycled holder may still show a later
            // slide of another row.
            holder.bannerLayout.getPager().setCurrentItem(0);
            if (holder.pageListener != null) {
                holder.bannerLayout.getPager().removeOnPageChangeListener(holder.pageListener);
            }
            holder.pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }
                @Override
                public void onPageSelected(int i) {
                    // Page indexes start at 0, so the first slide shows as 1.
                    slideNumber = i+1;
                    holder.tvNum.setText("" + slideNumber);

                }
                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            holder.bannerLayout.getPager().addOnPageChangeListener(holder.pageListener);

            holder.bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position here is the tapped image's index in urls, not the adapter
                    // position.
                    Intent mIntent = new Intent(context, SpaceImageDetailActivity.class);
                    // The ArrayList is passed as a Serializable extra; the cast holds because urls
                    // is created as an ArrayList above.
                    mIntent.putExtra("images", (ArrayList<String>) urls);
                    mIntent.putExtra("position", position);
                    int[] location = new int[2];
                    holder.bannerLayout.getLocationOnScreen(location);
                    mIntent.putExtra("locationX", location[0]);//必须
                    mIntent.putExtra("locationY", location[1]);//必须
                    mIntent.putExtra("width", holder.bannerLayout.getWidth());//必须
                    mIntent.putExtra("height", holder.bannerLayout.getHeight());//必须
                    context.startActivity(mIntent);
                }
            });

            // Among rows with slides, llShow is hidden only on the first row; rows without slides
            // leave it as it was.
            if(position == 0){
                holder.llShow.setVisibility(View.GONE);
            }else{
                holder.llShow.setVisibility(View.VISIBLE);
            }
        }
        // Numbers rows from one: position 2 gives the title prefix （3）.
        num = position + 1;
        holder.tvTitle.setText("（"+num+"）"+bean.getDirectory().getTitle());

        holder.tvTitles.setText(bean.getDirectory().getIntroduce());
        holder.tvSum.setText(""+ppts.size());

    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tvNum;
        TextView tvTitle;
        TextView tvTitles;
        TextView tvSum;
        BannerLayout bannerLayout;
        RelativeLayout llShow;
        RelativeLayout rlShow;
        LinearLayout item_show;
        ViewPager.OnPageChangeListener pageListener;


        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tvNum = (TextView) this.view.findViewById(R.id.tvNum);
            tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            tvTitles = (TextView) this.view.findViewById(R.id.tvTitles);
            tvSum = (TextView) this.view.findViewById(R.id.tvSum);
            bannerLayout = (BannerLayout) this.view.findViewById(R.id.View_flipper);
            llShow = (RelativeLayout) this.view.findViewById(R.id.llShow);
            rlShow = (RelativeLayout) view.findViewById(R.id.rlShow);
            item_show = (LinearLayout) view.findViewById(R.id.item_show);
        }
    }
}
