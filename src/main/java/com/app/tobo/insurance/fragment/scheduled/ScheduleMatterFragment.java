/*
 * Lets the user pick what a scheduled visit covered and posts the choice to the server. The type
 * argument decides which of four panels initView shows; each checkbox click stores its label text
 * in a field, or null when unchecked, and a complete button joins the stored labels of its panel
 * with commas, sends them through submitEditor, then opens the next page. The sign-bill panel
 * sends a count and an amount instead of labels. initListener must run before any click, since it
 * reads the token, schedule id and visitor name and creates the builder that onClick uses.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程事项选择页面
 */

public class ScheduleMatterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title)
    AppCompatTextView mTitle;

    /**
     * Four panel containers; initView hands only the one matching type to setViewVisibility.
     */
    @BindView(R.id.increase)
    LinearLayout mIncrease;
    @BindView(R.id.customer_plan)
    CheckBox mCustomerPlan;
    @BindView(R.id.increase_plan)
    CheckBox mIncreasePlan;
    @BindView(R.id.proposal_plan)
    CheckBox mProposalPlan;
    @BindView(R.id.sign_bill)
    LinearLayout mSignBill;
    @BindView(R.id.sign_bill_plan)
    CheckBox mSignBillPlan;
    /**
     * Count and amount inputs of the sign-bill panel, read only when sign_bill_complete is
     * clicked.
     */
    @BindView(R.id.sign_bill_num)
    AppCompatEditText mSignBillNum;
    @BindView(R.id.sign_bill_money)
    AppCompatEditText mSignBillMoney;
    @BindView(R.id.customer_service)
    LinearLayout mCustomerService;
    @BindView(R.id.approached_interview_proposal)
    LinearLayout mApproachedInterviewProposal;
    @BindView(R.id.open_interview)
    CheckBox mOpenInterview;
    @BindView(R.id.speak_policy)
    CheckBox mSpeakPolicy;
    @BindView(R.id.interview)
    CheckBox mInterview;
    @BindView(R.id.proposal)
    CheckBox mProposal;
    @BindView(R.id.send_policy)
    CheckBox mSendPolicy;
    @BindView(R.id.sign_policy)
    CheckBox mSignPolicy;
    @BindView(R.id.increase_interview)
    CheckBox mIncreaseInterview;
    @BindView(R.id.career_instructions)
    CheckBox mCareerInstructions;
    @BindView(R.id.induction_training)
    CheckBox mInductionTraining;
    @BindView(R.id.movement)
    CheckBox mMovement;
    @BindView(R.id.tourism)
    CheckBox mTourism;
    @BindView(R.id.have_meal)
    CheckBox mHaveMeal;
    @BindView(R.id.beauty)
    CheckBox mBeauty;
    @BindView(R.id.entertainment)
    CheckBox mEntertainment;
    @BindView(R.id.other)
    CheckBox mOther;

    /**
     * Panel selector from the arguments: 0 increase, 1 sign bill, 2 customer service, 3 approached
     * interview proposal; any other value leaves the panels as the layout sets them.
     */
    private int type;

    /**
     * Each text field holds its checkbox's label while checked and null otherwise; the complete
     * cases read these fields rather than the checkboxes themselves.
     */
    private String openInterviewText;
    private String speakPolicyText;
    private String interviewText;
    private String haveMealText;
    private String proposalText;
    private String otherText;
    private String entertainmentText;
    private String beautyText;
    private String sendPolicyText;
    private String movementText;
    private String tourismText;
    private String signPolicyText;
    private String inductionTraining;
    private String careerInstructions;
    private String increaseInterviewText;
    private String token;
    private String visitorName;
    /**
     * Schedule id sent with each submission, read from the "id" preference with 0 as default.
     */
    private long scheduleId;
    /**
     * Collects the checked labels, comma-separated, for the complete handlers; it is created once
     * in initListener and emptied at every click.
     */
    StringBuilder selected;

    /**
     * Puts type into the arguments that initData reads back.
     */
    public static ScheduleMatterFragment newInstance(int type) {
        ScheduleMatterFragment fragment = new ScheduleMatterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_matter;
    }

    @Override
    protected void initData(Bundle arguments) {
        // BaseFragment hands over the arguments, which carry the type; without them it stays 0.
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    protected void initView() {
        // Only type 1 retitles the page; the other types keep the layout's title.
        if (type == 0) {
            setViewVisibility(mIncrease, 1);
        } else if (type == 1) {
            mTitle.setText("签单");
            setViewVisibility(mSignBill, 1);
        } else if (type == 2) {
            setViewVisibility(mCustomerService, 1);
        } else if (type == 3) {
            setViewVisibility(mApproachedInterviewProposal, 1);
        }
    }

    @Override
    protected void initListener() {
        // The token, schedule id and visitor name are read once here and sent with every submission;
        // defaults are "-1", 0 and "".
        token = PrefsUtils.getString(activity, "token", "-1");
        scheduleId = PrefsUtils.getLong(activity, "id", 0L);
        visitorName = PrefsUtils.getString(activity, "name", "");
        selected = new StringBuilder();
    }

    @Override
    @OnClick({R.id.back, R.id.customer_plan, R.id.increase_plan, R.id.proposal_plan, R.id.sign_bill_plan,
            R.id.open_interview, R.id.speak_policy, R.id.interview, R.id.send_policy, R.id.proposal, R.id.sign_policy,
            R.id.increase_interview, R.id.career_instructions, R.id.induction_training, R.id.movement, R.id.tourism,
            R.id.have_meal, R.id.beauty, R.id.entertainment, R.id.other, R.id.customer_complete, R.id.increase_complete,
            R.id.sign_bill_complete, R.id.proposal_complete})
    public void onClick(View v) {
        // Clearing first keeps labels from an earlier complete click, whether refused or sent, out
        // of the next one.
        selected.setLength(0);
        // back only pops, the checkbox cases only record state, and just the four complete cases
        // build and send a request.
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            // All four plan checkboxes write the same "sub_plan" preference, so whichever was
            // toggled last decides its value, regardless of the panel it sits in.
            case R.id.customer_plan:
                if (mCustomerPlan.isChecked()) {
                    PrefsUtils.putBoolean(activity, "sub_plan", true);
                }else {
                    PrefsUtils.putBoolean(activity, "sub_plan", false);
                }
                break;
            case R.id.increase_plan:
                if (mIncreasePlan.isChecked()) {
                    PrefsUtils.putBoolean(activity, "sub_plan", true);
                }else {
                    PrefsUtils.putBoolean(activity, "sub_plan", false);
                }
                break;
            case R.id.proposal_plan:
                if (mProposalPlan.isChecked()) {
                    PrefsUtils.putBoolean(activity, "sub_plan", true);
                }else {
                    PrefsUtils.putBoolean(activity, "sub_plan", false);
                }
                break;
            case R.id.sign_bill_plan:
                if (mSignBillPlan.isChecked()) {
                    PrefsUtils.putBoolean(activity, "sub_plan", true);
                }else {
                    PrefsUtils.putBoolean(activity, "sub_plan", false);
                }
                break;
            // Re-clicking a box flips its field back to null, so at completion the fields match
            // what is checked on screen.
            case R.id.open_interview:
                if (mOpenInterview.isChecked()) {
                    openInterviewText = mOpenInterview.getText().toString();
                } else {
                    openInterviewText = null;
                }
                break;
            case R.id.speak_policy:
                if (mSpeakPolicy.isChecked()) {
                    speakPolicyText = mSpeakPolicy.getText().toString();
                } else {
                    speakPolicyText = null;
                }
                break;
            // interviewText is read by both the increase and the proposal complete cases, so one
            // checkbox feeds two panels.
            case R.id.interview:
                if (mInterview.isChecked()) {
                    interviewText = mInterview.getText().toString();
                } else {
                    interviewText = null;
                }
                break;
            case R.id.send_policy:
                if (mSendPolicy.isChecked()) {
                    sendPolicyText = mSendPolicy.getText().toString();
                } else {
                    sendPolicyText = null;
                }
                break;
            case R.id.proposal:
                if (mProposal.isChecked()) {
                    proposalText = mProposal.getText().toString();
                } else {
                    proposalText = null;
                }
                break;
            case R.id.sign_policy:
                if (mSignPolicy.isChecked()) {
                    signPolicyText = mSignPolicy.getText().toString();
                } else {
                    signPolicyText = null;
                }
                break;
            case R.id.increase_interview:
                if (mIncreaseInterview.isChecked()) {
                    increaseInterviewText = mIncreaseInterview.getText().toString();
                } else {
                    increaseInterviewText = null;
                }
                break;
            case R.id.career_instructions:
                if (mCareerInstructions.isChecked()) {
                    careerInstructions = mCareerInstructions.getText().toString();
                } else {
                    careerInstructions = null;
                }
                break;
            case R.id.induction_training:
                if (mInductionTraining.isChecked()) {
                    inductionTraining = mInductionTraining.getText().toString();
                } else {
                    inductionTraining = null;
                }
                break;
            case R.id.movement:
                if (mMovement.isChecked()) {
                    movementText = mMovement.getText().toString();
                } else {
                    movementText = null;
                }
                break;
            case R.id.tourism:
                if (mTourism.isChecked()) {
                    tourismText = mTourism.getText().toString();
                } else {
                    tourismText = null;
                }
                break;
            case R.id.have_meal:
                if (mHaveMeal.isChecked()) {
                    haveMealText = mHaveMeal.getText().toString();
                } else {
                    haveMealText = null;
                }
                break;
            case R.id.beauty:
                if (mBeauty.isChecked()) {
                    beautyText = mBeauty.getText().toString();
                } else {
                    beautyText = null;
                }
                break;
            case R.id.entertainment:
                if (mEntertainment.isChecked()) {
                    entertainmentText = mEntertainment.getText().toString();
                } else {
                    entertainmentText = null;
                }
                break;
            case R.id.other:
                if (mOther.isChecked()) {
                    otherText = mOther.getText().toString();
                } else {
                    otherText = null;
                }
                break;
            // Joins the customer-service labels in a fixed order; every item but other is followed
            // by a comma. With movement "A" and beauty "B" checked the builder holds "A,B," and
            // the trailing comma is stripped to "A,B"; other alone gives "X" with nothing to
            // strip.
            case R.id.customer_complete:
                if (!TextUtils.isEmpty(movementText)) {
                    selected.append(movementText).append(",");
                }
                if (!TextUtils.isEmpty(tourismText)) {
                    selected.append(tourismText).append(",");
                }
                if (!TextUtils.isEmpty(haveMealText)) {
                    selected.append(haveMealText).append(",");
                }
                if (!TextUtils.isEmpty(beautyText)) {
                    selected.append(beautyText).append(",");
                }
                if (!TextUtils.isEmpty(entertainmentText)) {
                    selected.append(entertainmentText).append(",");
                }
                if (!TextUtils.isEmpty(otherText)) {
                    selected.append(otherText);
                }


                String content = selected.toString();
                // An empty string means nothing was picked, so nothing is sent and a toast asks
                // for a choice.
                if (!TextUtils.isEmpty(content)) {
                    if (",".equals(content.substring(content.length() - 1))) {
                        content = content.substring(0, content.length() - 1);
                    }
                    // submitEditor posts asynchronously, so the page change below happens without
                    // waiting for the server reply or its outcome.
                    submitEditor(0, content, "", 0.0);
                    if (TextUtils.isEmpty(movementText) && TextUtils.isEmpty(tourismText) && TextUtils.isEmpty(haveMealText)
                            && TextUtils.isEmpty(beautyText) && TextUtils.isEmpty(entertainmentText) && TextUtils.isEmpty(otherText)) {
                        activity.finish();
                    } else {
                        start(ScheduleHeartFragment.newInstance());
                    }
                } else {
                    ToastUtil.showLong(activity,"选一个吧！");
                }
                break;
            // Same join for the increase panel, with induction training last and carrying no
            // comma; an empty result returns early so the navigation after the if is skipped.
            case R.id.increase_complete:
                if (!TextUtils.isEmpty(increaseInterviewText)) {
                    selected.append(increaseInterviewText).append(",");
                }
                if (!TextUtils.isEmpty(careerInstructions)) {
                    selected.append(careerInstructions).append(",");
                }
                if (!TextUtils.isEmpty(interviewText)) {
                    selected.append(interviewText).append(",");
                }
                if (!TextUtils.isEmpty(inductionTraining)) {
                    selected.append(inductionTraining);
                }
                String increaseContent = selected.toString();
                if (!TextUtils.isEmpty(increaseContent)) {
                    if (",".equals(increaseContent.substring(increaseContent.length() - 1))) {
                        increaseContent = increaseContent.substring(0, increaseContent.length() - 1);
                    }
                    submitEditor(0, increaseContent, "", 0.0);
                } else {
                    ToastUtil.showLong(activity,"选一个吧！");
                    return;
                }
                // Reached only after a submission has been handed off, since the empty case
                // returned.
                start(ScheduleHeartFragment.newInstance());
                break;
            // Both inputs must be non-empty; the count is sent as typed, while the amount is
            // parsed, so "12.5" becomes 12.5 and "abc" shows the amount toast and stops before
            // navigating.
            case R.id.sign_bill_complete:
                String num = mSignBillNum.getText().toString();
                String money = mSignBillMoney.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(activity,"请输入数量");
                    return;
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtil.show(activity,"请输入金额");
                    return;
                } else {
                    // Type 1 sends the count and amount with an empty content string; an amount
                    // that is not a number is refused.
                    try {
                        submitEditor(1, "", num, Double.valueOf(money));
                    } catch (NumberFormatException e) {
                        ToastUtil.show(activity,"请输入金额");
                        return;
                    }
                }
                // Runs only after the request was handed off; the empty and unparsable cases
                // return before it.
                start(ScheduleHeartFragment.newInstance());
                break;
            // Proposal-panel join, with sign policy last and carrying no comma; the trailing comma
            // is stripped as in the other panels.
            case R.id.proposal_complete:
                if (!TextUtils.isEmpty(openInterviewText)) {
                    selected.append(openInterviewText).append(",");
                }
                if (!TextUtils.isEmpty(speakPolicyText)) {
                    selected.append(speakPolicyText).append(",");
                }
                if (!TextUtils.isEmpty(interviewText)) {
                    selected.append(interviewText).append(",");
                }
                if (!TextUtils.isEmpty(proposalText)) {
                    selected.append(proposalText).append(",");
                }
                if (!TextUtils.isEmpty(sendPolicyText)) {
                    selected.append(sendPolicyText).append(",");
                }
                if (!TextUtils.isEmpty(signPolicyText)) {
                    selected.append(signPolicyText);
                }
                String proposalContent = selected.toString();
                if (!TextUtils.isEmpty(proposalContent)) {
                    if (",".equals(proposalContent.substring(proposalContent.length() - 1))) {
                        proposalContent = proposalContent.substring(0, proposalContent.length() - 1);
                    }
                    submitEditor(0, proposalContent, "", 0.0);
                } else {
                    ToastUtil.showLong(activity,"选一个吧！");
                    return;
                }
                // The next page depends on speak policy and sign policy: neither opens
                // ScheduleHeartFragment, speak only opens ScheduleDetailsNewCustomerFragment, sign
                // only opens SignMatterFragment with 0 and both open it with 1. The four branches
                // cover every combination.
                if (TextUtils.isEmpty(speakPolicyText) && TextUtils.isEmpty(signPolicyText)) {
                    start(ScheduleHeartFragment.newInstance());
                } else if (!TextUtils.isEmpty(speakPolicyText) && TextUtils.isEmpty(signPolicyText)) {
                    start(new ScheduleDetailsNewCustomerFragment());
                } else if (TextUtils.isEmpty(speakPolicyText) && !TextUtils.isEmpty(signPolicyText)) {
                    start(SignMatterFragment.newInstance(0));
                } else if (!TextUtils.isEmpty(speakPolicyText) && !TextUtils.isEmpty(signPolicyText)) {
                    start(SignMatterFragment.newInstance(1));
                }
                break;
        }
    }

    /**
     * Builds the JSON body from the token, schedule id and visitor name read in initListener plus
     * the arguments: type 0 sends content as an EditorMatter, type 1 sends insuranceNum and
     * insuranceCost as an EditorPolicy. The callers here pass only 0 or 1. The body is posted to
     * the visit edit URL and the reply is handled in the callback.
     */
    private void submitEditor(int type, String content, String insuranceNum, double insuranceCost) {
        String json = null;
        if (type == 0) {
            json = new Gson().toJson(new Model.EditorMatter(token, scheduleId, visitorName, content));
        } else if (type == 1) {
            json = new Gson().toJson(new Model.EditorPolicy(token, scheduleId, visitorName, insuranceNum, insuranceCost));
            // the request body carries the token, so only the policy values are logged
            LogUtils.logDebug("EditorPolicy -- >" + insuranceNum + "," + insuranceCost);
        }
        // The body is posted as UTF-8 JSON; execute returns at once and the callback runs when the
        // reply or failure arrives.
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_EDIT)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply must be a JSON object with a responseCode string; only the success
                // text is shown as a toast, any other code is ignored, and a missing key or
                // non-JSON reply lands in the catch and is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseCode = jsonObject.getString("responseCode");
                    if ("操作成功".equals(responseCode)) {
                        ToastUtil.showLong(activity, responseCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are logged and told.
                LogUtils.logDebug(e.toString());
                // The exception message itself is the toast text.
                ToastUtil.show(activity, e.getMessage());
            }
        });
    }
}
