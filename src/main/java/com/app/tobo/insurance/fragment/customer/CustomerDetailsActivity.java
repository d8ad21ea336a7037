/*
 * Shows one customer's record and lets the user edit it. onCreate reads the name and id from the
 * launching intent and posts a single details request; its JSON reply fills the profile rows, the
 * label chips, the reminder rows, the spending rows and the first visits. Field edits come back
 * through onActivityResult, the birthday picker or the label dialogs, and each one writes the
 * whole profile back through updateCustomerInfo. Reminders and spendings each have a shown list
 * and an editor list of inflated rows, each tracked by a key map plus an insert position, and
 * submitting an editor posts all its rows, clears it and refetches the shown list.
 */
package com.app.tobo.insurance.fragment.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.bean.CustomerDetailsBean;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.VisitDataBean;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.util.KeyboardUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.IosBottomDialog;
import com.app.tobo.insurance.widget.LabelsView;
import com.google.gson.Gson;
import com.tobo.android.pickers.builder.DatePickerBuilder;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-screen activity that also implements View.OnClickListener; its onClick is the ButterKnife
 * click target for every id listed on it.
 */
@SuppressLint("UseSparseArrays")
public class CustomerDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until then
     * and nothing that touches them may run earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.name)
    AppCompatTextView mNameView;
    @BindView(R.id.customer_details_policy)
    AppCompatTextView mCustomerDetailsPolicy;
    @BindView(R.id.birthday)
    SuperTextView mBirthdayView;
    @BindView(R.id.phone)
    SuperTextView mPhoneView;
    @BindView(R.id.sex)
    SuperTextView mSexView;
    @BindView(R.id.marriageStatus)
    SuperTextView mMarriageStatusView;
    @BindView(R.id.income)
    SuperTextView mIncomeView;
    @BindView(R.id.educationName)
    SuperTextView mEducationNameView;
    @BindView(R.id.residentialAddress)
    SuperTextView mResidentialAddressView;
    @BindView(R.id.workingAddress)
    SuperTextView mWorkingAddressView;
    @BindView(R.id.info_complete)
    AppCompatButton mInfoComplete;
    @BindView(R.id.visit_count)
    AppCompatTextView mVisitCountView;
    @BindView(R.id.visit_more_divider)
    View mVisitDivider;
    @BindView(R.id.visit_more)
    AppCompatButton mVisitMore;
    @BindView(R.id.visit_view)
    LinearLayout mVisitView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.customer_details_labels)
    LabelsView mCustomerDetailsLabelsView;
    /**
     * Created in onCreate before the first request and used to serialise the request bodies built
     * from the inner classes of model.
     */
    private Gson gson;
    /**
     * Outer instance needed to build the non-static inner request classes of Model through
     * model.new, so it must be set before any request method runs.
     */
    private Model model;
    /**
     * Working copy of the customer's labels. The comma-joined form kept in label is rebuilt from
     * it after each add or delete, e.g. [a, c] becomes "a,c".
     */
    List<String> labelList = new ArrayList<>();
    @BindView(R.id.remind_view)
    LinearLayout mRemindView;
    @BindView(R.id.remind_view_editor)
    LinearLayout mRemindViewEditor;
    @BindView(R.id.remind_complete)
    AppCompatButton mRemindCompleteView;
    /**
     * 条目: index 为 map 的 key, position 为在容器中的插入位置
     */
    private Map<Integer, RelativeLayout> remindViews = new HashMap<>();
    /**
     * Map key for the next shown reminder row. It only grows until renderRemindList resets it to
     * 0, so keys stay unique after earlier rows are removed, and each remove button keeps its own
     * key in its tag.
     */
    private int remindViewIndex = 0;
    /**
     * Number of rows now in mRemindView, used as the insert index so rows append in order; each
     * delete decrements it. Example: rows with keys 0, 1 and 2 leave position 3; deleting key 1
     * leaves position 2, and the next row gets key 3 at index 2.
     */
    private int remindPosition = 0;
    /**
     * Editor rows for new reminders, keyed the same way as remindViews; submitReminds reads every
     * value of this map.
     */
    private Map<Integer, LinearLayout> remindEditorViews = new HashMap<>();
    private int remindEditorIndex = 0;
    /**
     * Count of reminder editor rows. When a remove brings it to 0, the reminder submit button is
     * hidden.
     */
    private int remindEditorPosition = 0;
    /**
     * Request bodies built by submitReminds from the editor rows. They are cleared at the start of
     * each submit and again after a successful one.
     */
    private List<Model.UploadCustomerDetailsRemind> remindUploads = new ArrayList<>();
    /**
     * Same key and position scheme as the reminder fields, here for the shown spending rows in
     * mSpendView and the spending editor rows in mSpendViewEditor.
     */
    private Map<Integer, RelativeLayout> spendViews = new HashMap<>();
    private int spendViewIndex = 0;
    private int spendPosition = 0;
    private Map<Integer, LinearLayout> spendEditorViews = new HashMap<>();
    private int spendEditorIndex = 0;
    private int spendEditorPosition = 0;
    /**
     * Request bodies built by submitSpends, one per editor row.
     */
    private List<Model.UploadCustomerDetailsSpend> spendUploads = new ArrayList<>();
    @BindView(R.id.spend_view)
    LinearLayout mSpendView;
    @BindView(R.id.spend_view_editor)
    LinearLayout mSpendViewEditor;
    @BindView(R.id.spend_complete)
    AppCompatButton mSpendComplete;
    @BindView(R.id.visit_spend_num)
    AppCompatTextView mVisitSpendNum;
    @BindView(R.id.del)
    AppCompatImageButton mDel;

    /**
     * 字符串
     */
    private String customerName;
    private String phone;
    private String label;
    private String sex;
    private String birthday;
    private String marriageStatus;
    private String educationName;
    private String residentialAddress;
    private String workingAddress;
    /**
     * Kept as text from the server. showBasicInfo parses it with Integer.valueOf when it is not
     * empty.
     */
    private String policyCount;

    /**
     * 浮点型
     */
    private double income;
    /**
     * Rounded by NumberUtils.roundToInt for the policy summary line, together with policyCount.
     */
    private double policyAmount;
    /**
     * Set only by the residential address picker result. While either coordinate is 0.0,
     * updateCustomerInfo sends the profile without coordinates.
     */
    private double latitude;
    private double longitude;
    /**
     * client id
     */
    private long clientId;
    /**
     * Read from preferences in onCreate, with an empty string if absent, and put into every
     * request body.
     */
    private String token;
    /**
     * Filled on a background thread by showVisitList from the visitList array and handed to the
     * visit details screen by the visit_more click; it is created as an ArrayList, so the cast
     * there holds.
     */
    private List<VisitDataBean> visitList = new ArrayList<>();

    /**
     * Parsed reply of the details request. showVisitList reads its visit list size, so it must be
     * set before showVisitList runs.
     */
    private CustomerDetailsBean customerDetails;

    /**
     * Builds the shown reminder rows from the listRemind array of the details reply. Unlike
     * renderRemindList, it neither clears the container nor resets the counters, so it appends
     * after any rows already present; it is called from loadCustomerDetails only when the bean's
     * reminder list is not empty. A JSON error on the array returns with no rows, while an error
     * inside one item still adds that row with the fields set before the error.
     */
    @SuppressLint("SetTextI18n")
    private void loadRemindList(String message) {
        LogUtils.logDebug("listRemind--->" + message);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(message).getJSONArray("listRemind");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null)
            return;
        for (int i = 0; i < jsonArray.length(); i++) {
            RelativeLayout item_view;
            AppCompatTextView title;
            AppCompatTextView time;
            AppCompatTextView remind_time;
            AppCompatImageButton remove;
            View remind_visit_id;
            // Each row is inflated fresh with no parent and is placed by addView at the end of the
            // loop body.
            item_view = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_remind_view, null);
            remove = item_view.findViewById(R.id.remove);
            title = item_view.findViewById(R.id.title);
            time = item_view.findViewById(R.id.time);
            remind_time = item_view.findViewById(R.id.remind_time);
            remind_visit_id = item_view.findViewById(R.id.remind_visit_id);

            try {
                JSONObject object = (JSONObject) jsonArray.get(i);
                // The server id is stored as the tag of remind_visit_id. The delete confirm reads
                // it back, and deleteRemind turns it into a long.
                remind_visit_id.setTag(object.getString("id"));
                // The title joins matter and remindName with three spaces, and times goes through
                // DateUtils.toChineseDate for display.
                title.setText(object.getString("matter") + "   " + object.getString("remindName"));
                time.setText(DateUtils.toChineseDate(object.getString("times")));
                remind_time.setText(object.getString("remindTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The row's map key is stored on its remove button, so the listener can find this row
            // after other rows are gone.
            remove.setTag(remindViewIndex);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key comes from the clicked view's tag, not from the loop variable, which
                    // has moved on by the time of the click.
                    final int finalViewIndex = (int) v.getTag();
                    new AlertDialog.Builder(CustomerDetailsActivity.this)
                            .setMessage("确定要删除吗?")
                            .setCancelable(true)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The view and its map entry are removed locally before the server
                            // call. A successful reply then triggers a full refetch through
                            // refreshRemindList.
                            final String remindId = (String) remind_visit_id.getTag();
                            mRemindView.removeView(remindViews.get(finalViewIndex));
                            remindViews.remove(finalViewIndex);
                            remindPosition--;
                            deleteRemind(remindId);
                        }
                    }).show();
                }
            });
            // Register first, then insert at the current count, so keys and positions both advance
            // by one per row.
            remindViews.put(remindViewIndex, item_view);
            mRemindView.addView(item_view, remindPosition);
            remindPosition++;
            remindViewIndex++;
        }
    }

    /**
     * Posts token and clientId as JSON and fills the screen from the reply. Empty or null text
     * fields become "", so the display and later edit requests carry empty strings. label is left
     * as it is and is drawn only when not empty. Each list-drawing method parses the raw response
     * again for its own keys.
     */
    private void loadCustomerDetails(String token, long clientId) {
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_ID)
                .content(gson.toJson(model.new CustomerDetails(token, clientId)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug("getCustomerDetails---->" + response);
                        // Parsed with a fresh Gson. The client object and the three lists are then
                        // read without null checks, so the reply must carry them.
                        customerDetails = new Gson().fromJson(response, CustomerDetailsBean.class);
                        // Success is judged by the exact responseCode text, and any other code is
                        // shown as a toast. The delete and refresh calls instead search the raw
                        // reply for the success text.
                        if ("操作成功".equals(customerDetails.getResponseCode())) {
                            phone = customerDetails.getClient().getPhone();
                            sex = customerDetails.getClient().getSex();
                            birthday = customerDetails.getClient().getBirthday();
                            marriageStatus = customerDetails.getClient().getMarriageStatus();
                            income = customerDetails.getClient().getIncome();
                            educationName = customerDetails.getClient().getEducationName();
                            residentialAddress = customerDetails.getClient().getResidentialAddress();
                            workingAddress = customerDetails.getClient().getWorkingAddress();
                            policyCount = customerDetails.getClient().getPolicyCount();
                            policyAmount = customerDetails.getClient().getPolicyAmount();
                            label = customerDetails.getClient().getLabel();
                            if (TextUtils.isEmpty(phone)) {
                                phone = "";
                            }
                            if (TextUtils.isEmpty(sex)) {
                                sex = "";
                            }
                            if (TextUtils.isEmpty(birthday)) {
                                birthday = "";
                            }
                            if (TextUtils.isEmpty(marriageStatus)) {
                                marriageStatus = "";
                            }
                            if (TextUtils.isEmpty(educationName)) {
                                educationName = "";
                            }
                            if (TextUtils.isEmpty(residentialAddress)) {
                                residentialAddress = "";
                            }
                            if (TextUtils.isEmpty(workingAddress)) {
                                workingAddress = "";
                            }
                            if (!StringUtil.isEmpty(label)) {
                                showLabels();
                            }
                            // Profile rows are drawn before the lists. showBasicInfo also installs
                            // the label delete handler.
                            showBasicInfo();
                            // Each list is drawn only when the bean has entries, so an empty
                            // server list leaves that section as laid out.
                            if (customerDetails.getListRemind().size() > 0) {
                                loadRemindList(response);
                                LogUtils.logDebug("getListRemind");
                            }
                            if (customerDetails.getListSpend().size() > 0) {
                                showSpendList(response);
                                LogUtils.logDebug("getListSpend");
                            }
                            if (customerDetails.getVisitList().size() > 0) {
                                showVisitList(response);
                                LogUtils.logDebug("getVisitList");
                            }
                        } else {
                            ToastUtil.show(CustomerDetailsActivity.this, customerDetails.getResponseCode());
                        }
                    }
                });
    }

    /**
     * Inflates one reminder editor row, appends it to mRemindViewEditor and shows the submit
     * button. The row's pickers write into its own views, which submitReminds later finds by id,
     * so the texts written here must match the strings submitReminds maps.
     */
    @SuppressLint("UseSparseArrays")
    private void addRemindEditor(String content, String times) {
        LinearLayout item_view;
        AppCompatImageButton remind_remove_view;
        SuperTextView remind_type;
        AppCompatEditText remind_type_edit;
        SuperTextView type_time;
        SuperTextView remind_time;
        item_view = (LinearLayout) View.inflate(this, R.layout.item_customer_details_remind_view_editor, null);
        remind_remove_view = item_view.findViewById(R.id.remind_remove_view);
        remind_type = item_view.findViewById(R.id.remind_type);
        remind_type_edit = item_view.findViewById(R.id.remind_type_edit);
        type_time = item_view.findViewById(R.id.type_time);
        remind_time = item_view.findViewById(R.id.remind_time);
        // Prefill happens only with non-empty content, so the empty strings passed by the
        // add_remind click leave the row blank.
        if (!StringUtil.isEmpty(content)) {
            remind_type_edit.setText(content);
            type_time.setRightString(times);
        }

        // The key in the tag lets the remove listener drop exactly this row from both the map and
        // the container.
        remind_remove_view.setTag(remindEditorIndex);
        remind_remove_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int finalViewIndex = (int) v.getTag();
                mRemindViewEditor.removeView(remindEditorViews.get(finalViewIndex));
                remindEditorViews.remove(finalViewIndex);
                // The position falls with each removal. Reaching 0 means no editor rows remain, so
                // the submit button has nothing to send and is hidden.
                remindEditorPosition--;
                if (remindEditorPosition == 0)
                    mRemindCompleteView.setVisibility(View.GONE);
            }
        });
        // The reminder type is chosen from four fixed options and written into the left text.
        // submitReminds maps these same four strings to matter values 1 to 4, so changing a label
        // here needs the same change there.
        remind_type.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(final SuperTextView tv) {
                new IosBottomDialog.Builder(context)
                        .addOption("生日", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                remind_type.setLeftString("生日");
                            }
                        })
                        .addOption("纪念日", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                remind_type.setLeftString("纪念日");
                            }
                        }).addOption("保单", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_type.setLeftString("保单");
                    }
                }).addOption("其他", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_type.setLeftString("其他");
                    }
                }).build().show();
            }
        });
        remind_type_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard closes it and clears focus, and returning true consumes the
                // action. Other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.toggleKeyboard();
                    v.clearFocus();
                    return true;
                }
                return false;
            }
        });
        type_time.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(final SuperTextView tv) {
                KeyboardUtils.hideKeyboard(type_time);

                // The picker opens on today and is limited to a range set with zero-based months,
                // where 0 is January and 11 is December.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                endDate.set(2050, 11, 31);

                new DatePickerBuilder(context, new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {
                        // The selected date is written in the year-month-day form with Chinese
                        // markers. submitReminds later passes this text to
                        // DateUtils.fromChineseDate.
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                        type_time.setRightString(df.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("时间选择")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(android.graphics.Color.BLACK)
                        .setSubmitColor(0xFFE64785)
                        .setCancelColor(0xFFE64785)
                        .setTitleBgColor(0xFFF9F9F9)
                        .setBgColor(android.graphics.Color.WHITE)
                        .setDate(selectedDate)
                        .setRangeDate(startDate, endDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
            }
        });

        // Advance choices are written as fixed texts that submitReminds matches to day or month
        // offsets. The custom option writes the same prefix-number-suffix pattern with the typed
        // number, which falls to the default branch there.
        remind_time.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(final SuperTextView tv) {
                KeyboardUtils.hideKeyboard(remind_time);

                new IosBottomDialog.Builder(context)
                        .addOption("当天", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                remind_time.setRightString("当天");
                            }
                        })
                        .addOption("提前一天", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                remind_time.setRightString("提前一天");
                            }
                        }).addOption("提前两天", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_time.setRightString("提前两天");
                    }
                }).addOption("提前三天", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_time.setRightString("提前三天");
                    }
                }).addOption("提前一周", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_time.setRightString("提前一周");
                    }
                }).addOption("提前一月", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        remind_time.setRightString("提前一月");
                    }
                }).addOption("自定义", Color.DKGRAY, new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The shared custom dialog layout is reused here, with only its reminder
                        // input made visible.
                        final com.app.tobo.insurance.widget.CustomDialog dialog = new com.app.tobo.insurance.widget.CustomDialog(context, R.style.custom_dialog, R.layout.custom_schedule_remind_dialog);
                        dialog.show();
                        TextView title = dialog.findViewById(R.id.title);
                        title.setText("自定义时间");
                        final TextView cancel = dialog.findViewById(R.id.cancel);
                        final TextView ok = dialog.findViewById(R.id.ok);
                        final AppCompatEditText custom_customer_remind = dialog.findViewById(R.id.custom_customer_remind);

                        custom_customer_remind.setVisibility(View.VISIBLE);

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input keeps the dialog open with a toast. Otherwise the
                                // typed text goes between the fixed prefix and suffix, e.g. typing
                                // 10 writes 提前10天.
                                String days = custom_customer_remind.getText().toString().trim();
                                if (StringUtil.isEmpty(days)) {
                                    ToastUtil.show(context, "请输入");
                                    return;
                                }
                                KeyboardUtils.hideKeyboard(v);
                                dialog.dismiss();
                                remind_time.setRightString("提前" + days + "天");
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtils.hideKeyboard(v);
                                dialog.dismiss();
                            }
                        });
                    }
                }).build().show();
            }
        });
        // Register under the current key, append at the current count, then advance both counters.
        remindEditorViews.put(remindEditorIndex, item_view);
        mRemindViewEditor.addView(item_view, remindEditorPosition);
        remindEditorPosition++;
        remindEditorIndex++;
        mRemindCompleteView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server to delete one reminder by its id. The id string is parsed with Long.valueOf,
     * so the tag must hold a decimal number. The body reuses the spend-item delete request class
     * with the token and id. A reply containing the success text triggers refreshRemindList, and
     * transport errors are logged and shown as a toast.
     */
    private void deleteRemind(String remindId) {
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_DELETE_BY_ID)
                .content(gson.toJson(model.new DelCustomerSpendItem(token, Long.valueOf(remindId))))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                        ToastUtil.show(CustomerDetailsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            ToastUtil.show(CustomerDetailsActivity.this, "操作成功");
                            refreshRemindList();
                        }
                    }
                });
    }

    /**
     * Redraws the shown reminder list from a refetch reply. It clears the container and resets the
     * key and position to 0, then reads the data array. Row building and delete handling match
     * loadRemindList. If data is missing, it returns before the broadcasts are sent.
     */
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    private void renderRemindList(String message) {
        // Resetting both counters together with removeAllViews keeps position equal to the number
        // of rows in mRemindView.
        mRemindView.removeAllViews();
        remindViewIndex = 0;
        remindPosition = 0;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(message).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null)
            return;
        for (int i = 0; i < jsonArray.length(); i++) {
            RelativeLayout item_view;
            AppCompatTextView title;
            AppCompatTextView time;
            AppCompatTextView remind_time;
            AppCompatImageButton remove;
            View remind_visit_id;
            item_view = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_remind_view, null);
            remove = item_view.findViewById(R.id.remove);
            title = item_view.findViewById(R.id.title);
            time = item_view.findViewById(R.id.time);
            remind_time = item_view.findViewById(R.id.remind_time);
            remind_visit_id = item_view.findViewById(R.id.remind_visit_id);

            try {
                JSONObject object = (JSONObject) jsonArray.get(i);
                remind_visit_id.setTag(object.getString("id"));
                title.setText(object.getString("matter") + "   " + object.getString("remindName"));
                time.setText(DateUtils.toChineseDate(object.getString("times")));
                remind_time.setText(object.getString("remindTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            remove.setTag(remindViewIndex);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int finalViewIndex = (int) v.getTag();
                    new AlertDialog.Builder(context)
                            .setMessage("确定要删除吗?")
                            .setCancelable(true)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String remindId = (String) remind_visit_id.getTag();
                            mRemindView.removeView(remindViews.get(finalViewIndex));
                            remindViews.remove(finalViewIndex);
                            remindPosition--;
                            deleteRemind(remindId);
                        }
                    }).show();
                }
            });
            remindViews.put(remindViewIndex, item_view);
            mRemindView.addView(item_view, remindPosition);
            remindPosition++;
            remindViewIndex++;
        }
        // Sent once the list is drawn, also when it is empty, so the customer tab drops a deleted
        // last reminder too.
        sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
        Intent intent = new Intent("com.tobo.app.update.all.remind.list");
        intent.putExtra("flag", 2);
        sendBroadcast(intent);
    }

    /**
     * Draws the spending rows from the details reply: spendSum, rounded, fills the total line, and
     * listSpend gives the rows. The sum is read first inside the same try, so a missing spendSum
     * also leaves the array unset and nothing is drawn. Like loadRemindList, it appends without
     * clearing or resetting the counters.
     */
    @SuppressLint("SetTextI18n")
    private void showSpendList(String message) {
        RelativeLayout item_view;
        AppCompatTextView spend_visit;
        AppCompatTextView spend_time;
        AppCompatTextView spend_money;
        AppCompatImageButton remove;
        double spendNums = 0;
        View spend_visit_id;
        JSONArray jsonArray = null;

        try {
            JSONObject jsonObject = new JSONObject(message);
            spendNums = jsonObject.getDouble("spendSum");
            jsonArray = jsonObject.getJSONArray("listSpend");
            // Unlike renderSpendList, a zero sum is still written through the format string here.
            mVisitSpendNum.setText(String.format(resources.getString(R.string.customer_details_spend_num), NumberUtils.roundToInt(spendNums)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null)
            return;
        for (int i = 0; i < jsonArray.length(); i++) {
            item_view = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_spend_view, null);
            remove = item_view.findViewById(R.id.remove);
            spend_visit = item_view.findViewById(R.id.spend_visit);
            spend_time = item_view.findViewById(R.id.spend_time);
            spend_money = item_view.findViewById(R.id.spend_money);
            spend_visit_id = item_view.findViewById(R.id.spend_visit_id);

            try {
                JSONObject object = (JSONObject) jsonArray.get(i);
                spend_visit_id.setTag(object.getString("id"));
                spend_visit.setText(object.getString("content"));
                spend_time.setText(DateUtils.toChineseDate(object.getString("spentDate")));
                // The amount is rounded to a whole number by NumberUtils.roundToInt and shown with
                // the yuan suffix.
                spend_money.setText(NumberUtils.roundToInt(object.getDouble("spentMoney")) + "元");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Copied to a final local because spend_visit_id is declared outside the loop and
            // reassigned on each pass, while the anonymous listener needs a variable fixed to this
            // row's view.
            final View finalSpendVisitId = spend_visit_id;
            remove.setTag(spendViewIndex);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int finalViewIndex = (int) v.getTag();
                    new AlertDialog.Builder(CustomerDetailsActivity.this)
                            .setMessage("确定要删除吗?")
                            .setCancelable(true)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is removed from the screen first. deleteSpend then calls the
                            // server and refetches on success.
                            final String spendId = (String) finalSpendVisitId.getTag();
                            mSpendView.removeView(spendViews.get(finalViewIndex));
                            spendViews.remove(finalViewIndex);
                            spendPosition--;
                            deleteSpend(spendId);
                        }
                    }).show();
                }
            });

            spendViews.put(spendViewIndex, item_view);
            mSpendView.addView(item_view, spendPosition);
            spendPosition++;
            spendViewIndex++;
        }
    }

    /**
     * Deletes one spending by its server id, parsed with Long.valueOf, through the spend delete
     * endpoint. Success text in the reply triggers refreshSpendList, which redraws the rows and
     * the total. Errors are only logged.
     */
    private void deleteSpend(String spendId) {
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_DELETE_SPEND_BY_ID)
                .content(gson.toJson(model.new DelCustomerSpendItem(token, Long.valueOf(spendId))))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            ToastUtil.show(context, "操作成功");
                            refreshSpendList();
                        }
                    }
                });
    }

    /**
     * Redraws the spending rows from a refetch reply after clearing the container and resetting
     * the key and position. It reads spendSum and the data array, and a zero sum blanks the total
     * line instead of formatting it. The listener captures spend_visit_id directly because here it
     * is declared inside the loop.
     */
    @SuppressLint("SetTextI18n")
    private void renderSpendList(String message) {
        mSpendView.removeAllViews();
        spendViewIndex = 0;
        spendPosition = 0;

        JSONArray jsonArray = null;
        double spendNums = 0;
        try {
            JSONObject jsonObject = new JSONObject(message);
            spendNums = jsonObject.getDouble("spendSum");
            jsonArray = jsonObject.getJSONArray("data");
            if (spendNums == 0)
                mVisitSpendNum.setText("");
            else
                mVisitSpendNum.setText(String.format(resources.getString(R.string.customer_details_spend_num), NumberUtils.roundToInt(spendNums)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null)
            return;
        for (int i = 0; i < jsonArray.length(); i++) {
            RelativeLayout item_view;
            AppCompatTextView spend_visit;
            AppCompatTextView spend_time;
            AppCompatTextView spend_money;
            AppCompatImageButton remove;
            View spend_visit_id;
            item_view = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_spend_view, null);
            remove = item_view.findViewById(R.id.remove);
            spend_visit = item_view.findViewById(R.id.spend_visit);
            spend_time = item_view.findViewById(R.id.spend_time);
            spend_money = item_view.findViewById(R.id.spend_money);
            spend_visit_id = item_view.findViewById(R.id.spend_visit_id);
            try {
                JSONObject object = (JSONObject) jsonArray.get(i);
                spend_visit_id.setTag(object.getString("id"));
                spend_visit.setText(object.getString("content"));
                spend_time.setText(DateUtils.toChineseDate(object.getString("spentDate")));
                spend_money.setText(NumberUtils.roundToInt(object.getDouble("spentMoney")) + "元");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            remove.setTag(spendViewIndex);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int finalViewIndex = (int) v.getTag();
                    new AlertDialog.Builder(CustomerDetailsActivity.this)
                            .setMessage("确定要删除吗?")
                            .setCancelable(true)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String spendId = (String) spend_visit_id.getTag();
                            mSpendView.removeView(spendViews.get(finalViewIndex));
                            spendViews.remove(finalViewIndex);
                            spendPosition--;
                            deleteSpend(spendId);
                        }
                    }).show();
                }
            });
            spendViews.put(spendViewIndex, item_view);
            mSpendView.addView(item_view, spendPosition);
            spendPosition++;
            spendViewIndex++;
        }
    }

    /**
     * Shows up to three visits and prepares the full list for the details screen. index is the
     * number of rows drawn: 3 when there are three or more visits, otherwise the count. The more
     * button and divider appear only with more than three. Example: 5 visits draw 3 rows with the
     * button shown, while 2 visits draw 2 rows with it hidden.
     */
    private void showVisitList(String message) {
        int visitCount = customerDetails.getVisitList().size();
        int index = 3;
        if (visitCount == 3) {
            mVisitMore.setVisibility(View.GONE);
            mVisitDivider.setVisibility(View.GONE);
        } else if (visitCount > 3) {
            mVisitMore.setVisibility(View.VISIBLE);
            mVisitDivider.setVisibility(View.VISIBLE);
        } else {
            mVisitMore.setVisibility(View.GONE);
            mVisitDivider.setVisibility(View.GONE);
            index = visitCount;
        }
        // Every visit, not just the drawn ones, is parsed into visitList on a separate thread, and
        // the whole message is parsed again for each item.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < visitCount; i++) {
                    try {
                        JSONObject visitObject = (JSONObject) new JSONObject(message).getJSONArray("visitList").get(i);
                        visitList.add(new VisitDataBean(visitObject.getString("visitTepyName"), visitObject.getString("visitDate"), visitObject.getInt("visitStatus")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        JSONArray jsonArray = null;
        int visitListCount = 0;
        try {
            JSONObject object = new JSONObject(message);
            visitListCount = object.getInt("visitListCount");
            jsonArray = object.getJSONArray("visitList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The header count comes from visitListCount in the reply, not from the array size. A zero
        // count blanks the header instead of showing zero.
        if (visitListCount == 0)
            mVisitCountView.setText("");
        else
            mVisitCountView.setText(String.format(resources.getString(R.string.customer_details_visit_count), visitListCount));

        // mVisitView is not cleared here. The only caller is the details load.
        for (int i = 0; i < index; i++) {
            RelativeLayout item_view;
            item_view = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_visit_view, null);
            AppCompatTextView matter = item_view.findViewById(R.id.matter);
            AppCompatTextView time = item_view.findViewById(R.id.time);
            AppCompatImageView status = item_view.findViewById(R.id.status);
            if (jsonArray != null) {
                try {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    matter.setText(object.getString("visitTepyName"));
                    time.setText(object.getString("visitDate"));
                    int visitStatus = object.getInt("visitStatus");
                    // The status icon shows for 1 and hides for 0. Any other value leaves the
                    // layout's default visibility.
                    if (visitStatus == 0) {
                        status.setVisibility(View.GONE);
                    } else if (visitStatus == 1) {
                        status.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mVisitView.addView(item_view);
        }
    }

    /**
     * Splits the comma-joined label into chips and seeds labelList; a label with no comma becomes
     * a single chip. Example: "a,b,c" gives three chips and [a, b, c]. String.split drops trailing
     * empty pieces, so "a,b," yields two. It appends to labelList rather than replacing it.
     */
    private void showLabels() {
        mCustomerDetailsLabelsView.setVisibility(View.VISIBLE);
        List labels = new ArrayList();
        if (label.contains(",")) {
            String[] newList = label.split(",");
            labels.addAll(Arrays.asList(newList));
            labelList.addAll(Arrays.asList(newList));
        } else {
            labels.add(label);
            labelList.add(label);
        }
        mCustomerDetailsLabelsView.setLabels(labels);
    }

    /**
     * Writes the stored profile fields into the info rows and installs the label delete handler.
     * The policy line shows the count and the rounded amount when policyCount is not empty, and
     * policyCount must then be an integer string for Integer.valueOf. An empty birthday and a zero
     * income show as blank, and a non-zero income is shown rounded with the ten-thousand-yuan
     * suffix.
     */
    private void showBasicInfo() {
        /** 保单数据*/
        String policy;
        if (StringUtil.isEmpty(policyCount))
            mCustomerDetailsPolicy.setText("还没有保单");
        else {
            policy = String.format(resources.getString(R.string.customer_details_policy_count), Integer.valueOf(policyCount)) + "," + String.format(resources.getString(R.string.customer_details_policy_amount), NumberUtils.roundToInt(policyAmount));
            mCustomerDetailsPolicy.setText(policy);
        }
        /**基本资料*/
        if (StringUtil.isEmpty(birthday))
            mBirthdayView.setRightString("");
        else
            mBirthdayView.setRightString(DateUtils.toChineseDate(birthday));
        mPhoneView.setRightString(phone);
        mSexView.setRightString(sex);
        mMarriageStatusView.setRightString(marriageStatus);
        if (income == 0.0)
            mIncomeView.setRightString("");
        else
            mIncomeView.setRightString(NumberUtils.roundToInt(income) + "万元");
        mEducationNameView.setRightString(educationName);
        mResidentialAddressView.setRightString(residentialAddress);
        mWorkingAddressView.setRightString(workingAddress);

        // Tapping a chip asks for confirmation. On yes, the chips are redrawn from labelList,
        // label is rebuilt and the whole profile is sent.
        mCustomerDetailsLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(final TextView label, Object data, int position) {
                new AlertDialog.Builder(CustomerDetailsActivity.this)
                        .setMessage("删除这个标签  (" + label.getText().toString() + ")")
                        .setCancelable(true)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                KeyboardUtils.hideKeyboard(label);
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.hideKeyboard(label);
                        // Every entry equal to the chip text is removed, so duplicate labels go
                        // together.
                        Iterator<String> iterator = labelList.iterator();
                        while (iterator.hasNext()) {
                            String name = iterator.next();
                            if (name.equals(label.getText().toString())) {
                                iterator.remove();
                            }
                        }
                        mCustomerDetailsLabelsView.setLabels(labelList);
                        // Join with a trailing comma, then trim it: [a, c] gives "a,c," and then
                        // "a,c". An empty list gives length 0, which hides the chip view and skips
                        // the substring on an empty string.
                        StringBuilder builder = new StringBuilder();
                        for (String item : labelList) {
                            builder.append(item).append(",");
                        }
                        CustomerDetailsActivity.this.label = builder.toString();
                        if (CustomerDetailsActivity.this.label.length() == 0) {
                            CustomerDetailsActivity.this.label = "";
                            mCustomerDetailsLabelsView.setVisibility(View.GONE);
                        } else if (",".equals(CustomerDetailsActivity.this.label.substring(CustomerDetailsActivity.this.label.length() - 1))) {
                            CustomerDetailsActivity.this.label = CustomerDetailsActivity.this.label.substring(0, CustomerDetailsActivity.this.label.length() - 1);
                        }
                        LogUtils.logDebug(CustomerDetailsActivity.this.label);
                        updateCustomerInfo();
                    }
                }).show();
            }
        });
    }

    /**
     * Refetches this client's reminders and redraws them with renderRemindList when the reply
     * holds the success text; otherwise it shows an error toast. The customer remind-list
     * broadcast goes out before the request, and renderRemindList sends it again after drawing.
     * The body reuses the spend-list request class with token and clientId.
     */
    private void refreshRemindList() {
        sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_REMIND_LIST)
                .content(gson.toJson(model.new UpdateSpendList(token, clientId)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug("updateRemindList = " + response);
                        if (response.contains("操作成功")) {
                            renderRemindList(response);
                        } else {
                            ToastUtil.show(context, "出错了");
                        }
                    }
                });
    }

    /**
     * Sends the whole profile held in the fields, not just the changed one, so every caller sets
     * its field first and calls this last. With a client id of 0, nothing is sent. Coordinates are
     * added only when both are non-zero; e.g. a set latitude with a longitude of 0.0 sends the
     * form without them. Success shows a toast, and errors are only logged.
     */
    private void updateCustomerInfo() {
        if (clientId == 0)
            return;
        Model.EditorCustomerInfo info;
        if (latitude == 0.0 || longitude == 0.0)
            info = model.new EditorCustomerInfo(token, clientId, customerName, phone, label, sex, birthday, marriageStatus, income, educationName, residentialAddress, workingAddress);
        else
            info = model.new EditorCustomerInfo(token, clientId, customerName, phone, label, sex, birthday, marriageStatus, income, educationName, residentialAddress, workingAddress, String.valueOf(latitude), String.valueOf(longitude));
        String json = gson.toJson(info);
        LogUtils.logError("update user info");
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_EDIT)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            ToastUtil.show(context, "操作成功");
                        }
                    }
                });
    }

    /**
     * Collects every spending editor row into a request body and posts them all together. A row
     * needs a spend type, an amount and a date. Any incomplete row, or an amount that is not a
     * number, stops the whole submit with a toast before anything is sent.
     */
    private void submitSpends() {
        spendUploads.clear();
        for (Map.Entry<Integer, LinearLayout> entry : spendEditorViews.entrySet()) {
            LinearLayout item_view = entry.getValue();
            SuperTextView spend_type = item_view.findViewById(R.id.spend_type);
            AppCompatEditText spend_type_edit = item_view.findViewById(R.id.spend_type_edit);
            SuperTextView spend_type_time = item_view.findViewById(R.id.spend_type_time);

            String spend_type_value = spend_type.getLeftString();
            String spend_type_edit_value = spend_type_edit.getText().toString().trim();
            String spend_type_time_value = spend_type_time.getRightString();

            if (!TextUtils.isEmpty(spend_type_value) && !TextUtils.isEmpty(spend_type_edit_value) && !TextUtils.isEmpty(spend_type_time_value)) {
                // The amount comes from the editor text as typed. Rows with empty text never get
                // here because of the check above; text that is not a number is refused.
                double money;
                try {
                    money = Double.valueOf(spend_type_edit_value);
                } catch (NumberFormatException e) {
                    ToastUtil.show(context, "条件填写不完整");
                    return;
                }
                // The picked display date is turned back by DateUtils.fromChineseDate into the
                // text sent as spentDate.
                String spentDate = DateUtils.fromChineseDate(spend_type_time_value);
                spendUploads.add(model.new UploadCustomerDetailsSpend(token, clientId, spend_type_value, money, spentDate));
            } else {
                ToastUtil.show(context, "条件填写不完整");
                return;
            }
        }
        // All rows go in one JSON array, and each item carries its own token and client id.
        String json = gson.toJson(spendUploads);
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_ADD_SPEND)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Editor state is reset only on success. Without the success text, the
                        // rows stay for another try.
                        if (response.contains("操作成功")) {
                            ToastUtil.show(context, "操作成功");
                            mSpendComplete.setVisibility(View.GONE);
                            mSpendViewEditor.removeAllViews();
                            spendEditorIndex = 0;
                            spendEditorViews.clear();
                            spendEditorPosition = 0;
                            spendUploads.clear();
                            refreshSpendList();
                        }
                    }
                });
    }

    /**
     * Refetches this client's spendings and hands a success reply to renderSpendList, which also
     * redraws the total. Other replies show an error toast, and transport errors are ignored.
     */
    private void refreshSpendList() {
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_SPEND)
                .content(gson.toJson(model.new UpdateSpendList(token, clientId)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            renderSpendList(response);
                        } else {
                            ToastUtil.show(context, "出错了");
                        }
                    }
                });
    }

    /**
     * Inflates one spending editor row, wires its type dialog, amount field and date picker, and
     * appends it under the next key and position with the submit button shown. Unlike the reminder
     * editor, the type is free text typed into the shared dialog rather than a fixed choice.
     */
    private void addSpendEditor() {
        LinearLayout item_view;
        AppCompatImageButton spend_remove_view;
        SuperTextView spend_type;
        AppCompatEditText spend_type_edit;
        SuperTextView spend_type_time;

        item_view = (LinearLayout) View.inflate(this, R.layout.item_customer_details_spend_view_editor, null);
        spend_remove_view = item_view.findViewById(R.id.spend_remove_view);
        spend_type = item_view.findViewById(R.id.spend_type);
        spend_type_edit = item_view.findViewById(R.id.spend_type_edit);
        spend_type_time = item_view.findViewById(R.id.spend_type_time);

        spend_remove_view.setTag(spendEditorIndex);
        spend_remove_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int finalViewIndex = (int) v.getTag();
                mSpendViewEditor.removeView(spendEditorViews.get(finalViewIndex));
                spendEditorViews.remove(finalViewIndex);
                spendEditorPosition--;
                if (spendEditorPosition == 0)
                    mSpendComplete.setVisibility(View.GONE);
            }
        });
        spend_type.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(final SuperTextView tv) {
                final com.app.tobo.insurance.widget.CustomDialog dialog = new com.app.tobo.insurance.widget.CustomDialog(context, R.style.custom_dialog, R.layout.custom_schedule_remind_dialog);
                dialog.show();
                TextView title = dialog.findViewById(R.id.title);
                title.setText("花费项目");
                final TextView cancel = dialog.findViewById(R.id.cancel);
                final TextView ok = dialog.findViewById(R.id.ok);
                // Same dialog layout as the label dialog. Its label input serves as the spend type
                // field here.
                final AppCompatEditText custom_customer_labels = dialog.findViewById(R.id.custom_customer_labels);

                custom_customer_labels.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(custom_customer_labels);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input keeps the dialog open. Otherwise the trimmed text becomes
                        // the row's type.
                        String labels = custom_customer_labels.getText().toString().trim();
                        if (StringUtil.isEmpty(labels)) {
                            ToastUtil.show(context, "请输入");
                            return;
                        }
                        dialog.dismiss();
                        spend_type.setLeftString(labels);
                        KeyboardUtils.hideKeyboard(v);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        KeyboardUtils.hideKeyboard(v);
                    }
                });
            }
        });
        spend_type_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Same done handling as the reminder editor, but the keyboard is hidden for
                    // this field rather than toggled.
                    KeyboardUtils.hideKeyboard(spend_type_edit);
                    v.clearFocus();
                    return true;
                }
                return false;
            }
        });

        spend_type_time.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(final SuperTextView tv) {
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                endDate.set(2050, 11, 31);

                new DatePickerBuilder(context, new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                        spend_type_time.setRightString(df.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("时间选择")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(android.graphics.Color.BLACK)
                        .setSubmitColor(0xFFE64785)
                        .setCancelColor(0xFFE64785)
                        .setTitleBgColor(0xFFF9F9F9)
                        .setBgColor(android.graphics.Color.WHITE)
                        .setDate(selectedDate)
                        .setRangeDate(startDate, endDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
            }
        });
        spendEditorViews.put(spendEditorIndex, item_view);
        mSpendViewEditor.addView(item_view, spendEditorPosition);
        spendEditorPosition++;
        spendEditorIndex++;
        mSpendComplete.setVisibility(View.VISIBLE);

        // Posted rather than called directly, so the jump to the bottom runs later on the main
        // thread, after this handler returns, bringing the new row into view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Turns every reminder editor row into an upload and posts them in one JSON array. A row needs
     * type, text, date and advance choice, and any empty one aborts the whole submit with a toast
     * before anything is sent. On a success reply, the editor rows, counters and buffer are
     * cleared, the submit button is hidden and the shown list is refetched.
     */
    private void submitReminds() {
        remindUploads.clear();
        for (Map.Entry<Integer, LinearLayout> entry : remindEditorViews.entrySet()) {
            LinearLayout item_view = entry.getValue();
            SuperTextView remind_type = item_view.findViewById(R.id.remind_type);
            AppCompatEditText remind_type_edit = item_view.findViewById(R.id.remind_type_edit);
            SuperTextView type_time = item_view.findViewById(R.id.type_time);
            SuperTextView remind_time = item_view.findViewById(R.id.remind_time);
            String remind_type_value = remind_type.getLeftString();
            String remind_type_edit_value = remind_type_edit.getText().toString().trim();
            String type_time_value = type_time.getRightString();
            String remind_time_value = remind_time.getRightString();
            if (!TextUtils.isEmpty(remind_type_value) && !TextUtils.isEmpty(remind_type_edit_value) && !TextUtils.isEmpty(type_time_value) && !TextUtils.isEmpty(remind_time_value)) {
                String typeTimeStr = DateUtils.fromChineseDate(type_time_value);
                // The default "1" stays if the type label matches none of the four options.
                String matterValue = "1";
                switch (remind_type_value) {
                    case "生日":
                        matterValue = "1";
                        break;
                    case "纪念日":
                        matterValue = "2";
                        break;
                    case "保单":
                        matterValue = "3";
                        break;
                    case "其他":
                        matterValue = "4";
                        break;
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String remindDate = "";
                Calendar cal = Calendar.getInstance();
                // The converted date is parsed to millis so Calendar can shift it, while
                // typeTimeStr itself is kept unshifted as the event date.
                cal.setTime(new Date(DateUtils.parseDateToMillis(typeTimeStr)));
                // -1 marks an advance text that matches no fixed choice, such as the custom one,
                // and leads to the default branch.
                int flag = -1;
                switch (remind_time_value) {
                    case "当天":
                        flag = 0;
                        break;
                    case "提前一天":
                        flag = 1;
                        break;
                    case "提前两天":
                        flag = 2;
                        break;
                    case "提前三天":
                        flag = 3;
                        break;
                    case "提前一周":
                        flag = 4;
                        break;
                    case "提前一月":
                        flag = 5;
                        break;
                }
                switch (flag) {
                    case 0:
                        // Same-day reminders reuse the converted string directly instead of
                        // formatting it through sdf.
                        remindDate = typeTimeStr;
                        break;
                    case 1:
                        cal.add(Calendar.DATE, -1);
                        Date date = cal.getTime();
                        remindDate = sdf.format(date);
                        LogUtils.logDebug("往前推1天的时间" + sdf.format(date));
                        break;
                    case 2:
                        cal.add(Calendar.DATE, -2);
                        Date date2 = cal.getTime();
                        remindDate = sdf.format(date2);
                        LogUtils.logDebug("往前推2天的时间" + sdf.format(date2));
                        break;
                    case 3:
                        cal.add(Calendar.DATE, -3);
                        Date date3 = cal.getTime();
                        remindDate = sdf.format(date3);
                        LogUtils.logDebug("往前推3天的时间" + sdf.format(date3));
                        break;
                    case 4:
                        // A week means 7 days back, e.g. the 8th becomes the 1st.
                        cal.add(Calendar.DATE, -7);
                        Date date4 = cal.getTime();
                        remindDate = sdf.format(date4);
                        LogUtils.logDebug("往前推7天的时间" + sdf.format(date4));
                        break;
                    case 5:
                        // Month steps let Calendar clamp the day, so the 31st minus one month
                        // lands on the last day of a shorter previous month.
                        cal.add(Calendar.MONTH, -1);
                        Date date5 = cal.getTime();
                        remindDate = sdf.format(date5);
                        System.out.println("往前推1个月的时间" + sdf.format(date5));
                        break;
                    default:
                        // 自定义: 从 "提前N天" 中取出天数
                        cal.add(Calendar.DATE, -Integer.parseInt(NumberUtils.extractNumber(remind_time_value).replaceAll("").trim()));
                        Date date6 = cal.getTime();
                        remindDate = sdf.format(date6);
                        LogUtils.logDebug("往前推N天的时间" + sdf.format(date6));
                        break;
                }
                LogUtils.logDebug("typeTimeStr---->>>> ===" + typeTimeStr);
                LogUtils.logDebug("remindDate---->>>> ===" + remindDate);
                // The advance text is sent as typed alongside the computed remindDate, and the
                // last argument is a constant 1 sent with every reminder.
                remindUploads.add(model.new UploadCustomerDetailsRemind(token, clientId, matterValue, remind_type_value, remind_type_edit_value, typeTimeStr, remindDate, remind_time_value, 1));
            } else {
                ToastUtil.show(context, "条件填写不完整");
                return;
            }
        }
        // Serialised with a fresh Gson rather than the shared one. Each item carries its own token
        // and client id.
        String json = new Gson().toJson(remindUploads);
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_ADD_REMIND)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            ToastUtil.show(context, "操作成功");
                            mRemindCompleteView.setVisibility(View.GONE);
                            mRemindViewEditor.removeAllViews();
                            remindEditorIndex = 0;
                            remindEditorViews.clear();
                            remindEditorPosition = 0;
                            remindUploads.clear();
                            refreshRemindList();
                        }
                    }
                });
    }

    /**
     * Confirms, then asks the server to delete the customer identified by token and name, not by
     * client id. The dialog cannot be dismissed by back or an outside touch. When responseCode
     * equals the success text, it shows that text, sends both remind-list update broadcasts and
     * closes the screen. Any other code does nothing, and unparsable replies are only logged.
     */
    private void deleteCustomer() {
        new AlertDialog.Builder(this)
                .setMessage("确定要删除吗?")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkHttpUtils
                        .postString()
                        .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_DELETE)
                        .content(new Gson().toJson(model.new DelCustomer(token, customerName)))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.logDebug(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    String code = new JSONObject(response).getString("responseCode");
                                    if ("操作成功".equals(code)) {
                                        ToastUtil.show(context, code);
                                        context.sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
                                        Intent intent = new Intent("com.tobo.app.update.all.remind.list");
                                        intent.putExtra("flag", 2);
                                        context.sendBroadcast(intent);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * Handles results from the field editor and address picker screens, but only when resultCode
     * is 200 and data is present. The request code matches the one used at launch: 0 phone, 1 sex,
     * 3 marriage, 4 income, 5 education, 6 residential address, 7 working address. The matching
     * row and field are updated, then the whole profile is sent, even for request code 2, which
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200 && data != null) {
            switch (requestCode) {
                case 0:
                    mPhoneView.setRightString(data.getStringExtra("info"));
                    phone = data.getStringExtra("info");
                    break;
                case 1:
                    mSexView.setRightString(data.getStringExtra("info"));
                    sex = data.getStringExtra("info");
                    break;
                case 2:
                    break;
                case 3:
                    mMarriageStatusView.setRightString(data.getStringExtra("info"));
                    marriageStatus = data.getStringExtra("info");
                    break;
                case 4:
                    // A missing income extra reads as 0.0 and is still written through
                    // NumberUtils.roundToInt, unlike showBasicInfo, which blanks a zero income.
                    double income = data.getDoubleExtra("info", 0.0);
                    mIncomeView.setRightString(NumberUtils.roundToInt(income) + "万元");
                    this.income = income;
                    break;
                case 5:
                    mEducationNameView.setRightString(data.getStringExtra("info"));
                    educationName = data.getStringExtra("info");
                    break;
                case 6:
                    // Coordinates arrive in a bundle under LAT with Lat and Lng keys. Only this
                    // case sets them, so later updates include them while both are non-zero.
                    Bundle coordinates = data.getBundleExtra("LAT");
                    latitude = coordinates.getDouble("Lat");
                    longitude = coordinates.getDouble("Lng");

                    mResidentialAddressView.setRightString(data.getStringExtra("address"));
                    residentialAddress = data.getStringExtra("address");
                    LogUtils.logDebug("mLatitude=" + latitude + "---mLongitude=" + longitude);
                    break;
                case 7:
                    mWorkingAddressView.setRightString(data.getStringExtra("address"));
                    workingAddress = data.getStringExtra("address");
                    break;
            }
            updateCustomerInfo();
        }
    }

    /**
     * Single click entry for the ButterKnife-bound ids, sharing one intent across cases. The field
     * edit cases launch the editor screen with the same number as both flag and request code,
     * which onActivityResult reads back. The address cases first request both location permissions
     * under request code 1 and launch the picker only from the granted callback, with request code
     * 6 or 7.
     */
    @Override
    @OnClick({R.id.back, R.id.del, R.id.phone, R.id.sex, R.id.marriageStatus,
            R.id.income, R.id.educationName, R.id.residentialAddress,
            R.id.workingAddress, R.id.info_complete, R.id.visit_more, R.id.new_schedule,
            R.id.add_spend, R.id.add_remind, R.id.remind_complete, R.id.spend_complete, R.id.add_labels, R.id.birthday})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_labels:
                // Adds one typed label: it is appended to labelList, the chips are redrawn and
                // made visible, label is rebuilt and the profile is sent. labelList is non-empty
                // after the add, so the substring on the last character is in range. Example: [a]
                // plus b gives "a,b".
                final com.app.tobo.insurance.widget.CustomDialog dialog = new com.app.tobo.insurance.widget.CustomDialog(context, R.style.custom_dialog, R.layout.custom_schedule_remind_dialog);
                dialog.show();
                TextView title = dialog.findViewById(R.id.title);
                title.setText("添加标签");
                final TextView cancel = dialog.findViewById(R.id.cancel);
                final TextView ok = dialog.findViewById(R.id.ok);
                final AppCompatEditText custom_customer_labels = dialog.findViewById(R.id.custom_customer_labels);

                custom_customer_labels.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(custom_customer_labels);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String labels = custom_customer_labels.getText().toString().trim();
                        if (StringUtil.isEmpty(labels)) {
                            ToastUtil.show(context, "请输入");
                            return;
                        }
                        dialog.dismiss();
                        KeyboardUtils.hideKeyboard(v);

                        labelList.add(labels);
                        mCustomerDetailsLabelsView.setVisibility(View.VISIBLE);
                        mCustomerDetailsLabelsView.setLabels(labelList);
                        StringBuilder builder = new StringBuilder();
                        for (String item : labelList) {
                            builder.append(item).append(",");
                        }
                        label = builder.toString();
                        if (",".equals(label.substring(label.length() - 1))) {
                            label = label.substring(0, label.length() - 1);
                        }
                        LogUtils.logDebug(label);
                        updateCustomerInfo();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        KeyboardUtils.hideKeyboard(v);
                    }
                });
                break;
            case R.id.del:
                deleteCustomer();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.new_schedule:
                // A separate intent carries only the customer name to the new schedule screen.
                Intent scheduleIntent = new Intent();
                scheduleIntent.putExtra("name", customerName);
                scheduleIntent.setClass(this, CustomerDetailsAddScheduleActivity.class);
                startActivity(scheduleIntent);
                break;
            case R.id.phone:
                intent.putExtra("flag", 0);
                intent.setClass(context, CustomerDetailsEditorInfoActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.sex:
                intent.putExtra("flag", 1);
                intent.setClass(context, CustomerDetailsEditorInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.marriageStatus:
                intent.putExtra("flag", 3);
                intent.setClass(context, CustomerDetailsEditorInfoActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.income:
                intent.putExtra("flag", 4);
                intent.setClass(context, CustomerDetailsEditorInfoActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.educationName:
                intent.putExtra("flag", 5);
                intent.setClass(context, CustomerDetailsEditorInfoActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.residentialAddress:
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        intent.putExtra("flag", "residentialAddress");
                        intent.setClass(context, CustomerSelectAddressActivity.class);
                        startActivityForResult(intent, 6);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(context);
                    }
                };
                PermissionUtils.requestPermissions(CustomerDetailsActivity.this, 1, permissions, callback);
                break;
            case R.id.workingAddress:
                String[] workingAddressPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                PermissionUtils.PermissionCallback workingAddressPermissionsCallback = new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        intent.putExtra("flag", "workingAddress");
                        intent.setClass(context, CustomerSelectAddressActivity.class);
                        startActivityForResult(intent, 7);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.handlePermissionDenied(context);
                    }
                };
                PermissionUtils.requestPermissions(CustomerDetailsActivity.this, 1, workingAddressPermissions, workingAddressPermissionsCallback);
                break;
            case R.id.info_complete:
                updateCustomerInfo();
                break;
            case R.id.visit_more:
                intent.setClass(this, CustomerVisitDetailsActivity.class);
                // visitList is filled by showVisitList. If no visits were loaded, an empty list is
                // passed.
                intent.putParcelableArrayListExtra("visit_info", (ArrayList<? extends Parcelable>) visitList);
                startActivity(intent);
                break;
            case R.id.add_spend:
                addSpendEditor();
                break;
            case R.id.add_remind:
                addRemindEditor("", "");
                break;
            case R.id.remind_complete:
                submitReminds();
                break;
            case R.id.spend_complete:
                submitSpends();
                break;
            case R.id.birthday:
                // The birthday picker opens at a fixed default and spans a wider range than the
                // reminder pickers; months are zero-based.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                selectedDate.set(1980, 0, 1);
                startDate.set(1930, 0, 1);
                endDate.set(2020, 11, 31);

                new DatePickerBuilder(context, new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {
                        // The field keeps the DateUtils.formatDate form for the update request,
                        // while the row shows the Chinese form. The profile is sent before the
                        // reminder question appears.
                        birthday = DateUtils.formatDate(date);
                        LogUtils.logDebug("----->" + birthday);
                        mBirthdayView.setRightString(DateUtils.formatChineseDate(date));
                        updateCustomerInfo();
                        new AlertDialog.Builder(CustomerDetailsActivity.this)
                                .setMessage("是否添加到提醒")
                                .setCancelable(true)
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Prefills a reminder editor row with a fixed text and the shown
                                // birthday text, which submitReminds later converts with
                                // DateUtils.fromChineseDate.
                                addRemindEditor("本人", mBirthdayView.getRightString());
                            }
                        }).show();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("时间选择")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(android.graphics.Color.BLACK)
                        .setSubmitColor(0xFFE64785)
                        .setCancelColor(0xFFE64785)
                        .setTitleBgColor(0xFFF9F9F9)
                        .setBgColor(android.graphics.Color.WHITE)
                        .setDate(selectedDate)
                        .setRangeDate(startDate, endDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Order matters here: ButterKnife.bind runs before mToolbar and mNameView are touched, and
     * gson and model exist before loadCustomerDetails uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        gson = new Gson();
        model = new Model();
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        customerName = intent.getStringExtra("customer_name");
        mNameView.setText(customerName);
        // The id arrives as a string extra and is parsed with Long.valueOf, so it must be a
        // decimal number.
        clientId = Long.valueOf(intent.getStringExtra("clientId"));
        // A missing token reads as an empty string and is sent as is in every request.
        token = PrefsUtils.getString(this, "token", "");
        loadCustomerDetails(token, clientId);
    }

}
