/*
 * Tests the me tab: the profile page and its edits, the statistics page and its month popup, the
 * customer-service dialer, and the code login page. Most tests log in with loginAs, seed the
 * profile through USER_EDIT, and launch main on the me tab. Each edit is then checked twice: on
 * screen, and through user(token), which reads back what the server stored. Edits are confirmed by
 * counting toasts, and statistics loads by counting reply lines in the log. CodeHost puts
 * CodeFragment into a real BaseActivity so that its code, name and login steps can be driven like
 * any other page.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.fragment.login.CodeFragment;
import com.app.tobo.insurance.util.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab: profile, statistics, customer service, the code login (issue 12). */
public class MeTest extends AppTestBase {

    /** Nothing in the app starts CodeFragment: this hosts it as the app hosts its pages, as root of a BaseActivity. */
    public static class CodeHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // The fragment goes into the main layout's fl_container as the root fragment, so its
            // back and next steps run through BaseActivity just as other pages do.
            loadRootFragment(R.id.fl_container, new CodeFragment());
        }
    }

    /**
     * Set by openProfile or by the code-login test, and passed to user(token) to read what the
     * server stored for that account.
     */
    private String token;

    /** Logged in with a full profile; the me tab's profile page open. */
    private Activity openProfile() {
        token = loginAs("13800000011", "周明");
        post(ApiUrls.USER_EDIT, "{\"token\":\"" + token + "\",\"sex\":\"男\",\"birthday\":\"1990-05-06\","
                + "\"marriageStatus\":\"已婚\",\"signature\":\"认真服务\",\"introduce\":\"十年从业\"}");
        Activity main = launchMain(ME);
        waitFor(() -> text(main).contains("认真服务"));
        click(main, R.id.me);
        return main;
    }

    /** The profile page says it saved, for the count-th toast. */
    private static void saved(int count) {
        // Waits on the total number of toasts, not on the last text, so a "修改成功" left over from an
        // earlier edit cannot pass for this one.
        waitFor(() -> ShadowToast.shownToastCount() == count);
        assertEquals("修改成功", toast());
    }

    @Test
    public void profileShowsEveryFieldAndSavesEachEdit() {
        Activity main = openProfile();
        String shownText = text(main);
        for (String value : new String[]{"周明", "13800000011", "男", "1990-05-06", "已婚", "认真服务", "十年从业"}) {
            assertTrue(value, shownText.contains(value));
        }

        // Counting starts from the toasts already shown, so each edit below must add exactly one
        // more.
        int saves = ShadowToast.shownToastCount();
        editField(main, R.id.name, R.id.name, "周大明");
        saved(++saves);
        assertTrue(text(shown(main, R.id.name)).contains("周大明"));
        click(main, R.id.sex);
        // Choosing an option saves straight away; sex and marriage status have no save button.
        click(main, R.id.girl);
        saved(++saves);
        assertTrue(text(shown(main, R.id.sex)).contains("女"));
        click(main, R.id.marriage_status);
        click(main, R.id.unmarried);
        saved(++saves);
        assertTrue(text(shown(main, R.id.marriage_status)).contains("未婚"));
        editField(main, R.id.signature, R.id.signature, "客户至上");
        saved(++saves);
        editField(main, R.id.introduce, R.id.introduce, "专注家庭保障");
        saved(++saves);
        click(main, R.id.birthday);
        // pickDate is expected to set 1980-01-01, which the server check below asserts.
        pickDate();
        saved(++saves);
        assertFalse(text(shown(main, R.id.birthday)).contains("1990"));
        click(main, R.id.phone);
        // The phone row opens no editor; the profile page, with its exit button, is still shown
        // after the tap.
        assertTrue(isShown(main, R.id.exit));

        JsonObject user = user(token);
        assertEquals("周大明", user.get("name").getAsString());
        assertEquals("13800000011", user.get("phone").getAsString());
        assertEquals("女", user.get("sex").getAsString());
        assertEquals("1980-01-01", user.get("birthday").getAsString());
        assertEquals("未婚", user.get("marriageStatus").getAsString());
        assertEquals("客户至上", user.get("signature").getAsString());
        assertEquals("专注家庭保障", user.get("introduce").getAsString());

        click(main, R.id.back);
        // The trailing "|" that text() adds after each view's text makes this match a view whose
        // text ends with the new name.
        waitFor(() -> text(main).contains("周大明|") && text(main).contains("客户至上"));
        assertTrue(isShown(main, R.id.statistical));
    }

    @Test
    public void emptyNameSignatureOrIntroductionIsRefusedAndNothingSaved() {
        Activity main = openProfile();
        int[] rows = {R.id.name, R.id.signature, R.id.introduce};
        String[] messages = {"还没有输入姓名", "还没有输入签名", "还没有输入个人简介"};
        String[] values = {"周明", "认真服务", "十年从业"};
        for (int i = 0; i < rows.length; i++) {
            editField(main, rows[i], rows[i], "");
            assertEquals(messages[i], toast());
            // A refused save leaves the editor open, and back then returns to the profile with the
            // old value still shown.
            assertTrue(isShown(main, R.id.save));
            click(main, R.id.back);
            assertTrue(text(shown(main, rows[i])).contains(values[i]));
        }
        JsonObject user = user(token);
        assertEquals("周明", user.get("name").getAsString());
        assertEquals("认真服务", user.get("signature").getAsString());
        assertEquals("十年从业", user.get("introduce").getAsString());
        click(main, R.id.back);
        assertTrue(text(main).contains("周明|"));
    }

    @Test
    public void meTabKeepsTheProfileWhenTheServerRepliesWithNothing() {
        loginAs("13800000013", "郑强");
        Activity main = launchMain(ME);
        waitFor(() -> text(main).contains("郑强"));
        // From here on the server sends empty replies, and the broadcast makes the me tab ask for
        // the user again; the shown profile must survive that empty reply.
        emptyReplies();
        main.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
        settle();
        assertTrue(text(main).contains("郑强"));
    }

    /**
     * Counts the "SuperInsurance" log lines that report "操作成功" for today's visitDate; the
     * statistics test expects one more of these each time the statistics page loads.
     */
    private static int todayFigures() {
        String today = "\"visitDate\":\"" + LocalDate.now() + "\"";
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperInsurance")) {
            count += item.msg.contains("操作成功") && item.msg.contains(today) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void statisticsOpenFromScheduleAndMeWithMonthPopup() {
        loginAs("13800000012", "吴芳");
        Activity main = launchMain();
        click(main, R.id.analysis);
        assertTrue(isShown(main, R.id.segment));
        // Waiting on the log count confirms that opening the page fetched today's figures once.
        waitFor(() -> todayFigures() == 1);

        click(main, R.id.select_month);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WindowManager.LayoutParams window = main.getWindow().getAttributes();
        // While the popup is up, the window is dimmed to alpha 0.3 with FLAG_DIM_BEHIND set.
        assertEquals(0.3f, window.alpha, 0.001f);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        View popupRoot = popup.getContentView().getRootView();
        // The popup's root handles back only as a down followed by an up, so both events are sent;
        // dismissing it must restore alpha 1.0 and clear the dim flag.
        popupRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popupRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
        window = main.getWindow().getAttributes();
        assertEquals(1.0f, window.alpha, 0.001f);
        assertEquals(0, window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        click(main, R.id.back);
        assertTrue(isShown(main, R.id.calendar_view));
        tab(main, ME);
        click(main, R.id.statistical);
        assertTrue(isShown(main, R.id.segment));
        // A second figure in the log shows the page fetched the figures again when opened from the
        // me tab, rather than reusing the earlier load.
        waitFor(() -> todayFigures() == 2);
        click(main, R.id.back);
        assertTrue(isShown(main, R.id.statistical));
    }

    @Test
    public void customerServiceOpensTheDialer() {
        Activity main = launchMain(ME);
        click(main, R.id.contact);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1111111", dial.getDataString());
    }

    @Test
    public void codeLoginTakesOnlyTheCodeTheServerSentThenLogsIn() {
        String phone = "13800000021";
        // The code is requested straight from the server, and the page is expected to accept only
        // this code.
        post(ApiUrls.USER_SEND_CODE, "{\"telphone\":\"" + phone + "\"}");
        String code = server.codeFor(phone);
        Activity host = Robolectric.buildActivity(CodeHost.class).setup().get();
        settle();
        // With no code typed, next is refused and the page stays on the code step, so the
        // user-name field is not shown.
        click(host, R.id.next);
        assertEquals("验证码错误", toast());
        assertFalse(isShown(host, R.id.user_name));

        // the fixed code the page once took is no key
        type(host, R.id.code_ed, code.equals("8888") ? "8889" : "8888");
        // A code that differs from the server's still passes the code step; it is refused only
        // when login sends it to the server.
        click(host, R.id.next);
        click(host, R.id.login);
        // Login with an empty user name is refused on the page before any request.
        assertEquals("输入用户名", toast());
        type(host, R.id.user_name, phone);
        click(host, R.id.login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("", PrefsUtils.getToken());

        // Back returns to the code step, so the right code can be typed again.
        click(host, R.id.back);
        type(host, R.id.code_ed, code);
        click(host, R.id.next);
        type(host, R.id.user_name, phone);
        click(host, R.id.login);
        waitFor(() -> "登录成功".equals(toast()));
        token = PrefsUtils.getToken();
        assertEquals(phone, user(token).get("userName").getAsString());
        // After logging in, the page returns to its code step.
        assertTrue(isShown(host, R.id.code_ed));

        // Writing "1" as the token acts as logged out, so the same phone is sent again and the
        // server answers that the number is already registered, keeping the earlier token.
        PrefsUtils.putString(host, "token", "1");
        click(host, R.id.next);
        type(host, R.id.user_name, phone);
        click(host, R.id.login);
        waitFor(() -> "你已经注册了，登录成功".equals(toast()));
        assertEquals(token, PrefsUtils.getToken());
    }
}
