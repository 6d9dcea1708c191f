/*
 * Renders course search results. Each row shows a rounded course image, a view count, the subtitle
 * and title, and up to two label names. Every occurrence of the search text held in contents is
 * coloured by setKeyWordColor. Tapping a row opens VideoViewActivity with the course id. The
 * keyword is fixed when the adapter is built, so a new query needs a new adapter.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.SearchResultBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MyViewHolder> {

    private Context context;
    private List<SearchResultBean.ObjBean> objBeen;
    private String contents;

    /**
     * contents is the keyword highlighted in labels, subtitle and title for every row.
     */
    public SearchResultAdapter(Context context, List<SearchResultBean.ObjBean> objBeen, String contents) {
        this.context = context;
        this.objBeen = objBeen;
        this.contents = contents;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_searchresult, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SearchResultBean.ObjBean.CourseBean curriulumProjection = objBeen.get(position).getCourse();
        List<SearchResultBean.ObjBean.LabelsBean> labels = objBeen.get(position).getLabels();
        objBeen.get(position).getTeachers();
        // The label count picks the layout. With 0 labels both views are hidden, with 1 only
        // tvSearchInfo shows, and with 2 or more the first two names show while later labels are
        // not displayed. Each branch sets both visibilities because holders are recycled. Without
        // that, a row first bound with two labels would keep a stale second label when reused for
        // a one-label result.
        if (labels.size() == 0) {
            holder.tvSearchInfo.setVisibility(View.GONE);
            holder.tvSearchInfos.setVisibility(View.GONE);
        } else if (labels.size() <= 1) {
            holder.tvSearchInfo.setVisibility(View.VISIBLE);
            holder.tvSearchInfos.setVisibility(View.GONE);
            SearchResultBean.ObjBean.LabelsBean labelsBean = labels.get(0);
            holder.tvSearchInfo.setText(setKeyWordColor("" + labelsBean.getName(), contents));
        } else {
            for (int i = 0; i < labels.size(); i++) {
                // The loop rewrites tvSearchInfo once per label, always with the first label's
                // name.
                holder.tvSearchInfo.setVisibility(View.VISIBLE);
                holder.tvSearchInfos.setVisibility(View.VISIBLE);
                SearchResultBean.ObjBean.LabelsBean labelsBean = labels.get(0);
                holder.tvSearchInfo.setText(setKeyWordColor("" + labelsBean.getName(), contents));
                SearchResultBean.ObjBean.LabelsBean labelsBeans = labels.get(1);
                holder.tvSearchInfos.setText(setKeyWordColor("" + labelsBeans.getName(), contents));
            }
        }

        // The medium image is loaded with its original data cached on disk, and 5 is passed to
        // GlideRoundTransform for the rounded corners.
        Glide.with(context).load(curriulumProjection.getImgMedium())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(context, 5)).into(holder.ivSearchResult);
        // A play count of 120, for example, displays as "120人看过".
        holder.tvSearchCoures.setText(curriulumProjection.getPlayNum() + "人看过");
        // The subtitle goes into tvSearchResultTilte and the title into tvSearchResultTiltes, each
        // highlighted with the same keyword.
        holder.tvSearchResultTilte.setText(setKeyWordColor(curriulumProjection.getSubtitle(), contents));
        holder.tvSearchResultTiltes.setText(setKeyWordColor(curriulumProjection.getTitle(), contents));
        holder.SearhItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                // curriulumProjection is the final local from this bind, so the click opens the
                // course the row showed when it was last bound.
                intent.putExtra("couresID", curriulumProjection.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list of rows instead of an exception.
        return objBeen == null ? 0 : objBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView ivSearchResult;
        private TextView tvSearchResultTilte;
        private TextView tvSearchResultTiltes;
        private TextView tvSearchInfo;
        private TextView tvSearchInfos;
        private TextView tvSearchCoures;
        private TextView tvSearchTime;
        private LinearLayout SearhItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivSearchResult = (ImageView) view.findViewById(R.id.ivSearchResult);
            tvSearchResultTilte = (TextView) view.findViewById(R.id.tvSearchResultTilte);
            tvSearchResultTiltes = (TextView) view.findViewById(R.id.tvSearchResultTiltes);
            tvSearchInfo = (TextView) view.findViewById(R.id.tvSearchInfo);
            tvSearchInfos = (TextView) view.findViewById(R.id.tvSearchInfos);
            tvSearchCoures = (TextView) view.findViewById(R.id.tvSearchCoures);
            tvSearchTime = (TextView) view.findViewById(R.id.tvSearchTime);
            SearhItem = (LinearLayout) view.findViewById(R.id.SearchItem);
        }
    }

    /**
     * 关键字高亮显示
     *
     * @param target  需要高亮的文本
     * @param keyWord 关键字
     * @return highLightWord
     */
    private SpannableString setKeyWordColor(String target, String keyWord) {
        SpannableString spannableString = new SpannableString(target);
        final String Color = "#F9B236";
        // Pattern.quote makes the keyword match literally. A query such as "c++" or "1.5"
        // therefore highlights exactly that text and is not read as a regular expression.
        Pattern pattern = Pattern.compile(Pattern.quote(keyWord));

        Matcher matcher = pattern.matcher(spannableString);
        // Each find resumes after the previous match, so matches never overlap. For target "aaa"
        // and keyword "aa", only characters 0–2 are coloured and the third "a" stays plain.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // A new span object is made per match because setting an already attached span again
            // would move it rather than add a second one. EXCLUSIVE_EXCLUSIVE keeps the span from
            // growing when text is inserted at its edges.
            spannableString.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor(Color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
