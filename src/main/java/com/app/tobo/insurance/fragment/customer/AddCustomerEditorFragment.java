/*
 * Edits one customer field, chosen by the integer flag given to newInstance, and labels the input
 * with the title argument. When save is clicked, a valid value is posted on EventBus as a
 * CustomerEvent whose type equals the flag, and the fragment pops itself. Invalid input shows a
 * toast and keeps the editor open. Radio choices for marriage, education and sex are stored as
 * they change, so saving those flags posts the last choice or the default. The fragment is
 * registered on EventBus only while resumed, and it hides the soft keyboard when it stops being
 * visible.
 */
package com.app.tobo.insurance.fragment.customer;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.fragment.event.CustomerEvent;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCustomerEditorFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.title)
    AppCompatTextView mTitleView;
    @BindView(R.id.name)
    AppCompatEditText mNameView;
    @BindView(R.id.phone)
    AppCompatEditText mPhoneView;
    @BindView(R.id.income)
    AppCompatEditText mIncomeView;
    @BindView(R.id.marriage_status)
    RadioGroup mMarriageStatusView;
    @BindView(R.id.sex)
    RadioGroup mSexView;
    @BindView(R.id.education)
    RadioGroup mEducationView;
    @BindView(R.id.residential_address)
    AppCompatEditText mResidentialAddressView;
    @BindView(R.id.working_address)
    AppCompatEditText mWorkingAddressView;

    /**
     * The flag selects the field: 1 name, 2 phone, 3 sex, 5 marriage, 6 income, 7 education, 8
     * residential address, 9 working address. Flag 4 and any other value get no input view, and
     * save simply pops.
     */
    private int flag = 0;
    private String title = "";
    /**
     * These defaults are posted when the user saves without changing the radio selection, because
     * onCheckedChanged only fires on a change.
     */
    private String marriageStatus = "已婚";
    private String education = "高中以下";
    private String sex = "男";

    /**
     * Stores flag and title as arguments under the keys that initData reads back. Creating the
     * fragment without this method leaves flag at 0 and title empty.
     */
    public static AddCustomerEditorFragment newInstance(int flag, String name) {
        AddCustomerEditorFragment editor = new AddCustomerEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("title", name);
        editor.setArguments(bundle);
        return editor;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_customer_editor;
    }

    @Override
    protected void initData(Bundle arguments) {
        if (arguments != null) {
            flag = arguments.getInt("flag");
            title = arguments.getString("title");

        }

    }

    @Override
    protected void initView() {

        if (flag == 1) {
            setViewVisibility(mNameView, 1);
        } else if (flag == 2) {
            setViewVisibility(mPhoneView, 1);
        } else if (flag == 3) {
            setViewVisibility(mSexView, 1);
        }  else if (flag == 4) {
            // flag 4 has no editor view of its own
        } else if (flag == 5) {
            setViewVisibility(mMarriageStatusView, 1);
        } else if (flag == 6) {
            setViewVisibility(mIncomeView, 1);
        } else if (flag == 7) {
            setViewVisibility(mEducationView, 1);
        } else if (flag == 8) {
            setViewVisibility(mResidentialAddressView, 1);
        } else if (flag == 9) {
            setViewVisibility(mWorkingAddressView, 1);
        }

        mTitleView.setText(title);
        // Every text input gets the same prompt prefix plus title, whether or not it is the one
        // passed to setViewVisibility.
        mNameView.setHint("请输入" + title);
        mPhoneView.setHint("请输入" + title);
        mIncomeView.setHint("请输入" + title);
        mResidentialAddressView.setHint("请输入" + title);
        mWorkingAddressView.setHint("请输入" + title);
        // One listener serves all three groups; onCheckedChanged tells them apart by group id.
        mMarriageStatusView.setOnCheckedChangeListener(this);
        mEducationView.setOnCheckedChangeListener(this);
        mSexView.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent event) {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever the editor stops being visible, including after pop on save
        // or back.
        hideSoftInput();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The three group checks are independent. An id that matches no known button leaves the
        // stored value unchanged.
        if (radioGroup.getId() == R.id.marriage_status) {
            if (id == R.id.married) {
                marriageStatus = "已婚";
            } else if (id == R.id.unmarried) {
                marriageStatus = "未婚";
            }
        }

        if (radioGroup.getId() == R.id.education) {
            if (id == R.id.high_school) {
                education = "高中以下";
            } else if (id == R.id.undergraduate_course) {
                education = "本科";
            } else if (id == R.id.college) {
                education = "专科";
            } else if (id == R.id.master_degree) {
                education = "硕士";
            }
        }

        if (radioGroup.getId() == R.id.sex) {
            if (id == R.id.man) {
                sex = "男";
            } else if (id == R.id.girl) {
                sex = "女";
            }
        }

    }

    @Override
    @OnClick({R.id.back, R.id.save})
    public void onClick(View v) {
        // Back falls through to pop(). Save pops only after a successful post or for flags that
        // post nothing, and any failed check returns before pop. Any other id returns without
        // popping.
        int id = v.getId();
        if (id == R.id.back) {
            // back only closes the editor
        } else if (id == R.id.save) {
            switch (flag) {
                case 1: {
                    // The text is trimmed, so input made only of spaces counts as empty and is
                    // refused.
                    String content = mNameView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(activity, "请输入姓名");
                        return;
                    } else {
                        EventBus.getDefault().post(new CustomerEvent(1, content, 0));
                    }
                }
                break;
                case 2: {
                    String content = mPhoneView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(activity, "请输入电话");
                        return;
                    } else if (!NumberUtils.isPhoneNumber(content)) {
                        ToastUtil.show(activity, "请输入正确的电话号码");
                        return;
                    } else {
                        EventBus.getDefault().post(new CustomerEvent(2, content, 0));
                    }
                }
                break;
                case 3: {
                    EventBus.getDefault().post(new CustomerEvent(3, sex, 0));
                }
                break;
                // Flag 4 posts no event but still reaches pop().
                case 4: {

                }
                break;
                case 5: {
                    EventBus.getDefault().post(new CustomerEvent(5, marriageStatus, 0));
                }
                break;
                case 6: {
                    String content = mIncomeView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(activity, "请输入年收入");
                        return;
                    } else {
                        // The income text is parsed as a double; text that is not a number is
                        // refused and the editor stays open.
                        try {
                            // Income travels in amount with an empty text. For example, "12000.5"
                            // is posted as 12000.5, and "1e4" is accepted as 10000.
                            EventBus.getDefault().post(new CustomerEvent(6, "", Double.valueOf(content)));
                        } catch (NumberFormatException e) {
                            ToastUtil.show(activity, "请输入正确的年收入");
                            return;
                        }
                    }
                }
                break;
                case 7: {
                    EventBus.getDefault().post(new CustomerEvent(7, education, 0));
                }
                break;
                case 8: {
                    String content = mResidentialAddressView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(activity, "请输入居住地址");
                        return;
                    } else {
                        EventBus.getDefault().post(new CustomerEvent(8, content, 0));
                    }
                }
                break;
                case 9: {
                    String content = mWorkingAddressView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(activity, "请输入工作地址");
                        return;
                    } else {
                        EventBus.getDefault().post(new CustomerEvent(9, content, 0));
                    }
                }
                break;
                // Unknown flags post nothing and still pop.
                default:break;
            }
        } else {
            return;
        }
        pop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with register in onResume, so the fragment receives events only while resumed
        // and never registers twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
