/*
 * Holds the request bodies the app builds for its server calls: schedules, teams, customers, spend
 * records, reminders, user profile, registration and feedback. Each nested class only copies its
 * constructor arguments into private fields. None of them has getters, setters or other methods,
 * so whatever turns them into a request has to read the fields reflectively. Every object carries
 * the caller's token string except Register and SendCode. The constructors do no checks: nulls
 * stay null, and any field a shorter constructor skips keeps its Java default (null, 0 or 0.0).
 */
package com.app.tobo.insurance.bean;

/**
 * Model has no fields or methods of its own and only groups the request classes. A static nested
 * class is built as new Model.TeamInfo(...). A non-static one, such as DelCustomer or UserEditor,
 * needs an enclosing instance, as in new Model().new DelCustomer(...).
 */
public class Model {

    //添加日程
    public static class NewScheduleModel {
        private String token;
        private String name;//顾客名字
        private String visitTepyName;//拜访方式名字
        private String visitDate;//拜访日期
        private String address;//拜访地址
        private String remindDate;//提醒日期
        private String remindTime;//提醒时间
        private String remarks;//备注
        private String visitTepyKey;//拜访方式标识

        /**
         * The argument order differs from the field order: visitTepyKey is the fourth argument,
         * right after visitTepyName, but is declared last. A caller that passes values in field
         * order would swap the key with the visit date. Dates and times are free strings with no
         * format check.
         */
        public NewScheduleModel(String token, String name, String visitTepyName, String visitTepyKey, String visitDate, String address,
                                String remindDate, String remindTime, String remarks) {
            this.token = token;
            this.name = name;
            this.visitTepyName = visitTepyName;
            this.visitDate = visitDate;
            this.address = address;
            this.remindDate = remindDate;
            this.remindTime = remindTime;
            this.remarks = remarks;
            this.visitTepyKey = visitTepyKey;
        }
    }


    //查询团队信息
    public static class TeamInfo {
        private String token;
        private long id;//团队ID

        /**
         * The boxed Long is auto-unboxed into the primitive long field, so a null id throws
         * NullPointerException here. The same holds for every constructor in this file that takes
         * a Long for a long field.
         */
        public TeamInfo(String token, Long id) {
            this.token = token;
            this.id = id;
        }
    }

    //加入团队
    public static class JoinTeam {
        private String token;
        private long teamId;//团队Id

        /**
         * teamId is unboxed like the id in TeamInfo, so a null argument fails at construction
         * rather than producing a request.
         */
        public JoinTeam(String token, Long teamId) {
            this.token = token;
            this.teamId = teamId;
        }
    }

    //修改团队信息
    public static class EditorTeamInfo {
        private String token;
        private long id;//团队ID
        private String teamName;//团队名称
        private String remarks;//团队备注

        /**
         * teamName and remarks go through unchanged, so a null name stays null in the request
         * body.
         */
        public EditorTeamInfo(String token, Long id, String teamName, String remarks) {
            this.token = token;
            this.id = id;
            this.teamName = teamName;
            this.remarks = remarks;
        }
    }


    //删除顾客
    public class DelCustomer {
        private String token;
        private String name;

        /**
         * Because DelCustomer is an inner class, it also holds a reference to the Model instance
         * that created it. It names the customer by a name string, not by the numeric clientId the
         * other customer classes use.
         */
        public DelCustomer(String token, String name) {
            this.token = token;
            this.name = name;
        }
    }


    //删除团队
    public static class DelTeam {
        private String token;
        private long id;//团队ID

        /**
         * Same shape as TeamInfo: a token plus a team id unboxed from Long.
         */
        public DelTeam(String token, Long id) {
            this.token = token;
            this.id = id;
        }
    }


    public static class NewTeam {
        private String token;

        /**
         * Carries only the token, the same shape as SingleToken.
         */
        public NewTeam(String token) {
            this.token = token;
        }
    }

    //编辑用户目标
    public static class Target {
        private String token;
        private int aimstype;
        private double targetAmount;
        private int activityCount;
        private String targetDate;
        private String activityDate;

        /**
         * All six values are stored as given. aimstype is a plain int with no range check, and
         * targetDate and activityDate are unchecked strings.
         */
        public Target(String token, int aimstype, double targetAmount, int activityCount, String targetDate, String activityDate) {
            this.token = token;
            this.aimstype = aimstype;
            this.targetAmount = targetAmount;
            this.activityCount = activityCount;
            this.targetDate = targetDate;
            this.activityDate = activityDate;
        }
    }


    //编辑用户信息
    public class UserEditor {
        private String token;

