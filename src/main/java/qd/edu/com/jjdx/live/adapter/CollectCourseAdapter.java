/*
 * Shows the same collected-course rows as CCouresAdapter, but for a ListView-style AdapterView
 * through BaseAdapter and with no click handling. getView reuses convertView and keeps a
 * ViewHolder in the view's tag, so child views are looked up only when a new row is inflated.
 * Labels follow the same zero, one, or two-or-more display rules, and the image, subtitle and
 * title come from the entry's nested course.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CollectBean;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class CollectCourseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<CollectBean.ObjBean> objBeen;

    /**
     * The LayoutInflater is created once here and reused by every getView call; the list is kept
     * by reference.
     */
    public CollectCourseAdapter(Context context, List<CollectBean.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Unlike the RecyclerView adapters, size() is called directly, so the list passed to the
        // constructor must not be null.
        return objBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return objBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the position and not the entry when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new view is inflated only when the AdapterView offers none to recycle. The holder is
        // attached with setTag so later calls can take the else branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ccoures, null);
            holder = new ViewHolder();
            holder.ivBitmap = (NiceImageView) convertView.findViewById(R.id.ivBitmap);
            holder.tvTilte = (TextView) convertView.findViewById(R.id.tvTilte);
            holder.tvTiltes = (TextView) convertView.findViewById(R.id.tvTiltes);
            holder.tvlabel = (TextView) convertView.findViewById(R.id.tvlable);
            holder.tvlabels = (TextView) convertView.findViewById(R.id.tvlables);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder found when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        final CollectBean.ObjBean.CourseBean curriulumProjection = objBeen.get(position).getCourse();
        List<CollectBean.ObjBean.LabelsBean> labels = objBeen.get(position).getLabels();
        // Both label views get an explicit visibility in each branch, because a recycled row still
        // has the state of the entry it showed before.
        if (labels.size() == 0) {
            holder.tvlabel.setVisibility(View.GONE);
            holder.tvlabels.setVisibility(View.GONE);
        } else if (labels.size() <= 1) {
            holder.tvlabel.setVisibility(View.VISIBLE);
            holder.tvlabels.setVisibility(View.GONE);
            CollectBean.ObjBean.LabelsBean labelsBean = labels.get(0);
            holder.tvlabel.setText("" + labelsBean.getName());
        } else {
            for (int i = 0; i < labels.size(); i++) {
                holder.tvlabel.setVisibility(View.VISIBLE);
                holder.tvlabels.setVisibility(View.VISIBLE);
                CollectBean.ObjBean.LabelsBean labelsBean = labels.get(0);
                holder.tvlabel.setText("" + labelsBean.getName());
                CollectBean.ObjBean.LabelsBean labelsBeans = labels.get(1);
                holder.tvlabels.setText("" + labelsBeans.getName());
            }
        }
        Glide.with(context).load(curriulumProjection.getImgMedium()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivBitmap);
        holder.tvTilte.setText(curriulumProjection.getSubtitle());
        holder.tvTiltes.setText(curriulumProjection.getTitle());

        // Returns the filled view, whether it was newly inflated or recycled.
        return convertView;
    }

    /**
     * A plain holder whose fields are filled once, when its row is inflated.
     */
    public class ViewHolder {
        TextView tvTilte;
        TextView tvTiltes;
        NiceImageView ivBitmap;
        TextView tvlabels;
        TextView tvlabel;

    }
}
