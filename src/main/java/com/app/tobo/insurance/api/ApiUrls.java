/*
 * Relative paths of the server API. Callers append each one to BASE_URL, as RegisterActivity does
 * with BASE_URL + USER_ADD. The paths have no leading slash, so BASE_URL must end with one.
 */
package com.app.tobo.insurance.api;

public class ApiUrls {

    /**
     * All fields are static and not final, so any code can reassign them; a changed value affects
     * every request built after the change.
     */
    public static String TEAM_SELECT_BY_TEAM_ID = "team/selectByTeamId.do";
    public static String TEAM_ADD = "team/addTeam.do";
    public static String TEAM_DELETE = "team/delTeam.do";
    public static String TEAM_EDIT = "team/editTeam.do";
    public static String TEAM_SELECT_ALL_NAME_BY_TEAM_ID = "team/selectAllNameByTeamId.do";
    public static String TEAM_SELECT_NOT_APPLICATION = "team/selectNotAplication.do";
    public static String TEAM_EDIT_LOGO = "team/editTeamLogo.do";
    public static String TEAM_DELETE_APPLICATION = "team/delApplication.do";
    public static String TEAM_RECEIPT_APPLICATION = "team/receptApplication.do";
    public static String TEAM_ADD_APPLICATION = "team/addApplication.do";
    public static String ACTIVITY_SELECT_VISIT_BY_TEAM_AND_MONTH = "activity/selectVisitByTeamIdAndMonth.do";
    public static String AIMS_SELECT_TOTAL_PERSON = "aims/selectTotalPerson.do";
    public static String AIMS_SELECT_TOTAL_TEAM = "aims/selectTotalTeam.do";
    public static String AIMS_ADD = "aims/addAims.do";
    /**
     * Read once, when ApiUrls is first loaded, from the ims.base.url system property, with a
     * built-in default. An override must end in a slash: without one, joining it with
     * user/addUser.do merges the base's last path segment with user.
     */
    public static String BASE_URL = System.getProperty("ims.base.url", "http://203.0.113.10:18080/ims_service/");
    public static String VISIT_ADD = "visit/addVisit.do";
    public static String VISIT_SELECT_LIST = "visit/selectVisitList.do";
    public static String USER_ADD = "user/addUser.do";
    public static String USER_LOGIN = "user/login.do";
    public static String USER_SEND_CODE = "user/sendCode.do";
    public static String VISIT_SELECT_BY_DATE = "visit/selectVisitByDate.do";
    public static String VISIT_EDIT = "visit/editVisit.do";
    public static String VISIT_DELETE = "visit/delVisit.do";
    public static String VISIT_SELECT_REMIND = "visit/selectVisitRemind.do";
    public static String CLIENT_SELECT_BY_USER_ID = "client/selectClientByUserId.do";
    public static String CLIENT_SELECT_BY_ID = "client/selectClientById.do";
    public static String CLIENT_ADD = "client/addClient.do";
    public static String CLIENT_DELETE = "client/delClient.do";
    public static String CLIENT_EDIT = "client/editClient.do";
    public static String CLIENT_EDIT_REMIND = "client/editClientRemind.do";
    public static String CLIENT_SELECT_PEOPLE_NEARBY = "client/selectPeopleNearby.do";
    public static String USER_SELECT_BY_ID= "user/selectUserById.do";
    public static String USER_EDIT= "user/editUser.do";
    public static String CLIENT_ADD_REMIND= "client/addClientRemind.do";
    public static String CLIENT_DELETE_BY_ID= "client/delById.do";
    public static String CLIENT_SELECT_REMIND_LIST = "client/selectRemindList.do";
    public static String CLIENT_ADD_SPEND = "client/addClientSpend.do";
    public static String CLIENT_SELECT_SPEND = "client/selectClientSpend.do";
    public static String CLIENT_DELETE_SPEND_BY_ID = "client/delSpendById.do";
    public static String CLIENT_SELECT_REMIND_LIST_ALL = "client/selectRemindListAll.do";
    public static String FEEDBACK_ADD = "feedback/addFeedback.do";
}
