/*
 * A one-field text editor that hands its text back to the fragment that started it for a result.
 * The int "type" argument set by newInstance is read in onCreate and picks the hint and title: 0
 * for remarks, 1 for heart, anything else keeps the layout defaults. Save sends the trimmed text
 * under "result" with RESULT_OK and pops; back pops with no result.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.ToastUtil;

public class ScheduleDetailsEditorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.editor)
    AppCompatEditText mEditor;
    @BindView(R.id.title)
    AppCompatTextView mTitle;

    /**
     * Stays 0 when the argument bundle or its "type" key is absent, which gives the remarks mode.
     */
    private int type;

    public static ScheduleDetailsEditorFragment newInstance(int type) {
        ScheduleDetailsEditorFragment scheduleDetailsEditorFragment = new ScheduleDetailsEditorFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        scheduleDetailsEditorFragment.setArguments(arguments);
        return scheduleDetailsEditorFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_details_editor;
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        if (type == 0) {
            mEditor.setHint("请输入备注信息...");
            mTitle.setText("修改备注");
        } else if (type == 1) {
            mEditor.setHint("请输入心得...");
            mTitle.setText("修改心得");
        } else {
            return;
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Requests the soft keyboard for the editor each time the fragment becomes visible,
        // including on return from a fragment started on top of it.
        showSoftInput(mEditor);
    }

    @OnClick({R.id.back, R.id.save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.save:
                String text = mEditor.getText().toString().trim();
                // Whitespace-only input trims to empty, so it is rejected here with a toast and
                // the screen stays open instead of popping.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show(activity, "还没有填写");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", text);
                setFragmentResult(Activity.RESULT_OK, bundle);
                break;
            default:
                return;
        }
        // Reached only by back or by a non-empty save; the default branch returns before it, so
        // unknown ids never pop.
        pop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // onCreate precedes view creation in the Fragment lifecycle, so type is set before the
            // view setup that reads it.
            type = arguments.getInt("type");
        }
    }
}
