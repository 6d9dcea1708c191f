package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-only catalogue changes: extra courses (enough for a second page), the app status flag, held answers. */
public final class Catalogue {
    private Catalogue() {
    }

    /** Adds n copies of course 101 titled "title 1".."title n", oldest and least watched of all. */
    public static List<String> addCourses(BackendServer s, String title, int n) {
        List<String> ids = new ArrayList<>();
        synchronized (s.api) {
            for (int i = 1; i <= n; i++) {
                JsonObject c = s.api.courses.get("101").deepCopy();
                String id = String.valueOf(900000 + ++s.api.seq);
                c.addProperty("id", id);
                c.addProperty("title", title + " " + i);
                c.addProperty("playNum", 0);
                c.addProperty("ageDays", 900 + i);
                s.api.courses.put(id, c);
                ids.add(id);
            }
        }
        return ids;
    }

    public static void removeCourses(BackendServer s, List<String> ids) {
        synchronized (s.api) {
            for (String id : ids) {
                s.api.courses.remove(id);
                for (Api.User u : s.api.users.values()) {
                    u.history.remove(id);
                    u.collects.remove(id);
                }
            }
        }
    }

    /** Runs r while the stand-in holds back its answers (they go out once r is done). */
    public static void holdingAnswers(BackendServer s, Runnable r) {
        synchronized (s.api) {
            r.run();
        }
    }

    public static void appStatus(BackendServer s, int status) {
        synchronized (s.api) {
            s.api.seed.addProperty("appStatus", status);
        }
    }
}
