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
import qd.edu.com.jjdx.live.login.LoginFragment;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;

/**
 * 登录界面
 */

public class LoginActivity extends AppCompatActivity {

    //定义Fragment放置的容器
    @BindView(R.id.activityContent)
    FrameLayout activityContent;
    //定位Fragment
    LoginFragment loginFragment;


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
        showLoginFragment();
    }

    /**
     * 显示登录界面
     */

    public void showLoginFragment() {
        //开启事务管理器,让Fragmen显示
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The field starts null in every new instance, so a fragment restored after a recreate is
        // looked up in the container first; the check below then stops a second add.
        if (loginFragment == null
                && fm.findFragmentById(R.id.activityContent) instanceof LoginFragment) {
            loginFragment = (LoginFragment) fm.findFragmentById(R.id.activityContent);
        }
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            ft.add(R.id.activityContent, loginFragment);
        }
        //显示Fragment
        commitShowFragment(ft, loginFragment);
    }

    /**
     * 显示Fragment并提交事务
     *
     * @param ft       事务管理器
     * @param fragment 要展示的Fragment
     */
    public void commitShowFragment(FragmentTransaction ft, Fragment fragment) {

            // show() needs the fragment added to this manager, either earlier or in this same
            // transaction. For a fragment just added it changes nothing; it only matters when the
            // fragment was hidden.
            ft.show(fragment);

        //提交事务,Fragment显示
        ft.commit();
    }
}
