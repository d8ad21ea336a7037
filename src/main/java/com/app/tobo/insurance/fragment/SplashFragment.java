/*
 * Waits one second after setup and then routes the user. If the "is_show_guide" preference is
 * true, it starts MainActivity and finishes the host activity; otherwise it replaces itself with
 * GuideFragment.
 */
package com.app.tobo.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.activity.MainActivity;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.PrefsUtils;

public class SplashFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefsUtils.getBoolean(activity, "is_show_guide", false)) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();

                } else {
                    // Popping up to SplashFragment with the inclusive flag true removes this
                    // splash, so back from the guide does not return here.
                    SplashFragment.this.startWithPopTo(new GuideFragment(), SplashFragment.class, true);
                }
            }
        },1000L);
    }
}