        private String name;
        private String  phone;//手机
        private String  sex;//性别
        private String  birthday;//生日
        private String  marriageStatus;//婚姻状态
        private String signature;//签名
        private String introduce;//简介

        /**
         * The short form sets only token and name and leaves the six profile fields null.
         */
        public UserEditor(String token, String name) {
            this.token = token;
            this.name = name;
        }

        /**
         * The full form takes the profile fields in the same order they are declared.
         */
        public UserEditor(String token, String name, String phone, String sex, String birthday, String marriageStatus, String signature, String introduce) {
            this.token = token;
            this.name = name;
            this.phone = phone;
            this.sex = sex;
            this.birthday = birthday;
            this.marriageStatus = marriageStatus;
            this.signature = signature;
            this.introduce = introduce;
        }
    }

    //获取顾客信息
    public class AllCustomer {
        private String token;
        private String matterId;

        /**
         * With this constructor matterId stays null, so the request carries only the token.
         */
        public AllCustomer(String token) {
            this.token = token;
        }

        public AllCustomer(String token, String matterId) {
            this.token = token;
            this.matterId = matterId;
        }
    }

    //获取消费记录
    public class UpdateSpendList {
        private String token;
        private long clientId;

        /**
         * clientId selects whose spend records to fetch; it is unboxed from Long, so null throws.
         */
        public UpdateSpendList(String token, Long clientId) {
            this.token = token;
            this.clientId = clientId;
        }
    }

    //删除消费记录
    public class DelCustomerSpendItem {
        private String token;
        private long id;

        /**
         * Here id is the spend record's own id, not a customer id.
         */
        public DelCustomerSpendItem(String token, Long id) {
            this.token = token;
            this.id = id;
        }
    }

    //添加客户
    public static class NewCustomer {
        private String token;

        private String name;
        private String phone;//手机号
        private String sex;//性别
        private String birthday;//生日
        private String marriageStatus;//婚姻状态
        /**
         * income is a primitive double, so the three-argument constructor leaves it at 0.0 rather
         * than null.
         */
        private double income;//年入
        private String educationName;//学历
        private String residentialAddress;//住宅地址
        private String workingAddress;//工作地址
        /**
         * latitude and longitude are strings, not numbers. Only the twelve-argument constructor
         * sets them; with the other two constructors they stay null.
         */
        private String latitude;
        private String longitude;


        /**
         * Minimal form: only token, name and phone are set, and every other field keeps its
         * default.
         */
        public NewCustomer(String token, String name, String phone) {
            this.token = token;
            this.name = name;
            this.phone = phone;
        }

        /**
         * Sets everything except the two coordinate strings.
         */
        public NewCustomer(String token, String name, String phone, String sex ,String birthday ,String marriageStatus
                , double income ,String educationName ,String residentialAddress ,String workingAddress) {
            this.token = token;
            this.name = name;
            this.phone = phone;
            this.sex = sex;
            this.birthday = birthday;
            this.marriageStatus = marriageStatus;
            this.income = income;
            this.educationName = educationName;
            this.residentialAddress = residentialAddress;
            this.workingAddress = workingAddress;
        }

