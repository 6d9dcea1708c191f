/*
 * Holds a reply whose object carries two totals, integral and timeIntegral, and a record list.
 * Each record has a task name, its own integral, timeIntegral and income, and two long times.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class TimeDollarRecordBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * This stays null when the reply has no record key, so code that iterates it must check
         * for null first.
         */
        private List<RecordBean> record;
        private int integral;
        private int timeIntegral;

        public List<RecordBean> getRecord() {
            return record;
        }

        public int getIntegral() {
            return integral;
        }

        public int getTimeIntegral() {
            return timeIntegral;
        }

        /**
         * One entry of the record list. Its integral and timeIntegral belong to that entry alone;
         * the totals are the fields on ObjBean.
         */
        public static class RecordBean {
            private String taskName;
            private int integral;
            private int timeIntegral;
            private int income;
            /**
             * Both times are declared long, not int, so they are read as 64-bit values.
             */
            private long createTime;
            private long expiryTime;

            public String getTaskName() {
                return taskName;
            }

            public int getIntegral() {
                return integral;
            }

            public int getTimeIntegral() {
                return timeIntegral;
            }

            public int getIncome() {
                return income;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getExpiryTime() {
                return expiryTime;
            }
        }
    }
}
