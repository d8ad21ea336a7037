/*
 * Holds the response for one day's schedule list: a response code string plus a list of DataBean
 * entries, one per schedule item. The class and its entries are plain mutable holders whose
 * getters and setters read and write the fields directly, with no validation or copying. Fields
 * whose types are not fixed are declared as Object, so callers must check the runtime type before
 * using them.
 */
package com.app.tobo.insurance.bean;

import java.util.List;

public class OneDayScheduleBean {

    /**
     * responseCode is a free string; this class never interprets it.
     */
    private String responseCode;
    /**
     * data is null until setData is called. getData returns the stored list itself, so changes a
     * caller makes to that list show up in this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * One schedule entry, combining visit details (address, visit date and time, visit type) with
     * policy data (amount, policy number) and reminder fields.
     */
    public static class DataBean {

        private String address;
        /**
         * amount is a String here, not a number, so arithmetic on it needs parsing by the caller.
         */
        private String amount;
        /**
         * clientId is an int while id is a long, so the two ids have different ranges.
         */
        private int clientId;
        /**
         * The audit fields, together with teamId and userId, are declared as Object and can hold
         * any value or null. They must be type-checked before casting.
         */
        private Object createDate;
        private Object createUserId;
        private Object delDate;
        private Object delStatus;
        private String heart;
        private long id;
        private String matter;
        private String name;
        private String policyNum;
        private String remarks;
        private String remindTime;
        private int status;
        private Object teamId;
        /**
         * time, visitDate and visitTime are three separate strings; nothing here relates them to
         * each other.
         */
        private String time;
        private String token;
        private Object updateDate;
        private Object updateUserId;
        private Object userId;
        private String visitDate;
        private String visitTepyKey;
        private String visitTepyName;
        private String visitTime;

        public String getAddress() {
            return address;
        }

        public String getAmount() {
            return amount;
        }

        public int getClientId() {
            return clientId;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public Object getDelDate() {
            return delDate;
        }

        public Object getDelStatus() {
            return delStatus;
        }

        public String getHeart() {
            return heart;
        }

        /**
         * Returns the primitive long id, which is 0 if it was never set.
         */
        public long getId() {
            return id;
        }

        public String getMatter() {
            return matter;
        }

        public String getName() {
            return name;
        }

        public String getPolicyNum() {
            return policyNum;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public int getStatus() {
            return status;
        }

        public Object getTeamId() {
            return teamId;
        }

        public String getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public Object getUserId() {
            return userId;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getVisitTepyKey() {
            return visitTepyKey;
        }

        public String getVisitTepyName() {
            return visitTepyName;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * An int setter, so a caller holding a long client id has to narrow it explicitly.
         */
        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setDelDate(Object delDate) {
            this.delDate = delDate;
        }

        public void setDelStatus(Object delStatus) {
            this.delStatus = delStatus;
        }

        public void setHeart(String heart) {
            this.heart = heart;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPolicyNum(String policyNum) {
            this.policyNum = policyNum;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Accepts any Object, including null, matching the untyped teamId field.
         */
        public void setTeamId(Object teamId) {
            this.teamId = teamId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitTepyKey(String visitTepyKey) {
            this.visitTepyKey = visitTepyKey;
        }

        public void setVisitTepyName(String visitTepyName) {
            this.visitTepyName = visitTepyName;
        }

        /**
         * Like every setter here, it stores the reference as given, without a null or format
         * check.
         */
        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }
    }
}