        /**
         * Same as the ten-argument form, with the coordinates appended last.
         */
        public NewCustomer(String token, String name, String phone, String sex ,String birthday ,String marriageStatus
                , double income ,String educationName ,String residentialAddress ,String workingAddress ,String latitude
                ,String longitude) {
            this.token = token;
            this.name = name;
            this.phone = phone;
            this.sex = sex;
            this.birthday = birthday;
            this.marriageStatus = marriageStatus;
            this.income = income;
            this.educationName = educationName;
            this.residentialAddress = residentialAddress;
            this.workingAddress = workingAddress;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    //添加消费记录
    public class UploadCustomerDetailsSpend{

        private String token;
        private long clientId;
        private String content;
        private double spentMoney;
        private String spentDate;

        /**
         * spentMoney is a double and spentDate a free string. clientId is unboxed from Long, so
         * null throws.
         */
        public UploadCustomerDetailsSpend(String token, Long clientId, String content, double spentMoney, String spentDate) {
            this.token = token;
            this.clientId = clientId;
            this.content = content;
            this.spentMoney = spentMoney;
            this.spentDate = spentDate;
        }
    }

    //添加客户事项
    public class UploadCustomerDetailsRemind{
        private String token;
        private long clientId;//客户ID
        private String matterId;//事项ID
        private String matter;//事项名字
        private String remindName;//提醒内容
        private String time;
        private String remindDate;//提醒日期
        private String remindTime;//提醒时间
        private int status;

        /**
         * All nine values are stored in declaration order. time sits beside remindDate and
         * remindTime as a separate unchecked string, and status is an int stored as given.
         */
        public UploadCustomerDetailsRemind(String token, Long clientId, String matterId, String matter, String remindName, String time, String remindDate, String remindTime, int status) {
            this.token = token;
            this.clientId = clientId;
            this.matterId = matterId;
            this.matter = matter;
            this.remindName = remindName;
            this.time = time;
            this.remindDate = remindDate;
            this.remindTime = remindTime;
            this.status = status;
        }
    }


    //查询顾客详情
    public class CustomerDetails {
        private String token;
        private long clientId;

        /**
         * Only the customer id and token are needed to ask for one customer's details.
         */
        public CustomerDetails(String token, Long clientId) {
            this.token = token;
            this.clientId = clientId;
        }
    }


    //编辑顾客信息
    public class EditorCustomerInfo{

        private String token;
        private long clientId;
        private String name;
        private String label;//标签
        private String phone;
        private String sex;
        private String birthday;
        private String marriageStatus;
        private double income;
        private String educationName;
        private String residentialAddress;
        private String workingAddress;
        private String latitude;
        private String longitude;

        /**
         * The parameter order puts phone before label, while the fields declare label first. This
         * overload takes a primitive long clientId, so no unboxing occurs, and it also sets
         * latitude and longitude.
         */
        public EditorCustomerInfo(String token, long clientId, String name, String phone, String label, String sex, String birthday, String marriageStatus, double income, String educationName, String residentialAddress, String workingAddress, String latitude, String longitude) {
            this.token = token;
            this.clientId = clientId;
            this.name = name;
            this.label = label;
            this.phone = phone;
            this.sex = sex;
            this.birthday = birthday;
            this.marriageStatus = marriageStatus;
            this.income = income;
            this.educationName = educationName;
            this.residentialAddress = residentialAddress;
            this.workingAddress = workingAddress;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * The twelve-argument overload takes a Long clientId, which is unboxed and throws on null,
         * and it leaves latitude and longitude null. The two overloads differ in argument count,
         * so a call never matches both.
         */
        public EditorCustomerInfo(String token, Long clientId, String name, String phone, String label, String sex, String birthday, String marriageStatus, double income, String educationName, String residentialAddress, String workingAddress) {
            this.token = token;
            this.clientId = clientId;
            this.name = name;
            this.label = label;
            this.phone = phone;
            this.sex = sex;
            this.birthday = birthday;
            this.marriageStatus = marriageStatus;
            this.income = income;
            this.educationName = educationName;
            this.residentialAddress = residentialAddress;
            this.workingAddress = workingAddress;
        }
    }



    //注册
    public static class Register {
        private String userName;
        private String password;


        /**
         * userName and password are kept as the plain strings passed in, without any
         * transformation.
         */
        public Register(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }
    }
    //发送验证码
    public static class SendCode {
        private String telphone;


        /**
         * Carries only the phone string and no token.
         */
        public SendCode(String telphone) {
            this.telphone = telphone;
        }
    }


    //仅含token的请求
    public static class SingleToken {

        private String token;

        /**
         * Used wherever a request needs nothing but the token.
         */
        public SingleToken(String token) {
            this.token = token;
        }
    }

    //日历日程
    public static class TotalPerson {

        private String token;
        private String visitDate;

        /**
         * visitDate selects the calendar day; it is an unchecked string.
         */
        public TotalPerson(String token, String visitDate) {
            this.token = token;
            this.visitDate = visitDate;
        }
    }

    //删除日程
    public static class DelSchedule {

        private String token;
        private long id;

        /**
         * Unlike most id constructors here, this one takes a primitive long, so it cannot fail on
         * null.
         */
        public DelSchedule(String token, long id) {
            this.token = token;
            this.id = id;

        }
    }

    //反馈意见
    public static class Feedback {
        private String token;
        private String remarks;

        public Feedback(String token, String remarks) {
            this.token = token;
            this.remarks = remarks;
        }
    }

    //编辑日程
    public static class EditorSignMatter {

        private String token;
        private long id;//日程ID
        private String name;
        private String policyNum;
        private String amount;

        /**
         * amount is a String here, while EditorPolicy sends the same field as a double. The two
         * produce different value types for amount.
         */
        public EditorSignMatter(String token, long id
                , String name, String policyNum, String amount) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.policyNum = policyNum;
            this.amount = amount;
        }
    }

    //编辑日程
    public static class EditorPolicy {

        private String token;
        private long id;//日程ID
        private String name;
        private String policyNum;
        private double amount;

        /**
         * Same fields as EditorSignMatter, except amount is a double.
         */
        public EditorPolicy(String token, long id
                , String name, String policyNum, double amount) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.policyNum = policyNum;
            this.amount = amount;
        }
    }

