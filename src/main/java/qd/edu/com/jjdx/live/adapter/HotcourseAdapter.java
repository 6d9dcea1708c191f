/*
 * Binds the most-watched course list into cards with a top-rounded cover, title, first teacher, a
 * play count abbreviated above ten thousand, and one badge chosen from VIP, purchased or a
 * lecture-count and price line. The VIP badge depends on a stored "vip" preference rather than on
 * the row's data, so every row shows it when that value is non-zero. Images are loaded with both
 * Glide caches bypassed. Tapping a card opens VideoViewActivity with the course id, and dip2px
 * converts the corner radius from dp to pixels.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeCouresBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.CornerTransform;
import qd.edu.com.jjdx.utile.Preferences;

public class HotcourseAdapter extends RecyclerView.Adapter<HotcourseAdapter.MyViewHolder>{
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<HomeCouresBean.ObjBean.MostHotBean> list;

    public HotcourseAdapter(Context context, List<HomeCouresBean.ObjBean.MostHotBean> list) {
        this.context=context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,  int viewposition) {
        View view=View.inflate(context, R.layout.item_fragment_hotcourse,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Icon code 1, 2 or 3 below picks the video, videoaudio or audio drawable; other codes
        // clear the image so recycled cards lose the old icon.
        final HomeCouresBean.ObjBean.MostHotBean.CourseBean hotcoures = list.get(position).getCourse();
        List<HomeCouresBean.ObjBean.MostHotBean.TeachersBean> teachers = list.get(position).getTeachers();

        //直播类型
        if(hotcoures.getIcon()==1){
            holder.iv_vmType.setImageResource(R.drawable.video);
        }else if(hotcoures.getIcon()==2){
            holder.iv_vmType.setImageResource(R.drawable.videoaudio);
        }else if(hotcoures.getIcon()==3){
            holder.iv_vmType.setImageResource(R.drawable.audio);
        }else{
            holder.iv_vmType.setImageDrawable(null);
        }

        holder.tvTitle.setText(""+hotcoures.getTitle());
        //判断讲师是否为空
        if(teachers.size()!=0){
            holder.tvTeacher.setText(""+teachers.get(0).getName());
            holder.tvPosition.setText(""+teachers.get(0).getPosition());
        }else{
            // Both teacher texts are cleared when the list is empty so a recycled card does not
            // show another course's teacher.
            holder.tvTeacher.setText("");
            holder.tvPosition.setText("");
        }

        // Counts of 10000 or more are shown in units of ten thousand with "w", rounded half up to
        // two decimals: 12345 becomes 1.2345 and is shown as 1.23w, while 15000 gives 1.5 and is
        // shown as 1.5w because the double drops trailing zeros.
        if(hotcoures.getPlayNum()>=10000){
            float i = (float) (hotcoures.getPlayNum()/10000.0);
            BigDecimal b = new BigDecimal(i);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.tvPlay.setText(f1+"w"+"人看过");
        }else{
            holder.tvPlay.setText(hotcoures.getPlayNum()+"人看过");
        }

        // Badge precedence: a non-zero "vip" preference wins, then a purchased course, then the
        // price line. All badges are hidden first, then one branch sets its view visible.
        holder.llVIP.setVisibility(View.GONE);
        holder.llBuy.setVisibility(View.GONE);
        holder.llChapter.setVisibility(View.GONE);
        // A missing "vip" preference reads as the default 0, which falls through to the purchase
        // and price checks.
        if(Preferences.get(context,"vip",0)!=0){
            holder.llVIP.setVisibility(View.VISIBLE);
        }else if(list.get(position).isBuy()){
            holder.llBuy.setVisibility(View.VISIBLE);
        }else{
            //判断是否为收费课程
            if(hotcoures.getWatchPermis()==0){
                // watchPermis 0 is shown with the 免费 label here, and any other value with the
                // price plus 时间币 in the else branch; both branches show the episode count followed
                // by 讲/.
                holder.llChapter.setVisibility(View.VISIBLE);
                holder.tvGeneralCourse.setText("免费");
                holder.tvFirstCoures.setText(hotcoures.getEpisodes() + "讲/");
            }else {
                holder.llChapter.setVisibility(View.VISIBLE);
                holder.tvFirstCoures.setText(hotcoures.getEpisodes() + "讲/");
                holder.tvGeneralCourse.setText(hotcoures.getPrice() + "时间币");
            }
        }

        //大图显示
        CornerTransform transformation = new CornerTransform(context,  dip2px(context,5));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // Memory and disk caching are both turned off, so the cover is fetched and transformed
        // again on every bind.
        Glide.with(context).load(hotcoures.getImgMedium())
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .into(holder.ivBg);

        // The listener captures this bind's course, so a reused card opens the course it currently
        // shows.
        holder.NewCouresItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(context, VideoViewActivity.class);
                mIntent.putExtra("couresID",hotcoures.getId());
                context.startActivity(mIntent);
            }
        });
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // density is pixels per dp; adding 0.5 before the int cast rounds positive results to
        // nearest, e.g. 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, returned as 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private TextView tvTeacher;
        private TextView tvPosition;
        private RelativeLayout NewCouresItem;
        private TextView tvTitle;
        private TextView tvPlay;
        private TextView tvNum;
        private ImageView ivBg;
        private TextView tvFirstCoures;
        private TextView tvGeneralCourse;
        private ImageView iv_vmType;
        private LinearLayout llVIP;
        private LinearLayout llBuy;
        private LinearLayout llChapter;
        public MyViewHolder(View view){
            super(view);
            this.view = view;
            tvTeacher = (TextView) this.view.findViewById(R.id.tvTeacher);
            tvPosition = (TextView) this.view.findViewById(R.id.tvPosition);
            tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            tvPlay = (TextView) this.view.findViewById(R.id.tvPlay);
            tvNum = (TextView) this.view.findViewById(R.id.tvNum);
            ivBg = (ImageView) this.view.findViewById(R.id.ivBg);
            tvFirstCoures = (TextView) this.view.findViewById(R.id.tvFirstCoures);
            tvGeneralCourse = (TextView) this.view.findViewById(R.id.tvGeneralCourse);
            NewCouresItem = (RelativeLayout) view.findViewById(R.id.NewCouresItem);
            llVIP = (LinearLayout) this.view.findViewById(R.id.llVIP);
            llBuy = (LinearLayout) this.view.findViewById(R.id.llBuy);
            iv_vmType = (ImageView) this.view.findViewById(R.id.iv_vmType);
            llChapter = (LinearLayout) this.view.findViewById(R.id.llChapter);
        }
    }
}
