/*
 * Holds app-wide constants: server base addresses, relative API paths that join onto BASE_URL,
 * integer codes naming screens and video types, key strings, and a few mutable static fields
 * shared across the process. The paths carry no leading slash because the bases end in one, and a
 * path ending in a slash expects one more segment to be appended. The mutable fields are plain
 * statics, so a value set by one screen is what every other reader sees until it is changed.
 */
package qd.edu.com.jjdx;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.bean.DownInfoBean;

public final class Constatue {
    /**
     * Joined by plain concatenation; e.g. BASE_URL + LOGIN gives the base followed by user/login.
     */
    public static final String BASE_URL="http://app.learning.example:8888/api/";
    /**
     * A second base on another port that also ends in a slash; URL_VERSION_XML below lives on this
     * same host and port.
     */
    public static final String BITMAPURL="http://app.learning.example:8000/";
    public static final String LOGIN="user/login";/*登录*/
    public final static String SECRETLOGIN="user/captchaLogin";/*验证码登录*/
    public static final String REGISTER="user/registered";
    /**
     * Ends in a slash, so the caller adds a further segment after it; HEAD, LOGOUT and USERINFO
     * follow the same pattern.
     */
    public static final String UPPSD="user/updatePassword/";/*用户更新密码*/
    public final static String UPPS="user/forget";//修改密码
    public final static String WECHATLOGIN="user/thirdLogin";//第三方登录
    public final static String TREGISTER="user/thirdRegister";//第三方注册
    public final static String WXPAY="pay/rsa2SignWX";//微信支付调起
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";//第三方登录
    public static final String ACCESSTOKEN="user/access_token";
    /**
     * Not final: it starts true, any class may change it, and the value lasts until the process
     * ends.
     */
    public static boolean ISPAUSE=true;//定义是否是暂停状态；
    /**
     * The video type codes 0 to 3 overlap the screen codes; e.g. CVIDEO and SEARCH_FRAGMENT are
     * both 1, so a bare int does not say which set it came from.
     */
    public final static int WVIDEO=0;//本地视频类型
    public final static int CVIDEO=1;//CC视频类型
    public final static int TVIDEO=2;//测试视频类型
    public final static int RVIDEO=3;//文现在视频类型
    /**
     * An absolute HTTPS address ending in a question mark, so query parameters are appended
     * straight after it instead of joining BASE_URL.
     */
    public final static String GETWX =  "https://api.weixin.qq.com/sns/userinfo?";
    public static final String INTERACTION="interaction/course";
    public final static String MESSAGE="interaction/message";

