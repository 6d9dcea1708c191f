/*
 * Lists exercises, each a title with the user's own answer as text; myAnswer is null where none
 * was filled.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

public class ExerciseCouresBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String title;
        private String myAnswer;

        public String getTitle() {
            return title;
        }

        public String getMyAnswer() {
            return myAnswer;
        }
    }
}
