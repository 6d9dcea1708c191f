/*
 * Base class for fragments, giving them a fixed setup order, navigation helpers and an HTTP helper
 * with a loading dialog. onCreateView inflates the layout from getRootViewId, binds ButterKnife
 * views and calls initUI; later, onActivityCreated calls initData, so subclasses can rely on bound
 * views in both. Most navigation helpers build an Intent for ContentActivity whose key_fragment
 * extra names the fragment to show, add extras and start it, and several also finish the hosting
 * activity. doHttpSync posts message codes to a main-looper BaseHandler, and handleMessage turns
 * them into calls on a lazily created LoadingDialog. onDestroy drops pending messages, dismisses
 * the dialog and releases the bindings.
 */
package qd.edu.com.jjdx.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.notwork.base.BaseHandler;
import qd.edu.com.jjdx.notwork.base.view.LoadingDialog;

 /*
        Fragment baseFragment基类
*/
public abstract class BaseFragment extends Fragment implements BaseHandler.CallBack {

    private View rootView;
    private Unbinder mUnbinder;
    protected Context context;

    private BaseHandler mainHandler;
    private LoadingDialog loadingDialog;

    private long exitTime = 0;
    /**
     * Message codes posted by doHttpSync and matched in handleMessage; the values must stay
     * distinct for the switch to tell them apart.
     */
    private final int SHOW_DIALOG = 1;
    private final int DISMISS_DIALOG = 2;
    private final int LOAD_SUCCEED = 3;
    private final int LOAD_FAILED = 4;

    /**
     * 获取主布局文件ID
     */
    public abstract int getRootViewId();

