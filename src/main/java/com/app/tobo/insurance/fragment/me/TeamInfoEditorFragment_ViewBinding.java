/*
 * Connects TeamInfoEditorFragment to its inflated layout. The constructor looks up the title and
 * the two editors by id and writes them into the fragment's fields, then routes clicks on back and
 * save to the fragment's onClick through debouncing listeners. Each lookup is required and throws,
 * naming the field or method in its description, when the id is missing or the view has another
 * type.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class TeamInfoEditorFragment_ViewBinding implements Unbinder {

    private TeamInfoEditorFragment target;
    private View backButton;
    private View saveButton;

    public TeamInfoEditorFragment_ViewBinding(final TeamInfoEditorFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamNameView'",
                AppCompatEditText.class);

        target.mRemarksView = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarksView'",
                AppCompatEditText.class);

        backButton = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        saveButton = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {

        // Dropping the target and the listeners stops the views from holding the fragment. Because
        // the fields are left null, unbind must run only once.
        target = null;
        backButton.setOnClickListener(null);
        backButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
