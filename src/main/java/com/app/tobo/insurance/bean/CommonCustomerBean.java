/*
 * Holds a response made of a code string and a list of customer records. Each record is a flat set
 * of properties reached only through getter and setter pairs. Neither the outer class nor its
 * nested record class has any logic: every setter stores its argument as given and every getter
 * hands it back. Whatever fills an instance decides every value and the list, and nothing here
 * validates, converts or derives a field.
 */
package com.app.tobo.insurance.bean;

import java.util.List;

public class CommonCustomerBean {

    /**
     * Kept as a String with no check. It is null until setResponseCode is called, and nothing here
     * compares it against an expected value or ties it to whether data is filled.
     */
    private String responseCode;
    /**
     * Null until set. A null list and an empty list are distinct states, so callers that iterate
     * it must handle both.
     */
    private List<DataBean> data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Later changes made through either the
     * caller's reference or the list from getData show up in the other.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance, as new
     * CommonCustomerBean.DataBean(). Its simple name DataBean is shared with
     * CustomerRemindBean.DataBean in the same package, so code that uses both must qualify at
     * least one of them.
     */
    public static class DataBean {
        private String birthday;//客户 生日
        /**
         * Most properties are typed Object, so any value type can be stored and each getter
         * returns Object. Callers must test with instanceof and cast before using a value as a
         * number, string or date; a wrong cast throws ClassCastException.
         */
        private Object clientId;
        private Object createDate;
        private Object createUserId;
        private Object delDate;
        private Object delStatus;
        private Object educationKey;
        private Object educationName;
        private Object grade;
        /**
         * Primitive int, so an unset id reads 0. That cannot be told apart from a record whose id
         * really is 0.
         */
        private int id;
        private Object income;
        private Object introducerId;
        private Object isWrite;
        private Object label;
        private Object marriageStatus;
        private String matterId;
        private String name;
        private Object phone;
        private Object policyAmount;
        private Object policyCount;
        private Object remarks;
        private Object remindId;
        private Object residentialAddress;
        private Object saleId;
        private Object sex;
        private Object status;
        private Object teamId;
        /**
         * time is a primitive int defaulting to 0, while times further down is a separate String.
         * The two are never linked here, so setting one leaves the other unchanged; for example,
         * setTime(3) leaves getTimes() returning null.
         */
        private int time;
        private Object token;
        private Object updateDate;
        private Object updateUserId;
        private Object userId;
        private Object visitCount;
        private Object visitDate;
        private Object visitId;
        private Object visitStatus;
        private Object visitTepyKey;
        private Object visitTepyName;
        private Object visitTime;
        private Object workingAddress;
        /**
         * The last five fields are Strings, so unlike the Object-typed ones above, their getters
         * can be used as text without a cast.
         */
        private String matter;
        private String remind;
        private String remindTime;
        private String remindName;
        private String times;


        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getClientId() {
            return clientId;
        }

        /**
         * The snake_case parameter names here and in the other setters do not affect the method
         * signature. JavaBeans introspection names the property from setClientId and getClientId,
         * so callers see it as clientId.
         */
        public void setClientId(Object client_id) {
            this.clientId = client_id;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object create_date) {
            this.createDate = create_date;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object create_user_id) {
            this.createUserId = create_user_id;
        }

        public Object getDelDate() {
            return delDate;
        }

        public void setDelDate(Object del_date) {
            this.delDate = del_date;
        }

        public Object getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(Object del_status) {
            this.delStatus = del_status;
        }

        public Object getEducationKey() {
            return educationKey;
        }

        public void setEducationKey(Object education_key) {
            this.educationKey = education_key;
        }

        public Object getEducationName() {
            return educationName;
        }

        public void setEducationName(Object education_name) {
            this.educationName = education_name;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public int getId() {
            return id;
        }

        /**
         * Takes a primitive int, so a caller passing a null Integer gets a NullPointerException
         * from auto-unboxing before the field is touched.
         */
        public void setId(int id) {
            this.id = id;
        }

        public Object getIncome() {
            return income;
        }

        public void setIncome(Object income) {
            this.income = income;
        }

        public Object getIntroducerId() {
            return introducerId;
        }

        public void setIntroducerId(Object introducer_id) {
            this.introducerId = introducer_id;
        }

        public Object getIsWrite() {
            return isWrite;
        }

        public void setIsWrite(Object is_write) {
            this.isWrite = is_write;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getMarriageStatus() {
            return marriageStatus;
        }

        public void setMarriageStatus(Object marriage_status) {
            this.marriageStatus = marriage_status;
        }

        public String getMatterId() {
            return matterId;
        }

        public void setMatterId(String matter_id) {
            this.matterId = matter_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getPolicyAmount() {
            return policyAmount;
        }

        public void setPolicyAmount(Object policy_amount) {
            this.policyAmount = policy_amount;
        }

        public Object getPolicyCount() {
            return policyCount;
        }

        public void setPolicyCount(Object policy_count) {
            this.policyCount = policy_count;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getRemindId() {
            return remindId;
        }

        public void setRemindId(Object remind_id) {
            this.remindId = remind_id;
        }

        public Object getResidentialAddress() {
            return residentialAddress;
        }

        public void setResidentialAddress(Object residential_address) {
            this.residentialAddress = residential_address;
        }

        public Object getSaleId() {
            return saleId;
        }

        public void setSaleId(Object sale_id) {
            this.saleId = sale_id;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getTeamId() {
            return teamId;
        }

        public void setTeamId(Object team_id) {
            this.teamId = team_id;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object update_date) {
            this.updateDate = update_date;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object update_user_id) {
            this.updateUserId = update_user_id;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object user_id) {
            this.userId = user_id;
        }

        public Object getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(Object visit_count) {
            this.visitCount = visit_count;
        }

        public Object getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(Object visit_date) {
            this.visitDate = visit_date;
        }

        public Object getVisitId() {
            return visitId;
        }

        public void setVisitId(Object visit_id) {
            this.visitId = visit_id;
        }

        public Object getVisitStatus() {
            return visitStatus;
        }

        public void setVisitStatus(Object visit_status) {
            this.visitStatus = visit_status;
        }

        public Object getVisitTepyKey() {
            return visitTepyKey;
        }

        public void setVisitTepyKey(Object visit_tepy_key) {
            this.visitTepyKey = visit_tepy_key;
        }

        public Object getVisitTepyName() {
            return visitTepyName;
        }

        public void setVisitTepyName(Object visit_tepy_name) {
            this.visitTepyName = visit_tepy_name;
        }

        public Object getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(Object visit_time) {
            this.visitTime = visit_time;
        }

        public Object getWorkingAddress() {
            return workingAddress;
        }

        public void setWorkingAddress(Object working_address) {
            this.workingAddress = working_address;
        }

        public String getMatter() {
            return matter;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remind_time) {
            this.remindTime = remind_time;
        }

        public String getRemindName() {
            return remindName;
        }

        public void setRemindName(String remind_name) {
            this.remindName = remind_name;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

    }
}