    /**
     * 初始化界面控件
     */
    public abstract void initUI();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is set only here, so helpers that use it, such as getContentActivityIntent and
        // startActivity(Class), assume the view has already been created.
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        //初始化Bind
        mUnbinder = ButterKnife.bind(this, rootView);
        initUI();
        // Making the root focusable in touch mode lets it take focus and receive key events such
        // as the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed first so that a delayed DISMISS_DIALOG or a result code is
        // not handled after destruction. The null checks cover fragments that never created a
        // handler, a dialog or a binding.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData sees the views that initUI prepared.
        initData();
    }

    /**
     * 替换跟内容
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        // Replaces content through the fragment manager this fragment belongs to, whereas
        // replaceChildFragment targets a container inside this fragment's own view. Neither adds
        // the transaction to the back stack.
        getFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    public void replaceChildFragment(@IdRes int containerViewId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    protected Intent getFragmentIntent(int contentType) {
        // Relies on context, so it is usable only after onCreateView. The int is stored under
        // key_fragment for ContentActivity.
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", contentType);
        return intent;
    }

    public Education getApp() {
        return (Education) getActivity().getApplication();
    }

    protected Intent getIntent() {
        return getActivity().getIntent();
    }

    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void finish() {
        getActivity().finish();
    }

    /**
     * 登录
     */
    protected void startLogin() {
        startActivity(getFragmentIntent(Constatue.LOGIN_FRAGMENT));
    }

    /**
     * The userID, Token and typeId keys are reused by several helpers below, so a screen reading
     * them must use exactly these spellings.
     */
    protected void startFm(String userId, String Token, String typeId, int intentFragment) {
        Intent intent = getFragmentIntent(intentFragment);
        intent.putExtra("userID", userId);
        intent.putExtra("Token", Token);
        intent.putExtra("typeId", typeId);
        startActivity(intent);
    }

    /*
    * 发布时评
    * */
    protected void startPublish(String userId, String Token, String typeId, String commentId, int intentFragment) {
        Intent intent = getFragmentIntent(intentFragment);
        intent.putExtra("userID", userId);
        intent.putExtra("Token", Token);
        intent.putExtra("typeId", typeId);
        intent.putExtra("commentId", commentId);
        startActivity(intent);
    }

    /**
     * 时光货币支付
     */
    protected void startTimeDollorPay(int isResertion, String title, String userId, String Token, String typeId, String type, int intentPrice, int intentFragment) {
        Intent intent = getFragmentIntent(intentFragment);
        intent.putExtra("userID", userId);
        intent.putExtra("Token", Token);
        intent.putExtra("isResertion", isResertion);
        intent.putExtra("typeId", typeId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        // The price goes under the key price, the same key that startPaySuccess and startPay use.
        intent.putExtra("price", intentPrice);
        startActivity(intent);
    }

    protected void onIntentCoupon(Bundle bundle) {
        Intent intent = getFragmentIntent(Constatue.NEWPAYCOURES_FRAGMENT);
        intent.putExtra("couponBundle",bundle);
        startActivity(intent);
    }

    /**
     * 支付成功
     */
    protected void startPaySuccess(String couresID, String way, int price) {
        Intent intent = getFragmentIntent(Constatue.PAYSECCESS_FRAGMENT);
        intent.putExtra("couresID", couresID);
        intent.putExtra("way", way);
        intent.putExtra("price", price);
        startActivity(intent);
        // Finishing right after startActivity removes the current screen, so going back from the
        // new screen does not return here. The same holds for every helper below that calls
        // finish.
        finish();
    }

    /**
     * 我的时光币
     */
    protected void startTimeDollar(String userId, String Token) {
        Intent intent = getFragmentIntent(Constatue.MYACCOUNT_FRAGMENT);
        intent.putExtra("userID", userId);
        intent.putExtra("Token", Token);
        startActivity(intent);
    }

    /**
     * 模拟考详情
     */
    protected void startPracticeDetails(String userId, String Token, int intentFragment) {
        Intent intent = getFragmentIntent(intentFragment);
        intent.putExtra("userID", userId);
        // The second argument is stored under practiceId, not under Token.
        intent.putExtra("practiceId", Token);
        startActivity(intent);
    }

    /**
     * 我的充值
     */
    protected void startRecharge(String userId, String Token, int IntentType, int IntentPrice) {
        Intent intent = getFragmentIntent(Constatue.RECHARGE_FRAGMENT);
        intent.putExtra("userID", userId);
        intent.putExtra("Token", Token);
        intent.putExtra("IntentType", IntentType);
        intent.putExtra("IntentPrice", IntentPrice);
        startActivity(intent);
        finish();
    }

    /**
     * 搜索
     */
    protected void startSearch(String data) {
        Intent intent = getFragmentIntent(Constatue.SEARCHRESULT_FRAGMENT);
        intent.putExtra("DATA", data);
        startActivity(intent);
        finish();
    }

    /*
    * 充值
    * */
    protected void startPay(int IntentPrice) {
        Intent intent = getFragmentIntent(Constatue.PAY_FRAGMENT);
        intent.putExtra("price", IntentPrice);
        startActivity(intent);
        finish();
    }

    protected void startFragments(String userID, int value) {
        Intent intent = getFragmentIntent(value);
        intent.putExtra("userID", userID);
        startActivity(intent);
        finish();
    }

    protected void startFragmentItem(String title, String name, String userID, int value) {
        Intent intent = getFragmentIntent(value);
        intent.putExtra("title", title);
        intent.putExtra("name", name);
        intent.putExtra("userID", userID);
        startActivity(intent);
        finish();
    }

    /**
     * VIP开通
     */
    protected void startVIP(String userID) {
        Intent intent = getFragmentIntent(Constatue.VIP_FRAGMENT);
        intent.putExtra("userID", userID);
        startActivity(intent);
        finish();
    }

    protected void Erro() {
        Intent intent = getFragmentIntent(Constatue.ERRO_FRAGMENT);
        startActivity(intent);
        finish();
    }

    /**
     * 关于时光集
     */
    protected void startAbout() {
        Intent intent = getFragmentIntent(Constatue.ABOUT_FRAGMENT);
        startActivity(intent);
    }

    /**
     * 带密码打开页面
     */
    protected void startPas(String psw) {
        Intent intent = getFragmentIntent(Constatue.RETEIEVE_FRAGMENT);
        intent.putExtra("PSW", psw);
        startActivity(intent);
    }

    /**
     * OkHttp 同步请求方法
     */
    protected HttpInfo doHttpSync(HttpInfo httpInfo) {
        // Runs the request on the calling thread and blocks it until done, while dialog updates go
        // through the main-looper handler. The sequence is show, then succeed or failed, then
        // dismiss 1000 ms later so the result state stays visible for about a second.
        getMainHandler().sendEmptyMessage(SHOW_DIALOG);
        httpInfo = OkHttpUtil.getDefault(this).doSync(httpInfo);/*同步访问*/
        if (httpInfo.isSuccessful()) {
            getMainHandler().sendEmptyMessage(LOAD_SUCCEED);
        } else {
            getMainHandler().sendEmptyMessage(LOAD_FAILED);
        }
        getMainHandler().sendEmptyMessageDelayed(DISMISS_DIALOG, 1000);
        return httpInfo;
    }

    /**
     * OkHttp 异步请求方法
     */
    protected void doHttpAsync(HttpInfo httpInfo, final Callback callback) {
        // Forwards success and failure unchanged to the given callback and, unlike doHttpSync,
        // does no dialog handling.
        OkHttpUtil.getDefault(this).doAsync(httpInfo, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure(info);
            }
        });
    }

    protected LoadingDialog getLoadingDialog() {
        // Created on first use from getActivity() and set so touches outside it do not close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    protected BaseHandler getMainHandler() {
        if (mainHandler == null) {
            // Built on the main looper so that messages sent from any thread are handled on the UI
            // thread.
            mainHandler = new BaseHandler(this, Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than the four constants are ignored.
        switch (msg.what) {
            case SHOW_DIALOG:
                getLoadingDialog().showDialog();
                break;
            case DISMISS_DIALOG:
                getLoadingDialog().dismiss();
                break;
            case LOAD_SUCCEED:
                getLoadingDialog().succeed();
                break;
            case LOAD_FAILED:
                getLoadingDialog().failed();
                break;
        }
    }

    /**
     * On back key-down, pops the activity's framework back stack when more than 2000 ms have
     * passed since exitTime, and consumes the key in either case. Key-up and other keys return
     * false and pass through.
     */
    private View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    getActivity().getFragmentManager().popBackStack();
                }
                return true;
            }
            return false;
        }
    };
}
