/*
 * Builds a follow-up visit schedule for the person named in the fragment arguments. The screen
 * starts with a visit time rounded up to the next whole hour and a reminder one hour earlier. It
 * lets the user pick one matter tag, a visit time, an address and a reminder offset, then posts
 * everything as JSON and broadcasts list refreshes on success. visitDate and remindDate are
 * date-time strings that the time picker and the reminder event each recompute, so changing one
 * path affects the other. Reminder choices arrive as StringHolder events, received only between
 * onResume and onPause.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.event.StringHolder;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.KeyboardUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.CustomDialog;
import com.app.tobo.insurance.widget.OptionItemView;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.tobo.android.pickers.view.DatePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SubPlanFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private TagFlowLayout matterFlowLayout;
    private OptionItemView addressItem;
    private OptionItemView remindItem;
    private AppCompatEditText noteEdit;
    private OptionItemView timeItem;
    private AppCompatTextView visitPeopleText;
    /**
     * Name passed through newInstance; it is shown as the visited person and sent with the
     * schedule.
     */
    private String subPlanName;
    private MatterTagAdapter matterAdapter;
    /**
     * Indexed by tag position in onTagClick, so it must keep at least as many entries as the list
     * built in initListener (seven each).
     */
    private String[] matterTags = {"", "", "",
            "", "", "", ""};
    private String selectedMatter = "";
    private DatePickerView timePicker;
    /**
     * Null until initView fills it; the picker listener and scheduleRemindTime both parse it, so
     * they depend on initView having run.
     */
    private String visitDate = null;
    /**
     * Starts one hour before visitDate and is moved by the time picker and by each non-empty
     * reminder event.
     */
    private String remindDate;
    private String address = "";
    /**
     * Label of the last reminder event; it is sent as is alongside the computed remindDate.
     */
    private String remindTime = "";
    private String note = null;
    /**
     * One-based position of the chosen matter tag; "1" matches tag 0, which initListener
     * preselects.
     */
    private String selectedIndex = "1";

    /**
     * The name travels through the arguments bundle and is read back in initData.
     */
    public static SubPlanFragment newInstance(String subPlanName) {
        SubPlanFragment fragment = new SubPlanFragment();
        Bundle args = new Bundle();
        args.putString("subPlanName", subPlanName);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Months are zero-based, so the selectable range runs from 1 January 2000 to 31 December
        // 2050; the picker opens on the current time, not on visitDate.
        startDate.set(2000, 0, 1);
        endDate.set(2050, 11, 31);

        timePicker = new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                // the reminder keeps its lead before the new visit time
                long lead = DateUtils.parseDateTimeToMillis(visitDate) - DateUtils.parseDateTimeToMillis(remindDate);
                // The lead must be read before visitDate is overwritten. Example: visit 10:00 with
                // reminder 09:00 gives a one-hour lead; picking 14:30 then sets the reminder to
                // 13:30.
                visitDate = formatDate(date);
                remindDate = formatDate(new Date(DateUtils.parseDateTimeToMillis(visitDate) - lead));
                timeItem.setRightText(visitDate);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("").setSubmitText("")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .isCyclic(false)
                .setOutSideCancelable(true)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFFE64785)
                .setCancelColor(0xFFE64785)
                .setTitleBgColor(0xFFF9F9F9)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build();

        timePicker.show();
    }

    private void submitSchedule() {
        note = TextUtils.isEmpty(noteEdit.getText().toString()) ? "" : noteEdit.getText().toString();
        if (TextUtils.isEmpty(remindTime)) {
            remindTime = "";
        }
        // Serialises the token and all form state into one NewScheduleModel and posts it as a JSON
        // body; the screen stays open until a success response arrives.
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_ADD)
                .content(new com.google.gson.Gson().toJson(
                        new Model.NewScheduleModel(PrefsUtils.getToken(),
                                subPlanName, selectedMatter, selectedIndex, visitDate, address, remindDate, remindTime, note)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(call.toString());
                        // A network failure only shows the exception message, leaving the form as
                        // it is so the user can try again.
                        ToastUtil.show(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a matching responseCode counts as success; three broadcasts
                            // then refresh the schedule list, the customer data and the reminder
                            // list (flag 1, where cancelling sends 0) before the activity closes.
                            if ("".equals(jsonObject.get("responseCode"))) {
                                ToastUtil.show(activity, "");
                                activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                                activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));

                                Intent scheduleRemindIntent = new Intent("com.tobo.app.update.all.remind.list");
                                scheduleRemindIntent.putExtra("flag", 1);
                                activity.sendBroadcast(scheduleRemindIntent);

                                activity.finish();
                            } else {
                                ToastUtil.show(activity, "");
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or lacks responseCode, is only
                            // logged: no toast appears and the activity stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_plan;
    }

    @Override
    protected void initData(Bundle arguments) {

        if (arguments != null) {
            // Without arguments subPlanName stays null, and that null is later shown and sent.
            subPlanName = arguments.getString("subPlanName");
        }

    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.cancel)
                .setOnClickListener(this);
        rootView.findViewById(R.id.ok).setOnClickListener(this);

        matterFlowLayout = rootView.findViewById(R.id.matters_flow_layout);
        timeItem = rootView.findViewById(R.id.selector_time);
        timeItem.setOnClickListener(this);

        visitPeopleText = rootView.findViewById(R.id.visit_people);
        addressItem = rootView.findViewById(R.id.address);
        remindItem = rootView.findViewById(R.id.remind);
        noteEdit = rootView.findViewById(R.id.note);

        addressItem.setOnClickListener(this);
        remindItem.setOnClickListener(this);
        noteEdit.setOnClickListener(this);
        noteEdit.setOnEditorActionListener(this);

        String date = DateUtils.formatDate(new Date(System.currentTimeMillis()));
        String hour = DateUtils.formatHour(new Date(System.currentTimeMillis()));
        // Rounds the current time up to the next whole hour: if the hour string is "14" at 14:20
        // it becomes "15", giving 15:00, while 14:00 stays. At hour 23 with minutes past zero the
        // hour wraps to 00 and the date is taken from one hour later, which is the next day.
        if (!DateUtils.formatMinute(new Date(System.currentTimeMillis())).equals("00")) {
            if (hour.equals("23")) {
                hour = "00";
                date = DateUtils.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000L));
            } else {
                hour = (Integer.valueOf(hour) + 1) + "";
            }
        }

        visitDate = date + " " + hour + ":00";
        LogUtils.logDebug(visitDate);
        remindItem.setRightText("");
        timeItem.setRightText(visitDate);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(DateUtils.parseDateTimeToMillis(visitDate)));
        // The default reminder is one hour before the visit, e.g. 15:00 gives 14:00; Calendar
        // carries the change across midnight.
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        remindDate = formatter.format(calendar.getTime());
        LogUtils.logDebug("sub visitDate=" + visitDate);
        LogUtils.logDebug("sub remindDate=" + remindDate);
    }

    @Override
    protected void initListener() {
        // visitPeopleText is found in initView, so this relies on initView running first.
        visitPeopleText.setText(subPlanName);
        visitPeopleText.setClickable(false);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only one matter can be selected, and tag 0 is preselected to match the initial
        // selectedIndex of "1".
        matterFlowLayout.setMaxSelectCount(1);
        List<String> matters = new ArrayList<>();
        matters.add("");
        matters.add("");
        matters.add("");
        matters.add("");
        matters.add("");
        matters.add("");
        matters.add("");
        matterAdapter = new MatterTagAdapter(matters);
        matterAdapter.setSelectedList(new int[]{0});
        matterFlowLayout.setAdapter(matterAdapter);
        matterFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                hideSoftInput();
                // The handler ignores selection state, so the stored matter and its one-based
                // index follow the last tapped position.
                selectedMatter = matterTags[position];
                selectedIndex=String.valueOf(position+1);
                return true;
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.cancel:
                PrefsUtils.putBoolean(activity, "sub_plan", false);//取消创建
                // Cancel posts nothing: it refreshes the schedule list and tells the reminder list
                // with flag 0 before closing.
                activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                Intent scheduleRemindIntent = new Intent("com.tobo.app.update.all.remind.list");
                scheduleRemindIntent.putExtra("flag", 0);
                activity.sendBroadcast(scheduleRemindIntent);

                activity.finish();
                break;
            case R.id.ok:
                PrefsUtils.putBoolean(activity, "sub_plan", false);//创建完成
                // The flag is cleared before the request, so it stays cleared even if the post
                // fails and the screen remains open.
                submitSchedule();
                break;
            case R.id.selector_time:
                showTimePicker();
                break;
            case R.id.address:
                // The address dialog reuses the reminder dialog layout, revealing its edit field
                // and opening the keyboard on it.
                final CustomDialog dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.custom_schedule_remind_dialog);
                dialog.show();
                ((TextView) dialog.findViewById(R.id.title)).setText("");
                TextView cancel = dialog.findViewById(R.id.cancel);
                TextView ok = dialog.findViewById(R.id.ok);
                final AppCompatEditText editText = dialog.findViewById(R.id.custom_customer_labels);
                editText.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(editText);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String enteredAddress = editText.getText().toString().trim();
                        // Blank or whitespace-only input shows a toast and leaves the dialog open;
                        // address changes only on a non-empty entry.
                        if (StringUtil.isEmpty(enteredAddress)) {
                            ToastUtil.show(activity, "");
                        } else {
                            dialog.dismiss();
                            addressItem.setRightText(enteredAddress);
                            KeyboardUtils.hideKeyboard(view);
                            address = enteredAddress;
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling keeps the previous address.
                        dialog.dismiss();
                        KeyboardUtils.hideKeyboard(view);
                    }
                });
                break;
            case R.id.remind:
                // This screen learns the chosen reminder only through scheduleRemindTime, which
                // receives StringHolder events while resumed.
                start(new AddScheduleRemindFragment());
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing done on the note field submits just as the ok button does; returning false
        // leaves the action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PrefsUtils.putBoolean(activity, "sub_plan", false);
            submitSchedule();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleRemindTime(StringHolder stringHolder) {
        // An empty value clears the label and leaves remindDate unchanged; otherwise remindDate is
        // recomputed from the current visitDate.
        remindTime = stringHolder.getValue();
        if (remindTime.equals("")) {
            remindItem.setRightText(remindTime);
        } else {
            remindItem.setRightText(remindTime + "");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(DateUtils.parseDateTimeToMillis(visitDate)));
            int presetIndex = -1;
            // Each preset label maps to an index, and the second switch turns that index into an
            // offset before the visit; e.g. index 3 subtracts one hour, so a 15:00 visit yields a
            // 14:00 reminder.
            switch (remindTime) {
                case "5分钟":
                    presetIndex = 0;
                    break;
                case "15分钟":
                    presetIndex = 1;
                    break;
                case "30分钟":
                    presetIndex = 2;
                    break;
                case "1小时":
                    presetIndex = 3;
                    break;
                case "2小时":
                    presetIndex = 4;
                    break;
                case "1天":
                    presetIndex = 5;
                    break;
                case "2天":
                    presetIndex = 6;
                    break;
                case "1周":
                    presetIndex = 7;
                    break;
            }
            switch (presetIndex) {
                case 0:
                    calendar.add(Calendar.MINUTE, -5);
                    break;
                case 1:
                    calendar.add(Calendar.MINUTE, -15);
                    break;
                case 2:
                    calendar.add(Calendar.MINUTE, -30);
                    break;
                case 3:
                    calendar.add(Calendar.HOUR_OF_DAY, -1);
                    break;
                case 4:
                    calendar.add(Calendar.HOUR_OF_DAY, -2);
                    break;
                case 5:
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    break;
                case 6:
                    calendar.add(Calendar.DAY_OF_MONTH, -2);
                    break;
                case 7:
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                    break;
                // Any label outside the presets keeps index -1 and lands here.
                default:
                    // custom reminder: remaining digits are taken as minutes
                    calendar.add(Calendar.MINUTE, -Integer.parseInt(NumberUtils.extractNumber(remindTime).replaceAll("").trim()));
                    break;
            }

            // Unlike the picker listener, this sets a new lead from the chosen offset; a later
            // visit-time change then keeps this lead.
            remindDate = formatter.format(calendar.getTime());
            LogUtils.logDebug("visitDate=" + visitDate);
            LogUtils.logDebug("remindDate=" + remindDate);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so each resume registers once;
        // EventBus rejects registering the same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Renders each matter string as an inflated matters_item text view; inflating with
     * attachToRoot false leaves adding the view to TagFlowLayout.
     */
    class MatterTagAdapter extends TagAdapter<String> {

        MatterTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) layoutInflater.inflate(R.layout.matters_item,
                    matterFlowLayout, false);
            tv.setText(s);
            return tv;
        }
    }
}
