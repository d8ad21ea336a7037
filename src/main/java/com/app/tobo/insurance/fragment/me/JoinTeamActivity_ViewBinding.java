/*
 * Assigns JoinTeamActivity's seven view fields from views looked up by id under the given root,
 * and clears them again in unbind. A missing id or a view of the wrong type makes the constructor
 * throw, with the field name in the message. The target reference is dropped on the first unbind,
 * so a second unbind throws IllegalStateException.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class JoinTeamActivity_ViewBinding implements Unbinder {
    private JoinTeamActivity target;

    public JoinTeamActivity_ViewBinding(JoinTeamActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", AppCompatImageButton.class);
        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mTeamLogo'", AppCompatImageView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", AppCompatTextView.class);
        target. mAdministrator = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'mAdministrator'", AppCompatTextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", AppCompatTextView.class);
        target.mTeamRemarks = Utils.findRequiredViewAsType(source, R.id.team_remarks, "field 'mTeamRemarks'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        JoinTeamActivity target = this.target;
        // target is set to null here, so this check is what makes a repeated unbind fail instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mBack = null;
        target.mTeamLogo = null;
        target.mTeamName = null;
        target.mAdministrator = null;
        target.mNumber = null;
        target.mTeamRemarks = null;
    }
}