    /**
     * Not final and empty at start, so it holds whatever a caller last assigned.
     */
    public static String App_Name="";
    /*用户ID*/
    public static final String USERID="userID";
    /**
     * Like USERID above and LTIME below, this is a key string rather than an API path.
     */
    public static final String COURESID="couresID";
    /*读取视频时的当前时间*/
    public static final String LTIME="LOOKTIME";
    /*验证码*/
    public final static String SENDMESSAGE="user/captcha";
    /*获取资讯*/
    public final static String ADVERTISINGINFO="startPage";
    /*获取版本信息*/
    public final static String APPSTATUS="system/appStatus";
    /*首页轮播图*/
    public final static String HOME="homepage/advert";
    /*课程*/
    public final static String GETCOURES="course/pageable";
    /*保存用户历史记录信息*/
    public final static String SAVEHISTORY="course/saveHistory";
    /*点赞*/
    public final static String LIKE="comment/like";
    /*获取直播间播放数量*/
    public final static String  PLAYERNUMBER="PLAYERNUMBER";
    public final static String  ALIPAY="pay/rsa2SignAli";
    public final static String  GETTYPECOURES="sort/pageableSort";
    /**
     * The _FRAGMENT codes in this class are all distinct, ranging from 1 to 87 with gaps, so a new
     * screen code must take a number not yet used.
     */
    public final static int  DOWN_FRAGMENT=18;
    public final static int  NEWCOURES_FRAGMENT=20;
    public final static String  GETTYPE="sort/sortList";
    /*评论*/
    public final static String  COMMENT="comment/comment";
    public final static String ORDER="reserve/course";
    /*查询购买的课程*/
    public static final String PAYCOURES="course/myCourse";
    public final static int  MINERESERVATION_FRAGMENT=38;//我的预约
    public static final String MYRESERVATION="reserve/myCourse";
    /*上传用户头像*/
    public static final String HEAD="user/updatePortrait/";
    /*编辑用户昵称*/
    public static final String EDITINFO="user/editInfo";
    /*判断用户是否退出*/
    public static final String LOGOUT="user/logout/";
    /*用户删除收藏*/
    public static final String COLLECT="course/collect";
    /*更新用户信息*/
    public static final String USERINFO="user/";
    /*获取评论*/
    public static final String COMMENTLIST="comment/list";
    /*查询关键字*/
    public static final String SEARCH="search";
    //清除用户历史记录
    public static final String DELETEHISTORY="course/historyDelete";
    //已收藏课程
    public static final String MYCOLLECT="course/myCollect";
    //查询播放历史
    public static final String HISTORY="course/myHistory";
    //推荐书籍
    public static final String RECOMMENDBOOK="homepage/book";
    //关于我们
    public static final String ABOUTURL="system/aboutUs";
    //获取个人邀请码
    public static final String INVITE="user/getInviteCode";
    //更新个人邀请码
    public static final String INVITE_UP="user/updateInviteCode";
    public final static int  ABOUT_FRAGMENT=16;
    public static final int HISTORY_FRAGMENT=17;
    //第一层评论回复
    public static final String COMMENTREPLY="comment/reply";
    public static final String PENSETRACKER="user/myOrder";
    public static final int PENSETRACKER_FRAGMENT=19;
    /**
     * These key strings have distinct values, so they can sit in one key-value map without
     * overwriting one another.
     */
    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL="key_url";
    public static final String JUMPTYPE = "jump";
    public static final int LOGIN_FRAGMENT=2;
    public static final int EDIT_FRAGMENT=6;
    public static final int REGISTER_FRAGMENT=3;
    public static final int RETEIEVE_FRAGMENT=4;
    public static final int SETNEWPSW_FRAGMENT=5;
    public static final int NICKNAME_FRAGMENT=25;
    public static final int SET_FRAGMENT=7;
    public static final int BINDNUM_FRAGMENT=8;
    public static final int PET_FRAGMENT=9;
    public static final int EMPTY_FRAGMENT=23;
    public static final int ERRO_FRAGMENT=24;
    public static final int VIP_FRAGMENT=67;
    public static final int PUBLISHCOMMENT_FRAGMENT=56;//发表评论
    public static final int MYACCOUNT_FRAGMENT=57;//我的账户
    public static final int HOTCOURES_FRAGMENT=21;//首页热门课程更多
    public static final int SEARCH_FRAGMENT=1;
    public static final int HOBBY_FRAGMENT=83;//选择兴趣
    /**
     * Mutable like ISPAUSE, and starts empty.
     */
    public static String ACTIVITY_TO_AUDIOACTIVITY="";
    public static final int LIVEMORE_FRAGMENT=36;
    public static final int PAY_FRAGMENT=35;
    public static final int PAYSECCESS_FRAGMENT=65;
    public static final int RECHARGE_FRAGMENT=64;
    public static final int COUPON_FRAGMENT=84;
    public static final int COLLECT_FRAGMENT=39;
    public static final int INVITED_FRAGMENT=73;

    public static final int ANSWERSDETAILS_FRAGMENT=68;
    public static final int MYANSWER_FRAGMENT=41;
    public static final int HOTPRACTICE_FRAGMENT=49;
    public static final int FINDITEM_FRAGMENT=48;
    public static final int HOTANSWER_FRAGMENT=50;
    public static final int RESERVATION_FRAGMENT=34;
    public static final String PAGEINFO="invite/pageInfo";
    public static final String RECORD="invite/record";
    /**
     * A plain key, not a path under invite/ like PAGEINFO and RECORD.
     */
    public static final String INVITECODE="inviteCode";
    public static final int INVITEFRIENDSRECORD_FRAGMENT=71;
    public static final int INVITEFRIENDS_FRAGMENT=70;/*邀请列表*/
    public static final int MYTASK_FRAGMENT=72;

    public static final int USERINFO_FRAGMENT=53;/*用户协议*/
    public static final int PROTOCOL_FRAGMENT=52;/*活跃协议*/

    /**************课后作业**************/
    public static final String TASK="integral/task";//课后作业每日任务
    /**
     * The integral/ paths share one prefix; e.g. SUBMITTASK resolves to BASE_URL followed by
     * integral/submit.
     */
    public final static String SUBMITTASK="integral/submit";//提交完成的任务
    public final static String APPAWARD="integral/getTask";//获取奖励
    public final static String GETTIMEDOLLAR="integral/list";//我的时间金
    public final static String INTEGRALRECOURD="integral/record";//加时记录


