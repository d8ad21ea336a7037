/*
 * Binds TabRemindFragment's three views by id when constructed and clears them in unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * the message.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class TabRemindFragment_ViewBinding implements Unbinder {

    private TabRemindFragment target;

    public TabRemindFragment_ViewBinding(TabRemindFragment target, View source) {
        this.target = target;
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TabRemindFragment target = this.target;
        // target is null only after an earlier unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoData = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
