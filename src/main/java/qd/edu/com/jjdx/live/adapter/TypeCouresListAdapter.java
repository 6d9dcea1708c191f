/*
 * A ListView adapter for course categories with no four-item cap. getView inflates
 * item_fragment_typecoures only when no recycled row is offered and caches the child views in a
 * Holder stored as the view's tag. It then binds the name, the Glide icon and a click handler on
 * the clicks layout, which opens ContentActivity through startFragment. getItem returns null and
 * getItemId returns 0 for every position, so callers must read data from the list rather than
 * through those methods.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.GetTypeBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class TypeCouresListAdapter extends BaseAdapter {
    private Context context;
    private List<GetTypeBean.ObjBean> list;

    public TypeCouresListAdapter(Context context, List<GetTypeBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //演示ListView的优化,convertView复用类似于RecyclerView的ViewHolder,
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Passing null as root leaves the layout root's own layout params unset, so the
            // ListView supplies default ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_typecoures, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            // The click handler is attached to this inner layout, so only taps inside it open the
            // category.
            holder.clicks = (LinearLayout) convertView.findViewById(R.id.clicks);

            //通过setTag设置一个东西,在别的地方可以用getTag把这个东西拿回来
            convertView.setTag(holder);
        } else {
            //当convertView不为null的时候可以把它强制转换为Holder,用与创建view时不用每次都创建新的类，
            //而是里面的textView为空的时候通过setText来设置值,来达到优化效果。
            holder = (Holder) convertView.getTag();
        }

        // The item is fetched on every call, including for reused views, because a recycled
        // convertView still shows the previous position's data.
        final GetTypeBean.ObjBean objBean = list.get(position);

        holder.tvIcon.setText("" + objBean.getName());
        Glide.with(context).load(objBean.getIcons())
                .transform(new GlideRoundTransform(context, 2))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.lilun)
                .fallback(R.drawable.lilun)
                .error(R.drawable.lilun)
                .into(holder.ivIcon);

        // The listener is replaced on each bind so a recycled row never launches the item it
        // showed before.
        holder.clicks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(context, objBean.getId(), objBean.getName());
            }
        });
        //返回装配好的view,这个view就可以展示在ListView相应的位置了
        return convertView;
    }


    //自定义一个类,把需要加载的数据全部放进去
    class Holder {
        private View view;
        private ImageView ivIcon;
        private TextView tvIcon;
        private LinearLayout clicks;
    }

    /**
     * Uses the same extras as TypeCouresAdapter.startFragment: the fragment selector, "typeId" and
     * "title".
     */
    protected void startFragment(Context context, String typeId, String mTitle) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", Constatue.TYPECOURES_FRAGMENT);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", mTitle);
        context.startActivity(intent);
    }
}
