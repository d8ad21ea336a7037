package com.app.tobo.insurance.bean;

import java.util.List;

/**
 * Response of the team member and join application lists.
 */
public class TeamManagerBean {

    /**
     * Both the member list and the join application list use this shape, so one Data is either a
     * member or an applicant.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * The member's (or applicant's) user id.
         */
        private long ownerId;
        private String name;
        /**
         * "群主" for the team owner.
         */
        private String label;

        /**
         * A long, like the team ids in UserInfoBean.
         */
        public long getOwnerId() {
            return ownerId;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }
    }
}
