/*
 * Shows book entries in a RecyclerView, one row per element of the supplied list, with the name,
 * click count, author and a rounded cover image loaded through Glide. Tapping a row builds an
 * Intent for ActivityWebView and passes the entry's outside address under the "key_url" extra. The
 * adapter keeps the caller's list by reference and does not copy it, so the caller changes that
 * list and then notifies the adapter.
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
import qd.edu.com.jjdx.bean.MoreBookBean;
import qd.edu.com.jjdx.live.activity.web.ActivityWebView;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class BookMoreAdapter extends RecyclerView.Adapter<BookMoreAdapter.MyViewHolder> {
    private Context context;
    private List<MoreBookBean.ObjBean> list;

    public BookMoreAdapter(Context context, List<MoreBookBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.fragment_book, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener can capture it; each bind installs a
        // fresh listener, so a recycled row always opens the address of the entry it currently
        // shows.
        final MoreBookBean.ObjBean qdLiveDao = list.get(position);
        // Prefixing "" turns the value into a String whatever its type, so setText receives text;
        // a null name shows as the word "null".
        holder.tvBookName.setText(""+ qdLiveDao.getName());
        holder.tvLookPreson.setText(""+ qdLiveDao.getClicks());
        holder.tvAuthor.setText(qdLiveDao.getAuthor());
        // The same book_no drawable covers three cases: while loading, when the URL is null
        // (fallback) and when the load fails (error). DiskCacheStrategy.SOURCE keeps the
        // downloaded original on disk.
        Glide.with(context).load(qdLiveDao.getImg()).transform(new GlideRoundTransform(context,1)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.book_no).fallback(R.drawable.book_no).error(R.drawable.book_no).into(holder.ivBookImg);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb(context, qdLiveDao.getOutAddress());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Uses the adapter's own context, passed in from onBindViewHolder; the "key_url" string is the
     * only link between this call and the page that reads the URL.
     */
    protected void startWeb(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }
    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBookName;
        private TextView tvLookPreson;
        private TextView tvAuthor;
        private ImageView ivBookImg;
        private View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The root is kept so onBindViewHolder can make the whole row clickable.
            this.view = itemView;
            tvAuthor = (TextView) this.view.findViewById(R.id.tvAuthor);
            ivBookImg = (ImageView) this.view.findViewById(R.id.ivBookImg);
            tvBookName = (TextView) this.view.findViewById(R.id.tvBookName);
            tvLookPreson = (TextView) this.view.findViewById(R.id.tvLookPreson);
        }
    }
}
