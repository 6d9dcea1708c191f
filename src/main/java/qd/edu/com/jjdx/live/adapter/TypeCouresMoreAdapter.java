/*
 * Binds a list of course entries into course cards for a RecyclerView, with one inflated item
 * layout per row. onCreateViewHolder inflates the card, and MyViewHolder looks up its child views
 * once. onBindViewHolder then fills those views from the entry at the given position: a media-type
 * icon, the first teacher's name and position, up to two labels, the cover image via Glide, the
 * play count and the title. Tapping a card opens VideoViewActivity with that course's id. The
 * constructor keeps the list by reference, so a caller that changes it must notify the adapter
 * itself.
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
import qd.edu.com.jjdx.bean.TypeCoures;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class TypeCouresMoreAdapter extends RecyclerView.Adapter<TypeCouresMoreAdapter.MyViewHolder> {
    private Context context;
    private List<TypeCoures.ObjBean> objBeen;


    public TypeCouresMoreAdapter(Context context, List<TypeCoures.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply layout parameters
        // declared on the item layout's root, so the RecyclerView supplies default ones instead.
        View view = View.inflate(context, R.layout.item_homenewcouresmore, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TypeCoures.ObjBean objBean = objBeen.get(position);
        final TypeCoures.ObjBean.CourseBean course = objBean.getCourse();
        List<TypeCoures.ObjBean.LabelsBean> labels = objBean.getLabels();
        List<TypeCoures.ObjBean.TeachersBean> teachers = objBean.getTeachers();
        // Only icon codes 1, 2 and 3 set an image. Any other code clears the icon.
        if (objBean.getCourse().getIcon() == 1) {
            holder.iv_vmType.setImageResource(R.drawable.video);
        } else if (objBean.getCourse().getIcon() == 2) {
            holder.iv_vmType.setImageResource(R.drawable.videoaudio);
        } else if (objBean.getCourse().getIcon() == 3) {
            holder.iv_vmType.setImageResource(R.drawable.audio);
        } else {
            holder.iv_vmType.setImageDrawable(null);
        }
        // With no teachers the line is set to three spaces rather than left alone, so a recycled
        // holder does not keep a previous row's teacher text.
        if (teachers.size() == 0) {
            holder.tvSearchResultTiltes.setText("   ");
        } else {
            String nameTitle = teachers.get(0).getName();
            String position1 = teachers.get(0).getPosition();
            // Name and position are joined by two spaces, and only the name range is coloured
            // black. For a four-character name, the span covers indices 0 to 4 and the position
            // after the two spaces keeps the view's own colour.
            SpannableString spannableString = new SpannableString(nameTitle + "  " + position1);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, nameTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvSearchResultTiltes.setText(spannableString);
        }

        // Each branch sets both label views' visibility explicitly, which matters because holders
        // are reused. No labels hides both views, one label shows only the first view, and two or
        // more show the first two labels while further labels are not displayed.
        if (labels.size() == 0) {
            holder.tvSearchInfo.setVisibility(View.GONE);
            holder.tvSearchInfos.setVisibility(View.GONE);
        } else if (labels.size() <= 1) {
            holder.tvSearchInfo.setVisibility(View.VISIBLE);
            holder.tvSearchInfos.setVisibility(View.GONE);
            TypeCoures.ObjBean.LabelsBean labelsBean = labels.get(0);
            holder.tvSearchInfo.setText(labelsBean.getName());
        } else {
            holder.tvSearchInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                holder.tvSearchInfos.setVisibility(View.VISIBLE);
                TypeCoures.ObjBean.LabelsBean labelsBean = labels.get(0);
                holder.tvSearchInfo.setText(labelsBean.getName() + "");
                TypeCoures.ObjBean.LabelsBean labelsBeans = labels.get(1);
                holder.tvSearchInfos.setText(labelsBeans.getName() + "");
            }

        }
        // Loads the small cover image into the card's NiceImageView, caching the original source
        // on disk and applying a GlideRoundTransform built with the value 2.
        Glide.with(context)
                .load(course.getImgSmall())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(context, 2))
                .into(holder.ivSearchResult);
        // The play count is shown with a fixed Chinese suffix appended.
        holder.tvSearchCoures.setText(course.getPlayNum() + "人看过");
        holder.tvSearchResultTilte.setText(course.getTitle());
        // The listener captures this binding's final course, so each rebind installs a listener
        // that opens the player for the course now shown. The id goes under the extra key
        // couresID.
        holder.NewMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("couresID", course.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objBeen == null ? 0 : objBeen.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only has to set
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView ivSearchResult;
        private TextView tvSearchResultTilte;
        private TextView tvSearchResultTiltes;

        private TextView tvSearchInfo;
        private TextView tvSearchInfos;
        private TextView tvSearchCoures;
        private TextView tvSearchTime;
        private View view;
        private ImageView iv_vmType;
        private LinearLayout NewMoreItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivSearchResult = (NiceImageView) view.findViewById(R.id.ivSearchResult);
            tvSearchResultTilte = (TextView) view.findViewById(R.id.tvSearchResultTilte);
            tvSearchResultTiltes = (TextView) view.findViewById(R.id.tvSearchResultTiltes);
            tvSearchInfo = (TextView) view.findViewById(R.id.tvSearchInfo);
            tvSearchInfos = (TextView) view.findViewById(R.id.tvSearchInfos);
            tvSearchCoures = (TextView) view.findViewById(R.id.tvSearchCoures);
            tvSearchTime = (TextView) view.findViewById(R.id.tvSearchTime);
            NewMoreItem = (LinearLayout) view.findViewById(R.id.NewMoreItem);
            iv_vmType = (ImageView) view.findViewById(R.id.iv_vmType);
        }
    }
}
