package qd.edu.com.jjdx.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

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
 * Single host activity for many screens. The int extra "key_fragment" picks which fragment fills
 * R.id.fragmentContent, and the other extras become that fragment's arguments.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.content);
        //管理Activity
        LdAcitivityManager manager = LdAcitivityManager.getAppManager();
        manager.addActivity(this);
        // Only the launching intent is routed here. This class does not override onNewIntent, so
        // intents delivered later to the same instance do not switch the screen.
        swichFragment(getIntent());
    }

    /**
     * 在接收到Activity传来的Intent之后,做对应的数据和跳转处理
     * @param intent 带跳转和携带的数据的意图
     */
    public void swichFragment(Intent intent){
        //从旧界面传来的Intent,拿到货物
        int key = (int) intent.getIntExtra("key_fragment", 0);
        // Every extra is read up front, whatever the key. A missing string extra gives null and a
        // missing int gives 0, so target fragments get null or 0 for anything the caller did not
        // put.
        String userID = intent.getStringExtra("userID");
        String  couresID = intent.getStringExtra("couresID");
        String Token = intent.getStringExtra("Token");
        String typeId = intent.getStringExtra("typeId");
        String title = intent.getStringExtra("title");
        // This local named couresprice comes from the "price" extra. The "couresprice" extra is
        // read separately into couInt below and only reaches the coupon screen.
        int couresprice  = intent.getIntExtra("price",0);
        String commentId= intent.getStringExtra("commentId");
        String practiceId= intent.getStringExtra("practiceId");
        String name= intent.getStringExtra("name");
        int couInt = intent.getIntExtra("couresprice",0);
        int coupontype = intent.getIntExtra("coupontype",0);
        Bundle b = intent.getBundleExtra("couponBundle");
        // IntentType and IntentPrice are only used by key 64.
        int IntentType = intent.getIntExtra("IntentType",0);
        int IntentPrice = intent.getIntExtra("IntentPrice",0);
        //用一个系列的Switch语句,根据Key来判断要对哪些货物进行加工和跳转
        switch (key){
            // Keys with no case, including 0 when "key_fragment" is missing, match nothing, so no
            // fragment is placed and the container stays empty. Keys are sparse: 10 to 15, 22 and
            // 26 to 31 are unused.
            case 1:
                replaceFragment(SearchFragment.newInstance());
                break;
            case 2:
                replaceFragment(LoginFragment.newInstance());
                break;
            case 3:
                replaceFragment(RegisterFragment.newInstance());
                break;
            case 4:
                // "PSW" is read only for this key.
                String PSW = intent.getStringExtra("PSW");
                replaceFragment(ReteieveFragment.newInstance(PSW));
                break;
            case 5:
                replaceFragment(SetpswFragment.newInstance());
                break;
            case 6:
                replaceFragment(EditFragment.newInstance());
                break;
            case 7:
                replaceFragment(SetFragment.newInstance(userID,Token));
                break;
            case 8:
                replaceFragment(BindFragment.newInstance());
                break;
            case 9:
                // Key 53 opens the same UserInfoFragment.
                replaceFragment(UserInfoFragment.newInstance());
                break;
            case 16:
               replaceFragment(AboutFragment.newInstance());
                break;
            case 17:
                replaceFragment(HistoryMemoryFragment.newInstance());
                break;
            case 18:
                replaceFragment(DownFragment.newInstance());
                break;
            case 19:
                replaceFragment(PenseTrackerFragemnt.newInstance());
                break;
            case 20:
                replaceFragment(NewCouresMoreFragment.newInstance());
                break;
            case 21:
                replaceFragment(HotCouresMoreFragment.newInstance());
                break;
            case 23:
                replaceFragment(EmptyFragment.newInstance());
                break;
            case 24:
                replaceFragment(ErroFragment.newInstance());
                break;
            case 25:
                replaceFragment(NicknameFragment.newInstance(title,name,userID));
                break;

            case 32:
                replaceFragment(SecretLoginFragment.newInstance());
                break;
            case 33:
                // "DATA" is read only for the search result screen.
                replaceFragment(SearchResultFragment.newInstance(intent.getStringExtra("DATA")));
                break;
            case 34:
                replaceFragment(ReservationFragment.newInstance(userID));
                break;
            case 35:
                replaceFragment(AcativityPayFragment.newInstance(couresprice));
                break;
            case 36:
                replaceFragment(LiveMoreFragment.newInstance());
                break;
            case 37:
                replaceFragment(PayCouresFragment.newInstance());
                break;
            case 38:
                replaceFragment(MyReservationFragment.newInstance());
                break;
            case 39:
                replaceFragment(CCouresItemFragment.newInstance());
                break;
            case 40:
                replaceFragment(CouresExerciseFragment.newInstance(userID,practiceId));
                break;
            case 41:
                replaceFragment(MyAnswerFragment.newInstance(userID,practiceId));
                break;

            case 48:
                replaceFragment(FindItemFragment.newInstance());
                break;
            case 49:
                replaceFragment(HotPracticeFragment.newInstance());
                break;
            case 50:
                replaceFragment(HotAnswerFragment.newInstance());
                break;
            case 51:
                replaceFragment(AcativityPayFragment.newInstance(couresprice));
                break;
            case 52:
                replaceFragment(ProtocolFragment.newInstance());
                break;
            case 53:
                replaceFragment(UserInfoFragment.newInstance());
                break;
            case 54:
                replaceFragment(EvaluationFragment.newInstance(userID,Token,typeId));
                break;
            case 55:
                replaceFragment(MoreEvaluationFragment.newInstance(userID,Token,typeId));
                break;
            case 56:
                replaceFragment(ReplyFragment.newInstance(userID,Token,commentId,typeId));
                break;
            case 57:
                replaceFragment(TimeDollarFragment.newInstance(userID,Token));
                break;
            case 64:
                replaceFragment(RechargeFragment.newInstance(userID,Token,IntentType,IntentPrice));
                break;
            case 65:
                // "way" is read only here, and the price again comes from the "price" extra.
                replaceFragment(PaySuccessFragment.newInstance(couresID, intent.getStringExtra("way"), couresprice));
                break;
            case 66:
                String type = intent.getStringExtra("type");
                // The extra key is spelled "isResertion". Senders must use that spelling, or the
                // value is 0.
                int isReservation = intent.getIntExtra("isResertion",0);
                replaceFragment(TimeDollarPayFragment.newInstance(isReservation,title,userID,Token,typeId,type,couresprice));
                break;
            case 67:
                replaceFragment(VIPFragment.newInstance(userID));
                break;
            case 68:
                replaceFragment(AnswersDetailsFragment.newInstance(userID,practiceId));
                break;
            case 69:
                replaceFragment(CommentAnwersFragment.newInstance(userID,Token,commentId,typeId));
                break;
            case 70:
                replaceFragment(InvitedFriendFragment.newInstance());
                break;
            case 71:
                replaceFragment(InvitationRecordFragment.newInstance());
                break;
            case 72:
                replaceFragment(MyTaskFragment.newInstance(userID));
                break;
            case 73:
                replaceFragment(InvitedFragment.newInstance(userID));
                break;
            case 80:
                replaceFragment(CompanyFragment.newInstance(title,name,userID));
                break;
            case 81:
                replaceFragment(PositionFragment.newInstance(userID));
                break;
            case 82:
                replaceFragment(BookMoreFragment.newInstance());
                break;
            case 83:
                replaceFragment(HobbyFragment.newInstance(userID));
                break;
            case 84:
                // coupontype comes from "coupontype" and couInt from the "couresprice" extra; both
                // are 0 when absent.
                replaceFragment(MyCouponFragment.newInstance(userID,coupontype,couInt));
                break;
            case 85:
                // This is fully qualified because the imported PayCouresFragment used by key 37 is
                // a different class, from the mine package. This one is from the pay package and
                // takes the "couponBundle" bundle, which is null when not sent.
                replaceFragment(qd.edu.com.jjdx.live.pay.PayCouresFragment.newInstance(b));
                break;
            case 86:
                replaceFragment(TypeCouresMoreFragment.newInstance(typeId,title));
                break;
            case 87:
                replaceFragment(MyEarnings.newInstance(userID,Token));
                break;
        }
    }

    /**
     * 简化了FragmentManager的写法
     * @param fragment  新界面
     */
    public void replaceFragment(Fragment fragment ){
        // Every screen of this activity goes into the same container.
        replaceFragment(R.id.fragmentContent,fragment);
    }

    /**
     * 简化了Fragment切换时所需要动作的写法
     * @param id           放置Fragment的容器的id
     * @param fragment      新界面
     */
    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // replace removes whatever fragment the container held, and nothing is added to the back
        // stack, so Back leaves the activity instead of returning to the previous screen. commit()
        // is scheduled, not run at once. When the activity is recreated, onCreate runs again and
        // this swaps the restored fragment for a fresh one built from the same intent.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }
}
