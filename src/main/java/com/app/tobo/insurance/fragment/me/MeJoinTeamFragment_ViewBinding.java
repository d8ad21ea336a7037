/*
 * Assigns MeJoinTeamFragment's nine view fields from the given root and sends clicks from six
 * views to the fragment's single onClick, which branches on the view id. Exit, QR code and details
 * get a listener but no fragment field, so they are held only here. Every view with a listener is
 * kept in its own field so unbind can detach the listener and drop the view. Each listener is a
 * DebouncingOnClickListener, which ignores repeat clicks arriving in quick succession.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;

public class MeJoinTeamFragment_ViewBinding implements Unbinder {
    private MeJoinTeamFragment target;

    /**
     * These six views are held only so unbind can remove their listeners; the fragment's fields
     * are nulled separately.
     */
    private View backView;
    private View remarksView;
    private View teamManagerView;
    private View qrCodeView;
    private View teamDetailsView;
    private View exitTeamView;

    public MeJoinTeamFragment_ViewBinding(final MeJoinTeamFragment target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        // The lookup and the cast are separate steps because the same view is needed both for the
        // fragment field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", AppCompatImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Every listener calls the same onClick, which branches on clickedView's id.
                target.onClick(clickedView);
            }
        });
        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mTeamLogo'", AppCompatImageView.class);
        target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamNameView'", AppCompatTextView.class);
        target.mAdministratorView = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'mAdministratorView'", AppCompatTextView.class);
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", AppCompatTextView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.remarks, "field 'mRemarksView' and method 'onClick'");
        target.mRemarksView = Utils.castView(view, R.id.remarks, "field 'mRemarksView'", SuperTextView.class);
        remarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_manager, "field 'mTeamMangerView' and method 'onClick'");
        target.mTeamMangerView = Utils.castView(view, R.id.team_manager, "field 'mTeamMangerView'", SuperTextView.class);
        teamManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Exit gets only a listener and no field. The message names just the method so a missing
        // id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.exit_team, "method 'onClick'");
        exitTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code, "method 'onClick'");
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_details, "method 'onClick'");
        teamDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls the fragment's fields first and then detaches every listener, so the views no longer
     * call into the fragment. The target is cleared on the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MeJoinTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mBack = null;
        target.mTeamLogo = null;
        target.mTeamNameView = null;
        target.mAdministratorView = null;
        target.mNumberView = null;
        target.mNameView = null;
        target.mRemarksView = null;
        target.mTeamMangerView = null;

        // Removing the listener before dropping the view stops a later click from reaching the
        // fragment after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        remarksView.setOnClickListener(null);
        remarksView = null;
        teamManagerView.setOnClickListener(null);
        teamManagerView = null;
        exitTeamView.setOnClickListener(null);
        exitTeamView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        teamDetailsView.setOnClickListener(null);
        teamDetailsView = null;
    }
}
