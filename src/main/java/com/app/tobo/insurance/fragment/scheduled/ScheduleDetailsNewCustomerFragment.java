/*
 * Collects a new customer's details on one screen and posts them to the server as JSON. Tapping a
 * row opens AddCustomerEditorFragment with a numeric code. The edited value comes back as a
 * CustomerEvent carrying the same code, and customerInfo writes it into both the row's label and
 * the matching field. The birthday row uses a date picker instead. The add button requires a name,
 * serialises every field through Model.NewCustomer and, on the success response, broadcasts a
 * customer-list refresh and opens ScheduleHeartFragment. Events only arrive between onResume and
 * onPause, while the fragment is registered with EventBus.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.AddCustomerEditorFragment;
import com.app.tobo.insurance.fragment.event.CustomerEvent;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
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

public class ScheduleDetailsNewCustomerFragment extends BaseFragment implements View.OnClickListener {
    private String token;
    /**
     * Each value stays null until its row is edited, so an untouched field reaches Gson as null,
     * and Gson's default settings leave null fields out of the JSON.
     */
    private String name = null, phone = null, sex = null, birthday = null, marriageStatus = null, education = null;
    /**
     * Kept exactly as received; only the label shows a rounded figure. Stays 0 when the income row
     * is never edited.
     */
    private double income = 0;
    private String residentialAddress = null, workingAddress = null;
    @BindView(R.id.name)
    SuperTextView mNameView;
    @BindView(R.id.phone)
    SuperTextView mPhoneView;
    @BindView(R.id.sex)
    SuperTextView mSexView;
    @BindView(R.id.birthday)
    SuperTextView mBirthdayView;
    @BindView(R.id.marriageStatus)
    SuperTextView mMarriageStatusView;
    @BindView(R.id.income)
    SuperTextView mIncomeView;
    @BindView(R.id.education)
    SuperTextView mEducationView;
    @BindView(R.id.residentialAddress)
    SuperTextView mResidentialAddressView;
    @BindView(R.id.workingAddress)
    SuperTextView mWorkingAddressView;
    @BindView(R.id.more)
    AppCompatButton mMoreBtn;
    @BindView(R.id.more_info)
    LinearLayout mMoreInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_details_new_customer;
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Read once here rather than at submit time; when no token is stored the request carries
        // "-1".
        token = PrefsUtils.getString(activity, "token", "-1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent event) {
        if (event.type == 1) {
            mNameView.setRightString(event.text);
            name = event.text;
        } else if (event.type == 2) {
            mPhoneView.setRightString(event.text);
            phone = event.text;
        } else if (event.type == 3) {
            mSexView.setRightString(event.text);
            sex = event.text;
        } else if (event.type == 5) {
            mMarriageStatusView.setRightString(event.text);
            marriageStatus = event.text;
        } else if (event.type == 6) {
            // Income uses event.amount rather than event.text; the label gets the rounded amount
            // plus the 万元 unit, while the field keeps the exact double that is sent.
            mIncomeView.setRightString(NumberUtils.roundToInt(event.amount) + "万元");
            income = event.amount;
        } else if (event.type == 7) {
            mEducationView.setRightString(event.text);
            education = event.text;
        } else if (event.type == 8) {
            mResidentialAddressView.setRightString(event.text);
            residentialAddress = event.text;
        } else if (event.type == 9) {
            mWorkingAddressView.setRightString(event.text);
            workingAddress = event.text;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showBirthdayPicker() {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so this preselects 1 January 1980, and the range below
        // runs from 1 January 1930 to 31 December 2020. The time-of-day fields keep the current
        // time.
        selectedDate.set(1980, 0, 1);
        startDate.set(1930, 0, 1);
        endDate.set(2020, 11, 31);
        DatePickerBuilder builder = new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View view) {
                // The same Date is formatted twice: the field gets yyyy-MM-dd for the request body
                // (for example 1985-03-07), while the label shows the year-month-day form with
                // unit characters (1985年03月07日).
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//格式化时间
                ScheduleDetailsNewCustomerFragment.this.birthday = simpleDateFormat.format(date);
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");//格式化时间
                //显示到TextView控件中
                mBirthdayView.setRightString(simpleDateFormat.format(date));
            }
        });
        // The six flags line up with the six labels set below; only the first three, year, month
        // and day, are switched on.
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("时间选择")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFFE64785)
                .setCancelColor(0xFFE64785)
                .setTitleBgColor(0xFFF9F9F9)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Each request code passed to startForResult equals the editor's type code, so results and
        // events map back to the same row.
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.name:
                //跳转名字编辑
                startForResult(AddCustomerEditorFragment.newInstance(1, "姓名"), 1);
                break;
            case R.id.phone:
                //跳转电话编辑
                startForResult(AddCustomerEditorFragment.newInstance(2, "电话"), 2);
                break;
            case R.id.sex:
                //性别
                startForResult(AddCustomerEditorFragment.newInstance(3, "性别"), 3);
                break;
            case R.id.birthday:
                //出生日期
                showBirthdayPicker();
                break;
            case R.id.marriageStatus:
                //结婚状况
                startForResult(AddCustomerEditorFragment.newInstance(5, "结婚状态"), 5);
                break;
            case R.id.income:
                //年收入
                startForResult(AddCustomerEditorFragment.newInstance(6, "年收入"), 6);
                break;
            case R.id.education:
                //学历
                startForResult(AddCustomerEditorFragment.newInstance(7, "学历"), 7);
                break;
            case R.id.residentialAddress:
                //居住地址
                startForResult(AddCustomerEditorFragment.newInstance(8, "居住地址"), 8);
                break;
            case R.id.workingAddress:
                //工作地址
                startForResult(AddCustomerEditorFragment.newInstance(9, "工作地址"), 9);
                break;
            case R.id.more:
                setViewVisibility(mMoreInfo, 1);
                setViewVisibility(mMoreBtn, 0);
                break;
            case R.id.add_customer:
                //添加客户
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(activity, "写个名字吧");
                    return;
                }
                // Serialised through Gson; field order follows the Model.NewCustomer
                // constructor.
                String customerJson = new com.google.gson.Gson().toJson(new Model.NewCustomer(token, name, phone, sex, birthday,
                        marriageStatus, income, education, residentialAddress, workingAddress));
                // The response arrives in the callback, and the fragment stays on screen until the
                // success branch starts the next page.
                OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_ADD)
                        .content(customerJson).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure is logged and told.
                                LogUtils.logDebug(e.toString());
                                ToastUtil.show(activity, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws JSONException when responseCode is missing,
                                    // which lands in the catch below and shows the exception
                                    // message.
                                    String status = jsonObject.getString("responseCode");
                                    // Both branches compare the exact server text. The success
                                    // text refreshes the customer list by broadcast and opens the
                                    // note page, the duplicate-name text is only shown, and any
                                    // other code gives no message.
                                    if ("操作成功".equals(status)) {
                                        ToastUtil.showLong(activity, status);
                                        //通知客户列表更新列表信息
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
                                        //打开心得界面
                                        start(ScheduleHeartFragment.newInstance());
                                    } else if ("客户名已存在".equals(status)) {
                                        ToastUtil.showLong(activity, status);
                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                    ToastUtil.show(activity, jsonException.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册EventBus
        EventBus.getDefault().register(this);
    }
}
