/*
 * Holds a reply with a message and one object describing a user: identity, membership, contact and
 * personal fields. The nested fields have no setters, so their values come only from parsing.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class User extends HYBaseObject {
    private String msg;
    private ObjBean obj;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Every field is private with a getter only. A String field the reply leaves out stays null,
     * and a number field stays 0.
     */
    public static class ObjBean {
        private String id;
        private String name;
        /**
         * member and sex are ints, and memberEnd is a long. Any meaning of their values is set by
         * the server, not by this class.
         */
        private int member;
        private long memberEnd;
        private String studentId;
        private String inviteCode;
        private String hobby;
        private String city;
        private int sex;
        private String position;
        private String company;
        private String portrait;
        /**
         * Like the other strings here, cellphone may be null when absent, so check it before
         * formatting or dialing.
         */
        private String cellphone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMember() {
            return member;
        }

        public long getMemberEnd() {
            return memberEnd;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getHobby() {
            return hobby;
        }

        public String getCity() {
            return city;
        }

        public int getSex() {
            return sex;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
