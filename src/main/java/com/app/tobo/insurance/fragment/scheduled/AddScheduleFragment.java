/*
 * Form screen for creating a visit schedule. It collects who to visit, one of seven matter tags,
 * the visit time, an address, a reminder and a note, then posts them as JSON and closes once the
 * reply is accepted. The visit time starts at the next whole hour with a reminder one hour
 * earlier. Later edits keep visitDate and remindDate in step through the time picker and the
 * reminder events. Sub-screens report back by different routes: contacts through onFragmentResult,
 * address and voice input through onActivityResult, and the reminder choice through an EventBus
 * StringHolder that arrives while the fragment is resumed.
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
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.SuperInsuranceApp;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.event.StringHolder;
import com.app.tobo.insurance.speech.AsrCheckParams;
import com.app.tobo.insurance.speech.AutoCheck;
import com.app.tobo.insurance.speech.BaiduASRDigitalDialog;
import com.app.tobo.insurance.speech.BaiduSpeechService;
import com.app.tobo.insurance.speech.SpeechConfig;
import com.app.tobo.insurance.speech.SpeechController;
import com.app.tobo.insurance.speech.SpeechListener;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.fragment.customer.CustomerSelectAddressActivity;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.ClearEditText;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click and editor-action listener, so the buttons, the option rows and the note
 * field's IME action all route into onClick and onEditorAction.
 */