    //编辑日程
    public static class EditorMatter {

        private String token;
        private long id;//日程ID
        private String name;
        private String matter;

        /**
         * Token, schedule id, name and one changed field; the classes below repeat this shape,
         * each for a different field.
         */
        public EditorMatter(String token, long id
                , String name, String matter) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.matter = matter;
        }
    }

    //编辑日程
    public static class EditorHeart {

        private String token;
        private long id;//日程ID
        private String name;
        private String heart;
        private int status;

        /**
         * The four-argument form leaves status at 0.
         */
        public EditorHeart(String token, long id
                , String name, String heart) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.heart = heart;
        }

        /**
         * The five-argument form sets status explicitly; both forms take a primitive long id.
         */
        public EditorHeart(String token, long id
                , String name, String heart, int status) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.heart = heart;
            this.status = status;
        }
    }


    //编辑日程
    public static class EditorRemarks {

        private String token;
        private long id;//日程ID
        private String name;
        private String remarks;

        /**
         * Replaces remarks for the schedule identified by id.
         */
        public EditorRemarks(String token, long id
                , String name, String remarks) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.remarks = remarks;
        }
    }

    //编辑日程
    public static class EditorRemindTime {

        private String token;
        private long id;//日程ID
        private String name;
        private String remindTime;

        /**
         * remindTime is an unchecked string.
         */
        public EditorRemindTime(String token, long id
                , String name, String remindTime) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.remindTime = remindTime;
        }
    }

    //编辑日程
    public static class EditorAddress {

        private String token;
        private long id;//日程ID
        private String name;
        private String address;

        /**
         * address is stored as given, and null stays null.
         */
        public EditorAddress(String token, long id
                , String name, String address) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.address = address;
        }
    }

    //编辑日程
    public static class EditorVisitDate {

        private String token;
        private long id;//日程ID
        private String name;
        private String visitDate;

        /**
         * visitDate is an unchecked string, like the other date fields in this file.
         */
        public EditorVisitDate(String token, long id
                , String name, String visitDate) {
            this.token = token;
            this.id = id;
            this.name = name;
            this.visitDate = visitDate;

        }
    }

    //某天日程
    public static class OneDayScheduleModel {
        private String token;
        private String time;

        /**
         * time names the day to list; its format is not checked.
         */
        public OneDayScheduleModel(String token, String time) {
            this.token = token;
            this.time = time;
        }
    }
    //查询某个团队详情
    public static class SuchTeamDetails {
        private String token;
        private long userId;
        private long teamId;
        private String time;

        /**
         * All ids are primitive longs, so the constructor cannot throw on null; time is an
         * unchecked string.
         */
        public SuchTeamDetails(String token, long userId, long teamId, String time) {
            this.token = token;
            this.userId = userId;
            this.teamId = teamId;
            this.time = time;
        }
    }

    //查询附近客户
    public static class CustomerNear {
        private String token;
        private String userLati;
        private String userLongi;

        /**
         * The user's position is passed as two strings, matching the string coordinates used in
         * NewCustomer.
         */
        public CustomerNear(String token, String userLati, String userLongi) {
            this.token = token;
            this.userLati = userLati;
            this.userLongi = userLongi;
        }
    }

    //客户关注
    public static class EditorCustomerRemind {
        private String token;
        private long id;//顾客ID
        private int isFollow;

        /**
         * isFollow is an int stored without a range check; id is unboxed from Long.
         */
        public EditorCustomerRemind(String token, Long id, int isFollow) {
            this.token = token;
            this.id = id;
            this.isFollow = isFollow;
        }
    }


    //踢出团队
    public static class RemoveTeamMember {
        private String token;
        private long id;//用户ID
        private long teamId;//团队ID
        private long delStatus;

        /**
         * delStatus is a primitive long, while id and teamId are boxed Longs and throw on null.
         */
        public RemoveTeamMember(String token, Long id, Long teamId, long delStatus) {
            this.token = token;
            this.id = id;
            this.teamId = teamId;
            this.delStatus = delStatus;

        }
    }

    //审核加入团队
    public static class AgreedJoinTeam {
        private String token;
        private long id;//用户ID
        private long teamId;//团队ID
        private int status;

        /**
         * status is an int stored as given; it carries the review decision for the user and team
         * ids.
         */
        public AgreedJoinTeam(String token, Long id, Long teamId, int status) {
            this.token = token;
            this.id = id;
            this.teamId = teamId;
            this.status = status;

        }
    }

}
