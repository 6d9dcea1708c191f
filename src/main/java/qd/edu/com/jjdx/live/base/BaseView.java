/*
 * An abstract fragment base that fixes the setup order for subclasses: onCreateView inflates the
 * layout named by getRootViewId, binds ButterKnife and calls initUI, and onActivityCreated then
 * calls initData, so views exist before data loads. Every lifecycle callback also reports to
 * LinkedME. Navigation helpers build ContentActivity intents that carry a fragment key plus
 * extras. The HTTP helpers post message codes to a main-looper BaseHandler, whose callback is this
 * class's handleMessage, and that handler drives one lazily created LoadingDialog.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.microquation.linkedme.android.LinkedME;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.web.ActivityWebView;
import qd.edu.com.jjdx.live.music.util.ShardPreference;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.notwork.base.BaseHandler;
import qd.edu.com.jjdx.notwork.base.view.LoadingDialog;
import qd.edu.com.jjdx.utile.Preferences;

public abstract class BaseView extends Fragment implements BaseHandler.CallBack {
    /**
     * Time in ms of the last back press that showed the toast; starting at 0 makes the first press
     * always exceed the 2000 ms window.
     */
    private long exitTime = 0;
    protected Context context;
    private View rootView;
    private Unbinder mUnbinder;
    private LoadingDialog loadingDialog;
    private BaseHandler mainHandler;
    /**
     * Message codes that handleMessage switches on; they only need to be distinct from each other.
     */
    private final int SHOW_DIALOG = 1;
    private final int DISMISS_DIALOG = 2;
    private final int LOAD_SUCCEED = 3;
    private final int LOAD_FAILED = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinkedME.getInstance().onLMStoped(getActivity());
        context = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        // Binding happens before initUI so bound fields are already set there; the Unbinder is
        // kept so onDestroy can release them.
        mUnbinder = ButterKnife.bind(this, rootView);
        initUI();
        // The root must be focusable, in touch mode too, or backListener would not receive BACK
        // key events.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backListener);
        return rootView;
    }
    public View getRootView(){
        return rootView;
    }

    @Override
    public void onDestroy() {
        LinkedME.getInstance().onLMStoped(getActivity());
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LinkedME.getInstance().onLMStoped(getActivity());
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can rely on the views that initUI prepared.
        initData();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();
    /**
     * Uses the host's fragment manager, while replaceChildFragment targets containers inside this
     * fragment's own layout; both commit asynchronously.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }
    public void replaceChildFragment(@IdRes int containerViewId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }
    /**
     * ContentActivity chooses which fragment to show from the int under "key_fragment"; the start
     * helpers below add their own extras on top of this intent.
     */
    protected Intent getFragmentIntent(int key) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", key);
        return intent;
    }
    protected void onIntentCoupon(int key,String userId, int coupontype){
        Intent intent=getFragmentIntent(key);
        intent.putExtra("userID",userId);
        intent.putExtra("coupontype",coupontype);
        startActivity(intent);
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

    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }
    protected void finish(){
        getActivity().finish();
    }
    protected void startPracticeDetails(String id,String ids,int key){
        Intent intent=getFragmentIntent(key);
        intent.putExtra("userID",id);
        intent.putExtra("practiceId",ids);
        startActivity(intent);
    }
    protected void startLogout(String userID, String token) {
        Intent intent = getFragmentIntent(Constatue.SET_FRAGMENT);
        intent.putExtra("userID", userID);
        intent.putExtra("Token", token);
        startActivity(intent);
    }

    protected void startPosition(String userID) {
        Intent intent = getFragmentIntent(Constatue.INVITED_FRAGMENT);
        intent.putExtra("userID", userID);
        startActivity(intent);
    }
    /**
     * Finishes the current activity after launching, so Back does not return here; Erro does the
     * same.
     */
    protected void Empty() {
        Intent intent = getFragmentIntent(Constatue.EMPTY_FRAGMENT);
        startActivity(intent);
        getActivity().finish();
    }
    protected void Erro() {
        Intent intent = getFragmentIntent(Constatue.ERRO_FRAGMENT);
        startActivity(intent);
        getActivity().finish();
    }
    protected void startTimeDollar(String userID, String Token) {
        Intent intent = getFragmentIntent(Constatue.MYACCOUNT_FRAGMENT);
        intent.putExtra("userID", userID);
        intent.putExtra("Token", Token);
        startActivity(intent);
    }

    protected void  startEarning(String userID, String Token){
        Intent intent = getFragmentIntent(Constatue.EARNINGS_FRAGMENT);
        intent.putExtra("userID", userID);
        intent.putExtra("Token", Token);
        startActivity(intent);
    }
    protected void startPas(String PSW) {
        Intent intent = getFragmentIntent(Constatue.RETEIEVE_FRAGMENT);
        intent.putExtra("PSW", PSW);
        startActivity(intent);
    }
    protected void startFragments(String userID, int key) {
        Intent intent = getFragmentIntent(key);
        intent.putExtra("userID", userID);
        startActivity(intent);
    }
    /**
     * Builds the intent from the context argument, not the field, and passes the page address
     * under "key_url".
     */
    protected void startWeb(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("key_url", url);
        startActivity(intent);
    }
    private View.OnKeyListener backListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Example: exitTime 0, press at t=10000 gives 10000 > 2000, so the toast shows and
            // exitTime becomes 10000; a press at t=11500 gives 1500 ≤ 2000, so the app exits.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if ((System.currentTimeMillis() - exitTime) > 2000) {

                        Toast.makeText(getActivity(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();

                    } else {
                        // Stored state is cleared, then every tracked activity is finished before
                        // the process exits.
                        Preferences.put(getContext(),"ToActivity","");
                        ShardPreference.cleanSharedPreference(context);
                        LdAcitivityManager.getAppManager().finishAllActivity();
                        System.exit(0);
                    }
                    // Consumes only ACTION_DOWN of BACK; ACTION_UP and other keys fall through and
                    // return false.
                    return true;
                }
            }
            return false;
        }
    };
    @Override
    public void onStart() {
        // Each lifecycle override reports to LinkedME before calling super.
        LinkedME.getInstance().onLMStarted(getActivity());
        super.onStart();
    }

    @Override
    public void onResume() {
        LinkedME.getInstance().onLMResumed(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        LinkedME.getInstance().onLMPaused(getActivity());
        super.onPause();
    }

    @Override
    public void onStop() {
        LinkedME.getInstance().onLMStoped(getActivity());
        super.onStop();
    }

    @Override
    public void onDetach() {
        LinkedME.getInstance().onLMStoped(getActivity());
        super.onDetach();
    }

    /**
     * 同步请求，show dialog,retur HttpInfo
     *
     * @param hi HttpInfo
     * @return HttpInfo
     */
    protected HttpInfo doHttpSync(HttpInfo hi) {
        // Blocks the calling thread until doSync returns; dialog changes go through the
        // main-looper handler, so they run on the UI thread whatever thread calls this.
        getMainHandler().sendEmptyMessage(SHOW_DIALOG);
        OkHttpUtil okHttpUtil = OkHttpUtil.getDefault(this);
        hi = okHttpUtil.doSync(hi);
        if (hi.isSuccessful())
            getMainHandler().sendEmptyMessage(LOAD_SUCCEED);
        else
            getMainHandler().sendEmptyMessage(LOAD_FAILED);
        // The delay keeps the success or failure state visible for one second before the dialog
        // closes.
        getMainHandler().sendEmptyMessageDelayed(DISMISS_DIALOG, 1000);
        return hi;
    }

    /**
     * 异步请求 show dialog
     *
     * @param hi       HttpInfo
     * @param callback CallBack
     */
    protected void doHttpAsync(HttpInfo hi, final Callback callback) {
        getMainHandler().sendEmptyMessage(SHOW_DIALOG);
        OkHttpUtil okHttpUtil = OkHttpUtil.getDefault(this);
        // The wrapper closes the dialog before passing the result on, so callers' callbacks never
        // see it open.
        okHttpUtil.doAsync(hi, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                getLoadingDialog().dismiss();
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                getLoadingDialog().dismiss();
                callback.onFailure(info);
            }
        });
    }

    /**
     * avoid frequently reloading {@code loadingDialog}
     *
     * @return LoadingDialog instance
     */
    protected LoadingDialog getLoadingDialog() {
        // One dialog is created on first use and reused afterwards; the first call needs the
        // fragment attached, since it uses getActivity().
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /**
     * avoid frequently reloading {@code mainHandler}
     *
     * @return BaseHandler instance
     */
    protected BaseHandler getMainHandler() {
        if (mainHandler == null) {
            // The handler is tied to the main looper with this fragment as its callback, which
            // routes the posted codes into handleMessage.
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

}
