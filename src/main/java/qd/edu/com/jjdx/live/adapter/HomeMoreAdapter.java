/*
 * Binds a list of course entries into rows showing a rounded cover image, title, play count, start
 * date, a media-type icon, the first teacher and up to two labels. Each bind overwrites every view
 * it touches, including clearing or hiding views in the empty cases, because RecyclerView reuses
 * holders between rows. A tap on the row opens VideoViewActivity with the course id. A null list
 * is treated as empty by getItemCount.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeNewCouresMoreBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class HomeMoreAdapter extends RecyclerView.Adapter<HomeMoreAdapter.MyViewHolder>{
    /**
     * May be null; getItemCount then reports zero rows, so no bind happens.
     */
    private List<HomeNewCouresMoreBean.ObjBean> objBeen;
    private Context context;

    public HomeMoreAdapter(Context context, List<HomeNewCouresMoreBean.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,  int i) {
        View view=View.inflate(context, R.layout.item_homenewcouresmore,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Icon code 1, 2 and 3 below pick the video, videoaudio and audio drawables; any other
        // code clears the image so a recycled row does not keep the previous icon.
        HomeNewCouresMoreBean.ObjBean bean = objBeen.get(i);
        final HomeNewCouresMoreBean.ObjBean.CourseBean curriulumProjection = bean.getCourse();
        List<HomeNewCouresMoreBean.ObjBean.LabelsBean> labels = bean.getLabels();
        List<HomeNewCouresMoreBean.ObjBean.TeachersBean> teachers = bean.getTeachers();
        //直播类型
        if(bean.getCourse().getIcon()==1){
            holder.iv_vmType.setImageResource(R.drawable.video);
        }else if(bean.getCourse().getIcon()==2){
            holder.iv_vmType.setImageResource(R.drawable.videoaudio);
        }else if(bean.getCourse().getIcon()==3){
            holder.iv_vmType.setImageResource(R.drawable.audio);
        }else{
            holder.iv_vmType.setImageDrawable(null);
        }
        // With no teachers the text is overwritten with blanks instead of being left alone, so a
        // recycled row does not show another course's teacher.
        if(teachers.size()==0){
            holder.tvSearchResultTiltes.setText("   ");
        }else{
            String name = teachers.get(0).getName();
            String position = teachers.get(0).getPosition();
            // Only the name part is colored black: for name "AB" and position "CD" the text is "AB
            // CD" and the span runs from 0 to 2 (exclusive), covering just "AB" and leaving the
            // spaces and position in the view's default color.
            SpannableString span = new SpannableString(name+"  "+position);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                    name.length() , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvSearchResultTiltes.setText(span);
        }


        // Two label views are available: zero labels hides both, one label shows only the first
        // view, and two or more fill both views with the first two labels while any further labels
        // are not shown.
        if(labels.size()==0) {
            holder.tvSearchInfo.setVisibility(View.GONE);
            holder.tvSearchInfos.setVisibility(View.GONE);
        }else if(labels.size() <=1){
            holder.tvSearchInfo.setVisibility(View.VISIBLE);
            holder.tvSearchInfos.setVisibility(View.GONE);
            HomeNewCouresMoreBean.ObjBean.LabelsBean bean1 = labels.get(0);
            holder.tvSearchInfo.setText(bean1.getName());
        }else{
            holder.tvSearchInfo.setVisibility(View.VISIBLE);
            for(int i1 = 0; i1 < labels.size(); i1++){
                holder.tvSearchInfos.setVisibility(View.VISIBLE);
                HomeNewCouresMoreBean.ObjBean.LabelsBean bean1 = labels.get(0);
                holder.tvSearchInfo.setText(""+bean1.getName());
                HomeNewCouresMoreBean.ObjBean.LabelsBean bean2 = labels.get(1);
                holder.tvSearchInfos.setText(""+bean2.getName());
            }
        }

        // The small image is cached on disk in its source form and drawn through
        // GlideRoundTransform with argument 2.
        Glide.with(context).load(curriulumProjection.getImgSmall())
                .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(context,2))
                .into(holder.ivSearchResult);
        // The play count is printed as a raw number here, without the ten-thousand abbreviation
        // used in HotcourseAdapter.
        holder.tvSearchCoures.setText(curriulumProjection.getPlayNum()+"人看过");
        holder.tvSearchResultTilte.setText(curriulumProjection.getTitle());
        // DateUtil formats the start time with the pattern yyyy-MM-dd, so only the date is shown.
        holder.tvSearchTime.setText("开播时间："+ DateUtil.getDateToString(curriulumProjection.getStartTime(),"yyyy-MM-dd"));

        // A new listener is set on each bind so a reused row opens the course it currently shows,
        // not the one it was bound to before.
        holder.NewMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, VideoViewActivity.class);
                mIntent.putExtra("couresID",curriulumProjection.getId());
                context.startActivity(mIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return objBeen == null ? 0:objBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private NiceImageView ivSearchResult;
        private TextView tvSearchResultTilte;
        private TextView tvSearchResultTiltes;
        private TextView tvSearchInfo;
        private TextView tvSearchInfos;
        private TextView tvSearchCoures;
        private TextView tvSearchTime;
        private LinearLayout NewMoreItem;
        private ImageView iv_vmType;
        public MyViewHolder(View view){
            super(view);
            this.view = view;
            ivSearchResult = (NiceImageView) this.view.findViewById(R.id.ivSearchResult);
            tvSearchResultTilte = (TextView) this.view.findViewById(R.id.tvSearchResultTilte);
            tvSearchResultTiltes = (TextView) this.view.findViewById(R.id.tvSearchResultTiltes);
            tvSearchInfo = (TextView) this.view.findViewById(R.id.tvSearchInfo);
            tvSearchInfos = (TextView) this.view.findViewById(R.id.tvSearchInfos);
            tvSearchCoures = (TextView) this.view.findViewById(R.id.tvSearchCoures);
            tvSearchTime = (TextView) this.view.findViewById(R.id.tvSearchTime);
            NewMoreItem = (LinearLayout) this.view.findViewById(R.id.NewMoreItem);
            iv_vmType = (ImageView) this.view.findViewById(R.id.iv_vmType);

        }
    }
}
