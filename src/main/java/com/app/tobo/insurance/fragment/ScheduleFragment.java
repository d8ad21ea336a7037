/*
 * Shows a month calendar with marked days and the selected day's schedule list, with swipe menus
 * to complete, edit or delete an entry. Picking a date updates the header texts, reads the token
 * and builds a yyyy-MM-dd selectedDate, then runs three requests: marked dates for the calendar,
 * that day's entries for the adapter, and, when the day label reads today, reminder times that
 * become alarms. Deletion, the reload button and the update broadcast rerun the same three
 * requests with the stored token and selectedDate, so they rely on values set by onDateSelected.
 * Before the details screen opens, the chosen entry's fields are written to preferences.
 */
package com.app.tobo.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.activity.RegisterActivity;
import com.app.tobo.insurance.adapter.ScheduleSwipeMenuAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.OneDayScheduleBean;
import com.app.tobo.insurance.bean.ScheduleRemindBean;
import com.app.tobo.insurance.fragment.scheduled.AddScheduleFragment;
import com.app.tobo.insurance.fragment.scheduled.ScheduleDetailsActivity;
import com.app.tobo.insurance.util.AlarmHelper;
import com.app.tobo.insurance.util.DensityUtil;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ScreenUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for button clicks, calendar date selection and plain taps on list rows;
 * the swipe menu has separate listener fields.
 */
public class ScheduleFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnDateSelectedListener, SwipeItemClickListener {

    /**
     * Parallel arrays: index i pairs month number months[i] with its numeral chineseNumerals[i].
     */
    int[] months = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    String[] chineseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Both lists are replaced, not appended to, by the data list of each successful response in
     * loadDaySchedules and loadSchemeDates.
     */
    List<OneDayScheduleBean.DataBean> daySchedules = new ArrayList<>();
    List<OneDayScheduleBean.DataBean> markedSchedules = new ArrayList<>();
    @BindView(R.id.error_root)
    RelativeLayout mErrorRoot;
    @BindView(R.id.load)
    AppCompatTextView mLoad;
    @BindView(R.id.swipe_menu_schedule_rv)
    SwipeMenuRecyclerView mRecyclerView;
    private CalendarView calendarView;
    private TextView yearMonthText;
    private TextView dayText;
    private TextView noScheduleText;
    private ScheduleSwipeMenuAdapter scheduleAdapter;
    private Gson gson;
    private ScheduleUpdateReceiver updateReceiver;
    /**
     * Refreshed from PrefsUtils on each date selection and broadcast; the reload button reuses
     * whatever was stored last.
     */
    private String token;

    /**
     * Zero-padded yyyy-MM-dd string built in onDateSelected and sent by every later day-list
     * reload.
     */
    private String selectedDate;
    /**
     * Overwritten for each marked entry while loadSchemeDates parses the response; only the last
     * entry's value remains afterwards.
     */
    private String scheduleTime;

