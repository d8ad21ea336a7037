/*
 * Holds a customer list response: a responseCode string and a list of DataBean records. Each
 * record is usable by an indexed list through IndexableEntity. The index field is the customer's
 * name and the pinyin field receives the pinyin index value. Many fields are typed Object, so they
 * keep whatever value was set, and callers must check the runtime type before casting.
 */
package com.app.tobo.insurance.bean;

import com.tobo.indexrv.IndexableEntity;

import java.util.List;

public class AllCustomerBean {
    /**
     * Public as well as exposed through getters, so it can be read or replaced directly. It is
     * null until set.
     */
    public List<DataBean> data;
    private String responseCode;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returned as a string, so callers compare codes as text, not numbers.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * One customer record. IndexableEntity requires getFieldIndexBy, setFieldIndexBy and
     * setFieldPinyinIndexBy, and all three map onto fields that the ordinary getters also read.
     */
    public static class DataBean implements IndexableEntity {
        private String birthday;
        /**
         * Typed Object, like most fields here, so any value type can be stored. Reading it as a
         * number or string needs an instanceof check first.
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
         * A primitive int, so an unset id reads as 0 rather than null, and 0 cannot be told apart
         * from a real id of 0.
         */
        private int id;
        private Object income;
        private Object introducerId;
        /**
         * Kept as a string, so callers compare it as text even when it holds a flag-like value.
         */
        private String isWrite;
        private Object label;
        private Object marriageStatus;
        private Object matter;
        private Object matterId;
        /**
         * Shared by getName, setName and the IndexableEntity index methods.
         */
        private String name;
        private Object phone;
        /**
         * Written by both setPinyin and setFieldPinyinIndexBy, so whichever call runs last decides
         * the value.
         */
        private String pinyin;
        private Object policyAmount;
        private Object policyCount;
        private Object remarks;
        private String remind;
        private Object remindId;
        private Object remindName;
        private String remindTime;
        private Object residentialAddress;
        private Object saleId;
        private Object sex;
        private Object status;
        private Object teamId;
        private Object time;
        private String times;
        private Object token;
        private Object updateDate;
        private Object updateUserId;
        private Object userId;
        /**
         * Primitive counters such as visitCount and visitTime read as 0 when never set.
         */
        private int visitCount;
        private Object visitDate;
        private Object visitId;
        private Object visitStatus;
        /**
         * The field names visitTepyKey and visitTepyName are used as they stand by their getters
         * and setters. Any reader keyed on field names must use the same spelling.
         */
        private Object visitTepyKey;
        private Object visitTepyName;
        private int visitTime;
        private Object workingAddress;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getClientId() {
            return clientId;
        }

        public void setClientId(Object clientId) {
            this.clientId = clientId;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public Object getDelDate() {
            return delDate;
        }

        public void setDelDate(Object delDate) {
            this.delDate = delDate;
        }

        public Object getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(Object delStatus) {
            this.delStatus = delStatus;
        }

        public Object getEducationKey() {
            return educationKey;
        }

        public void setEducationKey(Object educationKey) {
            this.educationKey = educationKey;
        }

        public Object getEducationName() {
            return educationName;
        }

        public void setEducationName(Object educationName) {
            this.educationName = educationName;
        }

        @Override
        public String getFieldIndexBy() {
            // The index key is the name itself. A record with a null name gives a null key to
            // whatever code groups by it.
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexByString) {
            // Overwrites name. If setName("A") runs and then setFieldIndexBy("B"), getName returns
            // "B".
            name = indexByString;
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

        public void setIntroducerId(Object introducerId) {
            this.introducerId = introducerId;
        }

        public String getIsWrite() {
            return isWrite;
        }

        public void setIsWrite(String isWrite) {
            this.isWrite = isWrite;
        }

        /**
         * Returns Object, so a caller that needs a string label must check the type first.
         */
        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getMarriageStatus() {
            return marriageStatus;
        }

        public void setMarriageStatus(Object marriageStatus) {
            this.marriageStatus = marriageStatus;
        }

        public Object getMatter() {
            return matter;
        }

        public void setMatter(Object matter) {
            this.matter = matter;
        }

        public Object getMatterId() {
            return matterId;
        }

        public void setMatterId(Object matterId) {
            this.matterId = matterId;
        }

        /**
         * Reads the same field as getFieldIndexBy, so any change made through the index methods
         * shows here.
         */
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

        /**
         * Holds the last value from setPinyin or setFieldPinyinIndexBy, whichever ran later.
         */
        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyinIndexBy) {
            // Same field as setPinyin. For example, setPinyin("x") followed by this call with "y"
            // leaves getPinyin returning "y".
            pinyin = pinyinIndexBy;
        }

        public Object getPolicyAmount() {
            return policyAmount;
        }

        public void setPolicyAmount(Object policyAmount) {
            this.policyAmount = policyAmount;
        }

        public Object getPolicyCount() {
            return policyCount;
        }

        public void setPolicyCount(Object policyCount) {
            this.policyCount = policyCount;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        /**
         * A string, unlike remindId and remindName, which are Object.
         */
        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public Object getRemindId() {
            return remindId;
        }

        public void setRemindId(Object remindId) {
            this.remindId = remindId;
        }

        public Object getRemindName() {
            return remindName;
        }

        public void setRemindName(Object remindName) {
            this.remindName = remindName;
        }

        /**
         * Kept as a string, so any date or time parsing is left to the caller.
         */
        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public Object getResidentialAddress() {
            return residentialAddress;
        }

        public void setResidentialAddress(Object residentialAddress) {
            this.residentialAddress = residentialAddress;
        }

        public Object getSaleId() {
            return saleId;
        }

        public void setSaleId(Object saleId) {
            this.saleId = saleId;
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

        public void setTeamId(Object teamId) {
            this.teamId = teamId;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        /**
         * A string, while the related time field is Object, so the two are read differently.
         */
        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        /**
         * Typed Object and stored per record, apart from any session token the app keeps
         * elsewhere.
         */
        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * Returns 0 when the count was never set, so 0 can mean either no visits or no data.
         */
        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public Object getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(Object visitDate) {
            this.visitDate = visitDate;
        }

        public Object getVisitId() {
            return visitId;
        }

        public void setVisitId(Object visitId) {
            this.visitId = visitId;
        }

        public Object getVisitStatus() {
            return visitStatus;
        }

        public void setVisitStatus(Object visitStatus) {
            this.visitStatus = visitStatus;
        }

        public Object getVisitTepyKey() {
            return visitTepyKey;
        }

        public void setVisitTepyKey(Object visitTepyKey) {
            this.visitTepyKey = visitTepyKey;
        }

        public Object getVisitTepyName() {
            return visitTepyName;
        }

        public void setVisitTepyName(Object visitTepyName) {
            this.visitTepyName = visitTepyName;
        }

        /**
         * Also a primitive, so it has the same 0-when-unset rule as visitCount.
         */
        public int getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(int visitTime) {
            this.visitTime = visitTime;
        }

        public Object getWorkingAddress() {
            return workingAddress;
        }

        public void setWorkingAddress(Object workingAddress) {
            this.workingAddress = workingAddress;
        }
    }
}
