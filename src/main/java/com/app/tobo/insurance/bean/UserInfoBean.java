/*
 * Read-only holder of the login and profile replies: with no setters and no constructor, its
 * fields are set only by deserializing the JSON reply, and callers read the result code and then
 * the nested user.
 */
package com.app.tobo.insurance.bean;

/**
 * Response of login and of the user profile request.
 */
public class UserInfoBean {

    /**
     * Status text of the reply; the other requests in this code compare such a code with "操作成功"
     * before they use the data.
     */
    private String responseCode;
    /**
     * Stays null when the reply carries no user object.
     */
    private UserBean user;

    public String getResponseCode() {
        return responseCode;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        /**
         * Session token of the signed-in user; the customer and feedback screens send a token like
         * this in their JSON request bodies.
         */
        private String token;
        private String userName;
        private String name;
        private String phone;
        private String sex;
        private String birthday;
        private String marriageStatus;
        private String signature;
        private String introduce;
        /**
         * Id of the team the user created; 0 for none.
         */
        private long createTeamId;
        private String createTeamName;
        /**
         * Id of the team the user joined; 0 for none.
         */
        private long addTeamId;
        private String addTeamName;

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMarriageStatus() {
            return marriageStatus;
        }

        public String getSignature() {
            return signature;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * This and getAddTeamId say whether the user owns a team or belongs to one; both can be 0,
         * and a nonzero value is the team's id.
         */
        public long getCreateTeamId() {
            return createTeamId;
        }

        public String getCreateTeamName() {
            return createTeamName;
        }

        public long getAddTeamId() {
            return addTeamId;
        }

        public String getAddTeamName() {
            return addTeamName;
        }
    }
}
