/*
 * Shows course categories as icon-and-name tiles, capped at four by getItemCount. Icons are loaded
 * by Glide with rounded corners and lilun as the placeholder, fallback and error image. Tapping a
 * tile opens ContentActivity through startFragment, carrying Constatue.TYPECOURES_FRAGMENT with
 * the category's id and name.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.GetTypeBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class TypeCouresAdapter extends RecyclerView.Adapter<TypeCouresAdapter.MyViewHolder> {

    private Context context;
    private List<GetTypeBean.ObjBean> list;

    public TypeCouresAdapter(Context context, List<GetTypeBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_fragment_typecoures, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetTypeBean.ObjBean objBean = list.get(position);
        // The "" prefix renders a null name as the text "null" instead of passing null to setText.
        holder.tvIcon.setText("" + objBean.getName());
        Glide.with(context).load(objBean.getIcons())
                .transform(new GlideRoundTransform(context, 2))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.lilun)
                .fallback(R.drawable.lilun)
                .error(R.drawable.lilun)
                .into(holder.ivIcon);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // objBean is final and captured per bind, so each tile launches its own category.
                startFragment(context, objBean.getId(), objBean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 tiles, a list of 7 gives 4, and a list of 3 gives 3. Only the first
        // four entries are ever shown, however many the list holds.
        return list == null ? 0 : list.size() > 4 ? 4 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView ivIcon;
        private TextView tvIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvIcon = (TextView) itemView.findViewById(R.id.tvIcon);
        }
    }

    /**
     * The fragment selector goes under "key_fragment", the category id under "typeId" and its
     * display name under "title". TypeCouresListAdapter builds the identical intent.
     */
    protected void startFragment(Context context, String typeId, String mTitle) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", Constatue.TYPECOURES_FRAGMENT);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", mTitle);
        context.startActivity(intent);
    }
}
