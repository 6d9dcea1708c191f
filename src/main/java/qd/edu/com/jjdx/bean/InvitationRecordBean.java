/*
 * Holds a reply with a list of invitees plus a separate attributes block of paging and join
 * totals; each invitee may carry its own list of second-level invitees.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class InvitationRecordBean extends HYBaseObject {
    private List<ObjBean> obj;
    private AttributesBean attributes;

    public List<ObjBean> getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean {
        private String name;
        private String portrait;
        private int status;
        private String phone;
        /**
         * Second-level entries repeat name, portrait and status but have no phone and no further
         * list, so nesting stops at two levels.
         */
        private List<SecondInviteBean> secondInvite;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getStatus() {
            return status;
        }

        public String getPhone() {
            return phone;
        }

        public List<SecondInviteBean> getSecondInvite() {
            return secondInvite;
        }

        public static class SecondInviteBean {
            private String name;
            private String portrait;
            private int status;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getStatus() {
                return status;
            }
        }
    }

    /**
     * Sits beside obj rather than inside it, so totals come from getAttributes and not from any
     * entry. The block is null if absent, and its ints read 0 if missing.
     */
    public static class AttributesBean {
        private int totalPages;
        private int totalElements;
        private int joinedNumber;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getJoinedNumber() {
            return joinedNumber;
        }
    }
}
