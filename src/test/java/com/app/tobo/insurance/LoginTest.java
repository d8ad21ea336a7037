/*
 * Drives the phone and SMS-code login screen through the app's own views, with Robolectric and a
 * local server that the tests seed and query directly. Each test sets up accounts or customers on
 * the server first, then launches the main activity and reaches the phone form through
 * openPhoneLogin. The tests cover refusals (a bad number, the SMS limit, a short or wrong code), a
 * new number that must then be named, a known number whose tabs reload with its data, and logout
 * through a confirm dialog that returns every tab to the logged-out state.
 */
package com.app.tobo.insurance;

import android.app.Activity;

import com.app.tobo.insurance.activity.RegisterActivity;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.util.PrefsUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in or register with an SMS code, the me tab after login, log out (issue 5). */
public class LoginTest extends AppTestBase {

    /** Logged out: me tab -> the gated "me" row -> RegisterActivity's phone form. */
    private static Activity openPhoneLogin(Activity main) {
        tab(main, ME);
        click(main, R.id.me);
        Activity register = next(main);
        assertTrue(register instanceof RegisterActivity);
        // Switches RegisterActivity to its phone and code form; the callers type into the activity
        // returned here.
        click(register, R.id.phone_register);
        return register;
    }

    @Test
    public void newPhoneRegistersAfterRefusalsAndIsNamed() {
        // Five code requests for this number go straight to the server first, so the test expects
        // the app's own request below to be refused with the over-limit message, and the button to
        // keep its label.
        for (int i = 0; i < 5; i++) {
            post(ApiUrls.USER_SEND_CODE, "{\"telphone\":\"13900000009\"}");
        }
        Activity main = launchMain();
        Activity register = openPhoneLogin(main);

        type(register, R.id.phone_et, "1380000");
        click(register, R.id.get_code);
        assertTrue(text(register).contains("请输入正确的手机号"));
        // A null code shows that the seven-digit number never reached the server, because the form
        // refused it locally.
        assertEquals(null, server.codeFor("1380000"));

        type(register, R.id.phone_et, "13900000009");
        click(register, R.id.get_code);
        waitFor(() -> text(register).contains("短信获得失败,超出短信限制"));
        assertEquals("获取验证码", line(register, R.id.get_code));

        type(register, R.id.phone_et, "13800000001");
        click(register, R.id.get_code);
        waitFor(() -> text(register).contains("短信获得成功"));
        assertFalse(shown(register, R.id.get_code).isEnabled());
        String code = server.codeFor("13800000001");

        // Three digits are refused on the screen with the four-digit message, before any login
        // request.
        type(register, R.id.code_et, code.substring(0, 3));
        click(register, R.id.login);
        assertTrue(text(register).contains("请输入四位验证码"));
        // Adding one modulo 10000 always gives a different four-digit code, for example 0417
        // becomes 0418 and 9999 becomes 0000, so the server must reject it and no token is stored.
        type(register, R.id.code_et, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(register, R.id.login);
        waitFor(() -> text(register).contains("验证码错误"));
        assertEquals("", PrefsUtils.getToken());

        type(register, R.id.code_et, code);
        click(register, R.id.login);
        // An unknown number gets an account at once and its token is saved, but the screen stays
        // open on the name editor instead of finishing.
        waitFor(() -> isShown(register, R.id.editor_name_container));
        String token = PrefsUtils.getToken();
        assertEquals("13800000001", user(token).get("userName").getAsString());
        assertFalse(register.isFinishing());

        type(register, R.id.edit_name_et, "王小明");
        click(register, R.id.save);
        waitFor(register::isFinishing);
        assertEquals("王小明", user(token).get("name").getAsString());
        waitFor(() -> text(main).contains("王小明"));
    }

    @Test
    public void knownPhoneLogsInAndTabsReloadWithItsData() {
        String token = account("13800000002", "李娜");
        post(ApiUrls.USER_EDIT, "{\"token\":\"" + token + "\",\"signature\":\"每天进步\"}");
        addCustomer(token, "赵客户", "");
        Activity main = launchMain(CUSTOMERS);
        // Logged out, the customers tab shows its empty view even though the server already holds
        // a customer for this account.
        assertTrue(isShown(main, R.id.empty));
        Activity register = openPhoneLogin(main);

        type(register, R.id.phone_et, "13800000002");
        click(register, R.id.get_code);
        waitFor(() -> text(register).contains("短信获得成功"));
        type(register, R.id.code_et, server.codeFor("13800000002"));
        click(register, R.id.login);
        waitFor(register::isFinishing);
        assertTrue(text(register).contains("登录成功"));
        assertEquals(token, PrefsUtils.getToken());

        // Once logged in, the known account's name, signature and customer reload into the running
        // main activity without a relaunch.
        waitFor(() -> text(main).contains("李娜") && text(main).contains("每天进步"));
        tab(main, CUSTOMERS);
        waitFor(() -> text(main).contains("赵客户"));
    }

    @Test
    public void logoutFromProfileReturnsTabsToLoggedOut() {
        String token = loginAs("13800000003", "陈静");
        addCustomer(token, "钱客户", "");
        Activity main = launchMain(CUSTOMERS);
        waitFor(() -> text(main).contains("钱客户"));
        tab(main, ME);
        waitFor(() -> text(main).contains("陈静"));

        click(main, R.id.me);
        click(main, R.id.exit);
        assertTrue(dialog().isShowing());
        // Declining the dialog leaves the token untouched; only the second exit, which is
        // confirmed, logs out.
        confirm(false);
        assertEquals(token, PrefsUtils.getToken());
        click(main, R.id.exit);
        confirm(true);

        // Logging out writes "1" as the token, the same value the code-login test in MeTest writes
        // to act as logged out.
        assertEquals("1", PrefsUtils.getToken());
        assertFalse(isShown(main, R.id.exit));
        assertTrue(text(main).contains("登录/注册") && text(main).contains("签名未设置"));
        assertFalse(text(main).contains("陈静"));
        tab(main, CUSTOMERS);
        assertFalse(text(main).contains("钱客户"));
        assertTrue(isShown(main, R.id.empty));
        // While logged out, the add button sends the user to the register screen instead of adding
        // a customer.
        click(main, R.id.add);
        assertTrue(next(main) instanceof RegisterActivity);
    }
}
