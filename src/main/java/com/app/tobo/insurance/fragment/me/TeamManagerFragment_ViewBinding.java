/*
 * Binds TeamManagerFragment's action bar, title, header, administrator row and RecyclerView from
 * the inflated layout into its fields, and forwards clicks on back to the fragment's onClick. Each
 * lookup is required and throws, citing the described field or method, when the id is absent or
 * the view has another type.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

public class TeamManagerFragment_ViewBinding implements Unbinder {

    private TeamManagerFragment target;
    private View backButton;

    public TeamManagerFragment_ViewBinding(final TeamManagerFragment target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'",
                RelativeLayout.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RecyclerViewHeader.class);

        target.administratorView = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'administratorView'",
                SuperTextView.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);

        backButton = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Debounced so a double tap on back runs pop only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        // Nulling the target and removing the back listener releases the fragment from the views.
        // Because the fields are left null, unbind must be called only once per binding.
        target = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
