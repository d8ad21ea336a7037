/*
 * Shows the signed-in user's profile in rows, lets the user edit most of them in an editor screen
 * or a date picker, and saves the whole profile to the server after each edit. Starting values
 * come in through newInstance arguments, are read in initData, turned to empty strings in initView
 * and shown, while initListener reads the token from preferences. Each edit updates one field and
 * its row, then updateUserInfo posts all seven values plus the token as JSON. A confirmed save
 * sets infoChanged, which makes leaving the screen broadcast a user-info update. Logout is
 * confirmed in a dialog, overwrites the stored token and broadcasts four refresh intents.
 */
package com.app.tobo.insurance.fragment.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Each profile value lives twice, as a string field and as the right-hand text of its row, and
 * every save sends the fields, not the rows, so both must be updated together.
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.name)
    SuperTextView mNameView;
    @BindView(R.id.phone)
    SuperTextView mPhoneView;
    @BindView(R.id.sex)
    SuperTextView mSexView;
    @BindView(R.id.birthday)
    SuperTextView mBirthdayView;
    @BindView(R.id.marriage_status)
    SuperTextView mMarriageStatusView;
    @BindView(R.id.signature)
    SuperTextView mSignatureView;
    @BindView(R.id.introduce)
    SuperTextView mIntroduceView;
    /**
     * Every save sends all seven of these at once, so a field that was never edited is still
     * written back to the server with its current value.
     */
    private String name;
    private String phone;
    private String sex;
    private String birthday;
    private String marriageStatus;
    private String signature;
    private String introduce;
    /**
     * Empty string when preferences hold no token; the same value goes with every save made from
     * this screen.
     */
    private String token;
    /**
     * Set only in the success branch of updateUserInfo and never reset, so once any save succeeds,
     * leaving the screen always sends the update broadcast.
     */
    private boolean infoChanged = false;

    /**
     * The bundle keys used here must match those read in initData; a null argument is stored as
     * null and later becomes an empty string in initView.
     */
    public static UserInfoFragment newInstance(String name, String phone, String sex, String birthday, String marriageStatus, String signature, String introduce) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("sex", sex);
        bundle.putString("birthday", birthday);
        bundle.putString("marriageStatus", marriageStatus);
        bundle.putString("signature", signature);
        bundle.putString("introduce", introduce);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // Cancelled or empty results change nothing and send no request.
        if (resultCode == Activity.RESULT_OK && bundle != null && bundle.containsKey("result")) {
            // Each request code selects one field; the result text is shown in that row and stored
            // in the matching field before the save below.
            if (requestCode == 1) {
                mNameView.setRightString(bundle.getString("result"));
                name = bundle.getString("result");
            } else if (requestCode == 2) {
                mPhoneView.setRightString(bundle.getString("result"));
                phone = bundle.getString("result");
            } else if (requestCode == 3) {
                mSexView.setRightString(bundle.getString("result"));
                sex = bundle.getString("result");
            } else if (requestCode == 4) {
                // request code 4 has no field to update here
            } else if (requestCode == 5) {
                mMarriageStatusView.setRightString(bundle.getString("result"));
                marriageStatus = bundle.getString("result");
            } else if (requestCode == 6) {
                mSignatureView.setRightString(bundle.getString("result"));
                signature = bundle.getString("result");
            } else if (requestCode == 7) {
                mIntroduceView.setRightString(bundle.getString("result"));
                introduce = bundle.getString("result");
            }
            // Runs for every OK result that has a "result" key, including request code 4 or an
            // unknown code, so such a result still posts the profile with no field changed.
            updateUserInfo();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // With no arguments every field stays null, and initView then replaces each with an empty
        // string.
        if (bundle != null) {
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            sex = bundle.getString("sex");
            birthday = bundle.getString("birthday");
            marriageStatus = bundle.getString("marriageStatus");
            signature = bundle.getString("signature");
            introduce = bundle.getString("introduce");
        }
    }

    @Override
    protected void initView() {
        // Blank values become empty strings so the rows never show null and saves send an empty
        // string; Gson by default leaves null fields out of the JSON.
        if (StringUtil.isBlank(name)) {
            name = "";
        }
        if (StringUtil.isBlank(phone)) {
            phone = "";
        }
        if (StringUtil.isBlank(sex)) {
            sex = "";
        }
        if (StringUtil.isBlank(birthday)) {
            birthday = "";
        }
        if (StringUtil.isBlank(marriageStatus)) {
            marriageStatus = "";
        }
        if (StringUtil.isBlank(signature)) {
            signature = "";
        }
        if (StringUtil.isBlank(introduce)) {
            introduce = "";
        }
        mNameView.setRightString(name);
        mPhoneView.setRightString(phone);
        mSexView.setRightString(sex);
        // The birthday is shown here exactly as received, whereas a date picked later is shown
        // converted by DateUtils.toChineseDate.
        mBirthdayView.setRightString(birthday);
        mMarriageStatusView.setRightString(marriageStatus);
        mSignatureView.setRightString(signature);
        mIntroduceView.setRightString(introduce);
    }

    @Override
    protected void initListener() {
        // The value is read once here and not refreshed, so a token changed elsewhere later is not
        // seen by this screen's saves.
        token = PrefsUtils.getString(activity, "token", "");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Other screens are told to reload only when the server confirmed at least one save;
        // otherwise back leaves silently.
        if (infoChanged) {
            activity.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
        }
        return super.onBackPressedSupport();
    }

    /**
     * The click wiring is done in the binding class, which routes the seven rows plus the back and
     * exit views to this method.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        // The request code has to match the branch in onFragmentResult that stores that field's
        // result. 2 and 4 are never started from here.
        int requestCode = 0;
        // Stays null for back, exit and birthday, so the startForResult call at the end runs only
        // for the editor rows.
        UserInfoEditorFragment fragment = null;
        switch (v.getId()) {
            case R.id.back:
                // This has the same effect as onBackPressedSupport, so the back button and the system
                // back key behave the same.
                if (infoChanged) {
                    activity.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                }
                pop();
                break;
            case R.id.exit: {
                // The negative button only closes the dialog; the positive button performs the
                // logout.
                new AlertDialog.Builder(activity).setMessage("确定退出吗?").setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored token is replaced by a fixed non-empty value; the token field
                        // of this fragment keeps its old value.
                        PrefsUtils.putString(activity, "token", "1");
                        // These four broadcasts tell the other screens to reload after logout.
                        // They go out before pop, while activity is still usable.
                        activity.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                        activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                        activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
                        activity.sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
                        dialog.dismiss();
                        // Dismissing first closes the dialog before the fragment is popped.
                        pop();
                    }
                }).show();
            }
            break;
            case R.id.name:
                fragment = UserInfoEditorFragment.newInstance("name");
                requestCode = 1;
                break;
            case R.id.phone:
                // The phone row does nothing when tapped. The early return also skips
                // startForResult.
                return;
            case R.id.sex:
                fragment = UserInfoEditorFragment.newInstance("sex");
                requestCode = 3;
                break;
            case R.id.birthday:
                // The picker saves from its own callback, so no editor or request code is set
                // here, which is why request code 4 is never started.
                showBirthdayPicker();
                break;
            case R.id.marriage_status:
                fragment = UserInfoEditorFragment.newInstance("marriage_status");
                requestCode = 5;
                break;
            case R.id.signature:
                fragment = UserInfoEditorFragment.newInstance("signature");
                requestCode = 6;
                break;
            case R.id.introduce:
                fragment = UserInfoEditorFragment.newInstance("introduce");
                requestCode = 7;
                break;
        }
        if (fragment != null) {
            startForResult(fragment, requestCode);
        }
    }

    private void showBirthdayPicker() {
        // The picker opens on 1 Jan 1980 and allows 1 Jan 1930 through 31 Dec 2020; set(year,
        // month, day) keeps the current time of day, which this year-month-day picker does not
        // show.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(1980, Calendar.JANUARY, 1);
        startDate.set(1930, Calendar.JANUARY, 1);
        endDate.set(2020, Calendar.DECEMBER, 31);
        // The six setType flags show year, month and day and hide hour, minute and second;
        // setLabel gives units only for those three columns.
        new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                // The field keeps the formatDate form that is sent to the server, while the row
                // shows that same string converted by toChineseDate; the save follows at once.
                birthday = DateUtils.formatDate(date);
                mBirthdayView.setRightString(DateUtils.toChineseDate(DateUtils.formatDate(date)));
                updateUserInfo();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitTextSize(18)
                .setCancelTextSize(20)
                .setTitleText("时间选择")
                .isCyclic(false)
                .setOutSideCancelable(true)
                .setBgColor(0xFF000000)
                .setSubmitColor(0xFFE64785)
                .setCancelColor(0xFFE64785)
                .setTitleBgColor(0xFFF9F9F9)
                .setTitleColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Sends the current fields and token as one JSON body to ApiUrls.BASE_URL plus
     * ApiUrls.USER_EDIT; the call is asynchronous, so quick edits each send their own request and
     * their responses may come back in any order.
     */
    private void updateUserInfo() {
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.USER_EDIT)
                .content(new Gson().toJson(new Model().new UserEditor(token, name, phone, sex, birthday, marriageStatus, signature, introduce)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is told as a failed save; infoChanged stays as it was.
                        LogUtils.logError(e.toString());
                        ToastUtil.show(activity, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is judged only by whether the response text contains a fixed
                        // marker string, not by HTTP status or parsed JSON; any other body shows
                        // the failure toast and leaves infoChanged as it was.
                        if (response.contains("操作成功")) {
                            ToastUtil.show(activity, "修改成功");
                            infoChanged = true;
                        } else {
                            ToastUtil.show(activity, "修改失败");
                        }
                    }
                });
    }
}
