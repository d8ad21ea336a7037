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

        // The field names in quotes are only used in error messages.
        target.mErrorRoot = butterknife.a.b.a(source, R.id.error_root, "field 'mErrorRoot'", RelativeLayout.class);
        target.mLoad = butterknife.a.b.a(source, R.id.load, "field 'mLoad'", AppCompatTextView.class);
        target.mRecyclerView = butterknife.a.b.a(source, R.id.swipe_menu_schedule_rv, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }
}
