/*
 * Holds a list of earning records with a total. Each RecordBean has a note, a creation time and a
 * number, and countNumer sits beside the list. Nothing computes countNumer from the records, so it
 * need not equal their sum.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

public class EarningsBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<RecordBean> record;
        private int countNumer;

        public List<RecordBean> getRecord() {
            return record;
        }

        public int getCountNumer() {
            return countNumer;
        }

        public static class RecordBean {
            private String notes;
            private long creaTetime;
            private int number;

            public String getNotes() {
                return notes;
            }

            public long getCreaTetime() {
                return creaTetime;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
