/*
 * Binds live courses to cards showing up to two labels, a status badge, cover, play count, title,
 * start date and subtitle. The badge comes from comparing the device clock with the course's start
 * and end times. The same comparison sets the flag that is sent to VideoViewActivity with the
 * course id when the card is tapped. Each bind replaces the card's click listener, so the captured
 * course and flag belong to the row currently shown.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveMoreBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.NiceImageView;
import qd.edu.com.jjdx.utile.StringUtils;

public class LiveMoreAdapter extends RecyclerView.Adapter<LiveMoreAdapter.MyViewHolder> {

    private List<LiveMoreBean.ObjBean> objBeen;
    private Context context;

    public LiveMoreAdapter(Context context, List<LiveMoreBean.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = View.inflate(context, R.layout.item_homelivemore, null);
        MyViewHolder myViewHolder=new MyViewHolder(layout);
        return myViewHolder;
               
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final LiveMoreBean.ObjBean.CourseBean courseBean = objBeen.get(i).getCourse();

        List<LiveMoreBean.ObjBean.LabelsBean> labels = objBeen.get(i).getLabels();

        // true only while the course is live
        final boolean end;
        // No labels hides both label views. One label shows only the first view, with empty text
        // when the name is empty. Two or more show the first two names in the two views.
        if (labels.size()==0){
            myViewHolder.tvSearchInfo.setVisibility(View.GONE);
            myViewHolder.tvSearchInfos.setVisibility(View.GONE);

        } else if (labels.size()==1){
            myViewHolder.tvSearchInfo.setVisibility(View.VISIBLE);
            myViewHolder.tvSearchInfos.setVisibility(View.GONE);
            LiveMoreBean.ObjBean.LabelsBean labelsBean = labels.get(0);
            if (!StringUtils.isEmpty(labelsBean.getName())){
                myViewHolder.tvSearchInfo.setText(labelsBean.getName());
            } else {
                myViewHolder.tvSearchInfo.setText("");
                                                           }
                        } else {
                // Every pass writes labels 0 and 1 into the same two views, so with three labels
                // the views still show only the first two names.
                for (int j = 0; j < labels.size(); j++) {
                    myViewHolder.tvSearchInfo.setVisibility(View.VISIBLE);
                    myViewHolder.tvSearchInfos.setVisibility(View.VISIBLE);
                    LiveMoreBean.ObjBean.LabelsBean labelsBean = labels.get(0);
                    myViewHolder.tvSearchInfo.setText("" + labelsBean.getName());
                    LiveMoreBean.ObjBean.LabelsBean labelsBean1 = labels.get(1);
                    myViewHolder.tvSearchInfos.setText("" + labelsBean1.getName());
                }
               }

        // Both times are compared directly with System.currentTimeMillis(), so they are treated as
        // milliseconds on that clock.
        long startTime = courseBean.getStartTime();
        long endTime = courseBean.getEndTime();
        long currentTime = System.currentTimeMillis();

        // The badge is hidden first, and each branch below makes it visible again with its own
        // text and background.
        myViewHolder.tvSearchTime.setVisibility(View.GONE);

        // A start at or after now means not started, and an end at or before now means ended.
        // Example: start 1000, end 5000, now 3000 gives 直播中 and end true. A start exactly equal to
        // now still counts as not started.
        if (currentTime - startTime <= 0) {
            myViewHolder.tvSearchTime.setVisibility(View.VISIBLE);
            myViewHolder.tvSearchTime.setText("未开始");
            myViewHolder.tvSearchTime.setBackground(context.getResources().getDrawable(R.drawable.livingstate));
            end = false;
        } else if (currentTime - endTime >= 0) {
            //已结束
            myViewHolder.tvSearchTime.setVisibility(View.VISIBLE);
            myViewHolder.tvSearchTime.setText("已结束");
            myViewHolder.tvSearchTime.setBackground(context.getResources().getDrawable(R.drawable.nolving));
            end = false;
        } else {
            //开始了
            myViewHolder.tvSearchTime.setVisibility(View.VISIBLE);
            myViewHolder.tvSearchTime.setText("直播中");
            myViewHolder.tvSearchTime.setBackground(context.getResources().getDrawable(R.drawable.livingstate));
            end = true;
        }


        
        // The medium image is loaded with livemore shown while loading. The SOURCE strategy caches
        // the downloaded original, and centerCrop fills the view.
        Glide.with(context).load(courseBean.getImgMedium())
                .placeholder(R.drawable.livemore).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .into(myViewHolder.ivSearchResult);

        myViewHolder.tvSearchCoures.setText(courseBean.getPlayNum() + "人看过");
            
        myViewHolder.tvSearchResultTilte.setText(courseBean.getTitle());

        // Only the calendar date of the start time is shown, not the hour.
        myViewHolder.tvPlay.setText("开播时间: "+ DateUtil.getDateToString(courseBean.getStartTime(),"yyyy-MM-dd"));
                    
        myViewHolder.tvSearchResultTiltes.setText(""+courseBean.getSubtitle());


        // A new listener is set on each bind, so the captured courseBean and end match the row now
        // bound to this holder.
        myViewHolder.NewMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("couresID", courseBean.getId());
                // The isEnd value is fixed when the row is bound and not recomputed at tap time. A
                // card bound before the start time still sends false if tapped after the course
                // begins.
                intent.putExtra("isEnd",end);
                context.startActivity(intent);

            }
        });



    }
    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return objBeen == null ? 0 : objBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private NiceImageView ivSearchResult;
        private TextView tvSearchResultTilte, tvSearchResultTiltes, tvSearchInfo, tvSearchInfos, tvSearchCoures, tvSearchTime;
        private LinearLayout NewMoreItem;
        private TextView tvPlay;
        public MyViewHolder(View itemView) {
            super(itemView);

            this.view=itemView;
            ivSearchResult = (NiceImageView) view.findViewById(R.id.ivSearchResult);
            tvSearchResultTilte = (TextView) view.findViewById(R.id.tvSearchResultTilte);
            tvSearchResultTiltes = (TextView) view.findViewById(R.id.tvSearchResultTiltes);
            tvSearchInfo = (TextView) view.findViewById(R.id.tvSearchInfo);
            tvSearchInfos = (TextView) view.findViewById(R.id.tvSearchInfos);
            tvSearchCoures = (TextView) view.findViewById(R.id.tvSearchCoures);
            tvSearchTime = (TextView) view.findViewById(R.id.tvSearchTime);
            NewMoreItem = (LinearLayout) view.findViewById(R.id.NewMoreItem);
            tvPlay = (TextView) view.findViewById(R.id.tvPlay);

        }
    }
}
