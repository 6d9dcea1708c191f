/*
 * Runs the splash screen, which may show a cached advertisement before moving on to the guide,
 * login or main screen. onCreate reads the "isFlag" first-run flag, the login preference and the
 * stored ad settings. If the ad directory holds a file, it plays it as video or loads it as an
 * image, and a once-a-second handler then waits two ticks. Once the wait ends, the handler either
 * hands off to the five-second countdown timer or navigates at once. Tapping the ad calls
 * startWeb, the skip control calls toNextActivity, and onDestroy stops both the timer and the
 * handler.
 */
package qd.edu.com.jjdx.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.web.ActivityWebView;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.CustomVideoView;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.live.util.LunchPreference;
import qd.edu.com.jjdx.utile.Preferences;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.videoview)
    CustomVideoView videoview;
    @BindView(R.id.imStartPage)
    ImageView imStartPage;
    /**
     * Directory checked for a cached ad file; getFiles takes its entry from here.
     */
    public static String Path = Environment.getExternalStorageDirectory().getPath() + "/okHttp_ad/";
    /**
     * Used as the message `what` posted to the handler; the handler reacts only to 0.
     */
    private int mStar = 0;
    /**
     * Handler ticks left before the ad decision is made: from 2, it reaches 0 on the second
     * message, about two seconds after onCreate.
     */
    private int mCout = 2;
    /**
     * Must stay declared above mCountDownTimer, because field initializers run in order and a
     * later declaration would hand the timer 0.
     */
    private int countDownMillis = 5000;
    private File file;
    private SharedPreferences sharedPreferences;
    /**
     * True once the guide has been shown; every branch that opens WelcomeGuideActivity commits it
     * as true so the guide appears only on the first run.
     */
    private boolean flag;
    /**
     * Read with a default of true, and when true every exit leads to LoginActivity rather than
     * MainActivity.
     */
    private Boolean isLogin;
    /**
     * Ad type from LunchPreference: "mp4" selects video, "" means no ad to show, and any other
     * value is treated as an image.
     */
    private String type;
    private String path;
    private String weburl;
    private String token;
    private String ad_inner_chain_id;
    /**
     * With ad_inner_chain_id, picks the in-app target when ad_link_type is 2; see startWeb.
     */
    private int ad_inner_chain_type;
    private int ad_link_type;
    private File foundFile = null;
    /**
     * Counts 5000 ms in 1000 ms steps and is started only from the handler after the ad decision.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(countDownMillis, 1000) {
        @Override
        public void onTick(long l) {
            // With no ad type, the skip control, the video area and the image are all hidden while
            // the timer runs.
            if (type.equals("")) {
                layoutSkip.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);

                imStartPage.setVisibility(View.GONE);
            } else {
                layoutSkip.setVisibility(View.VISIBLE);
                // Shows whole seconds left, truncated: for example, l = 3987 shows "3秒".
                tvSecond.setText(l / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            // Same routing as the handler's no-file branch: a returning user goes to login or
            // main, and a first run goes to the guide and records the flag.
            if (flag) {
                if (isLogin) {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
                finish();
            } else {
                Intent intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
                startActivity(intent);
                sharedPreferences.edit().putBoolean("flag", true).commit();
                finish();
            }

        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Reposts itself every second without end; only onDestroy's removeCallbacksAndMessages
            // stops the chain, so mCout keeps falling below 0 and the branch below runs once.
            if (what == 0) {
                mCout--;
                handler.sendEmptyMessageDelayed(0, 1000);
                if (mCout == 0) {
                    // Decision point after two ticks. A cached file starts the countdown with the
                    // ad area shown; no file navigates straight away.
                    ivAdvertising.setVisibility(View.GONE);
                    layoutSkip.setVisibility(View.GONE);
                    // Goes back to the directory rather than reusing onCreate's result, and gets
                    // the same entry or the remembered foundFile.
                    File f = getFiles(file);
                    if (f != null) {
                        if (type.equals("mp4")) {
                            ll.setVisibility(View.VISIBLE);
                            layoutSkip.setVisibility(View.VISIBLE);
                        } else if (type.equals("")) {
                            if (flag) {
                                toNextActivity();
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, WelcomeGuideActivity.class));
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putBoolean("flag", true);
                                edit.commit();
                                finish();
                            }
                        } else {
                            imStartPage.setVisibility(View.VISIBLE);
                            layoutSkip.setVisibility(View.VISIBLE);
                        }
                        // Runs for every type that did not finish above; for type "",
                        // toNextActivity or finish has already been called, yet the timer still
                        // starts until onDestroy cancels it.
                        mCountDownTimer.start();
                    } else {
                        if (flag) {
                            if (isLogin) {
                                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            }
                            finish();

                        } else {

                            Intent intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
                            startActivity(intent);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("flag", true);
                            edit.commit();
                            finish();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is set before setContentView so the layout is inflated only once in its final
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binds the annotated fields and the @OnClick handler; every view access below depends on
        // this running first.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("isFlag", Context.MODE_PRIVATE);
        flag = sharedPreferences.getBoolean("flag", false);
        // Preferences and LunchPreference are looked up with typed defaults, so missing keys give
        // true, "" or 0.
        isLogin = Preferences.get(this, "isLogin", true);
        type = LunchPreference.get(this, "ad_type", "");
        path = LunchPreference.get(this, "ad_path", "");
        weburl = LunchPreference.get(this, "ad_weburl", "");
        ad_link_type = LunchPreference.get(this, "ad_link_type", 0);
        ad_inner_chain_type = LunchPreference.get(this, "ad_inner_chain_type", 0);
        ad_inner_chain_id = LunchPreference.get(this, "ad_inner_chain_id", "");
        LdAcitivityManager.getAppManager().addActivity(this);
        file = new File(Path);
        File f = getFiles(file);
        if (f != null) {
            if (type.equals("mp4")) {
                File file = getFiles(this.file);
                // Starts the two-tick handler wait while the video plays.
                handler.sendEmptyMessageDelayed(mStar, 1000);
                videoview.setVideoPath(file.toString());
                videoview.start();
                // Set after ButterKnife.bind, so it replaces the bound @OnClick listener on ll: in
                // the video case, a tap opens the link and stops the timer but does not finish
                // this screen.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (weburl != null) {
                            startWeb(ad_link_type, ad_inner_chain_type, ad_inner_chain_id, weburl);
                            mCountDownTimer.cancel();
                        }
                    }
                });
            } else {
                // Non-mp4 types, including "", are loaded as an image with Glide into imStartPage,
                // which stays hidden until the handler decides.
                File file = getFiles(this.file);
                handler.sendEmptyMessageDelayed(mStar, 1000);
                Glide.with(this)
                        .load(file)
                        .into(imStartPage);
                imStartPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (weburl != null) {
                            startWeb(ad_link_type, ad_inner_chain_type, ad_inner_chain_id, weburl);
                            mCountDownTimer.cancel();
                        }
                    }
                });
            }
        } else {
            // No cached ad: the handler still waits two ticks and then navigates through its
            // no-file branch.
            handler.sendEmptyMessageDelayed(mStar, 1000);
        }
    }

    // Keeps the last found file in a field, so a later call still returns it
    private File getFiles(File file) {
        // Takes the first entry of the directory listing. For a non-directory, or a null listing,
        // nothing is assigned and the previous foundFile (null at first) is returned.
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    foundFile = listFiles[0];
                }
            }
        }

        return foundFile;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ll, R.id.layout_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // Reached only when ll kept its bound listener, that is, when no video was set up;
                // this path also finishes the splash.
                startWeb(ad_link_type, ad_inner_chain_type, ad_inner_chain_id, weburl);
                mCountDownTimer.cancel();
                finish();
                break;
            case R.id.layout_skip:
                // Skipping does not cancel the timer or handler here; finish() leads to onDestroy,
                // which stops both.
                toNextActivity();
                break;

        }
    }

    /**
     * Chooses login or main from isLogin and finishes. Unlike the guide branches, it does not read
     * or write the first-run flag.
     */
    private void toNextActivity() {
        if (isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();

    }

    protected void startWeb(int ad_link_type, int ad_inner_chain_type, String ad_inner_chain_id, String
            ad_url) {
        // Link type 1 opens ad_url in the web view; 2 opens an in-app target chosen by
        // ad_inner_chain_type; any other value does nothing.
        if (ad_link_type == 1) {
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("key_url", ad_url);
            startActivity(intent);
        } else if (ad_link_type == 2) {
            Intent intent = new Intent();
            switch (ad_inner_chain_type) {
                case 1:
                    intent.setClass(this, VideoViewActivity.class);
                    // Inner type 1 passes the id to the video player as a course id.
                    intent.putExtra("couresID", ad_inner_chain_id);
                    break;

                case 2:
                    intent.setClass(this, ActivityWebView.class);
                    // Inner type 2 treats the id itself as the web address.
                    intent.putExtra("key_url", ad_inner_chain_id);
                    break;
                case 3:
                    intent.setClass(this, ContentActivity.class);
                    intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
                    // Inner type 3 opens ContentActivity on the find-item fragment and passes the
                    // id through Preferences instead of intent extras.
                    Preferences.put(this, "activityID", ad_inner_chain_id);
                    Preferences.put(this, "activityIntent", 0);
                    break;

            }
            startActivity(intent);

        } else {
            return;
        }

    }
}
