/*
 * Analysis screen with two circular progress bars, a segment control and a month label.
 * initListener sets fixed progress values and posts today's date with the stored token to the
 * total-person endpoint; the reply is only logged. Tapping the month label opens a drop-down popup
 * and dims the activity window. onDismiss restores full alpha, so the two must stay paired. The
 * back button calls pop().
 */
package com.app.tobo.insurance.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.widget.CircleProgressBar;
import com.app.tobo.insurance.widget.SegmentControl;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnalysisFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, SegmentControl.SegmentChangeListener {

    @BindView(R.id.amount)
    CircleProgressBar amount;
    @BindView(R.id.premium)
    CircleProgressBar premium;
    @BindView(R.id.segment)
    SegmentControl mSegmentTab;
    @BindView(R.id.select_month)
    TextView mSelectMonth;

    private String token;

    /**
     * The token read at construction is kept, but loadMonthlyData reads the token again on each
     * call.
     */
    public AnalysisFragment() {
        token = PrefsUtils.getToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        mSegmentTab.setOnSegmentChangedListener(this);
    }

    @Override
    protected void initListener() {
        // These are constant values; nothing in the response updates them.
        premium.setProgress(50);
        amount.setProgress(70);
        // The date is formatted as yyyy-MM-dd in the default time zone and sent as the request
        // date.
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        loadMonthlyData(now);
    }

    private void loadMonthlyData(String date) {
        // The body is the TotalPerson model serialised with Gson and posted as UTF-8 JSON; the
        // response is only logged, and errors log just the message, which may be null.
        OkHttpUtils.postString().url(ApiUrls.BASE_URL+ApiUrls.AIMS_SELECT_TOTAL_PERSON).content(new Gson().toJson(new Model.TotalPerson(PrefsUtils.getToken(), date))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logError(e.getMessage());
            }
        });
    }

    @Override
    @OnClick({R.id.select_month, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.select_month:
                // Each tap builds a new popup with a freshly inflated layout, so no state carries
                // over between openings.
                PopupWindow popupWindow = new PopupWindow(activity);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.analysis_popup_window_layout, null));
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(mSelectMonth);
                // The listener is attached after showing. onDismiss undoes the dimming applied
                // below.
                popupWindow.setOnDismissListener(this);
                WindowManager.LayoutParams parms = activity.getWindow().getAttributes();
                // Alpha 0.3 together with FLAG_DIM_BEHIND dims the whole activity window. The
                // changed attributes only take effect once written back through setAttributes.
                parms.alpha = 0.3f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(parms);
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams parms = activity.getWindow().getAttributes();
        // Reverses both steps of the dimming: alpha goes back to 1.0 and the dim flag is cleared,
        // again applied through setAttributes.
        parms.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(parms);
    }

    @Override
    public void onSegmentChanged(int postion) {

    }
}
