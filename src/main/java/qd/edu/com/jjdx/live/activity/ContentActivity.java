/*
 * Opens the screen whose fragment is chosen by the int extra "key_fragment" in the launching
 * Intent, and places that fragment in the R.id.fragmentContent container. onCreate locks portrait,
 * inflates the layout that holds the container, and registers the activity with LdAcitivityManager
 * before calling swichFragment. swichFragment reads every extra it might need up front, then a
 * single switch picks a fragment factory and passes it the subset of extras that screen uses. Both
 * replaceFragment overloads end in one replace-and-commit transaction, so each call discards
 * whatever fragment the container held.
 */
package qd.edu.com.jjdx.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.exercise.AnswersDetailsFragment;
import qd.edu.com.jjdx.live.exercise.CommentAnwersFragment;
import qd.edu.com.jjdx.live.exercise.CouresExerciseFragment;
import qd.edu.com.jjdx.live.exercise.HotAnswerFragment;
import qd.edu.com.jjdx.live.exercise.HotPracticeFragment;
import qd.edu.com.jjdx.live.exercise.MyAnswerFragment;
import qd.edu.com.jjdx.live.find.AcativityPayFragment;
import qd.edu.com.jjdx.live.find.FindItemFragment;
import qd.edu.com.jjdx.live.fragment.DownFragment;
import qd.edu.com.jjdx.live.fragment.ReservationFragment;
import qd.edu.com.jjdx.live.fragment_item.CCouresItemFragment;
import qd.edu.com.jjdx.live.fragment_item.EvaluationFragment;
import qd.edu.com.jjdx.live.fragment_item.MoreEvaluationFragment;
import qd.edu.com.jjdx.live.fragment_item.ReplyFragment;
import qd.edu.com.jjdx.live.login.LoginFragment;
import qd.edu.com.jjdx.live.login.ProtocolFragment;
import qd.edu.com.jjdx.live.login.RegisterFragment;
import qd.edu.com.jjdx.live.login.ReteieveFragment;
import qd.edu.com.jjdx.live.login.SecretLoginFragment;
import qd.edu.com.jjdx.live.login.SetpswFragment;
import qd.edu.com.jjdx.live.login.UserInfoFragment;
import qd.edu.com.jjdx.live.mine.BindFragment;
import qd.edu.com.jjdx.live.mine.EditFragment;
import qd.edu.com.jjdx.live.mine.InvitationRecordFragment;
import qd.edu.com.jjdx.live.mine.InvitedFragment;
import qd.edu.com.jjdx.live.mine.InvitedFriendFragment;
import qd.edu.com.jjdx.live.mine.MyCouponFragment;
import qd.edu.com.jjdx.live.mine.MyEarnings;
import qd.edu.com.jjdx.live.mine.MyReservationFragment;
import qd.edu.com.jjdx.live.mine.MyTaskFragment;
import qd.edu.com.jjdx.live.mine.PayCouresFragment;
import qd.edu.com.jjdx.live.mine.PenseTrackerFragemnt;
import qd.edu.com.jjdx.live.mine.SetFragment;
import qd.edu.com.jjdx.live.mine.TimeDollarFragment;
import qd.edu.com.jjdx.live.mine.editfragment.AboutFragment;
import qd.edu.com.jjdx.live.mine.editfragment.CompanyFragment;
import qd.edu.com.jjdx.live.mine.editfragment.HobbyFragment;
import qd.edu.com.jjdx.live.mine.editfragment.NicknameFragment;
import qd.edu.com.jjdx.live.mine.editfragment.PositionFragment;
import qd.edu.com.jjdx.live.more.BookMoreFragment;
import qd.edu.com.jjdx.live.more.HistoryMemoryFragment;
import qd.edu.com.jjdx.live.more.HotCouresMoreFragment;
import qd.edu.com.jjdx.live.more.LiveMoreFragment;
import qd.edu.com.jjdx.live.more.NewCouresMoreFragment;
import qd.edu.com.jjdx.live.more.TypeCouresMoreFragment;
import qd.edu.com.jjdx.live.pay.PaySuccessFragment;
import qd.edu.com.jjdx.live.pay.RechargeFragment;
import qd.edu.com.jjdx.live.pay.TimeDollarPayFragment;
import qd.edu.com.jjdx.live.pay.VIPFragment;
import qd.edu.com.jjdx.live.search.SearchFragment;
import qd.edu.com.jjdx.live.search.SearchResultFragment;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.live.utilfragment.EmptyFragment;
import qd.edu.com.jjdx.live.utilfragment.ErroFragment;

