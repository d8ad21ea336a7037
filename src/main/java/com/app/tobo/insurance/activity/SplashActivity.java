package com.app.tobo.insurance.activity;

import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.fragment.SplashFragment;

/**
 * Launcher: hosts SplashFragment, which opens MainActivity (or the guide first) and finishes this
 * activity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A SplashFragment restored after recreation is kept, so a second copy never runs the
        // start logic again.
        if (findFragment(SplashFragment.class) == null) {
            loadRootFragment(R.id.fl_container, new SplashFragment());
        }
    }
}
