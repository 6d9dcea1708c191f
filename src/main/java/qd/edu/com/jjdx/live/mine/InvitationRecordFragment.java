/*
 * Shows the signed-in user's invitation records in an ExpandableListView, fetched page by page
 * from the server. initUI reads the user id and token from Preferences and submits an
 * onIntegralRecord Runnable to the shared thread pool. That Runnable posts a JSON page request,
 * and its success callback appends the page to `record`, fills the two count labels and sets a new
 * MyExpandableListAdapter over the whole list. Each group in that adapter is one ObjBean, and its
 * children come from that bean's getSecondInvite(). Pull-to-refresh resets `page` and `record`,
 * and load-more advances `page` until it reaches `totalPage`, which each response sets. The
 * listeners, the Runnable and the callback all share these three fields.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.InvitationRecordBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class InvitationRecordFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.rcRecord)
    RecyclerView rcRecord;
    @BindView(R.id.elRecord)
    ExpandableListView elRecord;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    @BindView(R.id.tvPreson)
    TextView tvPreson;
    @BindView(R.id.tvPresons)
    TextView tvPresons;
    Unbinder unbinder;
    /**
     * Both values are read from Preferences in initUI, with "" when missing. id is sent as
     * "userId" in the body and token as the X-AUTH-TOKEN header.
     */
    private String id;
    private String token;
    /**
     * Sent unchanged as "size" in every request body.
     */
    private int size = 10000;
    /**
     * One-based page number for the next request. Refresh resets it to 1 and load-more increments
     * it before submitting.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before any response only closes the footer. Each successful
     * response overwrites it with getTotalPages().
     */
    private int totalPage=1;
    private InvitationRecordAdapter m_recordAdapter;
    /**
     * Accumulates entries across pages. Refresh replaces it with a fresh list, and the expandable
     * adapter reads this same list object.
     */
    private List<InvitationRecordBean.ObjBean> record;
    private MyExpandableListAdapter myExpandableListAdapter;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static InvitationRecordFragment newInstance() {
        Bundle bundle = new Bundle();
        InvitationRecordFragment fragment = new InvitationRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_invitationrecord;
    }

    @Override
    public void initUI() {
        tvTitle.setText("邀请记录");
        id = Preferences.get(context, "userID", "");
        token = Preferences.get(context, "token", "");
        // Starts loading page 1 on a pool thread. Results come back through the Callback built in
        // onIntegralRecord.
        ThreadPoolManager.getInstance().execute(new onIntegralRecord());
        record = new ArrayList<>();

        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both the page and the list makes the next response start a new list
                // instead of appending to old entries.
                page=1;
                record = new ArrayList<>();
                ThreadPoolManager.getInstance().execute(new onIntegralRecord());
                // Ends the header animation at once rather than waiting for the response;
                // onSuccess also calls finishRefresh.
                refreshlayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, successive load-mores request pages 2 and 3, after which this
                // branch only closes the footer.
                if(page>=totalPage){
                    pullToRefresh.finishLoadMore();
                }else{
                    page++;
                    ThreadPoolManager.getInstance().execute(new onIntegralRecord());
                    // Closes the footer right away; the appended rows appear when onSuccess sets
                    // the new adapter.
                    refreshlayout.finishLoadMore(0);
                }
            }
        });
    }

    @Override
    public void initData() {
        elRecord.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click to ExpandableListView's default handling, which
                // expands or collapses the group.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root. unbinder is kept so onDestroyView can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callback checks pullToRefresh
        // before touching the UI.
        unbinder.unbind();
    }

    /**
     * The binding class attaches this handler to the back view.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Builds the request body from the current values of id, page and size when it runs. So it
     * sends whatever page the refresh or load-more listener set just before submitting it.
     */
    private class onIntegralRecord implements Runnable {

        @Override
        public void run() {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("userId", id);
            stringObjectMap.put("page", page);
            stringObjectMap.put("size", size);
            // With page 2, for example, the JSON object carries "page":2 and "size":10000 next to
            // "userId".
            String json = new Gson().toJson(stringObjectMap);
            // The token travels as the X-AUTH-TOKEN header, and the JSON content type is declared
            // both through setContentType and an explicit header.
            doHttpAsync(HttpInfo.Builder()
                            .setUrl("http://api.example:8888/api/invite/record")
                            .setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1)
                            .addHead("Content-type", "application/json")
                            .addHead("X-AUTH-TOKEN", token)
                            .addParamJson(json).build(),
                    new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // After onDestroyView the bound views are null, so a late response is
                            // dropped without touching the UI.
                            if (pullToRefresh == null) return;
                            pullToRefresh.finishRefresh();
                            InvitationRecordBean retDetail = info.getRetDetail(InvitationRecordBean.class);
                            // This value decides when load-more stops requesting further pages.
                            totalPage = retDetail.getAttributes().getTotalPages();
                            // The string concatenation turns the numeric totals into text for the
                            // two labels.
                            tvPreson.setText(""+retDetail.getAttributes().getTotalElements());
                            tvPresons.setText(""+retDetail.getAttributes().getJoinedNumber());
                            // Appends this page's entries to the accumulated list, so load-more
                            // grows the list rather than replacing it.
                            record.addAll(retDetail.getObj());
                            // A new adapter over the whole accumulated list is set after each
                            // page. The no-data view is shown only when the list is still empty
                            // after appending.
                            if (record.size() != 0) {
                                myExpandableListAdapter = new MyExpandableListAdapter((record), context);
                                elRecord.setAdapter(myExpandableListAdapter);
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // Only a short toast is shown; the refresh and load-more indicators
                            // were already closed when the request was submitted.
                            Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }



    /**
     * RecyclerView adapter that renders a list of ObjBean, one item_record row per entry.
     */
    public class InvitationRecordAdapter extends RecyclerView.Adapter<InvitationRecordAdapter.MyViewHolder> {
        private Context context;
        private List<InvitationRecordBean.ObjBean> list;

        public InvitationRecordAdapter(Context context, List<InvitationRecordBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's layout params come from RecyclerView
            // defaults.
            View view = View.inflate(context, R.layout.item_record, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            InvitationRecordBean.ObjBean objBean = list.get(position);
            holder.tvName.setText(objBean.getName());
            //头像
            Glide.with(context)
                    .load(objBean.getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivHead);
            // Status 0 shows the not-joined label and hides the call icon. Any other status shows
            // the success label and reveals the icon.
            if (objBean.getStatus() == 0) {
                holder.tvTimeMoney.setVisibility(View.GONE);
                holder.isVIP.setText("未加入");
            } else {
                holder.tvTimeMoney.setVisibility(View.VISIBLE);
                holder.isVIP.setText("邀请成功");
            }
            // The listener is replaced on every bind. It opens the dialer with a fixed number
            // through ACTION_DIAL, which does not place the call itself.
            holder.tvTimeMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10000000000"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's child views so binding does not repeat findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private ImageView ivHead;
            private TextView tvName;
            private TextView isVIP;
            private ImageView tvTimeMoney;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                ivHead = this.view.findViewById(R.id.ivHead);
                tvName = this.view.findViewById(R.id.tvName);
                isVIP = this.view.findViewById(R.id.isVIP);
                tvTimeMoney = this.view.findViewById(R.id.tvTimeMoney);
            }
        }
    }


    /** 扩展列表使用的适配器类 */
    public class MyExpandableListAdapter implements ExpandableListAdapter {
        /**
         * These holders are reassigned on every getGroupView or getChildView call and are only
         * meaningful during that call.
         */
        private ChildViewHolder childViewHolder;
        private GroupViewHolder groupViewHolder;
        private List<InvitationRecordBean.ObjBean> data;
        private Context context;

        public MyExpandableListAdapter(List<InvitationRecordBean.ObjBean> data,
                                       Context context) {
            // Stores the caller's list reference, so later changes to `record` are visible through
            // this adapter.
            this.data = data;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's children are that entry's getSecondInvite() list, which must be
            // non-null for this call to succeed.
            return data.get(groupPosition).getSecondInvite().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getSecondInvite().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are simply the positions: group i has id i, and each child's id is its index
            // inside its group.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a row and caches its views in the tag only when no recycled view is
            // offered; otherwise it reuses the cached holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_record, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.tvName = convertView.findViewById(R.id.tvName);
                groupViewHolder.isVIP = convertView.findViewById(R.id.isVIP);
                groupViewHolder.ivHead =  convertView.findViewById(R.id.ivHead);
                groupViewHolder.open =  convertView.findViewById(R.id.open);
                groupViewHolder.tvTimeMoney = convertView.findViewById(R.id.tvTimeMoney);

                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            groupViewHolder.tvName.setText(data.get(groupPosition).getName());
            //头像
            Glide.with(context)
                    .load(data.get(groupPosition).getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.logo)
                    .into(groupViewHolder.ivHead);
            if (data.get(groupPosition).getStatus()==0){
                groupViewHolder.isVIP.setText("未加入");
            }else{
                groupViewHolder.isVIP.setText("邀请成功");

            }
            // Group rows always show the call icon, whatever the status, unlike the RecyclerView
            // adapter.
            groupViewHolder.tvTimeMoney.setVisibility(View.VISIBLE);
            groupViewHolder.tvTimeMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // groupPosition is final so the click handler dials the phone of the group
                    // this row was bound for.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get(groupPosition).getPhone()));
                    startActivity(intent);
                }
            });
            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Child rows use the item_records layout, and their holder has no call icon or
                // open view.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_records, null);

                childViewHolder = new ChildViewHolder();
                childViewHolder.tvName =  convertView.findViewById(R.id.tvName);
                childViewHolder.isVIP =  convertView.findViewById(R.id.isVIP);
                childViewHolder.ivHead =  convertView.findViewById(R.id.ivHead);
                convertView.setTag(childViewHolder);

            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            childViewHolder.tvName.setText(data.get(groupPosition).getSecondInvite().get(childPosition).getName());
            //头像
            Glide.with(context)
                    .load(data.get(groupPosition).getSecondInvite().get(childPosition).getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.logo)
                    .into(childViewHolder.ivHead);
            // Same status mapping as groups: 0 is not joined, anything else is a successful
            // invite.
            if (data.get(groupPosition).getSecondInvite().get(childPosition).getStatus()==0){
                childViewHolder.isVIP.setText("未加入");
            }else{
                childViewHolder.isVIP.setText("邀请成功");

            }
            return convertView;
        }

        class GroupViewHolder {
            TextView tvName;
            TextView isVIP;
            ImageView ivHead;
            ImageView open;
            RelativeLayout tvTimeMoney;
        }
        class ChildViewHolder {
            TextView tvName;
            TextView isVIP;
            ImageView ivHead;
            RelativeLayout tvTimeMoney;
        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows receive clicks.
            return true;
        }

        /**
         * Observers are not kept, so the list is never told about data changes. Fresh data is
         * shown by setting a new adapter, as onSuccess does.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        /** 组展开时adapter调用的方法 */
        @Override
        public void onGroupExpanded(int groupPosition) {
        }

        /** 组合收缩时adapter调用的方法 */
        @Override
        public void onGroupCollapsed(int groupPosition) {
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            // The fragment sets this adapter only when record is non-empty, so the list never asks
            // for an empty-state view.
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
    }
}