    /**
     * 创建一个带标记的日历
     *
     * @param year 设置的年份
     * @param month 设置的月份
     * @param day 设置的天
     * @return 返回日历对象
     */
    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        // Year, month and day arrive as the plain numbers parsed in loadSchemeDates, month in the
        // range 1 to 12.
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.LTGRAY);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    /**
     * Left side gets one item and right side two, added edit first and delete second, which is why
     * the click listener treats right menuPosition 0 as edit and 1 as delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Widths are given in dp and converted to pixels for the current screen density: 75
            // for done and delete, 65 for edit.
            int doneWidth = DensityUtil.dp2px(activity, 75);
            leftMenu.addMenuItem(new SwipeMenuItem(activity)
                    .setText("完成")
                    .setTextColor(Color.WHITE)
                    .setTextSize(17)
                    .setBackgroundColorResource(R.color.color_23cf5f)
                    .setWidth(doneWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));

            int editWidth = DensityUtil.dp2px(activity, 65);
            rightMenu.addMenuItem(new SwipeMenuItem(activity)
                    .setText("修改")
                    .setTextColor(Color.WHITE)
                    .setTextSize(17)
                    .setBackgroundColorResource(R.color.color_cccccc)
                    .setWidth(editWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));

            int deleteWidth = DensityUtil.dp2px(activity, 75);
            rightMenu.addMenuItem(new SwipeMenuItem(activity)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(17)
                    .setBackgroundColorResource(R.color.color_e64785)
                    .setWidth(deleteWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

    /**
     * Dispatches a swipe-menu tap by side and by item index; every tap first saves the row to
     * preferences, even the delete and already-done cases.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before any work, so it does not stay open behind a dialog or the
            // next screen.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Declared final because the delete dialog's anonymous listener sends this id later.
            final long id = scheduleAdapter.getItem(adapterPosition).getId();
            int status = scheduleAdapter.getItem(adapterPosition).getStatus();

            saveScheduleToPrefs(adapterPosition);

            Intent intent = new Intent();
            String visitTepyName = scheduleAdapter.getItem(adapterPosition).getVisitTepyName();

            switch (direction) {
                case SwipeMenuRecyclerView.LEFT_DIRECTION: {

                    // Status 1 counts as done, so such an entry only shows a toast and no screen
                    // is opened.
                    if (status == 1) {
                        ToastUtil.show(activity, "已经完成啦");
                    } else {
                        // A null type name is replaced by an empty string because switching on a
                        // null String throws NullPointerException; empty and unknown names both
                        // fall to the default code 3.
                        switch (visitTepyName == null ? "" : visitTepyName) {
                            case "增员":
                                // Each known type maps to its own matter code: 0, 1, 2, or 4 for
                                // the fourth, leaving 3 for everything else.
                                intent.putExtra("matter", 0);
                                break;
                            case "签单":
                                intent.putExtra("matter", 1);
                                break;
                            case "客户服务":
                                intent.putExtra("matter", 2);
                                break;
                            case "保单服务":
                                intent.putExtra("matter", 4);
                                break;
                            default:
                                intent.putExtra("matter", 3);
                                break;

                        }
                        intent.setClass(activity, ScheduleDetailsActivity.class);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case SwipeMenuRecyclerView.RIGHT_DIRECTION: {
                    switch (menuPosition) {
                        case 0:
                            // Edit opens the same details screen as completion but without a
                            // matter extra, so only the saved preference values describe the
                            // entry.
                            intent.setClass(activity, ScheduleDetailsActivity.class);
                            activity.startActivity(intent);
                            break;
                        case 1:
                            // The delete request is sent only after the positive button;
                            // cancelling just dismisses the dialog.
                            new AlertDialog.Builder(activity)
                                    .setMessage("确定要删除吗?")
                                    .setCancelable(true)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            OkHttpUtils.postString()
                                                    .url(ApiUrls.BASE_URL + ApiUrls.VISIT_DELETE)
                                                    .content(new Gson().toJson(new Model.DelSchedule(token, id)))
                                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int i) {
                                                            LogUtils.logDebug(call.toString());
                                                            ToastUtil.show(activity, e.getMessage());
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int i) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                // A response without responseCode makes getString
                                                                // throw, which the catch below only prints.
                                                                String responseCode = jsonObject.getString("responseCode");
                                                                // Only the success text triggers the toast and the
                                                                // three reloads; any other code leaves the list
                                                                // unchanged and silent.
                                                                if ("操作成功".equals(responseCode)) {
                                                                    ToastUtil.showLong(activity, responseCode);
                                                                    // All three reloads run because the deleted entry
                                                                    // may have been the day's only marked entry or a
                                                                    // pending reminder.
                                                                    loadSchemeDates(token);
                                                                    loadDaySchedules(token, selectedDate);
                                                                    loadSchedulePushAlarms(token);
                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    })
                                    .show();
                            break;
                    }

                    break;
                }
            }
        }
    };
    /**
     * Copies twelve fields of the row at adapterPosition into preferences under keys named after
     * each field. Every path in this class that starts ScheduleDetailsActivity calls this first.
     */
    private void saveScheduleToPrefs(int adapterPosition) {
        long id = scheduleAdapter.getItem(adapterPosition).getId();
        int status = scheduleAdapter.getItem(adapterPosition).getStatus();
        String name = scheduleAdapter.getItem(adapterPosition).getName();
        String visitTepyName = scheduleAdapter.getItem(adapterPosition).getVisitTepyName();
        String visitDate = scheduleAdapter.getItem(adapterPosition).getVisitDate();
        String address = scheduleAdapter.getItem(adapterPosition).getAddress();
        String remindTime = scheduleAdapter.getItem(adapterPosition).getRemindTime();
        String remarks = scheduleAdapter.getItem(adapterPosition).getRemarks();
        String heart = scheduleAdapter.getItem(adapterPosition).getHeart();
        String matter = scheduleAdapter.getItem(adapterPosition).getMatter();
        String amount = scheduleAdapter.getItem(adapterPosition).getAmount();
        String policyNum = scheduleAdapter.getItem(adapterPosition).getPolicyNum();

        // Only address, heart, matter, amount and policyNum get placeholder text when empty; name,
        // type, date, remind time and remarks are stored as they came.
        if (TextUtils.isEmpty(address)) {
            address = "未设置";
        }

        if (TextUtils.isEmpty(heart)) {
            heart = "未写";
        }

        if (TextUtils.isEmpty(matter)) {
            matter = "未选择";
        }

        if (TextUtils.isEmpty(amount)) {
            amount = "无";
        }

        if (TextUtils.isEmpty(policyNum)) {
            policyNum = "无";
        }

        PrefsUtils.putLong(activity, "id", id);
        PrefsUtils.putInt(activity, "status", status);
        PrefsUtils.putString(activity, "name", name);
        PrefsUtils.putString(activity, "visitTepyName", visitTepyName);
        PrefsUtils.putString(activity, "visitDate", visitDate);
        PrefsUtils.putString(activity, "address", address);
        PrefsUtils.putString(activity, "remindTime", remindTime);
        PrefsUtils.putString(activity, "remarks", remarks);
        PrefsUtils.putString(activity, "heart", heart);
        PrefsUtils.putString(activity, "matter", matter);
        PrefsUtils.putString(activity, "amount", amount);
        PrefsUtils.putString(activity, "policyNum", policyNum);
    }

    /**
     * 访问网络加载标记的日期
     *
     * @param token 进行访问的TOKEN
     */
    private void loadSchemeDates(String token) {
        // Skips the request for an empty token or the value "1", the same condition onClick uses
        // to send the user to RegisterActivity.
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }

        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_SELECT_LIST)
                .content(gson.toJson(new Model.SingleToken(token)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebug(e.toString());
                        // A failed request shows the error view, whose load button reruns all
                        // three requests.
                        setViewVisibility(mErrorRoot, 1);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // An empty body is ignored, leaving the previous markers on the calendar.
                        if (!TextUtils.isEmpty(response)) {
                            OneDayScheduleBean oneDayScheduleBean = gson.fromJson(response, OneDayScheduleBean.class);
                            markedSchedules = oneDayScheduleBean.getData();
                            List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
                            for (int j = 0; j < markedSchedules.size(); j++) {
                                OneDayScheduleBean.DataBean dataBean = markedSchedules.get(j);
                                scheduleTime = dataBean.getTime();
                                // The time string is read by position: year from the first four
                                // characters, month from characters 5 and 6, day from the last
                                // two, so it must look like yyyy-MM-dd.
                                int year = Integer.parseInt(scheduleTime.substring(0, 4));//获取年份
                                String monthString = scheduleTime.substring(5, 7);//获取月份
                                //如果格式为09月，将0去掉
                                if ("0".equals(monthString.substring(0, 1))) {
                                    monthString = monthString.substring(1, 2);
                                }
                                int month = Integer.parseInt(monthString);
                                String dayString = scheduleTime.substring(scheduleTime.length() - 2, scheduleTime.length());
                                if ("0".equals(dayString.substring(0, 1))) {
                                    dayString = dayString.substring(1, 2);
                                }
                                int day = Integer.parseInt(dayString);

                                schemes.add(createSchemeCalendar(year, month, day));
                            }
                            // Markers for every parsed entry are set in one call after the loop,
                            // replacing the calendar's scheme list as a whole.
                            calendarView.setSchemeDate(schemes);
                        }
                    }
                });
    }

    /**
     * 根据传入TOKEN和日期查找某一天的日程
     *
     * @param token 传入TOKEN
     * @param date 日期（yyyy-MM-dd）
     */
    private void loadDaySchedules(String token, String date) {
        // Same not-logged-in guard as loadSchemeDates; nothing is requested and the views stay
        // unchanged.
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }

        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_SELECT_BY_DATE)
                .content(gson.toJson(new Model.OneDayScheduleModel(token, date)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebug(e.toString());
                        setViewVisibility(mErrorRoot, 1);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.logDebug(response);
                            OneDayScheduleBean oneDayScheduleBean = gson.fromJson(response, OneDayScheduleBean.class);
                            daySchedules = oneDayScheduleBean.getData();
                            // An empty list leaves the adapter holding the previous day's items
                            // but shows the no-schedule text instead; the empty branch passes 1
                            // for that text and 0 for the list and error view, and the other
                            // branch swaps the text and list flags.
                            if (daySchedules.size() <= 0) {
                                setViewVisibility(noScheduleText, 1);
                                setViewVisibility(mRecyclerView, 0);
                                setViewVisibility(mErrorRoot, 0);
                            } else {
                                // The adapter receives the response list itself, the same object
                                // stored in daySchedules.
                                scheduleAdapter.setItems(daySchedules);
                                setViewVisibility(noScheduleText, 0);
                                setViewVisibility(mRecyclerView, 1);
                                setViewVisibility(mErrorRoot, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 查询今日某时间段的日程，进行闹钟提醒
     *
     * @param token 进行访问的TOKEN
     */
    private void loadSchedulePushAlarms(String token) {
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }

        // Reminders are fetched only when the day label reads today, so onDateSelected must set
        // dayText before calling this; the reload paths reuse whatever label is showing.
        if (!dayText.getText().toString().equals("今天")) {
            LogUtils.logDebug("getSchedulePush不是今天");
            return;
        }
        LogUtils.logDebug("getSchedulePush今天");
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_SELECT_REMIND)
                .content(gson.toJson(new Model.SingleToken(token)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebug(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.logDebug("getSchedulePush" + response);
                        // Unlike the other loaders, the response is parsed without an emptiness
                        // check.
                        ScheduleRemindBean scheduleRemind = gson.fromJson(response, ScheduleRemindBean.class);
                        if (scheduleRemind.getResponseCode().equals("操作成功")) {
                            if (scheduleRemind.getData().size() > 0) {
                                // Current hour and minute are read once and compared with every
                                // reminder in the loop below.
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(System.currentTimeMillis());
                                int hour = c.get(Calendar.HOUR_OF_DAY);
                                int minute = c.get(Calendar.MINUTE);
                                for (int j = 0; j < scheduleRemind.getData().size(); j++) {
                                    String remindDateMin = scheduleRemind.getData().get(j).getRemindDateMin();
                                    // Each remindDateMin is split on the colon into an hour part
                                    // and a minute part, both parsed as integers.
                                    String[] hourAndMinute = remindDateMin.split("[:]");
                                    // Alarms are set only for times still ahead today: a later
                                    // hour, or the current hour and a later minute.
                                    // For example, at 10:30 reminders at 11:15 and 10:45 are set,
                                    // but one at 10:15 is not. The payload is type, name, date and remarks
                                    // joined by commas.
                                    if (Integer.valueOf(hourAndMinute[0]) >= hour) {
                                        if (Integer.valueOf(hourAndMinute[0]) > hour || Integer.valueOf(hourAndMinute[1]) > minute) {
                                            AlarmHelper.scheduleAlarm(activity, 0, Integer.valueOf(hourAndMinute[0])
                                                    , Integer.valueOf(hourAndMinute[1]), 0, 0, scheduleRemind.getData().get(j).getVisitTepyName()
                                                    + "," + scheduleRemind.getData().get(j).getName()
                                                    + "," + scheduleRemind.getData().get(j).getVisitDate()
                                                    + "," + scheduleRemind.getData().get(j).getRemarks(), 2);
                                            LogUtils.logError("setAlarm");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Takes no arguments, so initData has nothing to read.
     */
    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @Override
    protected int getLayoutId() {
        LogUtils.logDebug("fragment_schedule");
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        // Created first because all three loaders serialize their request bodies with this
        // instance.
        gson = new Gson();

        AppCompatImageButton analysis = rootView.findViewById(R.id.analysis);
        analysis.setOnClickListener(this);

        // The no-schedule text is looked up here by id, unlike the three annotated fields bound by
        // the view binding class.
        noScheduleText = rootView.findViewById(R.id.no_schedule_list);

        calendarView = rootView.findViewById(R.id.calendar_view);
        // Registering this fragment makes date selection the entry point that fills token and
        // selectedDate and starts loading.
        calendarView.setOnDateSelectedListener(this);

        yearMonthText = rootView.findViewById(R.id.year_month);
        TextView currentDay = rootView.findViewById(R.id.current_day);
        FloatingActionButton add_schedule = rootView.findViewById(R.id.add_schedule);
        currentDay.setOnClickListener(this);
        add_schedule.setOnClickListener(this);

        dayText = rootView.findViewById(R.id.day);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Divider uses the light gray color, spans the screen width and is 5 dp thick.
        DefaultItemDecoration decoration = new DefaultItemDecoration(ContextCompat.getColor(activity, R.color.color_f3f3f3), ScreenUtils.getScreenWidth(activity), DensityUtil.dp2px(activity, 5));
        scheduleAdapter = new ScheduleSwipeMenuAdapter(activity);

        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // 设置布局管理器。
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置Item之间的间隔。
        mRecyclerView.addItemDecoration(decoration);
        // 设置item点击监听。
        mRecyclerView.setSwipeItemClickListener(this);
        // 设置适配器。
        mRecyclerView.setAdapter(scheduleAdapter);

        // The reload button inside the error view reruns all three requests.
        mLoad.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

        // Registered on the activity for the schedule-list update action and unregistered in
        // onDestroy, so the receiver lives as long as the fragment.
        updateReceiver = new ScheduleUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tobo.app.update.schedule.list");
        activity.registerReceiver(updateReceiver, intentFilter);

    }

    /**
     * Date selection callback. calendar.getYear() is the year, getMonth() is the month and getDay() is the day. The
     * header text is month before year.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        yearMonthText.setText(calendar.getMonth() + "月" + calendar.getYear() + "年");
        // Current year, month and day come from the calendar view and are compared with the
        // selected day below.
        int curMonth = calendarView.getCurMonth();
        int curDay = calendarView.getCurDay();

        // "Today" and "tomorrow" are only checked within the same month of the same year. The last
        // day of a month never shows "tomorrow" for the 1st of the next month.
        if (calendar.getYear() == calendarView.getCurYear() && calendar.getMonth() == curMonth) {
            if (calendar.getDay() - curDay == 0) {
                dayText.setText("今天");
            } else if (calendar.getDay() - curDay == 1) {
                dayText.setText("明天");
            } else {
                dayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            }
        } else {
            dayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        }

        token = PrefsUtils.getToken();
        // Month and day below 10 get a leading zero, so month 3 and day 7 become "-03-07" after
        // the year.
        selectedDate = new StringBuilder().append(calendar.getYear()).append("-")
                .append(calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()).append("-")
                .append(calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay()).toString();

        // These three run after dayText is set, which the reminder loader depends on.
        loadSchemeDates(token);
        loadDaySchedules(token, selectedDate);
        loadSchedulePushAlarms(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.analysis:
                // Both protected buttons send a user with an empty token or the value "1" to
                // registration instead.
                if (PrefsUtils.getToken().equals("1") || StringUtil.isEmpty(PrefsUtils.getToken())) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                    return;
                }

                // Without a parent fragment nothing happens; a parent is cast to HomeFragment,
                // which is asked to show the new fragment.
                if (getParentFragment() == null) {
                    return;
                }
                HomeFragment parentFragment = (HomeFragment) getParentFragment();
                parentFragment.onFragmentEvent(new AnalysisFragment());
                break;
            case R.id.add_schedule:

                if (StringUtil.isEmpty(PrefsUtils.getToken()) || PrefsUtils.getToken().equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                    return;
                }

                if (getParentFragment() == null) {
                    return;
                }
                HomeFragment homeFragment = (HomeFragment) getParentFragment();
                homeFragment.onFragmentEvent(new AddScheduleFragment());
                break;
            case R.id.current_day:
                calendarView.scrollToCurrent();
                break;
            case R.id.load:
                // Uses the stored token and selectedDate instead of reading preferences again.
                loadSchemeDates(token);
                loadDaySchedules(token, selectedDate);
                loadSchedulePushAlarms(token);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener on the same activity.
        activity.unregisterReceiver(updateReceiver);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A plain tap saves the row and opens details with no matter extra, the same as the edit
        // menu item.
        saveScheduleToPrefs(position);
        activity.startActivity(new Intent(activity, ScheduleDetailsActivity.class));
    }

    class ScheduleUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The token is reread from preferences before reloading, and the day list reloads for
            // the last selected date.
            token = PrefsUtils.getToken();
            loadSchemeDates(token);
            loadDaySchedules(token, selectedDate);
            loadSchedulePushAlarms(token);
        }
    }

}
