/*
 * Binds the newest courses to cards with a media-type icon, cover image and play count; a tap
 * opens VideoViewActivity with the course id. The cover is loaded as a bitmap into a custom
 * target. When the bitmap arrives, the target resizes the image view's height to the bitmap's
 * aspect ratio at the view's current width. Play counts of 10000 or more are shown in units of ten
 * thousand, rounded to two decimals.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.math.BigDecimal;
import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeCouresBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.NiceImageView;
import qd.edu.com.jjdx.utile.Lg.LogUtils;

public class NewcourseAdapter extends RecyclerView.Adapter<NewcourseAdapter.MyViewHolder> {
    private Context context;
    private List<HomeCouresBean.ObjBean.MostNewBean> list;


    public NewcourseAdapter(Context context, List<HomeCouresBean.ObjBean.MostNewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parant, int viewType) {
        View view = View.inflate(context, R.layout.fragment_newcouresmore, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int posttioin) {
        final HomeCouresBean.ObjBean.MostNewBean.CourseBeanX curriulumProjection = list.get(posttioin).getCourse();

        // Icon codes 1, 2 and 3 choose the video, videoaudio and audio drawables. Any other code
        // clears the icon.
        if (curriulumProjection.getIcon()==1){
            holder.iv_vmType.setImageResource(R.drawable.video);
        }else if (curriulumProjection.getIcon()==2){
            holder.iv_vmType.setImageResource(R.drawable.videoaudio);
        }else if (curriulumProjection.getIcon()==3){
            holder.iv_vmType.setImageResource(R.drawable.audio);
        }else {
            holder.iv_vmType.setImageDrawable(null);
        }
        
        // asBitmap makes the target receive a Bitmap whose pixel size can be read. new_n is used
        // as the placeholder, for a null URL and on error.
        Glide.with(context).load(curriulumProjection.getImg())
                .asBitmap()
                .placeholder(R.drawable.new_n)
                .fallback(R.drawable.new_n)
                .error(R.drawable.new_n)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(holder.ivBg) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is set on the view first, then the view is resized.
                        super.setResource(resource);
                        int bmpWidth = resource.getWidth();
                        int bmpHeight = resource.getHeight();
                        // scale the view height to keep the bitmap's aspect ratio
                        float scale = (float) (0.1 * holder.ivBg.getWidth()) / (float) (0.1 * bmpWidth);
                        int newHeight = (int) (bmpHeight * scale);
                        ViewGroup.LayoutParams params = holder.ivBg.getLayoutParams();
                        params.height = newHeight;
                        holder.ivBg.setLayoutParams(params);
                    }
                });


        // Example: 12345 plays becomes 1.2345, rounds half-up to 1.23 and shows "1.23w人看过". 20000
        // shows "2.0w人看过" because the double keeps one decimal.
        if (curriulumProjection.getPlayNum() >= 10000) {
            float s = (float) (curriulumProjection.getPlayNum() / 10000.0);
            BigDecimal b = new BigDecimal(s);
            double d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.tvPerpo.setText(d +"w人看过");
        } else {
            holder.tvPerpo.setText(curriulumProjection.getPlayNum() + "人看过");

        }

        // The listener is replaced on each bind so it opens the course of the row currently shown.
        holder.NewCouresItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("couresID", curriulumProjection.getId());
                context.startActivity(intent);

            }
        });


    }


    @Override
    public int getItemCount() {

        // RecyclerView calls this often, so this line logs many times per screen.
        LogUtils.d("最新课程显示数量：" + (list == null ? 0 : list.size()));
        return list == null ? 0 : list.size();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tvPerpo;
        private ImageView iv_vmType;
        private NiceImageView ivBg;
        private RelativeLayout NewCouresItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvPerpo = (TextView) view.findViewById(R.id.tvPerpo);
            iv_vmType = (ImageView) view.findViewById(R.id.iv_vmType);
            ivBg = (NiceImageView) view.findViewById(R.id.ivBg);
            NewCouresItem = (RelativeLayout) itemView.findViewById(R.id.NewCouresItem);


        }
    }
}
