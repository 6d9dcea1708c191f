/*
 * Shows server search results for a keyword, pages through them, and falls back to the local
 * history and a fixed list of hot keywords when the first page comes back empty. A keyword arrives
 * through newInstance, the search box, tvRight, the pull-to-refresh or load-more gestures, or a
 * history or hot item; these paths lead to Seacrch. Seacrch posts a JSON request, and its
 * asynchronous callback appends results to obj, the list shared with searchResultAdapter, and
 * turns load more on or off. page and obj are shared state: a new keyword needs obj cleared and
 * page reset to 1 first, while load more advances page and keeps obj.
 */
package qd.edu.com.jjdx.live.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.SearchResultBean;
import qd.edu.com.jjdx.db.search_db.DbDao;
import qd.edu.com.jjdx.live.adapter.BaseRecycleAdapter;
import qd.edu.com.jjdx.live.adapter.SeachRecordAdapter;
import qd.edu.com.jjdx.live.adapter.SearchRecordHotAdapter;
import qd.edu.com.jjdx.live.adapter.SearchResultAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.StringUtils;
import qd.edu.com.jjdx.utile.encrypt.StringIsUtils;

public class SearchResultFragment extends BaseFragment {
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.gvHistorySearch)
    RecyclerView gvHistorySearch;
    @BindView(R.id.llShow)
    LinearLayout llShow;
    Unbinder unbinder;
    @BindView(R.id.rcSearchResult)
    RecyclerView rcSearchResult;
    @BindView(R.id.gvHotSearch)
    RecyclerView gvHotSearch;
    @BindView(R.id.pull_to_refreshs)
    SmartRefreshLayout pullToRefreshs;


    private SeachRecordAdapter mAdapter;
    private DbDao mDbDao;
    /**
     * Fixed hot keywords shown when a search finds nothing; positions passed to hotItemOnclick
     * index this list.
     */
    private List<String> HotData;
    private String content;
    private SearchRecordHotAdapter hotAdapter;
    /**
     * Keyword of the latest search; refresh and load more repeat it, and each new
     * SearchResultAdapter receives it.
     */
    private String mData;
    /**
     * Request fields reused across calls; Seacrch overwrites all four keys before serialising, so
     * no value from an earlier call is sent.
     */
    private Map<String, Object> argment;
    private String key;
    /**
     * Results accumulated across pages; the same instance backs searchResultAdapter, so changes
     * appear after notifyDataSetChanged.
     */
    private List<SearchResultBean.ObjBean> obj;
    private SearchResultAdapter searchResultAdapter;
    private long exitTime = 0;
    /**
     * Page number sent to the server, starting at 1; size is the page length, and load more
     * depends on full pages of 10 to decide whether to fetch another.
     */
    private  int page=1;
    private int size=10;

    /**
     * The keyword is kept in a field, not in the empty arguments Bundle; initUI reads it to run
     * the first search.
     */
    public static SearchResultFragment newInstance(String mData) {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.mData = mData;
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void initUI() {
        rcSearchResult.setNestedScrollingEnabled(false);
        //热门搜索
        HotData = new ArrayList<>();
        HotData.add("财务");
        HotData.add("创业讨论");
        HotData.add("个人");
        HotData.add("互联网");
        HotData.add("经济");
        HotData.add("创业讨论");
        HotData.add("互联网");
        //数据列表
        obj = new ArrayList<>();

        // The adapter and list are created before any search, so Seacrch and its callbacks find
        // them in place.
        searchResultAdapter = new SearchResultAdapter(getContext(), obj, mData);
        rcSearchResult.setAdapter(searchResultAdapter);
        rcSearchResult.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
        //初始化搜索框
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                eye.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    eye.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // mDbDao and argment must exist before the Seacrch call below, which writes into argment
        // immediately.
        mDbDao = new DbDao(getActivity());
        argment = new HashMap<>();
        key = etKey.getText().toString().trim();
        // A keyword from newInstance fills the box and starts the first search, on page 1 with an
        // empty obj.
        if (StringIsUtils.check_str(mData)) {
            etKey.setText(mData);
            Seacrch(mData);
        }
    }

    @Override
    public void initData() {
        pullToRefreshs.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefreshs.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts the current keyword from page 1 with an emptied list;
                // finishRefresh(0) ends the indicator at once while the request is still running,
                // and the results arrive later in onSuccess.
                page=1;
                obj.clear();
                if (StringIsUtils.check_str(mData)) {
                    etKey.setText(mData);
                    Seacrch(mData);
                }
                refreshLayout.finishRefresh(0);
            }
        });

        pullToRefreshs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(obj!=null){
                    // Another page is requested only when at least a full page is loaded: with 10
                    // results page goes to 2, while with 7 the gesture simply ends.
                    if(obj.size()>=10){
                        ++page;
                    }else {
                        refreshLayout.finishLoadMore(0);
                        return;
                    }
                    if (StringIsUtils.check_str(mData)) {
                        etKey.setText(mData);
                        Seacrch(mData);
                    }
                    refreshLayout.finishLoadMore(0);
                }

            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etKey.getText().toString().trim();
                    //搜索框有内容时添加到数据库中/
                    if (content.length() != 0) {
                        //数据库中没有该记录时
                        if (!mDbDao.hasData(content)) {
                            //添加到数据库
                            mDbDao.insertData(content);
                        }
                        //点击进入搜索结果完成搜索功能
                        obj.clear();
                        page = 1;
                        Seacrch(content);
                    } else {
                        //请输入关键字！
                        checkInputKey();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The back-key listener is attached to the root view before the fields are bound.
        view.setOnKeyListener(backListener);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private OnKeyListener backListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Acts only on back-key down, not up: opens the search screen intent and calls
                // finish(); returning true stops further handling of that key.
                startActivity(getFragmentIntent(Constatue.SEARCH_FRAGMENT));
                finish();
                return true;
            }
            return false;
        }
    };

    public void Seacrch(String mData) {
        // refresh and load-more go on with the keyword searched last, which the results highlight
        this.mData = mData;
        // On a first page the adapter is rebuilt with the new keyword; obj is not cleared here, so
        // callers starting a new keyword clear it beforehand.
        if (page == 1) {
            searchResultAdapter = new SearchResultAdapter(getContext(), obj, mData);
            rcSearchResult.setAdapter(searchResultAdapter);
        }

        argment.put("content", mData);
        // userId and the X-AUTH-TOKEN header are read from Preferences on every call.
        argment.put("userId", Preferences.get(getActivity(),"userID",""));
        argment.put("page", page);
        argment.put("size", size);
        Gson gson = new Gson();
        // The whole map, with page and size as numbers, becomes the JSON request body.
        String jsonstr = gson.toJson(argment);

        HttpInfo info = HttpInfo.Builder().setUrl("http://search.example:8888/api/search")
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("Content-type","application/json")
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(),"token",""))
                .addParamJson(jsonstr)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The callback can arrive after onDestroyView has unbound the views; a null llShow
                // means they are gone, so the response is dropped.
                if (llShow == null) return;
                SearchResultBean retDetail = info.getRetDetail(SearchResultBean.class);
                List<SearchResultBean.ObjBean> obj1 = retDetail.getObj();
                // Three outcomes: a non-empty batch is appended; an empty batch after page 1 only
                // turns load more off; an empty first page shows the history and hot-keyword
                // fallback.
                if(obj1.size()!=0){
                    llShow.setVisibility(View.GONE);
                    rcSearchResult.setVisibility(View.VISIBLE);
                    pullToRefreshs.setVisibility(View.VISIBLE);
                    obj.addAll(obj1);
                    if(obj.size()!=0){
                        // Load more stays on only while the total is a whole number of full pages:
                        // 20 results turn it on, 23 turn it off, because a short last page marks
                        // the end.
                        if(obj.size()>=10 && obj.size()%10==0 ){
                            searchResultAdapter.notifyDataSetChanged();
                            pullToRefreshs.setEnableLoadMore(true);
                        }else {
                            pullToRefreshs.setEnableLoadMore(false);
                            searchResultAdapter.notifyDataSetChanged();
                        }
                    }

                }else if(obj1.size()==0 && page>=2){
                    pullToRefreshs.setEnableLoadMore(false);
                    searchResultAdapter.notifyDataSetChanged();
                }else if(obj1.size()==0){
                    llShow.setVisibility(View.VISIBLE);
                    rcSearchResult.setVisibility(View.GONE);
                    NoDataSearch();
                    pullToRefreshs.setVisibility(View.GONE);
                    pullToRefreshs.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Undoes the increment made by load more, so the next pull asks for the same page
                // again; a failed page 3, for example, leaves page at 2.
                if (page > 1) {
                    --page;
                }
                Toast.makeText(context, info.getRetDetail(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    //无搜索结果时显示历史记录和热门搜索
    private void NoDataSearch() {
        // Hides the clear-history icon when the history is empty.
        if (mDbDao.queryData("").size() == 0) {
            delete.setVisibility(View.GONE);
        }
        //热门搜索适配器+布局管理器
        hotAdapter = new SearchRecordHotAdapter(context, HotData);
        gvHotSearch.setAdapter(hotAdapter);
        gvHotSearch.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        //历史搜索
        GridLayoutManager g = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        gvHistorySearch.setLayoutManager(g);
        mAdapter = new SeachRecordAdapter(mDbDao.queryData(""), getActivity());
        gvHistorySearch.setAdapter(mAdapter);


        //点击历史记录
        mAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int position) {
                // As on the search screen, position indexes a fresh read of the history, which
                // matches the tapped entry while mAdapter was last updated with that list.
                etKey.setText(mDbDao.queryData("").get(position));
                //搜索历史记录
                Seacrch(mDbDao.queryData("").get(position));
            }
        });


        //热门搜索点击
        hotAdapter.sethotItemOnclickListener(new SearchRecordHotAdapter.hotItemOnclickListener() {
            @Override
            public void hotItemOnclick(int position) {
                etKey.setText(HotData.get(position));
                //数据库中没有该记录时
                if (!mDbDao.hasData(HotData.get(position))) {
                    //添加到数据库
                    mDbDao.insertData(HotData.get(position));
                }
                //点击进入搜索结果
                Seacrch(HotData.get(position));
                //历史记录更新适配器
                mAdapter.updata(mDbDao.queryData(""));
            }
        });


    }

    private boolean checkInputKey() {
        // Blank input shows the empty-keyword toast and returns false; callers use it only for the
        // toast.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context, R.string.tips_search_keywords_cannot_be_empty);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views, which is what onSuccess detects through llShow.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_searchresult;
    }


    @OnClick({R.id.ivLeft, R.id.etKey, R.id.tvRight, R.id.eye, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                startActivity(getFragmentIntent(Constatue.SEARCH_FRAGMENT));
                finish();
                break;
            case R.id.etKey:

                break;
            case R.id.tvRight:
                // Same path as the keyboard search: the keyword is added to history if absent,
                // then a fresh search starts from page 1.
                String text = etKey.getText().toString().trim();
                //搜索框有内容时添加到数据库中/
                if (text.length() != 0) {
                    //数据库中没有该记录时
                    if (!mDbDao.hasData(text)) {
                        //添加到数据库
                        mDbDao.insertData(text);
                    }
                    obj.clear();
                    page = 1;
                    Seacrch(text);
                } else {
                    //请输入关键字！
                    checkInputKey();
                }


                break;
            case R.id.delete:
                // Clears the stored history and hides this icon until a record is added again.
                mDbDao.deleteData();
                mAdapter.updata(mDbDao.queryData(""));
                delete.setVisibility(View.GONE);
                break;
            case R.id.eye:
                // Clearing the box also leaves this screen for the search screen, the same exit
                // taken by ivLeft and the back key.
                etKey.setText("");
               startActivity(getFragmentIntent(Constatue.SEARCH_FRAGMENT));
                finish();
                break;
        }
    }
}
