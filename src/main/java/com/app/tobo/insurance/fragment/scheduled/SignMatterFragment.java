/*
 * Takes a signed-policy count and amount, refuses to go on while either field is empty, then posts
 * both with the token, id and name read from preferences in initListener. Right after posting it
 * opens the next page chosen by type. The request is asynchronous, so a server reply only shows a
 * toast on whatever page is then in front, and a failure only writes a debug log.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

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
 * 签单: records the number and amount of the policies signed during a proposal visit.
 */
public class SignMatterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.sign_bill_number)
    AppCompatEditText sign_bill_number;
    @BindView(R.id.sign_bill_money)
    AppCompatEditText sign_bill_money;

    /**
     * 0: only "sign policy" was ticked, next comes the heart page; 1: "speak policy" was ticked
     * too, next comes the new customer page.
     */
    private int type;
    /**
     * Session values read from preferences in initListener. Defaults are "-1", 0 and "" when
     * nothing is stored. submitSignMatter sends them as they stand at the time of the click.
     */
    private String token;
    private long id;
    private String name;

    /**
     * The type given here is read back in initData and decides which page follows a completed
     * entry.
     */
    public static SignMatterFragment newInstance(int type) {
        SignMatterFragment fragment = new SignMatterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_matter;
    }

    @Override
    protected void initData(Bundle arguments) {
        // getInt gives 0 when the key is absent, so a fragment built without newInstance takes the
        // heart-page path.
        type = arguments.getInt("type");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        token = PrefsUtils.getString(activity, "token", "-1");
        id = PrefsUtils.getLong(activity, "id", 0L);
        name = PrefsUtils.getString(activity, "name", "");
    }

    @Override
    @OnClick({R.id.back, R.id.sign_bill_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.sign_bill_complete:
                // The text is taken untrimmed, so input of only spaces passes the emptiness checks
                // and is sent as typed.
                String num = sign_bill_number.getText().toString();
                String money = sign_bill_money.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(activity, "请输入数量");
                    return;
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtil.show(activity, "请输入金额");
                    return;
                }
                // Navigation does not depend on the reply, so the next page opens even when the
                // post fails.
                submitSignMatter(num, money);
                // 0 goes to the heart page; 1, and any other value, goes to the new customer page.
                if (type == 0) {
                    start(ScheduleHeartFragment.newInstance());
                } else {
                    start(new ScheduleDetailsNewCustomerFragment());
                }
                break;
        }
    }

    /**
     * Posts the count and amount as typed to the visit; the page moves on without waiting.
     */
    private void submitSignMatter(String policyNum, String amount) {
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.VISIT_EDIT)
                .content(new Gson().toJson(new Model.EditorSignMatter(token, id, name, policyNum, amount)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If the key is missing, getString throws a JSONException, which is only
                    // printed. A toast appears only when the code is exactly "操作成功", and that text
                    // is what the toast shows. Any other code is silent.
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
                // A network or HTTP failure reaches the user in no way; it is only logged.
                LogUtils.logDebug(e.toString());
            }
        });
    }
}
