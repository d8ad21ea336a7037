/*
 * Provides a fragment base that inflates its layout once, binds ButterKnife views, and calls the
 * subclass hooks in a fixed order. The order is initData with the arguments, then initView, then
 * initListener. The inflated root view is kept and returned again when the view is recreated. The
 * fragment also dismisses any loading dialog on pause and forwards permission results to
 * PermissionUtils.
 */
package com.app.tobo.insurance.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.app.tobo.insurance.util.PermissionUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    /**
     * Set in onAttach by a cast, so the host must be an AppCompatActivity or attaching throws
     * ClassCastException.
     */
    protected AppCompatActivity activity;
    protected View rootView;
    protected Resources resources;
    private ProgressDialog progressDialog;
    protected LayoutInflater layoutInflater;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle arguments);

    protected void setViewVisibility(View v, int flag){
        // A flag of 0 gives GONE and 1 gives VISIBLE. Any other value, for example 2 or -1, gives
        // INVISIBLE.
        int visibility = flag == 0 ? View.GONE : flag == 1 ? View.VISIBLE : View.INVISIBLE;
        v.setVisibility(visibility);
    }

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    public void dismissLoading() {
        // Returns quietly when no dialog was ever created.
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on onAttach having set activity, which happens before onCreateView in the
        // fragment lifecycle.
        resources = activity.getResources();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs on every view creation that has arguments, not only on the first one.
            initData(bundle);
        }

        if (rootView != null) {
            // A view can have only one parent, so the cached root is detached from its old
            // container before being returned again. Without this, adding it would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            layoutInflater = inflater;
            ButterKnife.bind(this, rootView);
            // initView and initListener run only when the root is first inflated, after
            // ButterKnife has bound the views they use.
            initView();
            initListener();
        }

        // Reapplied on each view creation so the window pans, rather than resizes, when the
        // keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The dialog is closed before super.onPause so it does not stay on screen after the
        // fragment leaves.
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils sees the result before the fragment's default handling.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
