/*
 * Holds the response for schedule reminders, with the same outer shape as OneDayScheduleBean: a
 * responseCode string and a list of DataBean entries. The entry class differs from
 * OneDayScheduleBean's in several field types: amount, heart, matter, policyNum and visitTepyKey
 * are Object, id and teamId are int, and it adds remindDate, remindDateMin and isMatter. Code that
 * reads both beans therefore cannot treat the same-named fields as interchangeable. All accessors
 * read or write the fields directly, with no checks.
 */
package com.app.tobo.insurance.bean;

import java.util.List;

public class ScheduleRemindBean {

    /**
     * responseCode is kept as a string and never examined here.
     */
    private String responseCode;
    /**
     * data stays null until setData runs. getData hands back the same list reference, not a copy.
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
     * One reminder entry: visit fields plus remindDate, remindDateMin and remindTime as separate
     * strings.
     */
    public static class DataBean {

        private String address;
        /**
         * amount is Object here, unlike the String amount in OneDayScheduleBean.DataBean, so
         * callers must check its type before use.
         */
        private Object amount;
        private int clientId;
        private Object createDate;
        private Object createUserId;
        private Object delDate;
        private Object delStatus;
        private Object heart;
        /**
         * id is an int here but a long in OneDayScheduleBean.DataBean, so an id taken from one
         * entry type may need a cast to fit the other.
         */
        private int id;
        /**
         * isMatter, matter, heart and policyNum are untyped Objects and may be null.
         */
        private Object isMatter;
        private Object matter;
        private String name;
        private Object policyNum;
        private String remarks;
        private String remindDate;
        /**
         * remindDateMin is held next to remindDate as a separate string; this class does not
         * derive one from the other.
         */
        private String remindDateMin;
        private String remindTime;
        private int status;
        /**
         * teamId is a primitive int, so an entry whose team id was never set reads as 0. In
         * OneDayScheduleBean.DataBean the same field is an Object and reads as null.
         */
        private int teamId;
        private String time;
        private String token;
        private Object updateDate;
        private Object updateUserId;
        private Object userId;
        private String visitDate;
        private Object visitTepyKey;
        private String visitTepyName;
        private String visitTime;

        public String getAddress() {
            return address;
        }

        public Object getAmount() {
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

        public Object getHeart() {
            return heart;
        }

        /**
         * Returns an int, which is 0 when the id was never set.
         */
        public int getId() {
            return id;
        }

        /**
         * Returns whatever Object was stored, without conversion.
         */
        public Object getIsMatter() {
            return isMatter;
        }

        public Object getMatter() {
            return matter;
        }

        public String getName() {
            return name;
        }

        public Object getPolicyNum() {
            return policyNum;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRemindDate() {
            return remindDate;
        }

        public String getRemindDateMin() {
            return remindDateMin;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns 0, not null, when no team id was set, so 0 cannot be told apart from a missing
         * value here.
         */
        public int getTeamId() {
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

        public Object getVisitTepyKey() {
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

        public void setAmount(Object amount) {
            this.amount = amount;
        }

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

        public void setHeart(Object heart) {
            this.heart = heart;
        }

        /**
         * Takes an int; a long id from OneDayScheduleBean.DataBean would need an explicit
         * narrowing cast.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsMatter(Object isMatter) {
            this.isMatter = isMatter;
        }

        public void setMatter(Object matter) {
            this.matter = matter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPolicyNum(Object policyNum) {
            this.policyNum = policyNum;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRemindDate(String remindDate) {
            this.remindDate = remindDate;
        }

        public void setRemindDateMin(String remindDateMin) {
            this.remindDateMin = remindDateMin;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Stores a primitive int, unlike setTeamId in OneDayScheduleBean.DataBean, which takes an
         * Object.
         */
        public void setTeamId(int teamId) {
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

        /**
         * Accepts any Object, while OneDayScheduleBean.DataBean types this field as String.
         */
        public void setVisitTepyKey(Object visitTepyKey) {
            this.visitTepyKey = visitTepyKey;
        }

        public void setVisitTepyName(String visitTepyName) {
            this.visitTepyName = visitTepyName;
        }

        /**
         * Like the other setters, it stores the string reference without checking format or null.
         */
        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }
    }
}
