package backend;

/** Test-only: a bought course, which no pay stand-in of the app can bring about. */
public final class CourseShelf {
    private CourseShelf() {
    }

    public static void buy(BackendServer s, String userId, String courseId) {
        synchronized (s.api) {
            s.api.users.get(userId).bought.add(courseId);
        }
    }
}