    /**
     * Only the path segment carries a version; COURESLIST and COURESLISTS differ by the v2 segment
     * alone, and both join the same BASE_URL.
     */
    public static final String  COURSEINFO="homepage/v2/course";/*获取热门课程*/
    public static final String  LIVEMORE="channel/v2/liveRoom";/*获取直播课*/
    public static final String TIMEDOLLARPAY="pay/consume";/*时间金支付*/
    /**
     * Shares a stem with TIMEDOLLARPAY, but this one is a screen code and that one is a path.
     */
    public final static int  TIMEDOLLARPAY_FRAGMENT=66;//时间金支付
    public final static String  RESERVE="course/preview";
    public final static String COUPONVALID="coupons/couponsValid";/*优惠券有效性*/
    public final static String COUPONVALIDNUMBER="coupons/validNumber";/*优惠券张数*/
    public final static String COUPONS="coupons";/*优惠券支付*/
    public final static String GETCOUPONS="coupons/newest";
    /**
     * An absolute address ending in inviteCode=, so the caller appends the code value itself
     * rather than joining BASE_URL.
     */
    public static final String INVITEURL="http://app.learning.example/shareInvite.do?authorize&inviteCode=";/*邀请码*/
    public static final String  PRACTICELIST="practice/myList";//我的习题
    public static final String  PRACTICECOLLECT="practice/collect";//收藏练习题
    public static final String  SUBMITANSWER="practice/submitAnswer";//提交练习题答案
    public static final String  LIVEPRACTICELIST="practice/list";//可答练习习题列表
    public static final String  PRACTICEDETAILS="practice/practiceDetails";//习题详情
    public static final String  ANSWERSDETAILS="practice/answersDetails";//编辑回答
    public static final String  WONDERFULANSWER="practice/wonderfulAnswer";//精彩回答
    public static final String  HOTPRACTICELIST="practice/hotList";//热门回答列表
    public static final String  HOTPRACTICESLIST="practice/hotPracticesList";//热门回答数量
    public static final String  ANWERSLIKE="practice/like";//点赞

    public static final int  COURESCOMMENT_FRAGMENT=55;//课程评论区
    public static final int  SUBMITCOMMENT_FRAGMENT=54;//提交质疑
    public static final int  ANSWERSCOMMENT_FRAGMENT=69;//课程回复
    public static final String  COURESLIST="directory/list";/*课程目录*/
    public static final String  COURESLISTS="directory/v2/list";/*课程目录v2*/
    public final static String QUERYCOURSE="course/details";
    public static final int COURESEXERCISE_FRAGMENT=40;/*习题*/
    public static final String ACTIVITYINFO="activity/list";//活动列表
    public static final String ACTIVITYDETAIL="activity/detail";//活动详情
    public static final String JOINACTIVITY="activity/focus";//关注活动
    public static final int POSITION_FRAGMENT=81;/*地区*/
    public static final int COMPANY_FRAGMENT=80;/*企业*/
    public static final int BOOKMORE_FRAGMENT=82;/*图书商城*/
    public static final String  CALLPHONE="callphone";

    /**
     * Mutable and with no initializer, so it reads 0 until something assigns it.
     */
    public static int AUDIOPOSITION;//音频位置

    public static final String  OFFRESERTION="reserve/underLine";//线下预约
    public static final int  PAYCOURES_FRAGMENT=37;//我的课程
    /**
     * An absolute address to an XML file, used on its own rather than appended to a base.
     */
    public static final String URL_VERSION_XML="http://app.learning.example:8000/nas/upload/update.xml";//版本更新地址
    /**
     * ISFILSE and CONTROLLER both start false and, not being final, keep the last value any class
     * assigns.
     */
    public static boolean ISFILSE=false;//是否是横屏
    public static boolean CONTROLLER=false;//是否显示控件
    public static final String PROTOCOL="system/registerProtocol";//注册协议
    public final static int  SECRETLOGIN_FRAGMENT=32;//验证码登录
    public final static int  SEARCHRESULT_FRAGMENT=33;//搜索结果
    public static final String MOREBOOK="book";//查看提问人员更多图书
    public final static int  NEWPAYCOURES_FRAGMENT=85;//支付课程
    public final static int  TYPECOURES_FRAGMENT=86;//课程分类
    public final static int  EARNINGS_FRAGMENT=87;//收益记录
    public static final String EARNINGSRECORD="distribution/userRecord";/*收益记录*/
    public final static String VIPINFO="pay/vipInfo";/*开通会员页面信息*/
    public final static int ACTIVITYPAY_FRAGMENT=51;


    /**
     * Not final, so the folder name can be replaced at runtime.
     */
    public static String App_Directory = "LenovoCoChat";

    /**
     * The reference is final but the ArrayList is not: any class can add or remove DownInfoBean
     * entries, and changes from several threads need outside locking.
     */
    public static final List<DownInfoBean> DOWNURL = new ArrayList<>();
    /**
     * Computed once when the class loads, from the external storage root plus okHttp_download/; it
     * ends in a slash so a file name can be appended.
     */
    public static final String FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/okHttp_download/";
    /*存储路径*/
}
