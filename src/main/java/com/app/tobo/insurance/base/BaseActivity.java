/*
 * Sets a light status bar on creation, with a color chosen by API level: color_f9f9f9 on Android M
 * and later, color_c0c0c0 before that. It then caches the resources and the activity itself as
 * context for subclasses.
 */
package com.app.tobo.insurance.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseActivity extends SupportActivity {
    protected Resources resources;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.setStatusBarColor(this,Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? R.color.color_f9f9f9 : R.color.color_c0c0c0);
        resources = getResources();
        context = this;
    }
}
