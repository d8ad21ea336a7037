/*
 * Feedback screen: the layout and clicks are bound through BaseFragment's hooks, and the send
 * button posts the typed text with the stored token as JSON. A reply containing "操作成功" shows a
 * toast and pops back. Any other reply, or a network error, is only logged, and the screen keeps
 * the text for another try.
 */
package com.app.tobo.insurance.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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

/**
 * 意见反馈: sends the typed text as the feedback's remarks.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    private EditText mRemarksView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * The screen takes no arguments.
     */
    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        mRemarksView = rootView.findViewById(R.id.remarks);
    }

    @Override
    protected void initListener() {
        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(R.id.send).setOnClickListener(this);
    }

    private void sendFeedback() {
        // The token is read on each send, so a token changed while the screen is open is the one
        // sent.
        Model.Feedback feedback = new Model.Feedback(PrefsUtils.getToken(), mRemarksView.getText().toString());
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.FEEDBACK_ADD).content(new Gson().toJson(feedback)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug("add feedback = " + response);
                // Tests the raw reply text instead of parsing responseCode, so the phrase
                // appearing anywhere in the body counts as success.
                if (response.contains("操作成功")) {
                    ToastUtil.show(activity, "提交成功");
                    pop();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("add feedback = " + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by their view id.
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.send:
                sendFeedback();
                break;
        }
    }
}
