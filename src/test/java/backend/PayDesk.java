package backend;

/** Test-only access to the stand-in's pay state: the app itself can never mark a payment paid. */
public final class PayDesk {
    private PayDesk() {
    }

    /** Credits time coins as a paid recharge would. */
    public static void credit(BackendServer s, String userId, int coins) {
        s.api.users.get(userId).integral += coins;
    }

    /** A bought course, which no pay stand-in of the app can bring about. */
    public static void buy(BackendServer s, String userId, String courseId) {
        synchronized (s.api) {
            s.api.users.get(userId).bought.add(courseId);
        }
    }

    public static int balance(BackendServer s, String userId) {
        return s.api.users.get(userId).balance();
    }

    /** "channel type typeId price paid" of each order the user has, oldest first. */
    public static String orders(BackendServer s, String userId) {
        StringBuilder sb = new StringBuilder();
        synchronized (s.api) { // polled while the stand-in adds orders
            for (Api.Order o : s.api.orders) {
                if (o.userId.equals(userId)) sb.append(o.channel).append(' ').append(o.type).append(' ').append(o.typeId)
                        .append(' ').append(o.price).append(' ').append(o.paid ? "paid" : "unpaid").append(';');
            }
        }
        return sb.toString();
    }

    public static boolean bought(BackendServer s, String userId, String courseId) {
        return s.api.users.get(userId).bought.contains(courseId);
    }

    /** 1 online, 2 offline, 0 none. */
    public static int reserved(BackendServer s, String userId, String courseId) {
        Integer r = s.api.users.get(userId).reserved.get(courseId);
        return r == null ? 0 : r;
    }

    public static boolean joined(BackendServer s, String userId, String activityId) {
        return s.api.users.get(userId).joined.contains(activityId);
    }

    public static long memberEnd(BackendServer s, String userId) {
        return s.api.users.get(userId).memberEnd;
    }

    /** "templateId used" of each coupon the user holds. */
    public static String coupons(BackendServer s, String userId) {
        StringBuilder sb = new StringBuilder();
        for (Api.Coupon c : s.api.users.get(userId).coupons) sb.append(Api.str(c.tpl, "id")).append(c.used ? " used;" : " free;");
        return sb.toString();
    }
}
