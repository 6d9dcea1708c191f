/*
 * Builds the app's HTTP calls to one fixed API base address, sends them through okhttplib, and
 * turns each reply into a bean that is handed to an HYCallback. Most public do...Request methods
 * follow the same steps: fill a HashMap, serialize it with Gson into a JSON body, and wrap it in
 * an HttpInfo, either with getHttpInfoWithPost, getHttpInfoWithGet or a builder of their own. The
 * HttpInfo is then passed to doHttpAsync, which relays okhttplib's success or failure to the
 * method's own Callback. On success the reply is parsed with getRetDetail into the endpoint's bean
 * class and passed on; on failure the caller gets an empty string. Most methods read
 * HYConstant.m_token and HYConstant.m_userInfo.m_userId while building the request, and two of
 * them also write course data back into HYConstant.
 */
package qd.edu.com.jjdx.AUtils.Http;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.bean.ActivityDetailBean;
import qd.edu.com.jjdx.bean.AnswersBean;
import qd.edu.com.jjdx.bean.AnswersDetailsBean;
import qd.edu.com.jjdx.bean.AppAwardBean;
import qd.edu.com.jjdx.bean.AppStatusBean;
import qd.edu.com.jjdx.bean.CollectBean;
import qd.edu.com.jjdx.bean.CommentListBean;
import qd.edu.com.jjdx.bean.FindBean;
import qd.edu.com.jjdx.bean.HistoryLookBean;
import qd.edu.com.jjdx.bean.HomeBannerBean;
import qd.edu.com.jjdx.bean.HomeCouresBean;
import qd.edu.com.jjdx.bean.HomeNewCouresMoreBean;
import qd.edu.com.jjdx.bean.HomeRecommendBook;
import qd.edu.com.jjdx.bean.HomeReserveBean;
import qd.edu.com.jjdx.bean.HotPracticeListBean;
import qd.edu.com.jjdx.bean.ImageBean;
import qd.edu.com.jjdx.bean.InteractionBean;
import qd.edu.com.jjdx.bean.InvitationRecordBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.bean.LiveMoreBean;
import qd.edu.com.jjdx.bean.LoginBean;
import qd.edu.com.jjdx.bean.MinePenseTrackerBean;
import qd.edu.com.jjdx.bean.MoreBookBean;
import qd.edu.com.jjdx.bean.MyPayCouresBean;
import qd.edu.com.jjdx.bean.MyReservationBean;
import qd.edu.com.jjdx.bean.MyTaskBean;
import qd.edu.com.jjdx.bean.PracticeDetailsBean;
import qd.edu.com.jjdx.bean.PracticeListBean;
import qd.edu.com.jjdx.bean.PracticeLiveBean;
import qd.edu.com.jjdx.bean.RegisterBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.SearchResultBean;
import qd.edu.com.jjdx.bean.SecretBean;
import qd.edu.com.jjdx.bean.StartPageBean;
import qd.edu.com.jjdx.bean.ThirdLoginBean;
import qd.edu.com.jjdx.bean.TimeDollarRecordBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.bean.VIPinfoBean;
import qd.edu.com.jjdx.bean.WeChartBean;
import qd.edu.com.jjdx.bean.WechatLiveBean;
import qd.edu.com.jjdx.bean.WonderfulAnswerBean;

/**
 * 单例——>网络请求工具类
 */
public class HYHttpUtils {

    /**
     * The single instance is created eagerly when the class is loaded, so getInstance has nothing
     * to build lazily and needs no locking or null check.
     */
    private static final HYHttpUtils ourInstance = new HYHttpUtils();
    /**
     * A private constructor keeps other classes from making a second instance; every caller goes
     * through getInstance and shares this one object.
     */
    private HYHttpUtils() { }

    public static HYHttpUtils getInstance() {
        return ourInstance;
    }


