/*
 * Holds a reply whose obj lists tasks, each with an int type, a name and three int values:
 * integral, frequency and finishTheTask.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MyTaskBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int type;
        private String name;
        private int integral;
        private int frequency;
        /**
         * All three ints read 0 when absent, so a missing finishTheTask looks the same as a zero.
         */
        private int finishTheTask;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getIntegral() {
            return integral;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getFinishTheTask() {
            return finishTheTask;
        }
    }
}
