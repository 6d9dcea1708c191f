package qd.edu.com.jjdx.live.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.login.ThirdRegisterFragment;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;

/**
 * 第三方注册界面
 */

public class ThirdLoginActivity extends AppCompatActivity {
    //定义Fragment放置的容器
    @BindView(R.id.activityContent)
    FrameLayout activityContent;
    //定位Fragment
    ThirdRegisterFragment thirdRegisterFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //界面布局对应;
        setContentView(R.layout.activity_login);
        //初始化注解式的控件对应
        ButterKnife.bind(this);
        //初始化Activity结束的管理类
        LdAcitivityManager manager = LdAcitivityManager.getAppManager();
        manager.addActivity(this);
        //显示登录界面
        showThirdLoginFragment();
    }

    /**
     * 显示登录界面
     */

    public void showThirdLoginFragment() {
        //开启事务管理器,让Fragmen显示
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The field starts null in every new instance, including a recreated one. So the fragment
        // restored by the manager is looked up first, and a new one is added only if none exists.
        if (thirdRegisterFragment == null) {
            thirdRegisterFragment = (ThirdRegisterFragment) fm.findFragmentById(R.id.activityContent);
        }
        if (thirdRegisterFragment == null) {
            thirdRegisterFragment = ThirdRegisterFragment.newInstance();
            // The layout is activity_login, the same one LoginActivity uses, so the container is
            // the same R.id.activityContent.
            ft.add(R.id.activityContent, thirdRegisterFragment);
        }
        //显示Fragment
        commitShowFragment(ft, thirdRegisterFragment);
    }

    /**
     * 显示Fragment并提交事务
     *
     * @param ft       事务管理器
     * @param fragment 要展示的Fragment
     */
    public void commitShowFragment(FragmentTransaction ft, Fragment fragment) {

            // The fragment must already be added to this manager or added in this transaction.
            // show() only changes anything if the fragment was hidden.
            ft.show(fragment);

        //提交事务,Fragment显示
        ft.commit();
    }
}
