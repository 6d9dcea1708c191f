/*
 * Shows an about page. initUI sets the title, and initData hands an AboutFun task to the shared
 * thread pool. That task sends an HTTP request carrying the token saved in Preferences and renders
 * the reply body as HTML in the WebView. The reply can arrive after the view is gone, so the
 * success path checks the WebView field, which unbind clears, and the failure path checks for an
 * attached activity. A click on the back view ends the screen through the inherited finish().
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class AboutFragment extends BaseFragment{


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;//WebView挂载
    Unbinder unbinder;


    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("关于我们");
    }

    @Override
    public void initData() {
        ThreadPoolManager.getInstance().execute(new AboutFun());
    }

    private class AboutFun implements Runnable {
        /**
         * The token is read with an empty string as the default, so a user with no saved token
         * still sends the request, with an empty X-AUTH-TOKEN header.
         */
        @Override
        public void run() {
            //配置网络请求
           HttpInfo info=HttpInfo.Builder().setUrl("http://app.example:8888/api/system/aboutUs")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                   .setRequestType(2)
                    .addHead("Content-type","application/json")
                   .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(),"token",""))
                    .build();
            //发送异步请求
           doHttpAsync(info, new Callback() {
               @Override
               public void onSuccess(HttpInfo info) throws IOException {
                   // onDestroyView unbinds, which sets web to null; a reply that comes after that
                   // is dropped here instead of touching a released view.
                   if (web == null) return;
                   String retDetail = info.getRetDetail();
                   // A null base URL with the text/html type loads the reply text itself as an
                   // HTML document.
                   web.loadDataWithBaseURL(null,retDetail, "text/html", "utf-8",null);
               }

               @Override
               public void onFailure(HttpInfo info) throws IOException {
                   // getActivity() is null once the fragment is detached, and a toast needs a
                   // context, so the error text is shown only while attached.
                   if (getActivity() != null) {
                       Toast.makeText(getActivity(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                   }
               }
           });
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the back listener; the binding refuses a second unbind, so
        // this must run once per created view.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_fragmment_sign;
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
