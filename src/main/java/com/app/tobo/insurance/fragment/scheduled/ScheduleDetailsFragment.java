/*
 * Shows one schedule entry and lets the user change its date, address, remind time, remarks and
 * heart, delete it, or open a follow-up screen. initListener reads every value from preferences
 * into fields and fills the views; each edit returns through its own channel (the picker callback,
 * onActivityResult, an EventBus StringHolder, onFragmentResult) and ends in updateSchedule, which
 * posts the change with the shared token, scheduleId and visitorName. Leaving by the back button,
 * system back or a successful delete sends the schedule list update broadcast.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerSelectAddressActivity;
import com.app.tobo.insurance.fragment.event.StringHolder;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.OptionItemView;
import com.google.gson.Gson;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.back)
    AppCompatImageButton mBackView;
    @BindView(R.id.del)
    AppCompatImageButton mDelView;
    @BindView(R.id.visit_name)
    OptionItemView mVisitNameView;
    @BindView(R.id.matters_type)
    OptionItemView mMattersTypeView;
    @BindView(R.id.visit_time)
    AppCompatTextView mVisitTimeView;
    @BindView(R.id.visit_address)
    AppCompatTextView mVisitAddressView;
    @BindView(R.id.remind_time)
    AppCompatTextView mRemindTimeView;
    @BindView(R.id.remarks)
    AppCompatTextView mRemarksView;
    @BindView(R.id.heart)
    OptionItemView mHeartView;
    @BindView(R.id.complete)
    AppCompatButton mCompleteView;
    @BindView(R.id.complete_layout)
    RelativeLayout mCompleteLayout;
    @BindView(R.id.divider)
    View mDivider;

    private com.tobo.android.pickers.view.DatePickerView timePicker;

    private Gson gson;
    private String token;
    /**
     * Read with default 0 when no id is stored; it names the entry in every edit and in the delete
     * request.
     */
    private long scheduleId;
    private String visitorName;
    private String visitType;
    /**
     * Expected in yyyy-MM-dd HH:mm form, the same pattern showTimePicker stores under the
     * "visitDate" key.
     */
    private String visitDate;
    private String address;
    private String remindTime;
    private String remarks;
    private String heart;
    private int status;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_details;
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        gson = new Gson();
        token = PrefsUtils.getString(activity, "token", "-1");
        scheduleId = PrefsUtils.getLong(activity, "id", 0L);
        visitorName = PrefsUtils.getString(activity, "name", "");
        // The key is spelled "visitTepyName" and read as written; any other spelling would return
        // the empty default.
        visitType = PrefsUtils.getString(activity, "visitTepyName", "");
        visitDate = PrefsUtils.getString(activity, "visitDate", "");
        address = PrefsUtils.getString(activity, "address", "");
        remindTime = PrefsUtils.getString(activity, "remindTime", "");
        remarks = PrefsUtils.getString(activity, "remarks", "");
        heart = PrefsUtils.getString(activity, "heart", "");
        status = PrefsUtils.getInt(activity, "status", 0);
        // A status of 1 shows the divider and heart row and hides the complete button area; any
        // other value, the default 0 included, does the reverse.
        if (status == 1) {
            //显示心得
            setViewVisibility(mDivider, 1);
            setViewVisibility(mHeartView, 1);
            setViewVisibility(mCompleteLayout, 0);
        } else {
            //隐藏心得
            setViewVisibility(mDivider, 0);
            setViewVisibility(mHeartView, 0);
            setViewVisibility(mCompleteLayout, 1);
        }

        // setOnClickListener marks a view clickable, so these calls keep the name and type rows
        // inert only if they run after the bindings attach listeners; onClick also returns at once
        // for both ids.
        mVisitNameView.setClickable(false);
        mMattersTypeView.setClickable(false);
        // Indexes 4, 7 and 10 are the two dashes and the space of yyyy-MM-dd HH:mm. The first two
        // replacements keep the length so later indexes stay valid; the last adds one character
        // and must run last, giving yyyy年MM月dd日 HH:mm, the form the picker shows. A value shorter
        // than four characters makes the first replace throw StringIndexOutOfBoundsException.
        StringBuilder stringBuilder = new StringBuilder(visitDate);
        stringBuilder.replace(4, 5, "年");
        stringBuilder.replace(7, 8, "月");
        stringBuilder.replace(10, 11, "日 ");
        mVisitNameView.setRightText(visitorName);
        mMattersTypeView.setRightText(visitType);
        mVisitTimeView.setText(stringBuilder.toString());
        mVisitAddressView.setText(address);
        mRemindTimeView.setText(remindTime);
        mRemarksView.setText(remarks);
        mHeartView.setRightText(heart);
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back sends the same list update broadcast as the back button, then falls through
        // to normal back handling instead of calling finish.
        activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
        return super.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request codes match onClick: 100 comes from the remarks editor (type 0) and 200 from the
        // heart editor (type 1). Each shows the text at once and posts it as field 3 or 4 without
        // waiting for the server.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                String result = data.getString("result");
                mRemarksView.setText(result);
                updateSchedule(3, result);
            }
            if(requestCode == 200){
                String result = data.getString("result");
                mHeartView.setRightText(result);
                updateSchedule(4, result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address screen, started with request code 1, is accepted only with result code 200
        // rather than RESULT_OK; any other result leaves the address as it was. An accepted value
        // replaces the field and the view, then is posted as field 1.
        if (resultCode == 200 && data != null) {
            if (requestCode == 1) {
                LogUtils.logInfo("rel==" + data.getStringExtra("address"));
                address = data.getStringExtra("address");
                mVisitAddressView.setText(address);
                updateSchedule(1, address);
            }
        }
    }

    @OnClick({R.id.back, R.id.del, R.id.visit_name, R.id.matters_type, R.id.visit_time, R.id.visit_address, R.id.remind_time, R.id.remarks, R.id.heart, R.id.complete})
    @Override
    public void onClick(View view) {
        // Only remind_time and complete assign baseFragment and break to the start call at the
        // end; every other case returns.
        BaseFragment baseFragment;
        switch (view.getId()) {
            case R.id.back:
                activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                activity.finish();
                return;

            case R.id.del:
                // Not cancelable by back or an outside touch, so the dialog closes only through
                // one of its two buttons.
                new AlertDialog.Builder(activity)
                        .setMessage("确定要删除吗?")
                        .setCancelable(false)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The screen closes only when responseCode equals "操作成功"; any
                                // other reply or an unparsable body leaves it open with no
                                // message, and a network error shows the exception text.
                                OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.VISIT_DELETE)
                                        .content(new Gson().toJson(new Model.DelSchedule(token, scheduleId)))
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                LogUtils.logDebug(call.toString());
                                                ToastUtil.show(activity, e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    String responseCode = jsonObject.getString("responseCode");
                                                    if ("操作成功".equals(responseCode)) {
                                                        ToastUtil.showLong(activity, responseCode);
                                                        activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                                                        activity.finish();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        }).show();
                return;
            case R.id.visit_name:
                return;
            case R.id.matters_type:
                return;
            case R.id.visit_time:
                showTimePicker();
                return;
            case R.id.visit_address:
                // Both location permissions are requested under code 1; only when granted does the
                // address picker open, and its reply arrives in onActivityResult with request code
                // 1.
                PermissionUtils.requestPermissions(this, 1, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(activity, CustomerSelectAddressActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                });
                return;
            case R.id.remind_time:
                // The remind fragment is started without a result code; this screen changes its
                // remind time only in scheduleRemindTime, when a StringHolder event arrives.
                baseFragment = new AddScheduleRemindFragment();
                break;

            case R.id.remarks:
                // Editor type 0 with code 100 edits remarks and type 1 with code 200 edits heart;
                // onFragmentResult tells the two apart only by these codes.
                startForResult(ScheduleDetailsEditorFragment.newInstance(0), 100);
                return;
            case R.id.heart:
                startForResult(ScheduleDetailsEditorFragment.newInstance(1), 200);
                return;
            case R.id.complete:
                // The names map to the same fragments the activity loads for its matter codes: 增员
                // gives 0, 签单 gives 1, 客户服务 gives 2, 保单服务 gives ScheduleHeartFragment, and any
                // other non-empty name gives 3. An empty type does nothing.
                if (TextUtils.isEmpty(visitType)) {
                    return;
                } else if ("增员".equals(visitType)) {
                    baseFragment = ScheduleMatterFragment.newInstance(0);
                } else if ("签单".equals(visitType)) {
                    baseFragment = ScheduleMatterFragment.newInstance(1);
                } else if ("保单服务".equals(visitType)) {
                    baseFragment = ScheduleHeartFragment.newInstance();
                } else if ("客户服务".equals(visitType)) {
                    baseFragment = ScheduleMatterFragment.newInstance(2);
                } else {
                    baseFragment = ScheduleMatterFragment.newInstance(3);
                }
                break;
            default:
                return;
        }
        start(baseFragment);
    }

    /**
     * field picks what to update: 0 date, 1 address, 2 remind time, 3 remarks, 4 heart; any other
     * value leaves requestJson null.
     */
    private void updateSchedule(int field, String value) {
        // Each body carries token, scheduleId and visitorName from the fields plus the new value;
        // only the model class differs per field.
        String requestJson = null;
        if (field == 0) {
            requestJson = gson.toJson(new Model.EditorVisitDate(token, scheduleId, visitorName, value));
        } else if (field == 1) {
            requestJson = gson.toJson(new Model.EditorAddress(token, scheduleId, visitorName, value));
        } else if (field == 2) {
            requestJson = gson.toJson(new Model.EditorRemindTime(token, scheduleId, visitorName, value));
        } else if (field == 3) {
            requestJson = gson.toJson(new Model.EditorRemarks(token, scheduleId, visitorName, value));
        } else if (field == 4) {
            requestJson = gson.toJson(new Model.EditorHeart(token, scheduleId, visitorName, value));
        }

        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.VISIT_EDIT)
                .content(requestJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // A network failure is told, as the view already shows the new value.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String responseCode = jsonObject.getString("responseCode");
                            // Success shows the server's own responseCode text as a long toast;
                            // other codes and bad JSON show nothing beyond the printed stack
                            // trace.
                            if ("操作成功".equals(responseCode)) {
                                ToastUtil.showLong(activity, responseCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showTimePicker() {
        // selectedDate is the current moment, so the picker opens on now rather than on the stored
        // visit date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 December; only the date fields of
        // these bounds are set and their time stays at now.
        startDate.set(2000, 0, 1);
        endDate.set(2050, 11, 31);

        // The six setType flags line up with the six setLabel entries, so the year through minute
        // columns are shown and the sixth, unlabeled column is not.
        timePicker = new com.tobo.android.pickers.builder.DatePickerBuilder(activity, new DateSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onDateSelected(Date date, View v) {//选中事件回调

                // The view gets yyyy年MM月dd日 HH:mm while preferences and the server get yyyy-MM-dd
                // HH:mm, which initListener turns back into the display form on the next open;
                // both formats use the device's default time zone.
                mVisitTimeView.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date));
                String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                PrefsUtils.putString(activity, "visitDate", dateText);
                updateSchedule(0, dateText);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("时间选择")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffe64785)
                .setCancelColor(0xffe64785)
                .setTitleBgColor(0xfff9f9f9)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        timePicker.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired; EventBus throws
        // when one subscriber registers twice, so without the unregister the second resume would
        // fail.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleRemindTime(StringHolder stringHolder) {
        if (stringHolder.getValue().equals("无")) {
            mRemindTimeView.setText(stringHolder.getValue());
        } else {
            mRemindTimeView.setText("提前" + stringHolder.getValue());
        }
        updateSchedule(2, mRemindTimeView.getText().toString());
    }
}
