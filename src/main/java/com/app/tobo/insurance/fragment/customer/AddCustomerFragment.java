/*
 * Collects a new customer's details one field at a time and posts them as JSON to the client-add
 * endpoint. A tap on a row opens an editor fragment, the birthday picker, an address-selection
 * activity or the contact importer. Values for the editor-backed rows arrive as CustomerEvent
 * objects through EventBus into customerInfo, and addresses arrive through onActivityResult; each
 * path writes both the row's right-hand text and a matching field. The submit click reads only
 * those fields, requires a name, and adds coordinates only when the residential-address result has
 * set both. On success it broadcasts an update action that AllCustomerFragment listens for, then
 * pops this fragment.
 */
package com.app.tobo.insurance.fragment.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.app.tobo.insurance.fragment.customer.contact.ImportContactFragment;
import com.app.tobo.insurance.fragment.event.CustomerEvent;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerFragment extends BaseFragment implements View.OnClickListener {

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
    @BindView(R.id.import_customer)
    AppCompatButton mImportContact;

    /**
     * Filled from the stored token in initListener and sent as the user id of the new customer.
     */
    private String userId;
    /**
     * Latitude and longitude stay 0 until a residential-address result arrives; at submit, 0 in
     * either one means no location is sent.
     */
    private double latitude;
    private double longitude;

    /**
     * Each field stays null until its row is filled in. These fields, not the rows' visible texts,
     * are what submit sends.
     */
    private String customerName = null;
    private String phone = null;
    private String sex = null;
    private String birthday = null;
    private String marriageStatus = null;
    /**
     * Stays 0 when the income row was never filled in.
     */
    private double income = 0;
    private String education = null;
    private String residentialAddress = null;
    private String workingAddress = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_customer;
    }

    @Override
    protected void initData(Bundle bundle) {}

    @Override
    protected void initView() {}

    @Override
    protected void initListener() {
        // The stored token is what the add request later sends as the user id.
        userId = PrefsUtils.getToken();
    }

    /**
     * Runs on the main thread because it writes to views. The type numbers match the first
     * argument given to AddCustomerEditorFragment.newInstance in onClick. There is no branch for 4
     * because the birthday row uses the date picker, and an unknown type changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent event) {
        if (event.type == 1) {
            mNameView.setRightString(event.text);
            customerName = event.text;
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
            // The row shows the amount through NumberUtils.roundToInt with 万元 appended, while
            // income keeps the unrounded amount for the request.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 10 and 20 are the ones onClick passes for the residential and working
        // address activities. The result code checked is 200, not Activity.RESULT_OK, and a null
        // Intent leaves every field unchanged.
        switch (requestCode) {
            case 10:
                if (resultCode == 200) {
                    if (data != null) {
                        // Coordinates arrive in a nested Bundle stored under LAT, with keys Lat
                        // and Lng. Only this residential path reads them, so latitude and
                        // longitude always belong to the residential address.
                        Bundle bundle = data.getBundleExtra("LAT");
                        mResidentialAddressView.setRightString(data.getStringExtra("address"));
                        residentialAddress = data.getStringExtra("address");
                        latitude = bundle.getDouble("Lat");
                        longitude = bundle.getDouble("Lng");
                        LogUtils.logDebug("mLatitude=" + latitude + "---mLongitude=" + longitude);
                    }
                }
                break;
            case 20:
                if (resultCode == 200) {
                    if (data != null) {
                        // The working-address result carries no coordinates here, so it never
                        // affects whether submit sends a location.
                        mWorkingAddressView.setRightString(data.getStringExtra("address"));
                        workingAddress = data.getStringExtra("address");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.birthday, R.id.name, R.id.phone, R.id.sex, R.id.marriageStatus, R.id.income, R.id.education,
      R.id.residentialAddress, R.id.workingAddress, R.id.more, R.id.import_customer, R.id.back, R.id.add_customer})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
                // The request code given to startForResult repeats the editor's type number.
                startForResult(AddCustomerEditorFragment.newInstance(1, "姓名"), 1);
                break;
            case R.id.phone:
                startForResult(AddCustomerEditorFragment.newInstance(2, "电话"), 2);
                break;
            case R.id.sex:
                startForResult(AddCustomerEditorFragment.newInstance(3, "性别"), 3);
                break;
            case R.id.birthday:
                // Birthday is the one field without an editor fragment; showBirthdayPicker picks
                // the date inline and stores it.
                showBirthdayPicker();
                break;
            case R.id.marriageStatus:
                startForResult(AddCustomerEditorFragment.newInstance(5, "结婚状态"), 5);
                break;
            case R.id.income:
                startForResult(AddCustomerEditorFragment.newInstance(6, "年收入"), 6);
                break;
            case R.id.education:
                startForResult(AddCustomerEditorFragment.newInstance(7, "学历"), 7);
                break;
            case R.id.residentialAddress:
                // The address activity is launched only after the location permissions are
                // granted. The flag extra tells the activity which address is being picked, and
                // request code 10 lets onActivityResult route the answer back to the residential
                // row.
                PermissionUtils.PermissionCallback residentialCallback = new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "residentialAddress");
                        intent.setClass(activity, CustomerSelectAddressActivity.class);
                        startActivityForResult(intent, 10);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                };
                String[] residentialPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // All three permission requests in this method use request code 1; they are told
                // apart only by the callback each one passes.
                PermissionUtils.requestPermissions(AddCustomerFragment.this, 1, residentialPermissions, residentialCallback);
                break;
            case R.id.workingAddress:
                PermissionUtils.PermissionCallback workingCallback = new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "workingAddress");
                        intent.setClass(activity, CustomerSelectAddressActivity.class);
                        startActivityForResult(intent, 20);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                };
                String[] workingPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                PermissionUtils.requestPermissions(AddCustomerFragment.this, 1, workingPermissions, workingCallback);
                break;
            case R.id.more:
                // Opens the extra-info panel and takes the More button away by passing flags 1 and
                // 0 to setViewVisibility, the same pair AllCustomerFragment uses when it swaps the
                // empty view and the list.
                setViewVisibility(mMoreInfo, 1);
                setViewVisibility(mMoreBtn, 0);
                break;
            case R.id.import_customer:
                PermissionUtils.PermissionCallback contactCallback = new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The contact importer is started on this fragment's stack only once
                        // READ_CONTACTS is granted; a denial is handed to handlePermissionDenied.
                        start(new ImportContactFragment());
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                };
                String[] contactPermissions = {Manifest.permission.READ_CONTACTS};
                PermissionUtils.requestPermissions(AddCustomerFragment.this, 1, contactPermissions, contactCallback);
                break;
            case R.id.back:
                pop();
                break;
            case R.id.add_customer:
                // The name is the only required field. A null or empty name shows a toast and
                // returns before any JSON is built or any request is sent.
                if (TextUtils.isEmpty(customerName)) {
                    ToastUtil.show(activity, "写个名字吧");
                    return;
                }
                String dataStr;
                // Coordinates are sent only when both are non-zero. A point with latitude 0.0 and
                // longitude 116.4, for example, goes through the shorter constructor and is sent
                // without a location.
                if (latitude != 0 && longitude != 0) {
                    Model.NewCustomer customer = new Model.NewCustomer(userId, customerName, phone, sex, birthday,
                            marriageStatus, income, education, residentialAddress, workingAddress, String.valueOf(latitude),
                            String.valueOf(longitude));
                    dataStr = new com.google.gson.Gson().toJson(customer);
                } else {
                    Model.NewCustomer customer = new Model.NewCustomer(userId, customerName, phone, sex, birthday,
                            marriageStatus, income, education, residentialAddress, workingAddress);
                    dataStr = new com.google.gson.Gson().toJson(customer);
                }
                // The body is the Gson JSON string, posted with a JSON content type to BASE_URL
                // joined with CLIENT_ADD.
                OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_ADD)
                        .content(dataStr)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // getString throws JSONException when responseCode is missing;
                                    // the catch only prints the stack trace, so the user sees
                                    // nothing.
                                    String result = object.getString("responseCode");
                                    // Only the success text saves and leaves the screen. The
                                    // duplicate-name text is just shown, so the form stays filled
                                    // and the name can be changed; any other code is ignored
                                    // without a message.
                                    if ("操作成功".equals(result)) {
                                        ToastUtil.showLong(activity, result);
                                        // 发送广播，更新客户列表数据
                                        Intent intent = new Intent("com.tobo.app.update.customer");
                                        // This action string must match the IntentFilter in
                                        // AllCustomerFragment.initListener, whose receiver reloads
                                        // the customer list when it arrives.
                                        activity.sendBroadcast(intent);
                                        // 返回
                                        pop();
                                    } else if ("客户名已存在".equals(result)) {
                                        ToastUtil.showLong(activity, result);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure is logged and told.
                                LogUtils.logDebug(e.toString());
                                ToastUtil.show(activity, e.getMessage());
                            }
                        });
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showBirthdayPicker() {
        // Calendar months are zero-based, so the picker opens on 1 January 1980 and is limited to
        // dates from 1 January 1930 through 31 December 2020.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(1980, 0, 1);
        startDate.set(1930, 0, 1);
        endDate.set(2020, 11, 31);
        // A tap outside the picker does not dismiss it, its wheels wrap around at their ends, and
        // it is shown as an inline view rather than a dialog.
        new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                // birthday keeps the DateUtils.formatDate text for the request, while the row
                // shows the DateUtils.formatChineseDate text.
                birthday = DateUtils.formatDate(date);
                mBirthdayView.setRightString(DateUtils.formatChineseDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("时间选择")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(-1685627)
                .setCancelColor(-1685627)
                .setTitleBgColor(-394759)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 设置默认选中的时间
                .setRangeDate(startDate, endDate)// 设置最大和最小日期
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build()// 创建时间选择器
                .show();// 显示时间选择器
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so customerInfo receives events only
        // while this fragment is resumed. The two calls must stay paired, because EventBus throws
        // when the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
