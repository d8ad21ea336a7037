/*
 * Holds reminder entries grouped under date strings. The outer object has a list of DataBean
 * groups, each group pairs a remindDate string with a list of ListBean entries, and each entry is
 * a flat set of properties. All three levels implement Serializable, so a filled
 * CustomerRemindBean can be written with Java object serialization as one graph, provided its
 * field values are serializable too. No logic runs here: setters store and getters return.
 */
package com.app.tobo.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime computes one from
 * each class's structure. Adding, removing or retyping a field changes that value, and data
 * written before the change then fails to deserialize with InvalidClassException.
 */
public class CustomerRemindBean implements Serializable{

    /**
     * The List interface is not itself Serializable. Serialization succeeds only if the concrete
     * list and every element are, as with an ArrayList of DataBean; a null list is written as
     * null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * The group's date string. Nothing checks that the remindDate of the ListBean entries in
         * list matches it, so the two can differ.
         */
        private String remindDate;
        private List<ListBean> list;

        public String getRemindDate() {
            return remindDate;
        }

        public void setRemindDate(String remind_date) {
            this.remindDate = remind_date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable{

            /**
             * Object-typed properties such as this one must hold Serializable values at runtime.
             * Otherwise, writing the enclosing CustomerRemindBean throws NotSerializableException.
             */
            private Object clientId;
            private Object createDate;
            private Object createUserId;
            private Object date;
            private Object delDate;
            private Object delStatus;
            /**
             * difTime is kept as text. No difference is computed here between any of the date or
             * time fields.
             */
            private String difTime;
            private int id;
            /**
             * Primitive int defaulting to 0. Nothing restricts it to a range, so any int set is
             * stored and read back unchanged.
             */
            private int isFollow;
            private String matter;
            private String matterId;
            private String name;
            private Object remarks;
            private String remind;
            private String remindDate;
            private Object remindId;
            private String remindName;
            private String remindTime;
            private Object status;
            /**
             * time is Object while times is a String. They are separate fields, and setting one
             * does not touch the other.
             */
            private Object time;
            private String times;
            private Object token;
            private Object updateDate;
            private Object updateUserId;
            private Object userId;

            public Object getClientId() {
                return clientId;
            }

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

            public Object getDate() {
                return date;
            }

            public void setDate(Object date) {
                this.date = date;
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

            public String getDifTime() {
                return difTime;
            }

            public void setDifTime(String dif_time) {
                this.difTime = dif_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public String getMatter() {
                return matter;
            }

            public void setMatter(String matter) {
                this.matter = matter;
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

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public String getRemind() {
                return remind;
            }

            public void setRemind(String remind) {
                this.remind = remind;
            }

            public String getRemindDate() {
                return remindDate;
            }

            public void setRemindDate(String remind_date) {
                this.remindDate = remind_date;
            }

            public Object getRemindId() {
                return remindId;
            }

            public void setRemindId(Object remind_id) {
                this.remindId = remind_id;
            }

            public String getRemindName() {
                return remindName;
            }

            public void setRemindName(String remind_name) {
                this.remindName = remind_name;
            }

            public String getRemindTime() {
                return remindTime;
            }

            public void setRemindTime(String remind_time) {
                this.remindTime = remind_time;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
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
        }
    }
}
