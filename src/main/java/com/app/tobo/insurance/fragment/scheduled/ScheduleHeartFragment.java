/*
 * Lets the user write a visit note, either typed or filled in from a speech recognition dialog,
 * and posts it to the server. initListener loads the token, id, name and the sub_plan flag from
 * preferences. The voice button asks for permissions, builds the speech objects and starts the
 * dialog activity, whose first result replaces the note text in onActivityResult. The complete
 * button sends the note through Model.EditorHeart. On the success code it either opens
 * SubPlanFragment or broadcasts list refreshes and finishes the activity, clearing sub_plan in
 * both cases.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.SuperInsuranceApp;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.speech.AsrCheckParams;
import com.app.tobo.insurance.speech.AutoCheck;
import com.app.tobo.insurance.speech.BaiduASRDigitalDialog;
import com.app.tobo.insurance.speech.BaiduSpeechService;
import com.app.tobo.insurance.speech.SpeechConfig;
import com.app.tobo.insurance.speech.SpeechController;
import com.app.tobo.insurance.speech.SpeechListener;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleHeartFragment extends BaseFragment implements View.OnClickListener {
    private String token;
    /**
     * Loaded in initListener; it defaults to 0, name to an empty string and subPlan to false when
     * preferences hold nothing.
     */
    private long id;
    private String name;
    private boolean subPlan;
    @BindView(R.id.et_heart)
    AppCompatEditText mHeartView;
    private SpeechListener speechListener;
    protected SpeechController speechEngine;
    protected SpeechConfig speechConfig;
    private AsrCheckParams asrSession;
    /**
     * Drives the switch on the voice button; initSpeech sets it to 2.
     */
    protected int recognizeState;
    /**
     * Set true just before the dialog starts and false at the top of onActivityResult.
     */
    protected boolean recognizing = false;//是否识别中

    public static ScheduleHeartFragment newInstance() {
        return new ScheduleHeartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_heart;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initListener() {
        token = PrefsUtils.getString(activity, "token", "-1");
        id = PrefsUtils.getLong(activity, "id", 0L);
        name = PrefsUtils.getString(activity, "name", "");
        subPlan = PrefsUtils.getBoolean(activity, "sub_plan", false);
    }

    /**
     * Called from initSpeech; the returned config supplies the recognition parameters read in
     * startRecognition.
     */
    public SpeechConfig createSpeechConfig() {
        return new BaiduSpeechService(activity);
    }

    @SuppressLint("HandlerLeak")
    private void startRecognition() {
        Intent intent;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The parameters come from the default SharedPreferences through speechConfig, so
        // initSpeech must run first or speechConfig is null.
        Map<String, Object> intentParams = speechConfig.fetchParams(defaultSharedPreferences);
        new AutoCheck(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages with what 100 are read. They carry the AutoCheck itself, whose
                // message is read under the object's lock and then logged.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.getMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        }, false).check(intentParams);
        // The session bundling engine, listener and parameters is stored on the application
        // instance before the dialog activity is launched; the Intent itself carries no
        // parameters.
        asrSession = new AsrCheckParams(speechEngine, speechListener, intentParams);
        intent = new Intent(activity, BaiduASRDigitalDialog.class);
        SuperInsuranceApp.getInstance().setSpeechManager(asrSession);
        recognizing = true;
        // Request code 2 is the value onActivityResult checks before it reads any results.
        startActivityForResult(intent, 2);
    }

    private void pauseSpeech() {
        speechEngine.stop();
    }

    private void resumeSpeech() {
        speechEngine.start();
    }

    private void initSpeech() {
        speechListener = new SpeechListener();
        speechEngine = new SpeechController(activity, speechListener);
        speechConfig = createSpeechConfig();
        recognizeState = 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever its codes, so recognition stops and the flag clears even
        // when the dialog is cancelled.
        recognizing = false;
        speechEngine.stop();
        LogUtils.logDebug("requestCode==" + requestCode);
        LogUtils.logDebug("resultCode==" + resultCode);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String message = "";
            ArrayList<String> results = data.getStringArrayListExtra("results");
            // Only the first candidate is used; a missing or empty list leaves message empty, and
            // setText then clears the note field.
            if (results != null && results.size() > 0) {
                message += results.get(0);
            }
            Log.d("psb", message);
            mHeartView.setText(message);
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        String heart;
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.voice:
                //语音识别
                PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        initSpeech();
                        //根据当前状态开始、暂停或继续识别
                        switch (recognizeState) {
                            case 2:
                                startRecognition();
                                recognizeState = 8001;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 8001:
                                pauseSpeech();
                                recognizeState = 10;
                                break;
                            case 10:
                                resumeSpeech();
                                recognizeState = 2;
                                break;
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                });
                break;
            case R.id.complete:
                //完成
                heart = mHeartView.getText().toString();
                OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.VISIT_EDIT)
                        .content(new com.google.gson.Gson().toJson(new Model.EditorHeart(token, id, name, heart, 1))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                        ToastUtil.show(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.logDebug(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("responseCode");
                            // Any other code is shown and keeps the note on this page.
                            ToastUtil.show(activity, status);
                            if (!"操作成功".equals(status)) {
                                return;
                            }
                            // The sub_plan flag loaded in initListener picks the next step. It is
                            // reset to false on both success paths, so the next note does not
                            // reopen the sub-plan page.
                            if (subPlan) {
                                start(SubPlanFragment.newInstance(name));
                                PrefsUtils.putBoolean(activity, "sub_plan", false);
                            } else {
                                //通知客户列表更新列表信息
                                //通知预约列表跟新列表信息
                                activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                                activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
                                PrefsUtils.putBoolean(activity, "sub_plan", false);
                                activity.finish();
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
    public void onDestroy() {
        // speechEngine exists only after a granted voice click, which is why it is checked for
        // null here.
        if (speechEngine != null) {
            speechEngine.stop();
        }
        super.onDestroy();
    }
}
