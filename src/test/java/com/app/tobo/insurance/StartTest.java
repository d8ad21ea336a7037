/*
 * Drives start-up with Robolectric. On a first run the splash screen reveals a four-page guide
 * after about a second, and the guide's last page holds the start button, which records the guide
 * as seen and opens the main screen. A later run, with that preference already set, goes straight
 * to the main screen. The third test walks the bottom bar across its tabs and checks that each
 * gated action, while logged out, starts the register screen. The main looper is idled by hand, so
 * delayed posts run only when a test lets them.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.tobo.insurance.activity.MainActivity;
import com.app.tobo.insurance.activity.RegisterActivity;
import com.app.tobo.insurance.activity.SplashActivity;
import com.app.tobo.insurance.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, first-run guide, and the home screen's tabs (issue 4). */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsSplashThenGuideThenMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 900 ms and then 100 ms more pins the guide's appearance between those two points:
        // it must still be hidden at 900 ms and shown by 1000 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(isShown(splash, R.id.view_pager));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewPager pager = shown(splash, R.id.view_pager);
        // The guide has four pages, indices 0 to 3, and the start button stays hidden until index
        // 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(isShown(splash, R.id.btn_start));

        View redPoint = shown(splash, R.id.view_red_point);
        // Jumping to page 2 without animation must move the red indicator dot off its zero left
        // margin.
        pager.setCurrentItem(2, false);
        // Idling lets the page-change callbacks run before the dot's margin is read.
        ShadowLooper.idleMainLooper();
        assertNotEquals(0, ((RelativeLayout.LayoutParams) redPoint.getLayoutParams()).leftMargin);
        assertFalse(isShown(splash, R.id.btn_start));
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        click(splash, R.id.btn_start);

        // Pressing start must store "is_show_guide" as true; the second test presets the same flag
        // to skip the guide.
        assertTrue(PrefsUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_show_guide", false));
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Presetting the flag stands for a run after the guide has been seen.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_show_guide", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second covers the same splash delay the first test measures.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTabsAndLoggedOutTabsSendToRegister() {
        // With no tab given, launchMain opens on the schedule tab, whose calendar is shown.
        Activity main = launchMain();
        assertTrue(isShown(main, R.id.calendar_view));
        assertOpensRegister(main, R.id.add_schedule);

        tab(main, CUSTOMERS);
        assertFalse(isShown(main, R.id.calendar_view));
        assertTrue(isShown(main, R.id.empty));
        assertOpensRegister(main, R.id.add);

        tab(main, ME);
        assertFalse(isShown(main, R.id.title_tab));
        // Logged out, the me tab hides its title bar and offers the login/register entry instead.
        assertTrue(text(main).contains("登录/注册"));
        assertOpensRegister(main, R.id.me);

        tab(main, SCHEDULE);
        assertTrue(isShown(main, R.id.calendar_view));
        // Back on the schedule tab the me tab's entry text must be gone, so text(main) picks up
        // only the current tab.
        assertFalse(text(main).contains("登录/注册"));
    }

    /** The gated action, logged out, opens the register screen. */
    private static void assertOpensRegister(Activity main, int action) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only the start this click caused.
        click(main, action);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
