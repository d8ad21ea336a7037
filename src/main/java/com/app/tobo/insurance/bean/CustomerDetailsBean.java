/*
 * Holds one customer's detailed record together with related lists and summary numbers: a response
 * code, the client record, reminder, spending and visit lists, a spending total and a visit count.
 * Every class is a plain holder whose setters store their argument and whose getters return it.
 * Totals and counts are therefore only what was set and are never recomputed from the lists. The
 * nested classes are static, so each can be built and filled on its own and then attached to the
 * outer instance through its setter.
 */
package com.app.tobo.insurance.bean;

import java.util.List;

public class CustomerDetailsBean {

    /**
     * Null until setClient is called, so callers reading client properties must check for null
     * first.
     */
    private ClientBean client;
    private List<ListRemindBean> listRemind;
    private List<ListSpendBean> listSpend;
    private String responseCode;
    /**
     * A double set independently of listSpend, since nothing here sums spentMoney. For entries
     * with spentMoney 100 and 250, spendSum still reads whatever was last set, or 0.0 if it was
     * never set.
     */
    private double spendSum;
    private List<VisitListBean> visitList;
    /**
     * Set separately from visitList, so it need not equal visitList.size(). For example, after
     * setVisitListCount(5) with a two-element list, both values stay exactly as given.
     */
    private int visitListCount;

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public List<ListRemindBean> getListRemind() {
        return listRemind;
    }

    public void setListRemind(List<ListRemindBean> listRemind) {
        this.listRemind = listRemind;
    }

    public List<ListSpendBean> getListSpend() {
        return listSpend;
    }

    /**
     * Keeps the caller's list reference, not a copy, so changes through either reference are seen
     * by the other. The same holds for setListRemind and setVisitList.
     */
    public void setListSpend(List<ListSpendBean> listSpend) {
        this.listSpend = listSpend;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public double getSpendSum() {
        return spendSum;
    }

    public void setSpendSum(double spendSum) {
        this.spendSum = spendSum;
    }

    public List<VisitListBean> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<VisitListBean> visitList) {
        this.visitList = visitList;
    }

    public int getVisitListCount() {
        return visitListCount;
    }

    public void setVisitListCount(int visitListCount) {
        this.visitListCount = visitListCount;
    }

    /**
     * Shares many property names with CommonCustomerBean.DataBean but differs in type in places.
     * createDate is long here and Object there; income and policyAmount are double here;
     * policyCount is String here; time is Object here but int there. Moving values between the two
     * therefore needs per-field conversion rather than a plain copy.
     */
    public static class ClientBean {

        private String birthday;
        private Object clientId;
        /**
         * Primitive long, so an unset value reads 0. createDate and updateDate hold whatever
         * number was set, and nothing here interprets them as a time.
         */
        private long createDate;
        private Object createUserId;
        private Object delDate;
        /**
         * Primitive int, so a missing value reads 0 just as an explicit 0 would. The same holds
         * for id, saleId, updateUserId and visitCount below.
         */
        private int delStatus;
        private Object educationKey;
        private String educationName;
        private Object grade;
        private int id;
        /**
         * Stored as a double, so amounts are held in binary floating point. income and
         * policyAmount read 0.0 when never set.
         */
        private double income;
        private Object introducerId;
        private Object isWrite;
        private String label;
        private String marriageStatus;
        private Object matterId;
        private String name;
        private String phone;
        private double policyAmount;
        /**
         * policyCount is a String, not a number, so arithmetic on it needs parsing by the caller.
         * For example, Integer.parseInt(getPolicyCount()) throws NumberFormatException on
         * non-numeric text and on null.
         */
        private String policyCount;
        private Object remarks;
        /**
         * remind, remindId, remindName and remindTime are Object here. CommonCustomerBean.DataBean
         * types remind, remindName and remindTime as String, so values copied across need a cast
         * or toString.
         */
        private Object remind;
        private Object remindId;
        private Object remindName;
        private Object remindTime;
        private String residentialAddress;
        private int saleId;
        private String sex;
        private Object status;
        private Object teamId;
        private Object time;
        private Object times;
        private Object token;
        private long updateDate;
        private int updateUserId;
        private Object userId;
        private int visitCount;
        private Object visitDate;
        private Object visitId;
        private Object visitStatus;
        private Object visitTepyKey;
        private Object visitTepyName;
        private Object visitTime;
        private String workingAddress;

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

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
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

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public Object getEducationKey() {
            return educationKey;
        }

