// Stands in for the app's backend (not available here): its state, catalogue and every /api/<path>
// endpoint the app calls, answering in the envelope (success/code/msg/obj/attributes) its beans read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long MIN = 60_000L, DAY = 24 * 60 * MIN;
    static final String IMG = "http://app.learning.example:8000/";
    static final String NO_USER = "用户不存在", CAPTCHA_SENT = "验证码发送成功", BAD_CAPTCHA = "验证码错误",
            BIND_PHONE = "请绑定手机号", SHORT = "时间币不足，请充值";
    /** The key live/util/DESUtil names for media URLs. */
    static final String DES_KEY = "CHANGEME";

    interface H {
        Object handle(Req r);
    }

    static final class Req {
        final String path, token;
        final JsonObject body;

        Req(String path, JsonObject body, String token) {
            this.path = path;
            this.body = body;
            this.token = token;
        }

        String s(String k) {
            return str(body, k);
        }

        int i(String k, int def) {
            return num(body, k, def);
        }
    }

    static final class User {
        String id, cellphone, password, name = "", company = "", position = "", city = "", hobby = "", portrait = "", invitedBy = "";
        int sex, integral, timeIntegral;
        long memberEnd, createTime;
        boolean profileDone;
        final Set<String> unions = new HashSet<>(), collects = new LinkedHashSet<>(), bought = new LinkedHashSet<>(),
                focused = new HashSet<>(), joined = new HashSet<>();
        final Map<String, Integer> reserved = new LinkedHashMap<>(); // courseId -> 1 online, 2 offline
        final LinkedHashMap<String, Object[]> history = new LinkedHashMap<>(); // courseId -> {directoryId, watchData, time}
        final Map<Integer, Long> claimed = new HashMap<>(); // task type -> claim time
        final List<Map<String, Object>> records = new ArrayList<>(), earnings = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();

        int balance() {
            return integral + timeIntegral;
        }
    }

    static final class Coupon {
        String id;
        JsonObject tpl;
        boolean used, announced;
        long grantTime, validEnd;
    }

    /** An order: paid at once when paid with time coins; WeChat and Alipay orders stay unpaid. */
    static final class Order {
        String id, userId, channel, typeId, title;
        int type, price;
        boolean paid;
        long time;
    }

    static final class Comment {
        String id, userId, typeId, content;
        int type, score;
        long time;
        final Set<String> likes = new HashSet<>();
        final List<Map<String, Object>> replies = new ArrayList<>();
    }

    static final class Answer {
        String id, practiceId, userId, title, content;
        long time;
        int watchCount;
        final Set<String> likes = new HashSet<>(), collectors = new HashSet<>();
    }

    final long t0 = System.currentTimeMillis();
    final JsonObject seed;
    final Map<String, JsonObject> courses = new LinkedHashMap<>(), practices = new LinkedHashMap<>(), activities = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), captchas = new HashMap<>(), lastCaptcha = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Answer> answers = new ArrayList<>();
    final List<Map<String, Object>> interactions = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>(); // file-host path -> uploaded picture
    int updateVersion, seq = 10000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, H> routes = new HashMap<>();

    Api(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : arr(seed, "courses")) courses.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "practices")) practices.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "activities")) activities.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        updateVersion = num(seed, "updateVersion");
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "id"), str(o, "cellphone"), str(o, "password"));
            u.name = str(o, "name");
            u.company = str(o, "company");
            u.position = str(o, "position");
            u.city = str(o, "city");
            u.hobby = str(o, "hobby");
            u.portrait = str(o, "portrait");
            u.sex = num(o, "sex");
            u.profileDone = true;
        }
        for (JsonElement e : arr(seed, "answers")) {
            JsonObject o = e.getAsJsonObject();
            Answer a = new Answer();
            a.id = str(o, "id");
            a.practiceId = str(o, "practiceId");
            a.userId = str(o, "userId");
            a.title = str(o, "title");
            a.content = str(o, "content");
            a.watchCount = num(o, "watchCount");
            a.time = t0 - num(o, "ageDays") * DAY;
            for (JsonElement l : arr(o, "likedBy")) a.likes.add(l.getAsString());
            answers.add(a);
        }
        routes();
    }

    Object dispatch(Req r) {
        H h = routes.get(r.path);
        if (h == null && r.path.startsWith("user/logout/")) h = this::logout;
        if (h == null && r.path.matches("user/[^/]+")) h = this::userInfo;
        return h == null ? null : h.handle(r);
    }

    private void routes() {
        // account
        routes.put("user/captcha", this::captcha);
        routes.put("user/registered", this::register);
        routes.put("user/login", this::login);
        routes.put("user/captchaLogin", this::captchaLogin);
        routes.put("user/forget", this::forget);
        routes.put("user/updatePassword/", this::updatePassword);
        routes.put("user/thirdLogin", this::thirdLogin);
        routes.put("user/thirdRegister", this::thirdRegister);
        routes.put("user/editInfo", this::editInfo);
        routes.put("user/updatePortrait/", this::portrait);
        routes.put("user/getInviteCode", r -> {
            User u = me(r);
            return u == null ? with(fail(NO_USER), "obj", "") : ok("查询成功", u.invitedBy.isEmpty() ? "" : inviteCode(users.get(u.invitedBy)));
        });
        routes.put("user/updateInviteCode", this::updateInviteCode);
        routes.put("user/myOrder", this::myOrder);
        // system and home
        routes.put("system/appStatus", r -> ok("查询成功", num(seed, "appStatus")));
        routes.put("system/aboutUs", r -> str(seed, "aboutUs"));
        routes.put("system/registerProtocol", r -> str(seed, "registerProtocol"));
        routes.put("startPage", r -> ok("查询成功", seed.get("startPage")));
        routes.put("homepage/advert", r -> ok("查询成功", seed.get("banners")));
        routes.put("homepage/v2/course", this::homeCourses);
        routes.put("homepage/book", r -> ok("查询成功", arr(seed, "books")));
        routes.put("book", r -> ok("查询成功", page(list(arr(seed, "books")), r)));
        routes.put("course/preview", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : courses.values()) if (at(c, "startInMin") > now()) out.add(course(c));
            return ok("查询成功", out);
        });
        routes.put("sort/sortList", r -> ok("查询成功", arr(seed, "categories")));
        routes.put("sort/pageableSort", r -> {
            List<JsonObject> cs = new ArrayList<>();
            for (JsonObject c : courses.values()) if (str(c, "sortId").equals(r.s("sortId"))) cs.add(c);
            return ok("查询成功", items(page(sorted(cs, r.i("type", 1) == 2), r), me(r)));
        });
        routes.put("course/pageable", r -> ok("查询成功", items(page(sorted(live(false), r.i("type", 1) == 2), r), me(r))));
        routes.put("channel/v2/liveRoom", r -> {
            List<JsonObject> live = live(true);
            live.sort(Comparator.comparingLong((JsonObject c) -> at(c, "startInMin")).reversed());
            return ok("查询成功", items(page(live, r), me(r)));
        });
        routes.put("search", this::search);
        // course page
        routes.put("course/details", this::details);
        routes.put("directory/v2/list", r -> ok("查询成功", chapters(courses.get(r.s("courseId")), false)));
        routes.put("directory/list", r -> ok("查询成功", chapters(courses.get(r.s("courseId")), true)));
        routes.put("course/collect", r -> {
            User u = me(r);
            if (u == null) return fail(NO_USER);
            if (!courses.containsKey(r.s("courseId"))) return fail("课程不存在");
            if ("1".equals(r.s("type"))) return u.collects.add(r.s("courseId")) ? ok("收藏成功", null) : ok("已收藏", null);
            u.collects.remove(r.s("courseId"));
            return ok("取消收藏", null);
        });
        routes.put("course/myCollect", r -> byIds(r, u -> u.collects));
        routes.put("course/myCourse", r -> byIds(r, u -> u.bought));
        routes.put("reserve/myCourse", r -> byIds(r, u -> u.reserved.keySet()));
        routes.put("course/saveHistory", this::saveHistory);
        routes.put("course/myHistory", this::history);
        routes.put("course/historyDelete", r -> {
            User u = me(r);
            if (u == null) return noUser();
            for (JsonElement e : arr(r.body, "courseIds")) u.history.remove(e.getAsString());
            return history(r);
        });
        routes.put("comment/list", this::comments);
        routes.put("comment/comment", this::comment);
        routes.put("comment/like", r -> {
            User u = me(r);
            Comment c = findComment(r.s("commentId"));
            if (u == null || c == null) return fail(u == null ? NO_USER : "评论不存在");
            if ("0".equals(r.s("type"))) c.likes.remove(u.id);
            else if (!c.likes.add(u.id)) return fail("已点赞");
            return ok("点赞成功", null);
        });
        routes.put("comment/reply", this::reply);
        routes.put("interaction/course", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : interactions) if (r.s("courseId").equals(m.get("courseId"))) out.add(0, m);
            return ok("查询成功", page(out, r));
        });
        routes.put("interaction/message", this::interact);
        routes.put("reserve/course", this::reserve);
        routes.put("reserve/underLine", this::underLine);
        // practice
        routes.put("practice/myList", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (Answer a : reversed(answers)) if (u != null && a.userId.equals(u.id)) out.add(answer(a));
            return ok("查询成功", page(out, r));
        });
        routes.put("practice/hotList", r -> ok("查询成功", m("practices", page(hotPractices(), r), "answers", page(hotAnswers(null), r))));
        routes.put("practice/hotPracticesList", r -> ok("查询成功", page(hotPractices(), r)));
        routes.put("practice/practiceDetails", r -> {
            JsonObject p = practices.get(r.s("practiceId"));
            if (p == null) return fail("练习不存在");
            List<Object> as = new ArrayList<>();
            for (Answer a : reversed(answers)) if (a.practiceId.equals(str(p, "id"))) as.add(answer(a));
            return ok("查询成功", m("practice", practice(p), "answers", page(as, r)));
        });
        routes.put("practice/wonderfulAnswer", r -> ok("查询成功", page(hotAnswers(r.s("practiceId")), r)));
        routes.put("practice/answersDetails", r -> {
            Answer a = findAnswer(r.s("answerId"));
            if (a == null) return fail("回答不存在");
            User u = me(r);
            a.watchCount++;
            return ok("查询成功", m("answer", m("answer", answer(a), "collected", u != null && a.collectors.contains(u.id),
                    "liked", u != null && a.likes.contains(u.id))));
        });
        routes.put("practice/submitAnswer", this::submitAnswer);
        routes.put("practice/like", r -> toggle(r, true));
        routes.put("practice/collect", r -> toggle(r, false));
        routes.put("practice/list", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : practices.values()) {
                if (!str(p, "directoryId").equals(r.s("directoryId"))) continue;
                Map<String, Object> x = practice(p);
                for (Answer a : answers) if (u != null && a.userId.equals(u.id) && a.practiceId.equals(str(p, "id"))) x.put("myAnswer", a.content);
                out.add(x);
            }
            return ok("查询成功", out);
        });
        // discover
        routes.put("activity/list", r -> {
            User u = me(r);
            if (u == null) return noUser();
            List<JsonObject> as = new ArrayList<>(activities.values());
            as.sort(Comparator.comparingLong((JsonObject a) -> at(a, "endInMin")).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject a : page(as, r)) out.add(activity(a, u));
            return ok("查询成功", out);
        });
        routes.put("activity/detail", r -> {
            JsonObject a = activities.get(r.s("activityId"));
            return a == null ? fail("活动不存在") : ok("查询成功", activity(a, me(r)));
        });
        routes.put("activity/focus", r -> {
            User u = me(r);
            if (u == null || !activities.containsKey(r.s("activityId"))) return fail(u == null ? NO_USER : "活动不存在");
            return u.focused.add(r.s("activityId")) ? ok("关注成功", null) : fail("已关注");
        });
        // tasks, time coins, invites, coupons
        routes.put("integral/task", this::tasks);
        routes.put("integral/getTask", r -> {
            JsonObject t = task(r.i("type", -1));
            return t == null ? fail("任务不存在") : ok("查询成功", m("type", num(t, "type"), "name", str(t, "name"), "integral", num(t, "integral")));
        });
        routes.put("integral/submit", this::submitTask);
        routes.put("integral/list", r -> ok("查询成功", arr(seed, "rechargePlans")));
        routes.put("integral/record", r -> {
            User u = me(r);
            if (u == null) return fail(NO_USER);
            return ok("查询成功", m("integral", u.integral, "timeIntegral", u.timeIntegral, "record", page(reversed(u.records), r)));
        });
        routes.put("distribution/userRecord", r -> {
            User u = me(r);
            if (u == null) return fail(NO_USER);
            int sum = 0;
            for (Map<String, Object> e : u.earnings) sum += (Integer) e.get("number");
            return ok("查询成功", m("countNumer", sum, "record", page(reversed(u.earnings), r)));
        });
        routes.put("invite/pageInfo", r -> ok("查询成功", seed.get("invitePage")));
        routes.put("invite/record", this::inviteRecord);
        routes.put("coupons", r -> coupons(r, false));
        routes.put("coupons/couponsValid", r -> coupons(r, true));
        routes.put("coupons/validNumber", r -> {
            User u = me(r);
            if (u == null) return fail(NO_USER);
            int n = 0;
            for (Coupon c : u.coupons) if (usable(c, r.i("price", 0), r.i("type", 1))) n++;
            return ok("查询成功", m("validNumber", n, "integral", u.balance()));
        });
        routes.put("coupons/newest", r -> {
            User u = me(r);
            List<Object> fresh = new ArrayList<>();
            if (u != null) for (Coupon c : u.coupons) if (!c.announced && status(c) == 1) {
                c.announced = true;
                fresh.add(coupon(c));
            }
            Map<String, Object> out = ok("查询成功", fresh.isEmpty() ? null : fresh);
            return with(out, "attributes", seed.get("couponDialog"));
        });
        // pay
        routes.put("pay/vipInfo", r -> ok("查询成功", arr(seed, "vipPlans")));
        routes.put("pay/rsa2SignWX", r -> sign(r, true));
        routes.put("pay/rsa2SignAli", r -> sign(r, false));
        routes.put("pay/consume", this::consume);
    }

    // ---------------------------------------------------------------- account

    private Object captcha(Req r) {
        String phone = r.s("cellphone"), type = r.s("type");
        if (phone.isEmpty()) return fail("手机号不能为空");
        if ("1".equals(type) && byPhone(phone) != null) return fail("该手机号已注册");
        if ("2".equals(type) && byPhone(phone) == null) return fail(NO_USER);
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(phone + "#" + type, code);
        lastCaptcha.put(phone, code);
        // No text message goes out: the code is only printed to standard output, so it has to be
        // read from the server console.
        System.out.println("[SMS to " + phone + "] 验证码 " + code + " (type " + type + ")");
        return ok(CAPTCHA_SENT, null);
    }

    /** Checks and uses up the captcha of that type. */
    private boolean captchaOk(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(captchas.get(phone + "#" + type))) return false;
        captchas.remove(phone + "#" + type);
        return true;
    }

    /** Refusals keep an empty obj: RegisterFragment reads obj before it looks at success. */
    private Object register(Req r) {
        String phone = r.s("cellphone"), pwd = r.s("password");
        String refusal = phone.isEmpty() ? "手机号不能为空" : pwd.isEmpty() ? "密码不能为空" : byPhone(phone) != null ? "该手机号已注册"
                : !captchaOk(phone, "1", r.s("captcha")) ? BAD_CAPTCHA : null;
        if (refusal != null) return with(fail(refusal), "obj", m());
        User u = grant(newUser(nextId(), phone, pwd), task(0));
        if (!r.s("name").isEmpty()) u.name = r.s("name");
        return ok("注册成功", m("id", u.id, "taskIntegral", num(task(0), "integral")));
    }

    private Object login(Req r) {
        User u = byPhone(r.s("cellphone"));
        if (u == null) return fail(NO_USER);
        if (!u.password.equals(r.s("password"))) return fail("密码错误");
        return with(ok("登录成功", m("id", u.id, "name", u.name, "studentId", studentId(u))), "attributes", m("token", token(u)));
    }

    private Object captchaLogin(Req r) {
        String phone = r.s("cellphone");
        if (!captchaOk(phone, "4", r.s("captcha"))) return fail(BAD_CAPTCHA);
        User u = byPhone(phone);
        boolean existed = u != null;
        if (u == null) u = grant(newUser(nextId(), phone, ""), task(0));
        return with(ok("登录成功", m("id", u.id, "taskIntegral", num(task(0), "integral"))),
                "attributes", m("token", token(u), "isRegistered", existed ? 1 : 0));
    }

    private Object forget(Req r) {
        User u = byPhone(r.s("cellphone"));
        if (u == null) return fail(NO_USER);
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        if (!captchaOk(u.cellphone, "2", r.s("captcha"))) return fail(BAD_CAPTCHA);
        u.password = r.s("password");
        return ok("密码修改成功", null);
    }

    private Object updatePassword(Req r) {
        User u = users.get(r.s("id"));
        if (u == null) return fail(NO_USER);
        if (!u.password.equals(r.s("password"))) return fail("原密码错误");
        if (r.s("newPassword").isEmpty()) return fail("新密码不能为空");
        u.password = r.s("newPassword");
        tokens.values().removeIf(u.id::equals);
        return ok("密码修改成功", null);
    }

    private Object thirdLogin(Req r) {
        String key = r.s("type") + ":" + r.s("unionid");
        for (User u : users.values()) {
            if (u.unions.contains(key)) {
                return with(ok("登录成功", m("id", u.id)), "attributes", m("token", token(u), "isRegistered", u.profileDone ? 1 : 0));
            }
        }
        return fail(BIND_PHONE);
    }

    private Object thirdRegister(Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty() || r.s("unionid").isEmpty()) return fail(phone.isEmpty() ? "手机号不能为空" : "授权信息缺失");
        if (!captchaOk(phone, "3", r.s("phoneCode"))) return fail(BAD_CAPTCHA);
        User u = byPhone(phone);
        boolean existed = u != null;
        if (u == null) {
            u = grant(newUser(nextId(), phone, ""), task(0));
            if (!r.s("name").isEmpty()) u.name = r.s("name");
            u.portrait = r.s("headImgUrl");
        }
        u.unions.add(r.s("type") + ":" + r.s("unionid"));
        return with(ok("绑定成功", m("id", u.id, "taskIntegral", num(task(0), "integral"))),
                "attributes", m("token", token(u), "isRegistered", existed ? 1 : 0));
    }

    private Object editInfo(Req r) {
        User u = users.get(r.s("id"));
        if (u == null) u = me(r);
        if (u == null) return fail(NO_USER);
        if (r.body.has("name")) u.name = r.s("name");
        if (r.body.has("company")) u.company = r.s("company");
        if (r.body.has("position")) u.position = r.s("position");
        if (r.body.has("city")) u.city = r.s("city");
        if (r.body.has("hobby")) u.hobby = r.s("hobby");
        if (r.body.has("portrait")) u.portrait = r.s("portrait");
        if (r.body.has("sex")) u.sex = r.i("sex", 0);
        u.profileDone = true;
        return ok("修改成功", null);
    }

    private Object userInfo(Req r) {
        User u = users.get(r.path.substring("user/".length()));
        if (u == null) return fail(NO_USER);
        long now = now();
        return ok("查询成功", m("id", u.id, "name", u.name, "cellphone", u.cellphone, "studentId", studentId(u),
                "inviteCode", inviteCode(u), "member", u.memberEnd > now ? 1 : 0, "memberEnd", u.memberEnd, "sex", u.sex,
                "hobby", u.hobby, "city", u.city, "position", u.position, "company", u.company, "portrait", u.portrait,
                "integral", u.balance()));
    }

    private Object logout(Req r) {
        User u = users.get(r.path.substring("user/logout/".length()));
        if (u == null) u = me(r);
        if (u == null) return fail(NO_USER);
        tokens.values().removeIf(u.id::equals);
        return ok("退出成功", null);
    }

    /** EditFragment sends the picture as Base64 in "portrait"; it is kept and served back by the file host. */
    private Object portrait(Req r) {
        User u = users.get(r.s("id"));
        if (u == null) u = me(r);
        if (u == null) return fail(NO_USER);
        String path = "/portrait/" + u.id + "_" + nextId() + ".png";
        try {
            uploads.put(path, Base64.getMimeDecoder().decode(r.s("portrait")));
        } catch (IllegalArgumentException e) {
            return fail("图片格式错误");
        }
        u.portrait = IMG + path.substring(1);
        return ok("上传成功", u.portrait);
    }

    private Object updateInviteCode(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        String code = r.s("inviteCode").trim();
        if (code.isEmpty()) return fail("邀请码不能为空");
        if (!u.invitedBy.isEmpty()) return fail("已填写过邀请码");
        User inviter = null;
        for (User x : users.values()) if (inviteCode(x).equalsIgnoreCase(code)) inviter = x;
        if (inviter == null) return fail("邀请码不存在");
        if (inviter == u) return fail("不能填写自己的邀请码");
        u.invitedBy = inviter.id;
        return ok("填写成功", null);
    }

    private Object inviteRecord(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        List<Object> out = new ArrayList<>();
        int joined = 0;
        for (User x : users.values()) {
            if (!x.invitedBy.equals(u.id)) continue;
            Map<String, Object> row = invitee(x);
            if (x.memberEnd > now()) joined++;
            List<Object> second = new ArrayList<>();
            for (User y : users.values()) if (y.invitedBy.equals(x.id)) second.add(invitee(y));
            row.put("secondInvite", second);
            out.add(row);
        }
        int size = Math.max(1, r.i("size", 10));
        return with(ok("查询成功", page(out, r)), "attributes",
                m("totalElements", out.size(), "totalPages", (out.size() + size - 1) / size, "joinedNumber", joined));
    }

    private Map<String, Object> invitee(User x) {
        return m("id", x.id, "name", x.name, "portrait", x.portrait, "phone", x.cellphone, "status", x.memberEnd > now() ? 1 : 0,
                "createTime", x.createTime);
    }

    private Object myOrder(Req r) {
        User u = me(r);
        if (u == null) return noUser();
        List<Object> out = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            Order o = orders.get(k);
            if (o.paid && o.userId.equals(u.id)) {
                out.add(m("id", o.id, "type", o.type, "typeId", o.typeId, "typeTitle", o.title, "price", o.price, "payTime", o.time));
            }
        }
        return ok("查询成功", page(out, r));
    }

    // ---------------------------------------------------------------- catalogue

    private Object homeCourses(Req r) {
        User u = me(r);
        List<Object> live = new ArrayList<>();
        for (JsonObject c : live(true)) if (at(c, "endInMin") > now()) live.add(m("course", course(c)));
        return ok("查询成功", m("liveRoom", live, "mostHot", items(top(sorted(live(false), true), 4), u),
                "mostNew", items(top(sorted(live(false), false), 4), u)));
    }

    private Object search(Req r) {
        String key = r.s("content").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        if (!key.isEmpty()) {
            for (JsonObject c : courses.values()) {
                StringBuilder text = new StringBuilder(str(c, "title") + " " + str(c, "subtitle"));
                for (JsonElement l : arr(c, "labels")) text.append(' ').append(l.getAsString());
                for (JsonElement t : arr(c, "teachers")) text.append(' ').append(str(t.getAsJsonObject(), "name"));
                if (text.toString().toLowerCase().contains(key)) hits.add(c);
            }
        }
        return ok("查询成功", items(page(hits, r), me(r)));
    }

    private Object details(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        JsonObject c = courses.get(r.s("courseId"));
        if (c == null) return fail("课程不存在");
        String id = str(c, "id");
        Map<String, Object> obj = item(c, u);
        Integer res = u.reserved.get(id);
        obj.put("collect", u.collects.contains(id));
        obj.put("reserve", res != null);
        obj.put("reserve2", res == null ? 0 : res);
        return ok("查询成功", obj);
    }

    private Object saveHistory(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        String cid = r.s("courseId");
        if (!courses.containsKey(cid)) return fail("课程不存在");
        u.history.remove(cid);
        u.history.put(cid, new Object[]{r.s("directoryId"), r.i("watchData", 0), now()});
        return ok("保存成功", null);
    }

    private Object history(Req r) {
        User u = me(r);
        if (u == null) return noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : u.history.entrySet()) {
            Object[] h = e.getValue();
            out.add(0, m("course", course(courses.get(e.getKey())), "directoryId", h[0], "watchData", h[1], "lookTime", h[2]));
        }
        return ok("查询成功", page(out, r));
    }

    private Object byIds(Req r, Function<User, Set<String>> ids) {
        User u = me(r);
        if (u == null) return noUser();
        List<JsonObject> cs = new ArrayList<>();
        for (String id : ids.apply(u)) cs.add(0, courses.get(id));
        return ok("查询成功", items(page(cs, r), u));
    }

    private Object comments(Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (Comment c : reversed(comments)) {
            if (!c.typeId.equals(r.s("typeId")) || c.type != r.i("type", 1)) continue;
            User a = users.get(c.userId);
            out.add(m("comment", m("id", c.id, "type", c.type, "typeId", c.typeId, "userId", c.userId, "fromName", a.name,
                    "headimgurl", a.portrait, "content", c.content, "score", c.score, "likeNum", c.likes.size(), "createTime", c.time),
                    "child", c.replies, "liked", u != null && c.likes.contains(u.id)));
        }
        return with(ok("查询成功", page(out, r)), "attributes", m("totalElements", out.size()));
    }

    private Object comment(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        String content = r.s("content").trim();
        if (content.length() < 5) return fail("评论数至少5个字");
        Comment c = new Comment();
        c.id = nextId();
        c.userId = u.id;
        c.type = r.i("type", 1);
        c.typeId = r.s("typeId");
        c.score = Math.max(0, Math.min(5, r.i("score", 0)));
        c.content = content;
        c.time = now();
        comments.add(c);
        return ok("评论成功", null);
    }

    private Object reply(Req r) {
        User u = me(r);
        Comment c = findComment(r.s("commentId"));
        if (c != null && c.type != r.i("type", 1)) c = null; // a reply names its comment's type (1 course, 2 answer)
        if (u == null || c == null) return fail(u == null ? NO_USER : "评论不存在");
        String content = r.s("content").trim();
        if (content.length() < 5) return fail("评论数至少5个字");
        c.replies.add(m("fromName", u.name, "toName", users.get(c.userId).name, "content", content, "createTime", now()));
        return ok("回复成功", null);
    }

    private Object interact(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        if (r.s("content").trim().isEmpty()) return fail("内容不能为空");
        if (!courses.containsKey(r.s("courseId"))) return fail("课程不存在");
        interactions.add(m("id", nextId(), "courseId", r.s("courseId"), "userId", u.id, "name", u.name, "portrait", u.portrait,
                "content", r.s("content").trim(), "createTime", now()));
        return ok("发送成功", null);
    }

    private Object reserve(Req r) {
        User u = me(r);
        JsonObject c = courses.get(r.s("typeId"));
        if (u == null || c == null) return fail(u == null ? NO_USER : "课程不存在");
        if (u.reserved.containsKey(str(c, "id"))) return ok("已预约", null);
        u.reserved.put(str(c, "id"), 1);
        return ok("预约成功", null);
    }

    private Object underLine(Req r) {
        User u = me(r);
        JsonObject c = courses.get(r.s("typeId"));
        if (u == null || c == null) return fail(u == null ? NO_USER : "课程不存在");
        if (num(c, "underLine") == 0) return fail("该课程没有线下课");
        if (Integer.valueOf(2).equals(u.reserved.get(str(c, "id")))) return fail("已预约线下课");
        Object paid = pay(u, num(c, "underLineIntegral"), r.s("couponId"), 2, 1, str(c, "id"), "线下课《" + str(c, "title") + "》");
        if (paid instanceof Map) return paid;
        u.reserved.put(str(c, "id"), 2);
        return ok("预约成功", null);
    }

    // ---------------------------------------------------------------- practice

    private Object submitAnswer(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        if (r.s("title").trim().isEmpty()) return fail("标题不能为空");
        if (r.s("content").trim().isEmpty()) return fail("内容不能为空");
        if (!practices.containsKey(r.s("practiceId"))) return fail("练习不存在");
        Answer a = new Answer();
        a.id = nextId();
        a.practiceId = r.s("practiceId");
        a.userId = u.id;
        a.title = r.s("title").trim();
        a.content = r.s("content").trim();
        a.time = now();
        answers.add(a);
        return ok("提交成功", null);
    }

    private Object toggle(Req r, boolean like) {
        User u = me(r);
        Answer a = findAnswer(r.s("answerId"));
        if (u == null || a == null) return fail(u == null ? NO_USER : "回答不存在");
        Set<String> set = like ? a.likes : a.collectors;
        if ("1".equals(r.s("type"))) {
            if (!set.add(u.id)) return fail(like ? "已点赞" : "已收藏");
            return ok(like ? "点赞成功" : "收藏成功", null);
        }
        set.remove(u.id);
        return ok(like ? "取消点赞" : "取消收藏", null);
    }

    private Map<String, Object> practice(JsonObject p) {
        JsonObject c = courses.get(str(p, "courseId"));
        JsonObject t = arr(c, "teachers").get(0).getAsJsonObject();
        int count = 0, good = 0;
        for (Answer a : answers) {
            if (!a.practiceId.equals(str(p, "id"))) continue;
            count++;
            if (!a.likes.isEmpty()) good++;
        }
        return m("id", str(p, "id"), "title", str(p, "title"), "introduce", str(p, "introduce"), "courseId", str(c, "id"),
                "courseName", str(c, "title"), "directoryId", str(p, "directoryId"), "publisherName", str(t, "name"),
                "publisherPortrait", IMG + "teacher/" + str(c, "id") + ".png", "position", str(t, "position"), "company", "示例学院",
                "createTime", t0 - num(p, "ageDays") * DAY, "answersCount", count, "goodCount", good);
    }

    private Map<String, Object> answer(Answer a) {
        User u = users.get(a.userId);
        JsonObject p = practices.get(a.practiceId);
        JsonObject c = courses.get(str(p, "courseId"));
        int comments = 0;
        for (Comment x : this.comments) if (x.type == 2 && x.typeId.equals(a.id)) comments++;
        return m("id", a.id, "practiceId", a.practiceId, "title", a.title, "content", a.content, "answerName", u.name,
                "portrait", u.portrait, "company", u.company, "position", u.position, "member", u.memberEnd > now() ? 1 : 0,
                "teacherName", str(arr(c, "teachers").get(0).getAsJsonObject(), "name"), "courseName", str(c, "title"),
                "watchCount", a.watchCount, "commentCount", comments, "likeNum", a.likes.size(), "good", a.likes.size(),
                "createTime", a.time);
    }

    private List<Map<String, Object>> hotPractices() {
        List<Map<String, Object>> ps = new ArrayList<>();
        for (JsonObject p : practices.values()) ps.add(practice(p));
        ps.sort(Comparator.comparingInt((Map<String, Object> p) -> (Integer) p.get("answersCount")).reversed());
        return ps;
    }

    /** Answers (of one practice, or all) by likes, then views. */
    private List<Object> hotAnswers(String practiceId) {
        List<Answer> as = new ArrayList<>();
        for (Answer a : answers) if (practiceId == null || a.practiceId.equals(practiceId)) as.add(a);
        as.sort(Comparator.comparingInt((Answer a) -> a.likes.size()).thenComparingInt(a -> a.watchCount).reversed());
        List<Object> out = new ArrayList<>();
        for (Answer a : as) out.add(answer(a));
        return out;
    }

    // ---------------------------------------------------------------- discover, tasks, coupons, pay

    private Map<String, Object> activity(JsonObject a, User u) {
        String id = str(a, "id");
        int care = num(a, "careNum");
        for (User x : users.values()) if (x.focused.contains(id)) care++;
        return m("id", id, "title", str(a, "title"), "subtitle", str(a, "subtitle"), "img", str(a, "img"), "content", str(a, "content"),
                "price", num(a, "price"), "careNum", care, "startTime", at(a, "startInMin"), "endTime", at(a, "endInMin"),
                "registerEndTime", at(a, "registerEndInMin"), "registered", u != null && u.joined.contains(id),
                "focused", u != null && u.focused.contains(id));
    }

    private JsonObject task(int type) {
        for (JsonElement e : arr(seed, "tasks")) if (num(e.getAsJsonObject(), "type") == type) return e.getAsJsonObject();
        return null;
    }

    /** Claimed, for a weekly task (frequency 0) within the last 7 days. */
    private boolean done(User u, JsonObject t) {
        Long at = u.claimed.get(num(t, "type"));
        return at != null && (num(t, "frequency") != 0 || now() - at < 7 * DAY);
    }

    /** The task list; for an unknown caller nothing is finished. */
    private Object tasks(Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr(seed, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            out.add(m("id", String.valueOf(num(t, "type")), "type", num(t, "type"), "name", str(t, "name"), "integral", num(t, "integral"),
                    "frequency", num(t, "frequency"), "finishTheTask", u != null && done(u, t) ? 1 : 0));
        }
        return ok("查询成功", out);
    }

    /** Grants a task's reward once (weekly tasks once a week) when its condition holds: the only way time coins grow. */
    private Object submitTask(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        JsonObject t = task(r.i("type", -1));
        if (t == null) return fail("任务不存在");
        int type = num(t, "type");
        if (done(u, t)) return fail("任务已完成");
        boolean met = type == 0 || type == 4
                || type == 10 && u.sex != 0 && !u.name.isEmpty() && !u.company.isEmpty() && !u.position.isEmpty() && !u.hobby.isEmpty() && !u.city.isEmpty()
                || type == 11 && u.memberEnd > now();
        if (!met) return fail("任务条件未达成");
        grant(u, t);
        // the register (0) and VIP (11) task screens read obj as a text, the others as {name, integral}
        return ok("任务完成", type == 0 || type == 11 ? str(t, "name") : m("name", str(t, "name"), "integral", num(t, "integral")));
    }

    /** Pays a task's reward and marks it claimed; a new account gets the register task (0) this way. */
    private User grant(User u, JsonObject t) {
        int reward = num(t, "integral");
        u.claimed.put(num(t, "type"), now());
        u.timeIntegral += reward;
        u.records.add(m("taskName", str(t, "name"), "integral", 0, "timeIntegral", reward, "income", 1, "createTime", now(),
                "expiryTime", now() + 365 * DAY));
        return u;
    }

    private int status(Coupon c) {
        return c.used ? 0 : c.validEnd < now() ? 2 : 1;
    }

    /** Usable now, for this price and pay type (1 course, 2 offline course; a template's payType 0 fits any). */
    private boolean usable(Coupon c, int price, int payType) {
        int scope = num(c.tpl, "payType");
        return status(c) == 1 && (scope == 0 || scope == payType) && num(c.tpl, "spendMoney") <= price;
    }

    private Map<String, Object> coupon(Coupon c) {
        return m("coupon", m("id", c.id, "templateId", str(c.tpl, "id"), "name", str(c.tpl, "name"), "description", str(c.tpl, "description"),
                "couponMoney", num(c.tpl, "couponMoney"), "spendMoney", num(c.tpl, "spendMoney"), "type", num(c.tpl, "type"),
                "payType", num(c.tpl, "payType"), "validStartTime", c.grantTime, "validEndTime", c.validEnd), "couponStatus", status(c));
    }

    /** My coupons (flag 1: with used and expired ones), or only those valid for price; sorted by type 1 time, 2 amount, 3 expiry, 4 condition. */
    private Object coupons(Req r, boolean valid) {
        User u = me(r);
        if (u == null) return noUser();
        List<Coupon> cs = new ArrayList<>();
        int usableNow = 0;
        for (Coupon c : u.coupons) {
            if (status(c) == 1) usableNow++;
            if (valid ? usable(c, r.i("price", 0), r.i("payType", 1)) : r.i("flag", 1) == 1 || status(c) == 1) cs.add(c);
        }
        int sort = r.i("type", 1);
        Comparator<Coupon> by = sort == 2 ? Comparator.comparingInt((Coupon c) -> -num(c.tpl, "couponMoney"))
                : sort == 3 ? Comparator.comparingLong((Coupon c) -> c.validEnd)
                : sort == 4 ? Comparator.comparingInt((Coupon c) -> num(c.tpl, "spendMoney"))
                : Comparator.comparingLong((Coupon c) -> -c.grantTime);
        cs.sort(Comparator.comparingInt((Coupon c) -> status(c) == 1 ? 0 : 1).thenComparing(by));
        List<Object> out = new ArrayList<>();
        for (Coupon c : page(cs, r)) out.add(coupon(c));
        return with(ok("查询成功", out), "attributes", m("validNumber", usableNow, "totalElements", cs.size()));
    }

    /**
     * Spends price time coins (less a coupon valid for it) and records the purchase, or answers the refusal
     * as a Map. Task coins go first, then recharged ones.
     */
    private Object pay(User u, int price, String couponId, int payType, int orderType, String typeId, String title) {
        Coupon cp = null;
        if (!couponId.isEmpty()) {
            for (Coupon c : u.coupons) if (c.id.equals(couponId)) cp = c;
            if (cp == null || !usable(cp, price, payType)) return fail("优惠券不可用");
            price = Math.max(0, price - num(cp.tpl, "couponMoney"));
        }
        if (u.balance() < price) return fail(SHORT);
        int fromTask = Math.min(u.timeIntegral, price);
        u.timeIntegral -= fromTask;
        u.integral -= price - fromTask;
        if (cp != null) cp.used = true;
        u.records.add(m("taskName", title, "integral", price - fromTask, "timeIntegral", fromTask, "income", 0, "createTime", now(),
                "expiryTime", 0));
        Order o = order(u, "time", orderType, typeId, title, price);
        o.paid = true;
        User inviter = users.get(u.invitedBy);
        int share = price * num(seed, "distributionPercent") / 100;
        if (inviter != null && share > 0) {
            inviter.earnings.add(m("notes", u.name + " 购买" + title, "number", share, "creaTetime", now(), "createTime", now()));
        }
        return o;
    }

    private Object consume(Req r) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        String typeId = r.s("typeId");
        int type = r.i("type", 0);
        Object paid;
        if (type == 1) {
            JsonObject c = courses.get(typeId);
            if (c == null) return fail("课程不存在");
            if (u.bought.contains(typeId)) return ok("已购买", null);
            paid = pay(u, num(c, "price"), r.s("couponId"), 1, 1, typeId, "课程《" + str(c, "title") + "》");
            if (paid instanceof Order) u.bought.add(typeId);
        } else if (type == 2) {
            JsonObject a = activities.get(typeId);
            if (a == null) return fail("活动不存在");
            if (u.joined.contains(typeId)) return ok("已报名", null);
            if (at(a, "registerEndInMin") < now()) return fail("报名已截止");
            paid = pay(u, num(a, "price"), r.s("couponId"), 3, 2, typeId, "活动《" + str(a, "title") + "》");
            if (paid instanceof Order) u.joined.add(typeId);
        } else if (type == 3) {
            JsonObject plan = null;
            for (JsonElement e : arr(seed, "vipPlans")) if (str(e.getAsJsonObject(), "type").equals(typeId)) plan = e.getAsJsonObject();
            if (plan == null) return fail("会员类型不存在");
            paid = pay(u, num(plan, "price"), r.s("couponId"), 4, 3, typeId, str(plan, "name"));
            if (paid instanceof Order) {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(Math.max(now(), u.memberEnd));
                cal.add(java.util.Calendar.MONTH, num(plan, "months"));
                u.memberEnd = cal.getTimeInMillis();
            }
        } else {
            return fail("支付类型错误");
        }
        return paid instanceof Map ? paid : ok("支付成功", null);
    }

    /** A WeChat or Alipay order for a recharge plan (type 4), an activity, a course or a VIP plan: it stays unpaid. */
    private Object sign(Req r, boolean wx) {
        User u = me(r);
        if (u == null) return fail(NO_USER);
        String typeId = r.s("typeId");
        int type = r.i("type", 0), price = -1;
        String title = "";
        if (type == 4) {
            for (JsonElement e : arr(seed, "rechargePlans")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "id").equals(typeId)) {
                    price = num(p, "price");
                    title = "充值" + num(p, "integral") + "时间币";
                }
            }
        } else if (activities.containsKey(typeId)) {
            price = num(activities.get(typeId), "price");
            title = str(activities.get(typeId), "title");
        } else if (courses.containsKey(typeId)) {
            price = num(courses.get(typeId), "price");
            title = str(courses.get(typeId), "title");
        }
        if (price < 0) return fail("订单内容不存在");
        Order o = order(u, wx ? "wx" : "ali", type, typeId, title, price);
        String nonce = Long.toHexString(random.nextLong());
        long ts = now() / 1000;
        if (wx) {
            // The sign is a lower-case MD5 over four fields with no merchant key, and appid and
            // partnerid are fixed values; WeChat Pay's own APP signature also covers package and
            // partnerid, appends the merchant key and is upper-case.
            String sign = md5("appid=stand-in-wx&noncestr=" + nonce + "&prepayid=" + o.id + "&timestamp=" + ts);
            return ok("下单成功", m("appid", "stand-in-wx", "partnerid", "1900000000", "prepayid", o.id, "noncestr", nonce,
                    "timestamp", ts, "package", "Sign=WXPay", "sign", sign));
        }
        // Alipay's app order string instead carries out_trade_no, total_amount and subject inside
        // a biz_content JSON and is signed with RSA2, not with an MD5 hex digest appended as sign.
        String order = "app_id=stand-in-ali&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&total_amount=" + price
                + "&subject=" + title + "&timestamp=" + ts;
        return ok("下单成功", order + "&sign=" + md5(order));
    }

    private Order order(User u, String channel, int type, String typeId, String title, int price) {
        Order o = new Order();
        o.id = nextId();
        o.userId = u.id;
        o.channel = channel;
        o.type = type;
        o.typeId = typeId;
        o.title = title;
        o.price = price;
        o.time = now();
        orders.add(o);
        return o;
    }

    // ---------------------------------------------------------------- representations

    private Map<String, Object> course(JsonObject c) {
        String id = str(c, "id"), img = IMG + "course/" + id + ".png";
        int total = 0, views = 0, reserves = 0;
        for (JsonElement e : arr(c, "chapters")) total += num(e.getAsJsonObject(), "timeLen");
        for (User u : users.values()) {
            if (u.history.containsKey(id)) views++;
            if (u.reserved.containsKey(id)) reserves++;
        }
        return m("id", id, "title", str(c, "title"), "subtitle", str(c, "subtitle"), "introduce", str(c, "introduce"),
                "img", img, "imgMedium", img, "imgSmall", img, "imgLiving", img, "icon", num(c, "icon"),
                "watchPermis", num(c, "watchPermis"), "price", num(c, "price"), "playNum", num(c, "playNum") + views,
                "episodes", arr(c, "chapters").size(), "totalTime", total,
                // a recorded course has been on since it was published
                "startTime", c.has("startInMin") ? at(c, "startInMin") : t0 - num(c, "ageDays") * DAY, "endTime", at(c, "endInMin"),
                "createTime", t0 - num(c, "ageDays") * DAY, "shareDescription", str(c, "subtitle"),
                "reservePerson", num(c, "reservePerson") + reserves, "underLine", num(c, "underLine"),
                "underLineIntegral", num(c, "underLineIntegral"), "sortId", str(c, "sortId"));
    }

    private Map<String, Object> item(JsonObject c, User u) {
        List<Object> labels = new ArrayList<>();
        for (JsonElement l : arr(c, "labels")) labels.add(m("name", l.getAsString()));
        return m("course", course(c), "labels", labels, "teachers", arr(c, "teachers"), "buy", u != null && u.bought.contains(str(c, "id")));
    }

    private List<Object> items(List<JsonObject> cs, User u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : cs) out.add(item(c, u));
        return out;
    }

    /** The chapters (only those with slides for the notes tab), media URLs DES-encrypted. */
    private List<Object> chapters(JsonObject c, boolean withSlidesOnly) {
        List<Object> out = new ArrayList<>();
        if (c == null) return out;
        int n = 0;
        for (JsonElement e : arr(c, "chapters")) {
            JsonObject d = e.getAsJsonObject();
            n++;
            if (withSlidesOnly && arr(d, "ppts").size() == 0) continue;
            int type = d.has("live") ? 1 : 0;
            List<Object> ppts = new ArrayList<>();
            for (JsonElement p : arr(d, "ppts")) ppts.add(m("img", p.getAsString()));
            Map<String, Object> x = m("type", type, "ppts", ppts, "directory", m("id", str(d, "id"), "courseId", str(c, "id"),
                    "title", str(d, "title"), "introduce", str(d, "title"), "timeLen", num(d, "timeLen"), "sequence", n, "type", type,
                    "watchPermis", num(d, "watchPermis")));
            if (d.has("video")) x.put("video", m("shdFlvUrl", enc(str(d, "video")), "downloadShdFlvUrl", enc(str(d, "video"))));
            if (d.has("audio")) x.put("audio", m("origUrl", enc(str(d, "audio")), "downloadOrigUrl", enc(str(d, "audio"))));
            if (d.has("live")) x.put("live", m("rtmpPullUrl", enc(str(d, "live"))));
            out.add(x);
        }
        return out;
    }

    /** The live courses (those with a start time), or the recorded ones. */
    private List<JsonObject> live(boolean live) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses.values()) if (c.has("startInMin") == live) out.add(c);
        return out;
    }

    /** By views (hot) or by newest first. */
    private List<JsonObject> sorted(List<JsonObject> cs, boolean hot) {
        List<JsonObject> out = new ArrayList<>(cs);
        out.sort(hot ? Comparator.comparingInt((JsonObject c) -> -(Integer) course(c).get("playNum"))
                : Comparator.comparingInt((JsonObject c) -> num(c, "ageDays")));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(String id, String phone, String pwd) {
        User u = new User();
        u.id = id;
        u.cellphone = phone;
        u.password = pwd;
        u.name = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        u.createTime = now();
        users.put(id, u);
        for (JsonElement e : arr(seed, "coupons")) {
            Coupon c = new Coupon();
            c.id = nextId();
            c.tpl = e.getAsJsonObject();
            c.grantTime = now();
            c.validEnd = now() + num(c.tpl, "validDays") * DAY;
            u.coupons.add(c);
        }
        return u;
    }

    /** The caller: the userId the app sends, else the user of its X-AUTH-TOKEN. */
    private User me(Req r) {
        User u = users.get(r.s("userId"));
        return u != null ? u : r.token == null ? null : users.get(tokens.get(r.token));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.cellphone.equals(phone)) return u;
        return null;
    }

    private String token(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    static String inviteCode(User u) {
        return "YQ" + u.id;
    }

    static String studentId(User u) {
        return "2019" + u.id;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    long now() {
        return System.currentTimeMillis();
    }

    private long at(JsonObject o, String key) {
        return o.has(key) ? t0 + num(o, key) * MIN : 0;
    }

    private Comment findComment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    private Answer findAnswer(String id) {
        for (Answer a : answers) if (a.id.equals(id)) return a;
        return null;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static <T> List<T> top(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** One page (page from 1, size default 10) of list. */
    static <T> List<T> page(List<T> list, Req r) {
        int size = Math.max(1, r.i("size", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e);
        return out;
    }

    static Map<String, Object> ok(String msg, Object obj) {
        return m("success", true, "code", 0, "msg", msg, "obj", obj);
    }

    static Map<String, Object> fail(String msg) {
        return m("success", false, "code", 1, "msg", msg);
    }

    /** The refusal for an unknown caller of a list endpoint: the list is empty, not missing. */
    static Map<String, Object> noUser() {
        return with(fail(NO_USER), "obj", new ArrayList<>());
    }

    static Map<String, Object> with(Map<String, Object> map, String key, Object value) {
        map.put(key, value);
        return map;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        return num(o, k, 0);
    }

    static int num(JsonObject o, String k, int def) {
        try {
            String v = str(o, k);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The inverse of live/util/DESUtil.Decrypt: DES/ECB/PKCS5 over the Base64 text of url, then Base64. */
    static String enc(String url) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            byte[] inner = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(c.doFinal(inner));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
