/*
 * Edits a single field and is started for a result. onCreate reads the flag once, shows only the
 * matching input and sets the title. save() then checks that same input and hands the value back
 * to the caller.
 */
package com.app.tobo.insurance.fragment.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.ToastUtil;

/**
 * Edits one field of a customer's file, chosen by the int extra "flag": 0 phone, 1 sex, 3
 * marriage status, 4 income, 5 education. Saving returns result code 200 with "info" (a double
 * for income, else a String); back returns nothing.
 */
public class CustomerDetailsEditorInfoActivity extends BaseActivity {

    private AppCompatEditText mPhoneView;
    private AppCompatEditText mIncomeView;
    private RadioGroup mSexView;
    private RadioGroup mMarriageStatusView;
    private RadioGroup mEducationView;
    /**
     * Read in onCreate and checked again in save(), so a branch added to one method needs a
     * matching branch in the other.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details_editor_info);
        AppCompatTextView titleView = findViewById(R.id.title);
        mPhoneView = findViewById(R.id.phone);
        mIncomeView = findViewById(R.id.income);
        mSexView = findViewById(R.id.sex);
        mMarriageStatusView = findViewById(R.id.marriage_status);
        mEducationView = findViewById(R.id.education);

        // Only the editor for the flag is shown; the others stay GONE.
        flag = getIntent().getIntExtra("flag", 0);
        // A missing extra defaults to 0, which opens the phone editor. The title also builds the
        // hints below: flag 4 gives "年收入" and the hint "请输入年收入".
        String title = "";
        if (flag == 0) {
            title = "电话";
            mPhoneView.setVisibility(View.VISIBLE);
        } else if (flag == 1) {
            title = "性别";
            mSexView.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            title = "结婚状态";
            mMarriageStatusView.setVisibility(View.VISIBLE);
        } else if (flag == 4) {
            title = "年收入";
            mIncomeView.setVisibility(View.VISIBLE);
        } else if (flag == 5) {
            title = "学历";
            mEducationView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        // Both text hints are set whatever the flag, but only the visible editor shows its hint.
        mPhoneView.setHint("请输入" + title);
        mIncomeView.setHint("请输入" + title);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Checks the field like AddCustomerEditorFragment does; a refused value keeps the editor open.
     */
    private void save() {
        // The branch for the flag fills this in. Each early return after a toast leaves the result
        // unset and the screen open for another try.
        Intent data = new Intent();
        if (flag == 0) {
            String content = mPhoneView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "请输入电话");
                return;
            } else if (!NumberUtils.isPhoneNumber(content)) {
                ToastUtil.show(this, "请输入正确的电话号码");
                return;
            }
            data.putExtra("info", content);
        } else if (flag == 1) {
            data.putExtra("info", checkedText(mSexView));
        } else if (flag == 3) {
            data.putExtra("info", checkedText(mMarriageStatusView));
        } else if (flag == 4) {
            String content = mIncomeView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "请输入年收入");
                return;
            }
            // Double.valueOf accepts "12.5" or "1e3" and throws NumberFormatException for "abc" or
            // "12万". The extra is a primitive double, so the caller has to read it with
            // getDoubleExtra.
            try {
                data.putExtra("info", Double.valueOf(content).doubleValue());
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "请输入正确的年收入");
                return;
            }
        } else if (flag == 5) {
            data.putExtra("info", checkedText(mEducationView));
        }
        // Uses the custom code 200, not RESULT_OK (-1), so the caller's onActivityResult has to
        // compare against 200.
        setResult(200, data);
        finish();
    }

    /**
     * The label of the checked choice (男/女, 已婚/未婚, 高中以下/本科/专科/硕士).
     */
    private String checkedText(RadioGroup group) {
        // Finds the checked button by its id in the whole layout; the text of that button is the
        // value returned.
        RadioButton checked = findViewById(group.getCheckedRadioButtonId());
        return checked.getText().toString();
    }
}
