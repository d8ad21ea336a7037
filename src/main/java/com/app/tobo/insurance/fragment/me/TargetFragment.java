/*
 * Lets the user set a target amount and an activity count, each with a date, and posts them as one
 * JSON request. initView fills both dates with today, showDatePicker replaces one of them when a
 * day is picked, and saveTarget reads the radio group and the two inputs, adds the stored token
 * and sends them all to the aims-add endpoint. The two date strings are the only state shared
 * between the picker callback and the save. The page closes itself only after a reply that reports
 * success.
 */
package com.app.tobo.insurance.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 设置目标: a personal (aimstype 1) or team (aimstype 2) target of an amount by a date and of a
 * number of activities by a date. Dates go out as yyyy-MM-dd and start at today.
 */
public class TargetFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Its checked button picks the target type; saveTarget reads it only at save time, so changing
     * it needs no listener.
     */
    private RadioGroup mAimsTypeView;
    private EditText mTargetAmountView;
    private SuperTextView mTargetDateView;
    private EditText mActivityCountView;
    private SuperTextView mActivityDateView;

    /**
     * Held as the formatted strings that go into the request, so the picker callback and
     * saveTarget agree without formatting again.
     */
    private String targetDate;
    private String activityDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        mAimsTypeView = rootView.findViewById(R.id.aims_type);
        mTargetAmountView = rootView.findViewById(R.id.target_amount);
        mTargetDateView = rootView.findViewById(R.id.target_date);
        mActivityCountView = rootView.findViewById(R.id.activity_count);
        mActivityDateView = rootView.findViewById(R.id.activity_date);
        // Both dates start as the same formatted today, so a save with no pick still sends a date
        // for each.
        targetDate = DateUtils.formatDate(new Date());
        activityDate = targetDate;
        mTargetDateView.setRightString(targetDate);
        mActivityDateView.setRightString(activityDate);
    }

    @Override
    protected void initListener() {
        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(R.id.save).setOnClickListener(this);
        mTargetDateView.setOnClickListener(this);
        mActivityDateView.setOnClickListener(this);
    }

    /**
     * viewId only chooses which date to replace: target_date updates the target date and any other
     * id updates the activity date, so callers pass one of the two date view ids. The type flags
     * keep the year, month and day columns and hide the time columns.
     */
    private void showDatePicker(final int viewId) {
        new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                if (viewId == R.id.target_date) {
                    targetDate = DateUtils.formatDate(date);
                    mTargetDateView.setRightString(targetDate);
                } else {
                    activityDate = DateUtils.formatDate(date);
                    mActivityDateView.setRightString(activityDate);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("时间选择")
                .setLabel("年", "月", "日", "", "", "")
                .build()
                .show();
    }

    /**
     * An empty or unreadable amount or count goes out as 0.
     */
    private void saveTarget() {
        // Any checked id other than the team button, including -1 when none is checked, gives the
        // personal type 1.
        int aimstype = mAimsTypeView.getCheckedRadioButtonId() == R.id.aims_type_team ? 2 : 1;
        double targetAmount = 0;
        int activityCount = 0;
        // For example "1e3" parses as 1000.0, while "" or "1,000" throws and leaves 0.
        try {
            targetAmount = Double.parseDouble(mTargetAmountView.getText().toString());
        } catch (NumberFormatException e) {
            LogUtils.logDebug("target amount = " + e.getMessage());
        }
        try {
            // Integer.parseInt takes whole numbers only: "3" gives 3, but "3.0" throws and leaves
            // 0.
            activityCount = Integer.parseInt(mActivityCountView.getText().toString());
        } catch (NumberFormatException e) {
            LogUtils.logDebug("activity count = " + e.getMessage());
        }
        // The token is read now rather than kept in a field, so a token stored after the page
        // opened is still used.
        Model.Target target = new Model.Target(PrefsUtils.getToken(), aimstype, targetAmount, activityCount, targetDate, activityDate);
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.AIMS_ADD).content(new Gson().toJson(target)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug("add aims = " + response);
                // Success is judged by the reply text containing the success message; any other
                // reply leaves the page open with no message.
                if (response.contains("操作成功")) {
                    ToastUtil.show(activity, "保存成功");
                    pop();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the inputs stay on the page for another try.
                LogUtils.logDebug("add aims = " + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.target_date:
            case R.id.activity_date:
                showDatePicker(v.getId());
                break;
            case R.id.save:
                saveTarget();
                break;
        }
    }
}
