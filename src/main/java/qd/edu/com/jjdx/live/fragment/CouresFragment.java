/*
 * Shows a four-column grid of course categories above a list of courses loaded one page at a time.
 * initUI builds the views and the course adapter over data. initData then posts two JSON requests,
 * and their callbacks fill the grid and append to data. The more button advances page and loads
 * again, and a failed load steps page back.
 */
package qd.edu.com.jjdx.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.GetTypeBean;
import qd.edu.com.jjdx.bean.HomeNewCouresMoreBean;
import qd.edu.com.jjdx.live.adapter.HomeMoreAdapter;
import qd.edu.com.jjdx.live.adapter.TypeCouresAdapter;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * The course tab: the categories (sort/sortList, a tap opens that category's list) above all
 * courses, newest first (course/pageable), ten at a time.
 */
public class CouresFragment extends BaseView {
    /**
     * Page size; a reply shorter than this is taken as the last page.
     */
    private static final int SIZE = 10;
    private RecyclerView rcType;
    private TextView tvMore;
    private HomeMoreAdapter couresAdapter;
    /**
     * This is the list handed to couresAdapter. Each loaded page is appended to it, and it is
     * never cleared.
     */
    private List<HomeNewCouresMoreBean.ObjBean> data = new ArrayList<>();
    /**
     * 1-based page number sent as page; it starts at 1 for the first load.
     */
    private int page = 1;

    public static CouresFragment newInstance() {
        Bundle args = new Bundle();
        CouresFragment fragment = new CouresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_coures_list;
    }

    @Override
    public void initUI() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("课程");
        rcType = (RecyclerView) root.findViewById(R.id.rcType);
        // Four categories per grid row.
        rcType.setLayoutManager(new GridLayoutManager(context, 4));
        RecyclerView rcCoures = (RecyclerView) root.findViewById(R.id.rcCoures);
        rcCoures.setLayoutManager(new LinearLayoutManager(context));
        couresAdapter = new HomeMoreAdapter(context, data);
        rcCoures.setAdapter(couresAdapter);
        tvMore = (TextView) root.findViewById(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is advanced before the request so loadCoures asks for the next page;
                // onFailure steps it back.
                page++;
                loadCoures();
            }
        });
    }

    @Override
    public void initData() {
        // Needs initUI to have run first, because the callbacks use rcType, couresAdapter and
        // tvMore.
        loadTypes();
        loadCoures();
    }

    private HttpInfo post(String path, Map<String, Object> params) {
        // Every request sends the stored token as X-AUTH-TOKEN (empty if none is stored) and
        // serializes the params map as the JSON body.
        return HttpInfo.Builder().setUrl(Constatue.BASE_URL + path)
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(new Gson().toJson(params))
                .build();
    }

    private void loadTypes() {
        // An empty map is sent as an empty JSON object.
        doHttpAsync(post(Constatue.GETTYPE, new HashMap<String, Object>()), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                GetTypeBean bean = info.getRetDetail(GetTypeBean.class);
                rcType.setAdapter(new TypeCouresAdapter(context, bean.getObj()));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    private void loadCoures() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", SIZE);
        // type is sent as the string 1, while page and size go as numbers.
        params.put("type", "1");
        params.put("userId", Preferences.get(context, "userID", ""));
        doHttpAsync(post(Constatue.GETCOURES, params), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                List<HomeNewCouresMoreBean.ObjBean> obj = info.getRetDetail(HomeNewCouresMoreBean.class).getObj();
                // New rows go below the ones already shown, so the list grows with each page.
                data.addAll(obj);
                couresAdapter.notifyDataSetChanged();
                // Example: a reply of 7 courses hides the more button. A full reply of 10 keeps
                // it, and if the next page then returns 0, it is hidden at that point.
                tvMore.setVisibility(obj.size() < SIZE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Example: if page 2 fails, page returns to 1 and the next tap asks for 2 again. A
                // failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
