package com.app.tobo.insurance.bean;

/**
 * Response of the team profile request: member count and the team's data.
 */
public class TeamInfoBean {

    /**
     * num is the member count.
     */
    private int num;
    private DataBean data;

    public int getNum() {
        return num;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The team's profile. It has no setters, so its values come only from the parsed response.
     */
    public static class DataBean {

        private String teamName;
        /**
         * The administrator's name.
         */
        private String name;
        private String remarks;
        /**
         * Logo image URL, or "".
         */
        private String logo;

        public String getTeamName() {
            return teamName;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getLogo() {
            return logo;
        }
    }
}
