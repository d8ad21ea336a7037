/*
 * Reminder picker that hands its choice back to the schedule form by posting a StringHolder on
 * EventBus and then closing itself. A radio choice, a custom value typed in a dialog, the back
 * view and the system back key each post before the screen closes. The back routes post an empty
 * value, which the form treats as no new reminder. The fragment is itself registered with EventBus
 * while resumed, so it also receives its own posts, which its empty handler ignores.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.fragment.event.StringHolder;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddScheduleRemindFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * initView needs this field bound by the generated view binding first; otherwise setting the
     * listener hits null.
     */
    @BindView(R.id.remind_time_selector)
    RadioGroup mRadioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_schedule_remind;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view closes through sendRemindTime with an empty value, the same as the
                // system back key.
                sendRemindTime("");
            }
        });
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(StringHolder holder) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Posts before the default back handling, so the form hears of the exit before this screen
        // is removed.
        EventBus.getDefault().post(new StringHolder(""));
        return super.onBackPressedSupport();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String remindTime;
        switch (checkedId) {
            case R.id.no_time:
                remindTime = "";
                break;
            case R.id.time_5_m:
                remindTime = "";
                break;
            case R.id.time_15_m:
                remindTime = "";
                break;
            case R.id.time_30_m:
                remindTime = "";
                break;
            case R.id.time_1_h:
                remindTime = "";
                break;
            case R.id.time_2_h:
                remindTime = "";
                break;
            case R.id.time_1_d:
                remindTime = "";
                break;
            case R.id.time_2_d:
                remindTime = "";
                break;
            case R.id.time_1_week:
                remindTime = "";
                break;
            // Any checked id outside the listed options returns without posting or closing.
            default:
                return;
        }
        sendRemindTime(remindTime);
    }

    /**
     * Every exit from this screen goes through here or onBackPressedSupport, so the form gets one
     * event before the pop.
     */
    private void sendRemindTime(String remindTime) {
        EventBus.getDefault().post(new StringHolder(remindTime));
        pop();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // custom_schedule_remind reaches this method through the generated view binding; other
            // ids are ignored.
            case R.id.custom_schedule_remind:
                showCustomRemindDialog();
                break;
        }
    }

    private void showCustomRemindDialog() {
        CustomDialog customDialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.custom_schedule_remind_dialog);
        customDialog.show();
        TextView cancel = customDialog.findViewById(R.id.cancel);
        TextView ok = customDialog.findViewById(R.id.ok);
        final AppCompatEditText input = customDialog.findViewById(R.id.custom_remind_time);
        input.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must not be empty, or a toast is shown and the dialog stays
                // open; the form's scheduleRemindTime later takes a minute count from this text.
                String remindTime = input.getText().toString().trim();
                if (StringUtil.isEmpty(remindTime)) {
                    ToastUtil.show(activity, "");
                    return;
                }
                customDialog.dismiss();
                sendRemindTime(remindTime + "");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the reminder screen stays open and nothing is
                // posted.
                customDialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause so events arrive only while resumed; onResume registers
        // unconditionally, so the two must stay paired.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

}
