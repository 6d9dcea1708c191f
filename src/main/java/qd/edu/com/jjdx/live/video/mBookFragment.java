/*
 * Shows a course's directory as a vertical list loaded from the server. initUI creates the request
 * parameter map and hands a DirectoryList task to the shared thread pool. That task reads the
 * stored course id and auth token, posts them as JSON, and on success fills the ButterKnife-bound
 * RecyclerView with a LiveBookAdapter. The binding made in onCreateView is released in
 * onDestroyView, and the success callback checks the bound list for null so a reply arriving after
 * the view is gone is dropped.
 */
package qd.edu.com.jjdx.live.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.live.adapter.LiveBookAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class mBookFragment extends BaseFragment {

    private Display display;
    /**
     * Request body parameters, created in initUI and serialized to JSON by DirectoryList; courseId
     * is its only key and is overwritten on each run.
     */
    private Map<String, String> argument;

    @BindView(R.id.rcBook)
    RecyclerView rcBook;
    Unbinder unbinder;


    public static mBookFragment newInstance() {
        Bundle bundle = new Bundle();
        mBookFragment fragment = new mBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rcBook to the view returned by the base class; the Unbinder is kept so
        // onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rcBook back to null, which is what the null check in onSuccess relies on.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_fragment_book;
    }

    @Override
    public void initUI() {
        // The map must exist before DirectoryList runs, because the task writes into it.
        argument = new HashMap<>();
        getActivity().getWindowManager();
        ThreadPoolManager.getInstance().execute(new DirectoryList());

    }


    @Override
    public void initData() {

    }

    //目录列表
    private class DirectoryList implements Runnable {
        @Override
        public void run() {
            // The course id and the token are read from preferences on each request, with an empty
            // string passed as the default when none is stored.
            argument.put("courseId", Preferences.get(getActivity(), "couresID", ""));
            Gson gson = new Gson();
            final String content = gson.toJson(argument);

            OkHttpUtil.Builder().setCacheType(1).build(getActivity()).doAsync(
                    HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/directory/list")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addParamJson(content)
                            .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // If the view was destroyed and unbound before the reply arrived, the
                            // list is not updated.
                            if (rcBook == null) {
                                return;
                            }
                            LiveCouresListBean liveCouresListBean = info.getRetDetail(LiveCouresListBean.class);
                            List<LiveCouresListBean.ObjBean> list = liveCouresListBean.getObj();
                            rcBook.setAdapter(new LiveBookAdapter(context, list));
                            rcBook.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // The fragment may be detached by the time the request fails, so the
                            // error detail is shown only while an activity is attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );


        }
    }


}