        public void setEducationKey(Object educationKey) {
            this.educationKey = educationKey;
        }

        public String getEducationName() {
            return educationName;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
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

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public Object getIntroducerId() {
            return introducerId;
        }

        public void setIntroducerId(Object introducerId) {
            this.introducerId = introducerId;
        }

        public Object getIsWrite() {
            return isWrite;
        }

        public void setIsWrite(Object isWrite) {
            this.isWrite = isWrite;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getMarriageStatus() {
            return marriageStatus;
        }

        public void setMarriageStatus(String marriageStatus) {
            this.marriageStatus = marriageStatus;
        }

        public Object getMatterId() {
            return matterId;
        }

        public void setMatterId(Object matterId) {
            this.matterId = matterId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getPolicyAmount() {
            return policyAmount;
        }

        public void setPolicyAmount(double policyAmount) {
            this.policyAmount = policyAmount;
        }

        public String getPolicyCount() {
            return policyCount;
        }

        public void setPolicyCount(String policyCount) {
            this.policyCount = policyCount;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getRemind() {
            return remind;
        }

        public void setRemind(Object remind) {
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

        public Object getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(Object remindTime) {
            this.remindTime = remindTime;
        }

        public String getResidentialAddress() {
            return residentialAddress;
        }

        public void setResidentialAddress(String residentialAddress) {
            this.residentialAddress = residentialAddress;
        }

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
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

        public Object getTimes() {
            return times;
        }

        public void setTimes(Object times) {
            this.times = times;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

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

        public Object getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(Object visitTime) {
            this.visitTime = visitTime;
        }

        public String getWorkingAddress() {
            return workingAddress;
        }

        public void setWorkingAddress(String workingAddress) {
            this.workingAddress = workingAddress;
        }
    }

    /**
     * Declares no fields, so an element of listRemind carries no properties. Only the number of
     * elements in that list is observable.
     */
    public static class ListRemindBean {
    }

    /**
     * One spending entry. spentMoney is its only numeric amount, spentDate and content are
     * Strings, and the remaining properties are Object and need casts when read.
     */
    public static class ListSpendBean {

        private Object clientId;
        private String content;
        private Object createDate;
        private Object createUserId;
        private Object delDate;
        private Object delStatus;
        private int id;
        private Object name;
        private Object remarks;
        private String spentDate;
        /**
         * Primitive int, so it cannot hold fractions and an unset value reads 0. Adding these into
         * a double total such as spendSum widens each one automatically. Summing them in an int
         * instead overflows once the total passes 2147483647.
         */
        private int spentMoney;
        private Object status;
        private Object token;
        private Object updateDate;
        private Object updateUserId;

        public Object getClientId() {
            return clientId;
        }

        public void setClientId(Object clientId) {
            this.clientId = clientId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getSpentDate() {
            return spentDate;
        }

        public void setSpentDate(String spentDate) {
            this.spentDate = spentDate;
        }

        public int getSpentMoney() {
            return spentMoney;
        }

        /**
         * Takes a primitive int, so passing a null Integer auto-unboxes and throws
         * NullPointerException before anything is stored.
         */
        public void setSpentMoney(int spentMoney) {
            this.spentMoney = spentMoney;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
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

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }
    }

    /**
     * Declares no fields, like ListRemindBean, so elements of visitList hold nothing.
     * visitListCount is kept apart from that list's size.
     */
    public static class VisitListBean {
    }

}