/**
 * Holds no fields, so all per-screen data travels through Intent extras and is handed to the
 * fragment factories.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first so the support FragmentManager is set up before swichFragment starts a
        // transaction.
        super.onCreate(savedInstanceState);
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Supplies the R.id.fragmentContent view that the one-argument replaceFragment targets, so
        // it has to come before swichFragment.
        setContentView(R.layout.content);
        //管理Activity
        LdAcitivityManager manager = LdAcitivityManager.getAppManager();
        // Registers this instance with the shared manager so it can be tracked alongside the other
        // activities that do the same.
        manager.addActivity(this);
        // Runs on every creation, including when the system rebuilds the activity, so the chosen
        // fragment is built again from the same Intent extras and replaces any restored one.
        swichFragment(getIntent());
    }

    /**
     * 在接收到Activity传来的Intent之后,做对应的数据和跳转处理
     * @param intent 带跳转和携带的数据的意图
     */
    public void swichFragment(Intent intent){
        //从旧界面传来的Intent,拿到货物
        int key = intent.getIntExtra("key_fragment", 0);
        // Every string extra is null when the caller did not put it, and that null is passed
        // unchanged to the factories below.
        String userID = intent.getStringExtra("userID");
        String  couresID = intent.getStringExtra("couresID");
        String Token = intent.getStringExtra("Token");
        String typeId = intent.getStringExtra("typeId");
        String title = intent.getStringExtra("title");
        // The "couresprice" extra is read separately into couponPrice below and only reaches the
        // coupon screen.
        int price  = intent.getIntExtra("price",0);
        String commentId= intent.getStringExtra("commentId");
        String practiceId= intent.getStringExtra("practiceId");
        String name= intent.getStringExtra("name");
        int couponPrice = intent.getIntExtra("couresprice",0);
        int coupontype = intent.getIntExtra("coupontype",0);
        // Null unless the caller attached a Bundle under "couponBundle". Only the NEWPAYCOURES
        // case forwards it.
        Bundle couponBundle = intent.getBundleExtra("couponBundle");
        // IntentType and IntentPrice default to 0 and reach only RechargeFragment.
        int IntentType = intent.getIntExtra("IntentType",0);
        int IntentPrice = intent.getIntExtra("IntentPrice",0);
        //用一个系列的Switch语句,根据Key来判断要对哪些货物进行加工和跳转
        switch (key){
            // Case labels must be compile-time constants, so each Constatue key has to be a
            // constant int with a distinct value. A missing "key_fragment" gives 0, and a key that
            // matches no case adds no fragment, leaving the container empty.
            case Constatue.SEARCH_FRAGMENT:
                replaceFragment(SearchFragment.newInstance());
                break;
            case Constatue.LOGIN_FRAGMENT:
                replaceFragment(LoginFragment.newInstance());
                break;
            case Constatue.REGISTER_FRAGMENT:
                replaceFragment(RegisterFragment.newInstance());
                break;
            case Constatue.RETEIEVE_FRAGMENT:
                // Read only inside this case, because no other screen uses "PSW". It is null when
                // absent.
                String PSW = intent.getStringExtra("PSW");
                replaceFragment(ReteieveFragment.newInstance(PSW));
                break;
            case Constatue.SETNEWPSW_FRAGMENT:
                replaceFragment(SetpswFragment.newInstance());
                break;
            case Constatue.EDIT_FRAGMENT:
                replaceFragment(EditFragment.newInstance());
                break;
            case Constatue.SET_FRAGMENT:
                replaceFragment(SetFragment.newInstance(userID,Token));
                break;
            case Constatue.BINDNUM_FRAGMENT:
                replaceFragment(BindFragment.newInstance());
                break;
            // Shows the same screen as the USERINFO_FRAGMENT case; only the key differs.
            case Constatue.PET_FRAGMENT:
                replaceFragment(UserInfoFragment.newInstance());
                break;
            case Constatue.ABOUT_FRAGMENT:
               replaceFragment(AboutFragment.newInstance());
                break;
            case Constatue.HISTORY_FRAGMENT:
                replaceFragment(HistoryMemoryFragment.newInstance());
                break;
            case Constatue.DOWN_FRAGMENT:
                replaceFragment(DownFragment.newInstance());
                break;
            case Constatue.PENSETRACKER_FRAGMENT:
                replaceFragment(PenseTrackerFragemnt.newInstance());
                break;
            case Constatue.NEWCOURES_FRAGMENT:
                replaceFragment(NewCouresMoreFragment.newInstance());
                break;
            case Constatue.HOTCOURES_FRAGMENT:
                replaceFragment(HotCouresMoreFragment.newInstance());
                break;
            case Constatue.EMPTY_FRAGMENT:
                replaceFragment(EmptyFragment.newInstance());
                break;
            case Constatue.ERRO_FRAGMENT:
                replaceFragment(ErroFragment.newInstance());
                break;
            case Constatue.NICKNAME_FRAGMENT:
                // Argument order is title, name, userID, the same order COMPANY_FRAGMENT uses.
                replaceFragment(NicknameFragment.newInstance(title,name,userID));
                break;

            case Constatue.SECRETLOGIN_FRAGMENT:
                replaceFragment(SecretLoginFragment.newInstance());
                break;
            case Constatue.SEARCHRESULT_FRAGMENT:
                // "DATA" is read inline because only the search result screen uses it. A missing
                // extra passes null.
                replaceFragment(SearchResultFragment.newInstance(intent.getStringExtra("DATA")));
                break;
            case Constatue.RESERVATION_FRAGMENT:
                replaceFragment(ReservationFragment.newInstance(userID));
                break;
            case Constatue.PAY_FRAGMENT:
                // Builds the same fragment with the same price as ACTIVITYPAY_FRAGMENT, so both
                // keys lead to one screen.
                replaceFragment(AcativityPayFragment.newInstance(price));
                break;
            case Constatue.LIVEMORE_FRAGMENT:
                replaceFragment(LiveMoreFragment.newInstance());
                break;
            case Constatue.PAYCOURES_FRAGMENT:
                replaceFragment(PayCouresFragment.newInstance());
                break;
            case Constatue.MINERESERVATION_FRAGMENT:
                replaceFragment(MyReservationFragment.newInstance());
                break;
            case Constatue.COLLECT_FRAGMENT:
                replaceFragment(CCouresItemFragment.newInstance());
                break;
            case Constatue.COURESEXERCISE_FRAGMENT:
                // Exercise screens take userID and practiceId. MYANSWER and ANSWERSDETAILS pass
                // the same pair.
                replaceFragment(CouresExerciseFragment.newInstance(userID,practiceId));
                break;
            case Constatue.MYANSWER_FRAGMENT:
                replaceFragment(MyAnswerFragment.newInstance(userID,practiceId));
                break;

            case Constatue.FINDITEM_FRAGMENT:
                replaceFragment(FindItemFragment.newInstance());
                break;
            case Constatue.HOTPRACTICE_FRAGMENT:
                replaceFragment(HotPracticeFragment.newInstance());
                break;
            case Constatue.HOTANSWER_FRAGMENT:
                replaceFragment(HotAnswerFragment.newInstance());
                break;
            case Constatue.ACTIVITYPAY_FRAGMENT:
                replaceFragment(AcativityPayFragment.newInstance(price));
                break;
            case Constatue.PROTOCOL_FRAGMENT:
                replaceFragment(ProtocolFragment.newInstance());
                break;
            case Constatue.USERINFO_FRAGMENT:
                replaceFragment(UserInfoFragment.newInstance());
                break;
            case Constatue.SUBMITCOMMENT_FRAGMENT:
                // SUBMITCOMMENT and COURESCOMMENT pass the same three values in the order userID,
                // Token, typeId.
                replaceFragment(EvaluationFragment.newInstance(userID,Token,typeId));
                break;
            case Constatue.COURESCOMMENT_FRAGMENT:
                replaceFragment(MoreEvaluationFragment.newInstance(userID,Token,typeId));
                break;
            case Constatue.PUBLISHCOMMENT_FRAGMENT:
                // Adds commentId before typeId. ANSWERSCOMMENT_FRAGMENT uses this same argument
                // order.
                replaceFragment(ReplyFragment.newInstance(userID,Token,commentId,typeId));
                break;
            case Constatue.MYACCOUNT_FRAGMENT:
                replaceFragment(TimeDollarFragment.newInstance(userID,Token));
                break;
            case Constatue.RECHARGE_FRAGMENT:
                // Gets its type and amount from "IntentType" and "IntentPrice", not from the
                // shared price extra.
                replaceFragment(RechargeFragment.newInstance(userID,Token,IntentType,IntentPrice));
                break;
            case Constatue.PAYSECCESS_FRAGMENT:
                // Combines the couresID extra, the inline "way" extra and price. For example, with
                // price 30 and no "way" extra, the fragment gets couresID, null and 30.
                replaceFragment(PaySuccessFragment.newInstance(couresID, intent.getStringExtra("way"), price));
                break;
            case Constatue.TIMEDOLLARPAY_FRAGMENT:
                String type = intent.getStringExtra("type");
                // The key read here is "isResertion", and the value defaults to 0 when absent. It
                // is passed first, ahead of the other six arguments.
                int isReservation = intent.getIntExtra("isResertion",0);
                // The argument order matters because the factory takes seven positional values,
                // and two of them are Strings read from "title" and "type".
                replaceFragment(TimeDollarPayFragment.newInstance(isReservation,title,userID,Token,typeId,type,price));
                break;
            case Constatue.VIP_FRAGMENT:
                replaceFragment(VIPFragment.newInstance(userID));
                break;
            case Constatue.ANSWERSDETAILS_FRAGMENT:
                replaceFragment(AnswersDetailsFragment.newInstance(userID,practiceId));
                break;
            case Constatue.ANSWERSCOMMENT_FRAGMENT:
                replaceFragment(CommentAnwersFragment.newInstance(userID,Token,commentId,typeId));
                break;
            case Constatue.INVITEFRIENDS_FRAGMENT:
                replaceFragment(InvitedFriendFragment.newInstance());
                break;
            case Constatue.INVITEFRIENDSRECORD_FRAGMENT:
                replaceFragment(InvitationRecordFragment.newInstance());
                break;
            case Constatue.MYTASK_FRAGMENT:
                replaceFragment(MyTaskFragment.newInstance(userID));
                break;
            case Constatue.INVITED_FRAGMENT:
                replaceFragment(InvitedFragment.newInstance(userID));
                break;
            case Constatue.COMPANY_FRAGMENT:
                replaceFragment(CompanyFragment.newInstance(title,name,userID));
                break;
            case Constatue.POSITION_FRAGMENT:
                replaceFragment(PositionFragment.newInstance(userID));
                break;
            case Constatue.BOOKMORE_FRAGMENT:
                replaceFragment(BookMoreFragment.newInstance());
                break;
            case Constatue.HOBBY_FRAGMENT:
                replaceFragment(HobbyFragment.newInstance(userID));
                break;
            case Constatue.COUPON_FRAGMENT:
                // coupontype comes from "coupontype" and couponPrice from the "couresprice" extra; both
                // are 0 when absent.
                replaceFragment(MyCouponFragment.newInstance(userID,coupontype,couponPrice));
                break;
            case Constatue.NEWPAYCOURES_FRAGMENT:
                // Fully qualified because PayCouresFragment from the mine package is already
                // imported under the short name for PAYCOURES_FRAGMENT.
                replaceFragment(qd.edu.com.jjdx.live.pay.PayCouresFragment.newInstance(couponBundle));
                break;
            case Constatue.TYPECOURES_FRAGMENT:
                // Argument order is typeId and then title, the reverse of the order the extras are
                // read above.
                replaceFragment(TypeCouresMoreFragment.newInstance(typeId,title));
                break;
            case Constatue.EARNINGS_FRAGMENT:
                replaceFragment(MyEarnings.newInstance(userID,Token));
                break;
        }
    }

    /**
     * 简化了FragmentManager的写法
     * @param fragment  新界面
     */
    public void replaceFragment(Fragment fragment ){
        // Fixes the container to R.id.fragmentContent, the view provided by R.layout.content.
        replaceFragment(R.id.fragmentContent,fragment);
    }

    /**
     * 简化了Fragment切换时所需要动作的写法
     * @param id           放置Fragment的容器的id
     * @param fragment      新界面
     */
    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // replace removes any fragment already in the container. With no back stack entry,
        // pressing Back leaves the activity instead of returning to an earlier fragment. commit()
        // throws IllegalStateException if called after the activity has saved its state, so a
        // later call to the public swichFragment has to happen while the activity is still active.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }
}
