/*
 * Builds a vertical tab in code, with an icon over a title, and recolours both together whenever
 * the tab's selected state changes. The icon drawable is prepared once in the constructor and kept
 * in a field so that setSelected can retint it later. The constructor ends with
 * setSelected(false), so a new tab shows the unselected colour until BottomBar selects it.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

/**
 * One tab of the {@link BottomBar}: an icon over a title, both tinted with the accent colour
 * while the tab is selected and grey otherwise.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final Drawable icon;

    public BottomBarTab(Context context, int iconRes, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 4);
        setPadding(0, padding, 0, padding);

        // mutate() gives this tab its own drawable state, so tinting it does not recolour the same
        // icon resource shown elsewhere; wrap lets setTint work on older API levels.
        icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, iconRes).mutate());
        iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        int size = DensityUtil.dp2px(context, 24);
        addView(iconView, new LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.color_e64785 : R.color.color_444444);
        DrawableCompat.setTint(icon, color);
        titleView.setTextColor(color);
    }
}
