/*
 * Shows recommended books. Each row gets the name, the author and a rounded cover loaded by Glide,
 * with book_no as the placeholder, fallback and error image. Tapping anywhere on the row opens
 * ActivityWebView with the book's out address through startWeb, which subclasses may override.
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

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeRecommendBook;
import qd.edu.com.jjdx.live.activity.web.ActivityWebView;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class TercherAdapter extends RecyclerView.Adapter<TercherAdapter.MyViewHolder> {


    private Context context;
    private List<HomeRecommendBook.ObjBean> list;

    public TercherAdapter(Context context, List<HomeRecommendBook.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_fragment_tercher, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HomeRecommendBook.ObjBean qdLiveDao = list.get(position);
        // Concatenating with "" and " " turns a null name or author into the text "null" or "
        // null" rather than passing null. The author also gets a leading space.
        holder.tvTitle.setText("" + qdLiveDao.getName());
        holder.tvInfo.setText(" " + qdLiveDao.getAuthor());
        // Glide shows the placeholder while loading, the fallback when the URL is null and the
        // error image when loading fails. All three are book_no here, so a row never stays blank.
        Glide.with(context).load(qdLiveDao.getImg())
                .transform(new GlideRoundTransform(context, 2))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.book_no)
                .fallback(R.drawable.book_no)
                .error(R.drawable.book_no)
                .into(holder.ivBook);

        // holder.view is the row's root view, so a tap anywhere on the row opens the link.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWeb(context, qdLiveDao.getOutAddress());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tvInfo;
        private TextView tvTitle;
        private ImageView ivBook;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivBook = (ImageView) itemView.findViewById(R.id.ivBook);
        }
    }

    /**
     * The URL is passed unchanged, null included, under the extra key "key_url".
     */
    protected void startWeb(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }
}
