/*
 * Assigns the three annotated view fields of ScheduleFragment from views found under a source view
 * by id, and sets them back to null on unbind.
 */
package com.app.tobo.insurance.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.app.tobo.insurance.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ScheduleFragment_ViewBinding implements Unbinder {
    private ScheduleFragment target;

    public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
        this.target = target;

        // Each lookup is required and cast to the given type; the text names the field for the
        // error when the view is missing.
        target.mErrorRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_root, "field 'mErrorRoot'", RelativeLayout.class);
        target.mLoad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoad'", AppCompatTextView.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_menu_schedule_rv, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        ScheduleFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErrorRoot = null;
        target.mLoad = null;
        target.mRecyclerView = null;
    }
}