    //内部方法：发送请求，并把结果转交给传入的回调
    private void doHttpAsync(final HttpInfo info, final Callback callback) {
        // The okhttplib utility is fetched with this singleton as its argument, and doAsync starts
        // the request without waiting, so doHttpAsync returns at once and results arrive later
        // through the Callback.
        OkHttpUtil okHttpUtil = OkHttpUtil.getDefault(HYHttpUtils.this);
        // The inner Callback funnels every request through one place and forwards the HttpInfo it
        // receives unchanged. The caller's Callback therefore sees exactly what okhttplib
        // reported, with nothing filtered or retried here.
        okHttpUtil.doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Nothing here catches exceptions, so an IOException or runtime exception thrown
                // by the caller's onSuccess leaves this method unchanged.
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Failures are relayed the same way; the HttpInfo still holds whatever error
                // details okhttplib put there.
                callback.onFailure(info);
            }
        });
    }

    //内部方法：获得基层post-json url
    private HttpInfo getHttpInfoWithPost(String url, String parmJson) {
        // The POST builder is shared by most methods, so any header or encoding change here
        // affects every call that uses it.
        HttpInfo.Builder builder = HttpInfo.Builder();
        // The path is appended to the fixed base with no separator added, so url must not start
        // with a slash: "course/details" becomes base + "api/course/details", while
        // "/course/details" would leave two slashes after "api".
        builder.setUrl("http://app.academy.example:8888/api/" + url);
        builder.setContentType("application/json");
        builder.setRequestEncoding("UTF-8");
        // Request type 1 is the value used for every JSON-body request in this file;
        // getHttpInfoWithGet and the hand-built GET requests use 2.
        builder.setRequestType(1);
        // The JSON string is attached as the body unchanged. Callers produce it with Gson from a
        // HashMap, so one string field gives a body like {"courseId":"42"}, and the key order of
        // several fields follows the HashMap, not the order of the put calls.
        builder.addParamJson(parmJson);
        // The token is read when the HttpInfo is built. A value stored in HYConstant.m_token
        // afterwards only reaches requests built later, not one already made.
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        // The JSON content type is given twice, once through setContentType and once as an
        // explicit Content-type header, both with the same value.
        builder.addHead("Content-type", "application/json");
        HttpInfo info = builder.build();
        return info;
    }

    //内部方法：获得get url
    private HttpInfo getHttpInfoWithGet(String url) {
        // Unlike the POST builder, this one adds no body and no X-AUTH-TOKEN header. Methods whose
        // GET needs the token build their own HttpInfo instead of calling this.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/" + url);
        // Type 2 is the value every GET in this file uses, matching the hand-built requests
        // further down.
        builder.setRequestType(2);
        HttpInfo info = builder.build();
        return info;
    }

    //1、获取课程列表
    public void doCourseListRequest(String courseId, final HYCallback callback) {
        // The body carries only the course id, e.g. {"courseId":"42"}; unlike most calls here, no
        // user id or paging fields are sent.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("courseId", courseId);
        final HttpInfo info = getHttpInfoWithPost("directory/v2/list", new Gson().toJson(mmap));

        // The anonymous Callback does the parsing and caching before handing the result to the
        // HYCallback.
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // One bean class serves both the live and the ordinary course list; the two are
                // told apart only by the type of the first item, below.
                LiveCouresListBean bean = info.getRetDetail(LiveCouresListBean.class);
                // The null and empty checks guard the get(0) calls below. A missing or empty list
                // skips caching, but the bean, even a null one, still reaches the callback.
                if (bean != null && bean.getObj() != null && !bean.getObj().isEmpty()) {
                    // Only item 0 decides the cache slot: type 1 stores the list in
                    // m_liveCourseList, type 0 in m_courseList, and any other value, e.g. 2,
                    // caches nothing. A list whose later items differ is still filed by its first
                    // entry.
                    if (bean.getObj().get(0).getType() == 1) {
                        HYConstant.m_liveCourseList = bean;
                    }
                    else if (bean.getObj().get(0).getType() == 0) {
                        HYConstant.m_courseList = bean;
                    }
                }
                // The callback runs after caching, so code in onSuccess can already read the
                // updated HYConstant field.
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // The HttpInfo's error details are not passed on; the caller only learns that the
                // request failed, through an empty string.
                callback.onFailure("");
            }
        });
    }

    //2、获取课程信息
    public void doCourseInfoRequest(String courseId, final int courseType, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // HYConstant.m_userInfo is read right away, on the calling thread. If it is still null,
        // this line throws a NullPointerException and no request is sent; the same holds for every
        // method below that reads m_userId.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("courseId", courseId);
        // Both the user id and the course id go in the body, e.g. {"userId":"7","courseId":"42"},
        // with both values as quoted strings.
        final HttpInfo info = getHttpInfoWithPost("course/details", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                LiveCouresInfoBean bean = info.getRetDetail(LiveCouresInfoBean.class);
                // Here the cache slot comes from the caller's courseType, not from the reply: 1
                // fills m_liveCourseInfo, 0 fills m_courseInfo, and any other value stores
                // nothing. A null bean is stored too, replacing the earlier value.
                if (courseType == 1) {
                    HYConstant.m_liveCourseInfo = bean;
                }
                else if (courseType == 0) {
                    HYConstant.m_courseInfo = bean;
                }
                // The callback gets the same object that was cached, so changes made to it in
                // onSuccess also show up in HYConstant.
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //3、应用广告页
    public void doAppAdvertisementRequest(final HYCallback callback) {

        // The start page goes through the shared GET builder, so it is requested with no token
        // header and no body.
        final HttpInfo info = getHttpInfoWithGet("startPage");
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into StartPageBean and passed on without any check, so the
                // callback must handle a null or partial bean.
                StartPageBean startPageBean = info.getRetDetail(StartPageBean.class);
                callback.onSuccess(startPageBean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //4、系统状态
    public void doAppStatusRequest(final HYCallback callback) {

        // The app status is also fetched through the tokenless GET builder and needs no user
        // state.
        final HttpInfo info = getHttpInfoWithGet("system/appStatus");
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The AppStatusBean is handed straight to the callback; this class does not act on
                // the status itself.
                AppStatusBean bean = info.getRetDetail(AppStatusBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //5、注册账号
    public void doAppRegisterRequest(String phoneNumber, String pwd, String verCode, final HYCallback callback) {

        // Phone, password and captcha come from the caller; no user id is read, so this call works
        // before m_userInfo is set.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("cellphone", phoneNumber);
        mmap.put("password", pwd);
        mmap.put("captcha", verCode);
        // The name key is always sent as an empty string, so the body has four fields even though
        // the caller passes three.
        mmap.put("name", "");
        final HttpInfo info = getHttpInfoWithPost("user/registered", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            // @RequiresApi only marks onSuccess for lint as needing API level 26; it adds no
            // runtime check, and the method runs the same on any level.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The RegisterBean goes to the callback as parsed; no token or user id from it is
                // stored here.
                RegisterBean bean = info.getRetDetail(RegisterBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //6、忘记密码
    public void doForgetPasswordRequest(String phoneNumber, String pwd, String verCode, final HYCallback callback) {

        // The body has the same keys as registration without name, e.g.
        // {"cellphone":"...","password":"...","captcha":"..."}, and needs no user id.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("cellphone", phoneNumber);
        mmap.put("password", pwd);
        mmap.put("captcha", verCode);
        final HttpInfo info = getHttpInfoWithPost("user/forget", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // ResponseBean is the generic reply class that many of the write-style calls below
                // also use.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //7、获取互动
    public void doCouresInteractionRequest(int page, String courseId, int size, final HYCallback callback) {

        // A Map of Object keeps page and size as JSON numbers, while courseId stays a quoted
        // string: page 1, size 20 gives "page":1,"size":20,"courseId":"42".
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", page);
        mmap.put("courseId", courseId);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("interaction/course", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                InteractionBean bean = info.getRetDetail(InteractionBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //8、提交提问
    public void doCouresInteractionSubmitRequest(String question, String courseId, final HYCallback callback) {

        // The question text goes under the content key, together with the course and user ids, all
        // as strings.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("content", question);
        mmap.put("courseId", courseId);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("interaction/message", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Only a generic ResponseBean comes back; the new message itself is not returned.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //9、修改密码
    public void doUpdateUserPasswordRequest(String phoneNumber, String pwd, final HYCallback callback) {

        // The id key carries the user id from HYConstant, not a value from the caller, and the
        // path ends with a slash, so the request goes to ".../user/updatePassword/".
        Map<String, String> mmap = new HashMap<>();
        mmap.put("cellphone", phoneNumber);
        mmap.put("password", pwd);
        mmap.put("id", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("user/updatePassword/", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //10、获取分享宣传
    public void doInviteInfoRequest(final HYCallback callback) {

        // The only field is the number 4, which gives the body {"type":4}; doSubmitTaskRequest
        // sends the same value as the string "4".
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("type", 4);
        final HttpInfo info = getHttpInfoWithPost("integral/getTask", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into AppAwardBean, not ResponseBean.
                AppAwardBean bean = info.getRetDetail(AppAwardBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //11、获取用户信息
    public void doGetUserInfoRequest(final HYCallback callback) {

        // The user id is put in the path instead of a body, e.g. id 42 gives ".../api/user/42".
        // The token header is added by hand because the shared GET builder leaves it out.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/user/" + HYConstant.m_userInfo.m_userId);
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply maps straight to the User bean, not a wrapper class.
                User bean = info.getRetDetail(User.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //12、获取VIP信息
    public void doGetUserVIPInfoRequest(final HYCallback callback) {

        // This GET has a fixed path and carries no user id, only the token header.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/pay/vipInfo");
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The VIP data is passed to the callback as parsed; HYConstant is not updated
                // here.
                VIPinfoBean bean = info.getRetDetail(VIPinfoBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //13、首页课程信息
    public void doHomeCouresInfoRequest(final HYCallback callback) {

        // The home course block is requested by user id alone, with no paging fields.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("homepage/v2/course", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // HomeCouresBean is handed on unchecked; callers decide what an empty reply means.
                HomeCouresBean bean = info.getRetDetail(HomeCouresBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //14、我的点滴
    public void doMyPenseTrackerRequest(int page, int size, final  HYCallback callback) {

        // Paging values go in as numbers next to the string user id, e.g.
        // {"userId":"7","page":1,"size":10}.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", page);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("user/myOrder", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The order list is parsed into MinePenseTrackerBean.
                MinePenseTrackerBean bean = info.getRetDetail(MinePenseTrackerBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //15、登录
    public void doLoginRequest(String pwd, String phoneNumber, final  HYCallback callback) {
        // Login needs only password and phone, but the POST builder still adds X-AUTH-TOKEN with
        // whatever HYConstant.m_token holds at this moment.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("password", pwd);
        mmap.put("cellphone", phoneNumber);
        final HttpInfo info = getHttpInfoWithPost("user/login", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The LoginBean is only forwarded; storing a token or user info from it is up to
                // the callback, since this method writes nothing to HYConstant.
                LoginBean bean = info.getRetDetail(LoginBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //16、获取最新课程
    public void doMoreCouresRequest(int page, int size, final  HYCallback callback) {

        // In this body type is the string "2" while page and size are numbers, e.g.
        // {"page":1,"size":10,"type":"2","userId":"7"}.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", page);
        mmap.put("size", size);
        mmap.put("type", "2");
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("course/pageable", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                // The paged reply is parsed into HomeNewCouresMoreBean.
                HomeNewCouresMoreBean bean = info.getRetDetail(HomeNewCouresMoreBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //17、时间美元支付
    public void doTimeDollarPayRequest(int payType, String id, final  HYCallback callback) {
        // payType goes out as a number under type and id as a string under typeId; the user id is
        // taken from HYConstant.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("type", payType);
        mmap.put("typeId", id);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("pay/consume", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The spend result comes back as a generic ResponseBean; any balance change has to
                // be fetched separately.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //18、请求历史课程回忆
    public void doHistoryMemoryRequest(int page, int size, final  HYCallback callback) {

        // The history query uses the same numeric page and size pattern as the other list calls,
        // together with the user id.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", page);
        mmap.put("size", size);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);

        final HttpInfo info = getHttpInfoWithPost("course/myHistory", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                // Each history page is parsed into HistoryLookBean.
                HistoryLookBean bean = info.getRetDetail(HistoryLookBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //18、请求更多直播课堂
    public void doLiveMoreRequest(int page, int size, final  HYCallback callback) {

        // The live room list sends only numeric page and size, with no user id, so it can run
        // while m_userInfo is null.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page",page);
        mmap.put("size",size);
        final HttpInfo info = getHttpInfoWithPost("channel/v2/liveRoom", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                // The reply is parsed into LiveMoreBean.
                LiveMoreBean bean = info.getRetDetail(LiveMoreBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //19、提交个人信息
    public void doEditInfoRequest(String hobby, String name, String company, String position, String extra, String phoneNumber, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The id comes from HYConstant, the rest of the fields from the arguments, and all of them
        // are sent as strings.
        mmap.put("id", HYConstant.m_userInfo.m_userId);
        mmap.put("name", name);
        mmap.put("company", company);
        mmap.put("position", position);
        mmap.put("city", phoneNumber);
        mmap.put("hobby", hobby);
        final HttpInfo info = getHttpInfoWithPost("user/editInfo", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Only a generic ResponseBean comes back; the edited profile is not re-read or
                // cached.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //20、请求邀请码
    public void doInvitedRequest(final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // Only the user id is sent, and the code is expected in the generic ResponseBean.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("user/getInviteCode", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //21、提交邀请码
    public void doUpdateInvitedRequest(String invitedNumber, final  HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        // The code typed by the user is sent under inviteCode together with the current user id.
        mmap.put("inviteCode", invitedNumber);
        final HttpInfo info = getHttpInfoWithPost("user/updateInviteCode", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //21、获取首页推荐书籍
    public void doRecommendBookInfoRequest(final  HYCallback callback) {

        // This GET is built by hand so that the token header can be added, which the shared GET
        // builder does not do.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/homepage/book");
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into HomeRecommendBook.
                HomeRecommendBook bean = info.getRetDetail(HomeRecommendBook.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //22、获取更多新书
    public void doMoreBookRequest(int page, int size, final  HYCallback callback) {

        // The path is just "book"; only numeric page and size are sent, with no user id.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", page);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("book", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into MoreBookBean.
                MoreBookBean bean = info.getRetDetail(MoreBookBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //23、获取我的课程
    public void doMyPayCouresRequest(int page, int size, final  HYCallback callback) {

        // The user's purchased courses are paged with numeric page and size plus the string user
        // id.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", page);
        mmap.put("size", size);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("course/myCourse", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into MyPayCouresBean.
                MyPayCouresBean bean = info.getRetDetail(MyPayCouresBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //24、第三方登录
    public void doThirdLoginRequest(String unionId, final  HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The key is the lower-case "unionid", and type is fixed to the string "2"; no user id is
        // read, so this works before login.
        mmap.put("unionid", unionId);
        mmap.put("type", "2");
        final HttpInfo info = getHttpInfoWithPost("user/thirdLogin", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // ThirdLoginBean is forwarded as parsed; no state is stored here.
                ThirdLoginBean bean = info.getRetDetail(ThirdLoginBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //25、退出登录
    public void doLogoutRequest(final HYCallback callback) {
        HttpInfo.Builder builder = HttpInfo.Builder();
        // The user id is put in the path, e.g. id 42 gives ".../user/logout/42". The method does
        // not clear HYConstant, so resetting local login state is left to the callback.
        builder.setUrl("http://app.academy.example:8888/api/user/logout/" + HYConstant.m_userInfo.m_userId);
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The logout result comes back as a generic ResponseBean.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //26、第三方注册
    public void doThirdRegisterRequest(String phoneNumber, String headUrl, String unionId, String userName, String verCode, String registerType, final HYCallback callback) {

        // Six caller strings fill phone, headImgUrl, unionid, name, phoneCode and type. These keys
        // differ from the password registration, which uses cellphone and captcha.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("phone", phoneNumber);
        mmap.put("headImgUrl", headUrl);
        mmap.put("unionid", unionId);
        mmap.put("name", userName);
        mmap.put("phoneCode", verCode);
        mmap.put("type", registerType);
        final HttpInfo info = getHttpInfoWithPost("user/thirdRegister", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into WechatLiveBean.
                WechatLiveBean bean = info.getRetDetail(WechatLiveBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //27、获取邀请页数据
    public void doInvateImageRequest(final HYCallback callback) {
        // A hand-built GET with the token header, stored in info1.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/invite/pageInfo");
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        // The built request is named info1, while the callback parameter below is named info, so
        // inside onSuccess info is the reply, not this request.
        final HttpInfo info1 = builder.build();
        this.doHttpAsync(info1, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into ImageBean.
                ImageBean bean = info.getRetDetail(ImageBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //28、提交任务
    public void doSubmitTaskRequest(final HYCallback callback) {
        // The user id and a type of the string "4" are the only fields; doInviteInfoRequest uses
        // the same value as a number.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", "4");
        final HttpInfo info = getHttpInfoWithPost("integral/submit", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The task result comes back as a generic ResponseBean.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //29、我的预约
    public void doMyReservationRequest(int page, int size, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        // The reservation list uses the usual user id plus numeric paging.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", page);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("reserve/myCourse", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into MyReservationBean.
                MyReservationBean bean = info.getRetDetail(MyReservationBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //30、验证码登录
    public void doSecretRequest(String phoneNumber, String verCode, final HYCallback callback) {

        // The captcha login sends phone and code only, with no user id, so m_userInfo is not
        // needed here.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("cellphone", phoneNumber);
        mmap.put("captcha", verCode);
        final HttpInfo info = getHttpInfoWithPost("user/captchaLogin", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into SecretBean, not LoginBean, even though this is also a
                // login.
                SecretBean bean = info.getRetDetail(SecretBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //31、收藏列表
    public void doCollectListRequest(int page, int size, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        // The collection list is paged with numeric page and size.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", page);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("course/myCollect", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into CollectBean.
                CollectBean bean = info.getRetDetail(CollectBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //32、课程收藏
    public void doCollectRequest(String couresId, String couresType, final HYCallback callback) {

        // couresType is passed through as a string, e.g. "1", beside the course and user ids.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("courseId", couresId);
        mmap.put("type", couresType);
        final HttpInfo info = getHttpInfoWithPost("course/collect", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //32、练习收藏
    public void doPracticeCollectRequest(String courseId, String type, final HYCallback callback) {

        // The courseId argument is sent under the key answerId, and type is sent as the caller's
        // string.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("answerId", courseId);
        mmap.put("type", type);
        final HttpInfo info = getHttpInfoWithPost("practice/collect", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                // Like the course collect call, only a generic ResponseBean comes back.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //32、查看积分
    public void doGetRecourdRequest(int page, int size, final HYCallback callback) {

        // The points record uses the usual user id plus numeric paging.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", page);
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("integral/record", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into TimeDollarRecordBean.
                TimeDollarRecordBean bean = info.getRetDetail(TimeDollarRecordBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //33、微信支付
    public void doWXPayRequest(int orderId, final HYCallback callback) {

        // orderId is an int, so typeId goes out as a number while type is the string "1", e.g.
        // {"userId":"7","type":"1","typeId":15}.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", "1");
        mmap.put("typeId", orderId);
        final HttpInfo info = getHttpInfoWithPost("pay/rsa2SignWX", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The signing reply is parsed into WeChartBean; starting the payment with it is up
                // to the callback.
                WeChartBean bean = info.getRetDetail(WeChartBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //33、AILI支付
    public void doAliPayRequest(int orderId, final HYCallback callback) {

        // The body is built exactly as in doWXPayRequest; only the path and the reply class,
        // ResponseBean, differ.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", "1");
        mmap.put("typeId", orderId);
        final HttpInfo info = getHttpInfoWithPost("pay/rsa2SignAli", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //34、课程搜索
    public void doCourseSearchRequest(String keyWord, final HYCallback callback) {

        // Page and size are fixed strings "1" and "10", so the caller cannot ask for a later page
        // or a different page size through this method.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("content", keyWord);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", "1");
        mmap.put("size", "10");
        final HttpInfo info = getHttpInfoWithPost("search", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into SearchResultBean.
                SearchResultBean bean = info.getRetDetail(SearchResultBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //35、获取预约课程
    public void doGetCourseReserveRequest(final HYCallback callback) {

        // A hand-built GET with the token header and no parameters.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/course/preview");
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into HomeReserveBean.
                HomeReserveBean bean = info.getRetDetail(HomeReserveBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //36、获取首页banner
    public void doGetHomeBannerRequest(final HYCallback callback) {

        // The banner GET carries the token header but no user id or paging.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/homepage/advert");
        builder.setRequestType(2);
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into HomeBannerBean.
                HomeBannerBean bean = info.getRetDetail(HomeBannerBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //37、获取邀请记录
    public void doRecordRequest(int page, int size, final HYCallback callback) {

        // The map holds only strings, so page and size are turned into text by concatenation: page
        // 2 gives "page":"2", unlike most paged calls here, which send numbers.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", "" + page);
        mmap.put("size", "" + size);
        final HttpInfo info = getHttpInfoWithPost("invite/record", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into InvitationRecordBean.
                InvitationRecordBean bean = info.getRetDetail(InvitationRecordBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //38、预约课程
    public void doOrderRequest(String courseId, final HYCallback callback) {

        // type is fixed to the string "1", and the course id goes under typeId.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", "1");
        mmap.put("typeId", courseId);
        final HttpInfo info = getHttpInfoWithPost("reserve/course", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //39、线下预约
    public void doOffresertionRequest(String typeId, final HYCallback callback) {

        // The body is built the same way as in doOrderRequest, with typeId taken from the caller;
        // only the path differs.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", "1");
        mmap.put("typeId", typeId);
        final HttpInfo info = getHttpInfoWithPost("reserve/underLine", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //40、活动详情
    public void doActivityDetailRequest(String typeId, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The activity id and the user id go in as strings.
        mmap.put("activityId", typeId);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("activity/detail", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into ActivityDetailBean.
                ActivityDetailBean bean = info.getRetDetail(ActivityDetailBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //41、参加活动
    public void doJoinActivityRequest(String typeId, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The body is the same as in the detail request; only the path, "activity/focus", and the
        // reply class differ.
        mmap.put("activityId", typeId);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("activity/focus", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //42、获取活动信息+活动推荐
    public void doActivityInfoINFORequest(int pageNumber, int pageSize, int type, final HYCallback callback) {

        // page, size and type are numbers and the user id is a string, e.g.
        // {"page":1,"size":10,"userId":"7","type":0}.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", pageNumber);
        mmap.put("size", pageSize);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("type", type);
        final HttpInfo info = getHttpInfoWithPost("activity/list", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into FindBean.
                FindBean bean = info.getRetDetail(FindBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //43、直播课堂章节下练习题集合
    public void doLivePracticeListRequest(String typeId, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The directory id goes under directoryId with the user id, both as strings.
        mmap.put("directoryId", typeId);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("practice/list", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into PracticeLiveBean.
                PracticeLiveBean bean = info.getRetDetail(PracticeLiveBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //44、回答点赞
    public void doAnswerLikeRequest(String aswerId, int type, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        // The answer id is a string and type a number in the same body.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("answerId", aswerId);
        mmap.put("type", type);
        final HttpInfo info = getHttpInfoWithPost("practice/like", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //45、练习列表
    public void doPracticeListRequest(final HYCallback callback) {

        // Paging is fixed to the strings "1" and "10".
        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", "1");
        mmap.put("size", "10");
        final HttpInfo info = getHttpInfoWithPost("practice/myList", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into AnswersBean.
                AnswersBean bean = info.getRetDetail(AnswersBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //46、练习详情
    public void doPracticeDetailRequest(int size, String answerID, final HYCallback callback) {

        // page is the string "1" but size is the caller's int, which gives a mixed body like
        // {"page":"1","size":5}; practiceId comes from answerID.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("page", "1");
        mmap.put("size", size);
        mmap.put("practiceId", answerID);
        final HttpInfo info = getHttpInfoWithPost("practice/practiceDetails", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into PracticeDetailsBean.
                PracticeDetailsBean bean = info.getRetDetail(PracticeDetailsBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //47、回复详情
    public void doAnswersDetailRequest(String aswerId, final  HYCallback callback) {

        // page is the string "1" and size the number 10, so only the first page of replies is
        // asked for.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("answerId", aswerId);
        mmap.put("page", "1");
        mmap.put("size", 10);
        final HttpInfo info = getHttpInfoWithPost("practice/answersDetails", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into AnswersDetailsBean.
                AnswersDetailsBean bean = info.getRetDetail(AnswersDetailsBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //48、作者精彩回复
    public void doWonderfulAnswerRequest(String typeId, final HYCallback callback) {

        // All paging values are fixed strings here, and typeId is sent as practiceId.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);;
        mmap.put("page", "1");
        mmap.put("size", "10");
        mmap.put("practiceId", typeId);
        final HttpInfo info = getHttpInfoWithPost("practice/wonderfulAnswer", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into WonderfulAnswerBean.
                WonderfulAnswerBean bean = info.getRetDetail(WonderfulAnswerBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //49、热门练习
    public void doHotPacticeListRequest(int size, final  HYCallback callback) {

        // Only the size is variable; it is sent as a number beside the string page "1".
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("page", "1");
        mmap.put("size", size);
        final HttpInfo info = getHttpInfoWithPost("practice/hotList", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into PracticeListBean, while the similar hotPracticesList
                // call below uses HotPracticeListBean.
                PracticeListBean bean = info.getRetDetail(PracticeListBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //50、热门练习列表
    public void doHotPracticesListRequest(final HYCallback callback) {

        // Both paging values are fixed strings, and no user id is read.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("page", "1");
        mmap.put("size", "10");
        final HttpInfo info = getHttpInfoWithPost("practice/hotPracticesList", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into HotPracticeListBean.
                HotPracticeListBean bean = info.getRetDetail(HotPracticeListBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //51、提交回答
    public void doCommitAnswerRequest(String content, String courseId, String title, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        mmap.put("content", content);
        // The courseId argument is sent as practiceId, next to content, title and the user id.
        mmap.put("practiceId", courseId);
        mmap.put("title", title);
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("practice/submitAnswer", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Only a generic ResponseBean comes back; the posted answer is not returned.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //52、我的任务
    public void doGetTaskRequest(final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        // The task list is requested by user id alone.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        final HttpInfo info = getHttpInfoWithPost("integral/task", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into MyTaskBean.
                MyTaskBean bean = info.getRetDetail(MyTaskBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //53、获取评论列表
    public void doGetCommitListRequest(String typeId, int size, final HYCallback callback) {

        Map<String, String> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);;
        mmap.put("typeId", typeId);
        mmap.put("page", "1");
        // The map holds only strings, so size is concatenated into text, e.g. 20 gives
        // "size":"20".
        mmap.put("size", size + "");
        mmap.put("type", "2");  //this value is fixed
        final HttpInfo info = getHttpInfoWithPost("comment/list", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into CommentListBean.
                CommentListBean bean = info.getRetDetail(CommentListBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //54、点赞
    public void doLikeRequest(String commitId, int type, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        // The comment id is a string and type a number in this body.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);
        mmap.put("commentId", commitId);
        mmap.put("type", type);
        final HttpInfo info = getHttpInfoWithPost("comment/like", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Like the answer like call, only a generic ResponseBean comes back.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //55、提交评论
    public void doCommitRequest(String rating, int type, String typeId, String courseId, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        mmap.put("userId", HYConstant.m_userInfo.m_userId);;
        // score is always sent as the number 0, and the argument named courseId is sent under
        // content.
        mmap.put("score", 0);
        mmap.put("type", type);
        mmap.put("typeId", typeId);
        mmap.put("content", courseId);
        final HttpInfo info = getHttpInfoWithPost("comment/comment", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The new comment is not returned; only a generic ResponseBean is.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //55、评论回复
    public void doCommitReplyRequest(String commentId, int type, String typeId, String content, final HYCallback callback) {

        Map<String, Object> mmap = new HashMap<>();
        // The reply targets commentId and repeats type and typeId from the caller, with type as a
        // number.
        mmap.put("userId", HYConstant.m_userInfo.m_userId);;
        mmap.put("commentId", commentId);
        mmap.put("type", type);
        mmap.put("typeId", typeId);
        mmap.put("content", content);
        final HttpInfo info = getHttpInfoWithPost("comment/reply", new Gson().toJson(mmap));
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Only a generic ResponseBean comes back.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //56、发送验证码
    public void doSendMessageRequest(String phoneNumber, final HYCallback callback) {

        // The captcha request is built by hand rather than through getHttpInfoWithPost. It matches
        // that builder's JSON settings but adds no X-AUTH-TOKEN header and reads no user id.
        Map<String, String> mmap = new HashMap<>();
        mmap.put("cellphone", phoneNumber);
        // type is fixed to the string "1", e.g. {"cellphone":"...","type":"1"}.
        mmap.put("type", "1");
        String parmJson = new Gson().toJson(mmap);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/user/captcha");
        builder.setContentType("application/json");
        builder.setRequestEncoding("UTF-8");
        builder.setRequestType(1);
        builder.addParamJson(parmJson);
        builder.addHead("Content-type", "application/json");
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Only a generic ResponseBean comes back; the code itself is not returned to the
                // app.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //57、关于我们
    public void doGetAppInfoRequest(final HYCallback callback) {

        // This GET still sets a JSON content type and UTF-8 encoding, together with the token
        // header.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/system/aboutUs");
        builder.setContentType("application/json");
        builder.setRequestEncoding("UTF-8");
        builder.setRequestType(2);
        builder.addHead("Content-type", "application/json");
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //58、注册协议
    public void doGetAppProtolRequest(final HYCallback callback) {

        // This request is built the same way as the about-us request, only with the protocol path.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl("http://app.academy.example:8888/api/system/registerProtocol");
        builder.setContentType("application/json");
        builder.setRequestEncoding("UTF-8");
        builder.setRequestType(2);
        builder.addHead("Content-type", "application/json");
        builder.addHead("X-AUTH-TOKEN", HYConstant.m_token);
        final HttpInfo info = builder.build();
        this.doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure("");
            }
        });
    }

    //59、修改头像
    public void doChangeHeadRequest(final  HYCallback callback)
    {
    }

}
