/*
 * Shows a pager of four full-screen welcome images above a row of indicator dots, and slides a
 * separate highlighted dot along that row as the user swipes. initView wires the start button, and
 * initListener builds the images and dots, attaches the adapter, measures the dot spacing once
 * layout has run and registers pageListener. Scrolling moves the highlighted dot by pointOffset
 * per page. Reaching the last page reveals the start button, which stores the "is_show_guide"
 * preference, opens MainActivity and finishes the host activity.
 */
package com.app.tobo.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.activity.MainActivity;
import com.app.tobo.insurance.adapter.ImagePagerAdapter;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.DensityUtil;
import com.app.tobo.insurance.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {

    private ViewPager viewPager;
    private LinearLayout pointGroup;
    private View redPoint;

    // distance between two neighbouring indicator points
    private int pointOffset;

    /**
     * Holds one ImageView per welcome drawable and is filled in initListener; onPageSelected reads
     * its size to find the last page, so it must be set before any page change arrives.
     */
    List<ImageView> images;
    private AppCompatButton startButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        viewPager = rootView.findViewById(R.id.view_pager);
        pointGroup = rootView.findViewById(R.id.ll_point_group);
        redPoint =  rootView.findViewById(R.id.view_red_point);
        startButton = rootView.findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once this flag is stored, SplashFragment goes straight to MainActivity on later
                // launches instead of showing this guide.
                PrefsUtils.putBoolean(activity, "is_show_guide", true);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }

    @Override
    protected void initListener() {
        int[] icons = {R.drawable.ic_welcome_1, R.drawable.ic_welcome_2, R.drawable.ic_welcome_3, R.drawable.ic_welcome_4};
        images = new ArrayList<>();
        for (int i =0;i<icons.length;i++) {
            ImageView imageView = new ImageView(activity);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(icons[i]);
            images.add(imageView);

            View point = new View(activity);
            point.setBackgroundResource(R.drawable.guide_point_default);
            // Each dot is 10dp square, and every dot after the first gets a further 10dp left
            // margin. At a density of 2 this makes 20px dots with left edges at 0, 40, 80 and 120.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 10.0F), DensityUtil.dp2px(activity, 10.0F));
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 10.0F);
            }
            point.setLayoutParams(layoutParams);
            pointGroup.addView(point);
        }

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(imagePagerAdapter);

        redPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the spacing is measured only once; the
                // layout passes caused by setLayoutParams in onPageScrolled would otherwise run it
                // again.
                redPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The gap between the left edges of the first two dots is the dot width plus the
                // margin, 40px in the density-2 example. This needs at least two dots.
                pointOffset = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0).getLeft();
            }
        });

        viewPager.addOnPageChangeListener(pageListener);
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position plus positionOffset is the fractional page index. Halfway from page 1 to
            // page 2 with pointOffset 40 gives 40 * 1.5 = 60px. Until the layout listener has run,
            // pointOffset is 0 and the dot stays at the start.
            float offset = pointOffset * (positionOffset + position);
            // The cast requires redPoint's parent in fragment_guide to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redPoint.getLayoutParams();
            layoutParams.leftMargin = (int) offset;
            redPoint.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // The last index is size minus one, which is 3 for the four images, so the button
            // appears only on the final page and hides again when the user swipes back.
            if (position == images.size()-1) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