public class AddScheduleFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private OptionItemView timeItem;
    private OptionItemView addressItem;
    private OptionItemView remindItem;
    private String visitName;
    /**
     * Tag texts indexed by the flow layout's tag position; it has the same seven slots as the list
     * built in initListener, so a click at any tag position stays in range.
     */
    private String[] matterTexts = new String[]{"", "", "", "", "", "", ""};
    private ClearEditText visitPeopleInput;
    private TagFlowLayout mattersFlowLayout;
    private AppCompatEditText noteInput;
    private String customerName = null;
    private String selectedMatter = "";
    /**
     * Visit time text; initView fills it with the next whole hour, and showTimePicker and
     * scheduleRemindTime parse it back with DateUtils, so every writer must keep it in a form
     * DateUtils.parseDateTimeToMillis accepts.
     */
    private String visitDate = null;
    private String address = "";
    /**
     * Label of the reminder choice received from the remind screen; it is sent with the schedule
     * as is and, when not empty, decides how far remindDate sits before visitDate.
     */
    private String remindTime = "";
    /**
     * Absolute reminder time; every assignment derives it from visitDate, and it is never edited
     * by the user directly.
     */
    private String remindDate;
    private String note = null;
    /**
     * 1-based position of the chosen matter tag, sent alongside its text; the default "1" matches
     * tag 0 being preselected in initListener.
     */
    private String matterIndex = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_schedule;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the contact picker, started with request code 0 in onClick, is handled here; a
        // result code of 200 with data puts the chosen customer name into the visit field, which
        // submitSchedule reads later.
        if (resultCode == 200) {
            if (data != null && requestCode == 0) {
                customerName = data.getString("customer_name");
                visitPeopleInput.setText(customerName);
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // An optional "name" argument prefills the visit field; initView reads visitName, so this
        // must run before initView.
        if (bundle != null) {
            visitName = bundle.getString("name");
        }
    }

    @Override
    protected void initView() {
        AppCompatButton cancel = rootView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        AppCompatButton ok = rootView.findViewById(R.id.ok);
        ok.setOnClickListener(this);
        mattersFlowLayout = rootView.findViewById(R.id.matters_flow_layout);
        timeItem = rootView.findViewById(R.id.selector_time);
        timeItem.setOnClickListener(this);
        visitPeopleInput = rootView.findViewById(R.id.visit_people);
        addressItem = rootView.findViewById(R.id.address);
        remindItem = rootView.findViewById(R.id.remind);
        noteInput = rootView.findViewById(R.id.note);
        addressItem.setOnClickListener(this);
        remindItem.setOnClickListener(this);
        noteInput.setOnClickListener(this);
        noteInput.setOnEditorActionListener(this);
        if (!TextUtils.isEmpty(visitName)) {
            visitPeopleInput.setText(visitName);
        }
        // The default visit time is rounded up to the next whole hour: at 14:25 the hour becomes
        // 15 and visitDate ends in "15:00", while an exact 14:00 stays as it is.
        String date = DateUtils.formatDate(new Date(System.currentTimeMillis()));
        String hour = DateUtils.formatHour(new Date(System.currentTimeMillis()));
        String minute = DateUtils.formatMinute(new Date(System.currentTimeMillis()));
        if (!minute.equals("00")) {
            // At 23:xx the next whole hour is midnight of the following day, so the date is taken
            // from the clock one hour ahead rather than from now; e.g. 23:40 gives tomorrow's date
            // with hour 00.
            if (hour.equals("23")) {
                hour = "00";
                date = DateUtils.formatDate(new Date(System.currentTimeMillis() + 60 * 60 * 1000L));
            } else {
                hour = "" + (Integer.valueOf(hour) + 1);
            }
        }
        visitDate = date + " " + hour + ":00";
        LogUtils.logDebug(visitDate);
        // The reminder row starts blank even though remindDate gets a default below; remindTime
        // stays empty until the remind screen reports back.
        remindItem.setRightText("");
        timeItem.setRightText(visitDate);
        remindDate = visitDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // default reminder: one hour before the visit
        calendar.setTime(new Date(DateUtils.parseDateTimeToMillis(visitDate)));
        // Calendar rolls the date back when needed, so a 00:00 visit gets a reminder at 23:00 of
        // the previous day.
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        remindDate = format.format(calendar.getTime());
        LogUtils.logDebug("visitDate=" + visitDate);
        LogUtils.logDebug("remindDate=" + remindDate);
    }

    @Override
    protected void initListener() {
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the form
        // layout stays put while the note is typed.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only one matter tag can be selected at a time, matching the single selectedMatter and
        // matterIndex pair.
        mattersFlowLayout.setMaxSelectCount(1);
        List<String> matterList = new ArrayList<>();
        matterList.add("");
        matterList.add("");
        matterList.add("");
        matterList.add("");
        matterList.add("");
        matterList.add("");
        matterList.add("");
        tagAdapter = new MatterAdapter(matterList);
        // Tag 0 is shown selected from the start, in line with the default matterIndex "1".
        tagAdapter.setSelectedList(new int[]{0});
        mattersFlowLayout.setAdapter(tagAdapter);
        mattersFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                hideSoftInput();
                // Each tag click closes the keyboard and records the tag's text and its 1-based
                // index; e.g. position 2 gives matterIndex "3".
                selectedMatter = matterTexts[position];
                matterIndex = String.valueOf(position + 1);
                return true;
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is closed whenever the fragment becomes visible.
        hideSoftInput();
    }

    /**
     * Speech objects stay null until initSpeech runs from the voice button; onActivityResult and
     * onDestroy check speechController for null for this reason.
     */
    protected SpeechConfig speechService;
    private SpeechListener speechListener;
    protected SpeechController speechController;
    /**
     * State code read by the voice button switch in onClick: 2 opens the dialog and moves to 8001,
     * 3 to 6 and 8001 start recognition and move to 10, and 10 stops it and returns to 2.
     */
    protected int speechState;
    private AsrCheckParams asrCheckParams;

    /**
     * Factory for the speech settings source; initSpeech goes through this overridable method
     * instead of constructing the service itself.
     */
    public SpeechConfig createSpeechService() {
        return new BaiduSpeechService(activity);
    }

    /**
     * Builds a new listener, controller and service and resets speechState to 2 each time it is
     * called.
     */
    private void initSpeech() {
        speechListener = new SpeechListener();
        speechController = new SpeechController(activity, speechListener);
        speechService = createSpeechService();
        speechState = 2;
    }

    @SuppressLint("HandlerLeak")
    private void startSpeechDialog() {
        // Recognizer parameters are read from the default shared preferences through the speech
        // service, and the same map is both checked by AutoCheck and handed on to the dialog.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        Map<String, Object> params = speechService.fetchParams(sp);
        // The handler only logs: message code 100 carries the AutoCheck instance, and its text is
        // read inside a lock on that instance.
        new AutoCheck(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.getMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        }, false).check(params);
        // The controller, listener and parameters are bundled and stored on the application
        // instance before the dialog activity starts, as the Intent carries none of them.
        asrCheckParams = new AsrCheckParams(speechController, speechListener, params);
        Intent intent = new Intent(activity, BaiduASRDigitalDialog.class);
        SuperInsuranceApp.getInstance().setSpeechManager(asrCheckParams);
        // speechRunning stays true until onActivityResult clears it for whatever result comes
        // back.
        speechRunning = true;
        // Request code 2 is what onActivityResult matches to take the recognized text.
        startActivityForResult(intent, 2);
    }

    private void startRecognition() {
        speechController.start();
    }

    private void stopRecognition() {
        speechController.stop();
    }

    protected boolean speechRunning = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, including the address picker's, clears speechRunning and releases
        // the speech controller if one exists; the two request codes are then handled separately.
        speechRunning = false;
        if (speechController != null) {
            speechController.release();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Only the first recognition candidate is used; a null or empty list leaves result
            // empty, which clears the note field.
            ArrayList<String> results = data.getStringArrayListExtra("results");
            String result = "";
            if (results != null && results.size() > 0) {
                result += results.get(0);
            }
            noteInput.setText(result);
        }
        // Request code 1 comes from the address picker started in onClick, and its result code
        // must be 200, not RESULT_OK; the address is kept for submitSchedule and shown on the
        // address row.
        if (resultCode == 200 && requestCode == 1) {
            LogUtils.logInfo(data.getStringExtra("address") + "");
            address = data.getStringExtra("address");
            addressItem.setRightText(address);
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // select_contacts and voice get no listener in initView; their clicks arrive here through
        // the generated view binding.
        switch (v.getId()) {
            case R.id.cancel:
                pop();
                break;
            case R.id.ok:
                submitSchedule();
                break;
            case R.id.selector_time:
                showTimePicker();
                break;
            case R.id.remind:
                // The remind screen answers through an EventBus StringHolder handled in
                // scheduleRemindTime, not through a fragment result.
                start(new AddScheduleRemindFragment());
                break;
            case R.id.address:
                // Location permissions are requested before the address picker opens; on denial
                // the shared denial handler runs and no picker is started.
                String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                PermissionUtils.requestPermissions(this, 1, locationPermissions, new PermissionUtils.PermissionCallback() {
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
                break;
            case R.id.select_contacts:
                hideSoftInput();
                String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};
                PermissionUtils.requestPermissions(this, 1, contactsPermissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The contact picker is a fragment started with request code 0, which
                        // onFragmentResult matches.
                        startForResult(new ScheduleImportContactFragment(), 0);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                });
                break;
            case R.id.voice:
                // Voice input needs audio recording, network state, phone state and storage
                // permissions together before any speech object is created.
                String[] speechPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.requestPermissions(this, 1, speechPermissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // initSpeech runs on each granted click, before the state switch reads
                        // speechState.
                        initSpeech();
                        // move to the next recognition state
                        switch (speechState) {
                            case 2:
                                startSpeechDialog();
                                speechState = 8001;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 8001:
                                startRecognition();
                                speechState = 10;
                                break;
                            case 10:
                                stopRecognition();
                                speechState = 2;
                                break;
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(activity);
                    }
                });

                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases the recognizer if voice input was ever used; the controller is null otherwise.
        if (speechController != null) {
            speechController.release();
        }
        super.onDestroy();
    }

    private DatePickerView timePicker;

    private void showTimePicker() {
        // The picker opens on the current moment, not on the visitDate already chosen, and allows
        // any time from the start of 2000 to the end of 2050; Calendar months are 0-based, so 0 is
        // January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2050, 11, 31);

        timePicker = new DatePickerBuilder(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                // the reminder keeps its lead before the new visit time
                long lead = DateUtils.parseDateTimeToMillis(visitDate) - DateUtils.parseDateTimeToMillis(remindDate);
                // The lead is measured before visitDate is overwritten; e.g. visit 15:00 with
                // reminder 14:30 gives a 30-minute lead, and picking 18:00 moves the reminder to
                // 17:30.
                visitDate = DateUtils.formatDateTime(date);
                remindDate = DateUtils.formatDateTime(new Date(DateUtils.parseDateTimeToMillis(visitDate) - lead));
                timeItem.setRightText(visitDate);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("")
                .setSubmitText("")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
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
        // A blank visit field stops submission with a toast, and nothing is sent.
        if (TextUtils.isEmpty(visitPeopleInput.getText().toString())) {
            ToastUtil.show(activity, "\u8bf7\u586b\u5199\u62dc\u8bbf\u5bf9\u8c61");
            return;
        }
        customerName = visitPeopleInput.getText().toString();
        // An empty note is sent as an empty string rather than left null.
        note = TextUtils.isEmpty(noteInput.getText().toString()) ? "" : noteInput.getText().toString();
        // The stored login token travels inside the JSON body, not in a header.
        String token = PrefsUtils.getToken();
        // The model is serialized with Gson and posted as a UTF-8 JSON string; the arguments must
        // stay in the order of the NewScheduleModel constructor.
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_ADD)
                .content(new com.google.gson.Gson().toJson(new Model.NewScheduleModel(
                        token,
                        customerName,
                        selectedMatter,
                        matterIndex,
                        visitDate,
                        address,
                        remindDate,
                        remindTime,
                        note)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure only logs and shows the exception message; the form
                        // stays open so it can be sent again.
                        LogUtils.logDebug(call.toString());
                        ToastUtil.show(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug(response);
                        if (response.contains("")) {
                            ToastUtil.show(activity, "");
                            // The two broadcasts tell listening screens to refresh the schedule
                            // list and the customer data before this screen closes.
                            activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                            activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
                            pop();
                        } else {
                            ToastUtil.show(activity, "");
                        }
                    }
                });
    }

    /**
     * Assigned in initListener and used there to preselect tag 0.
     */
    private MatterAdapter tagAdapter;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submitSchedule();
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked first so only a registered subscriber is removed; onResume registers again
        // without a check, so the two calls must stay paired.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleRemindTime(StringHolder holder) {
        remindTime = holder.getValue();
        if (remindTime.equals("")) {
            remindItem.setRightText(remindTime);
        } else {
            remindItem.setRightText("" + remindTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            // Each listed option subtracts a fixed span from the visit time: 5, 15 or 30 minutes,
            // 1 or 2 hours, 1 or 2 days, or 7 days; e.g. a 15:00 visit with the 30-minute option
            // gives 14:30.
            calendar.setTime(new Date(DateUtils.parseDateTimeToMillis(visitDate)));
            switch (remindTime) {
                case "5\u5206\u949f":
                    calendar.add(Calendar.MINUTE, -5);
                    break;
                case "15\u5206\u949f":
                    calendar.add(Calendar.MINUTE, -15);
                    break;
                case "30\u5206\u949f":
                    calendar.add(Calendar.MINUTE, -30);
                    break;
                case "1\u5c0f\u65f6":
                    calendar.add(Calendar.HOUR_OF_DAY, -1);
                    break;
                case "2\u5c0f\u65f6":
                    calendar.add(Calendar.HOUR_OF_DAY, -2);
                    break;
                case "1\u5929":
                    calendar.add(Calendar.DATE, -1);
                    break;
                case "2\u5929":
                    calendar.add(Calendar.DATE, -2);
                    break;
                case "1\u5468":
                    calendar.add(Calendar.DATE, -7);
                    break;
                default:
                    // custom reminder: minutes taken from the text
                    calendar.add(Calendar.MINUTE, -Integer.parseInt(NumberUtils.extractNumber(remindTime).replaceAll("").trim()));
                    break;

            }
            // The result uses the same yyyy-MM-dd HH:mm pattern as initView's default reminder.
            remindDate = format.format(calendar.getTime());
            LogUtils.logDebug("visitDate=" + visitDate);
            LogUtils.logDebug("remindDate=" + remindDate);
        }
    }

    /**
     * Renders each matter string as a TextView inflated from matters_item, so that layout's root
     * must be a TextView for the cast; passing the flow layout with attachToRoot false gives the
     * item its layout params without adding it.
     */
    class MatterAdapter extends TagAdapter<String> {


        MatterAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) layoutInflater.inflate(R.layout.matters_item,
                    mattersFlowLayout, false);
            tv.setText(s);
            return tv;
        }
    }

}
