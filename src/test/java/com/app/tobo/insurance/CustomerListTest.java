/*
 * Checks the Customers tab of the main activity. It covers the all-customers page grouped by
 * initial letter; the birthday, anniversary, insurance and other pages; the follow-up reminder
 * page; and search. It also checks how pulls, network failure and a logged-out start are shown.
 * Data is seeded by posting the app's request bodies, and dates are relative to today so the shown
 * countdowns stay fixed. Each check reads the page the ViewPager currently shows through page()
 * and refreshes it through pull(), which calls the refresh listener directly.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerDetailsAddScheduleActivity;
import com.app.tobo.insurance.fragment.customer.CustomerSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer lists, reminders to follow up, search (issue 9). */
public class CustomerListTest extends AppTestBase {

    @Test
    public void browseCustomersByCategory() {
        String token = loginAs("13800000001", "王经理");
        long zhang = addCustomer(token, "张三", "");
        long li = addCustomer(token, "李四", "");
        long amy = addCustomer(token, "Amy", "");
        // Visits three days ago and today give the rows "3天前 · 互动1次" and "今天 · 互动1次"; Amy has no
        // visit and shows "无互动记录".
        addVisit(token, "张三", "", LocalDate.now().minusDays(3) + " 09:00", "", "");
        addVisit(token, "李四", "", LocalDate.now() + " 09:00", "", "");
        // Matter ids 1, 3 and 4 put the three reminders on the birthday, insurance and other pages
        // respectively.
        remind(token, zhang, "1", "生日", "本人", LocalDate.now().plusDays(5));
        remind(token, li, "3", "保单", "车险续保", LocalDate.now().plusDays(1));
        remind(token, amy, "4", "其他", "送资料", LocalDate.now());
        // This other account's customer must appear in none of this account's lists.
        String elsewhere = account("13800000002", "别人");
        addCustomer(elsewhere, "赵六", "");

        Activity main = launchMain(CUSTOMERS);

        String all = text(page(main, R.id.customer_viewpager));
        // Rows group under the initial letters A, L and Z, and each row shows its reminder's
        // matter and name; 赵六 from the other account is absent.
        assertEquals("A|Amy|无互动记录|其他 送资料|L|李四|今天 · 互动1次|保单 车险续保|Z|张三|3天前 · 互动1次|生日 本人|", all);

        click(main, R.id.birthday);
        String birthday = text(page(main, R.id.customer_viewpager));
        // The birthday page shows the due date in Chinese form, with the days left split into 5
        // and 天后.
        assertTrue(birthday, birthday.contains("张三|本人|" + chinese(LocalDate.now().plusDays(5)) + "|5|天后|"));
        assertFalse(birthday.contains("李四"));
        clickRow(page(main, R.id.customer_viewpager), "张三");
        assertOpensFile(main, "张三", zhang);

        click(main, R.id.anniversary);
        assertTrue(text(page(main, R.id.customer_viewpager)).contains("暂无客户"));
        click(main, R.id.insurance);
        // A reminder one day away shows 明天 with an empty number field, and one due today shows 今天.
        assertTrue(text(page(main, R.id.customer_viewpager)).contains("李四|车险续保|" + chinese(LocalDate.now().plusDays(1)) + "||明天|"));
        click(main, R.id.other);
        assertTrue(text(page(main, R.id.customer_viewpager)).contains("Amy|送资料|" + chinese(LocalDate.now()) + "||今天|"));
        // the row that said today drawn again for a reminder days away
        long today = post(ApiUrls.CLIENT_SELECT_BY_USER_ID, GSON.toJson(new Model().new AllCustomer(token, "4")))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("remindId").getAsLong();
        // Amy's reminder id is read from the other page's data and deleted, and a new one six days
        // away is added, so the pull must redraw that row with a count instead of 今天.
        post(ApiUrls.CLIENT_DELETE_BY_ID, "{\"token\":\"" + token + "\",\"id\":" + today + "}");
        remind(token, amy, "4", "其他", "回访", LocalDate.now().plusDays(6));
        pull(page(main, R.id.customer_viewpager));
        assertTrue(text(page(main, R.id.customer_viewpager)).contains("Amy|回访|" + chinese(LocalDate.now().plusDays(6)) + "|6|天后|"));

        click(main, R.id.all);
        addCustomer(token, "王五", "");
        pull(page(main, R.id.customer_viewpager));
        // 王五, added after the page loaded, appears only after the pull, under W before Z.
        assertTrue(text(page(main, R.id.customer_viewpager)).endsWith("|W|王五|无互动记录|Z|张三|3天前 · 互动1次|生日 本人|"));
        clickRow(page(main, R.id.customer_viewpager), "李四");
        assertOpensFile(main, "李四", li);

        // With the network down, a pull replaces the list with the retry text.
        networkDown();
        pull(page(main, R.id.customer_viewpager));
        assertTrue(text(page(main, R.id.customer_viewpager)).contains("加载失败，点击重试"));
    }

    @Test
    public void failedPullIsToldAndStopsEachListsSpinner() {
        loginAs("13800000001", "王经理");
        Activity main = launchMain(CUSTOMERS);
        networkDown();
        // Each tab, then the reminder page, must stop its spinner after a failed pull.
        for (int tab : new int[]{R.id.all, R.id.birthday, R.id.anniversary, R.id.insurance, R.id.other}) {
            click(main, tab);
            assertPullFails(page(main, R.id.customer_viewpager));
        }
        showReminders(main);
        assertPullFails(page(main, R.id.customer_root));
    }

    private static void assertPullFails(View page) {
        // Counting toasts before the pull lets a failure pass either as the retry text on the page
        // or as exactly one new toast.
        int toasts = ShadowToast.shownToastCount();
        pull(page);
        assertFalse(((SwipeRefreshLayout) find(page, view -> view instanceof SwipeRefreshLayout)).isRefreshing());
        if (!text(page).contains("加载失败，点击重试")) {
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void loggedOutEachListShowsItsEmptyView() {
        // No login happens here, so every page loads with its empty text.
        Activity main = launchMain(CUSTOMERS);
        for (int tab : new int[]{R.id.all, R.id.birthday, R.id.anniversary, R.id.insurance, R.id.other}) {
            click(main, tab);
            assertEquals("暂无客户|", text(page(main, R.id.customer_viewpager)));
        }
        showReminders(main);
        assertEquals("暂无提醒|", text(page(main, R.id.customer_root)));
    }

    @Test
    public void followUpReminderOpensPlanAndMarksItFollowed() {
        String token = loginAs("13800000001", "王经理");
        long zhang = addCustomer(token, "张三", "");
        long li = addCustomer(token, "李四", "");
        // Two reminders share the day three days ahead, so their common reminder date, soon minus
        // one day, heads both rows once; the ten-day reminder gets its own header at day nine.
        LocalDate soon = LocalDate.now().plusDays(3);
        remind(token, zhang, "1", "生日", "本人", soon);
        remind(token, li, "2", "纪念日", "结婚", soon);
        remind(token, li, "3", "保单", "续保", LocalDate.now().plusDays(10));

        Activity main = launchMain(CUSTOMERS);
        showReminders(main);
        View reminders = page(main, R.id.customer_root);
        assertEquals(soon.minusDays(1) + "|张三  生日  本人|" + soon + "  距今 3 天|跟进|"
                        + "李四  纪念日  结婚|" + soon + "  距今 3 天|跟进|"
                        + LocalDate.now().plusDays(9) + "|李四  保单  续保|" + LocalDate.now().plusDays(10) + "  距今 10 天|跟进|",
                text(reminders));

        clickRow(reminders, "纪念日");
        // Tapping a follow-up row opens the plan screen with that customer's name filled in.
        Activity plan = next(main);
        assertTrue(plan instanceof CustomerDetailsAddScheduleActivity);
        assertEquals("李四", line(plan, R.id.visit_people));
        type(plan, R.id.note, "纪念日祝福");
        click(plan, R.id.ok);
        assertTrue(plan.isFinishing());
        // The list reloads after the plan screen closes, so the test waits for the row to say 已跟进;
        // the other reminder due the same day stays 跟进.
        waitFor(() -> text(page(main, R.id.customer_root)).contains("李四  纪念日  结婚|" + soon + "  距今 3 天|已跟进|"));
        assertTrue(text(page(main, R.id.customer_root)).contains("张三  生日  本人|" + soon + "  距今 3 天|跟进|"));
        // The server marks the reminder isFollow 1, and the plan is stored as a visit with the
        // note as its remarks.
        String held = post(ApiUrls.CLIENT_SELECT_REMIND_LIST_ALL, "{\"token\":\"" + token + "\"}").toString();
        assertTrue(held, held.contains("\"remindName\":\"结婚\",\"times\":\"" + soon + "\",\"remindDate\":\"" + soon.minusDays(1)
                + "\",\"remindTime\":\"提前一天\",\"status\":1,\"isFollow\":1"));
        JsonObject visit = visits(token).get(0).getAsJsonObject();
        assertEquals("李四", visit.get("name").getAsString());
        assertEquals("纪念日祝福", visit.get("remarks").getAsString());

        // A reminder already followed opens nothing when tapped again.
        clickRow(page(main, R.id.customer_root), "纪念日");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchListsMyCustomersMatchingTheName() {
        String token = loginAs("13800000001", "王经理");
        addCustomer(token, "张三", "");
        long xiaoming = addCustomer(token, "张小明", "");
        addCustomer(token, "李四", "");
        // 张伟 belongs to another account and must not match 张.
        addCustomer(account("13800000002", "别人"), "张伟", "");

        Activity main = launchMain(CUSTOMERS);
        click(main, R.id.search);
        Activity search = next(main);
        assertTrue(search instanceof CustomerSearchActivity);

        EditText field = shown(search, R.id.search_text);
        field.setText("张");
        // Results refresh on each text change, and settle() lets them arrive before reading.
        settle();
        assertEquals("返回|张|Z|张三|无互动记录|张小明|无互动记录|", text(search));
        field.setText("小明");
        settle();
        assertEquals("返回|小明|Z|张小明|无互动记录|", text(search));
        field.setText("王");
        settle();
        // With no match, only the back button and the query text remain.
        assertEquals("返回|王|", text(search));

        field.setText("明");
        settle();
        clickRow(search.getWindow().getDecorView(), "张小明");
        assertOpensFile(search, "张小明", xiaoming);
    }

    private static void showReminders(Activity main) {
        ((TabLayout) shown(main, R.id.title_tab)).getTabAt(1).select();
        settle();
    }

    /** A reminder as the customer's file uploads it: due on the day, reminding one day before. */
    private void remind(String token, long clientId, String matterId, String matter, String remindName, LocalDate day) {
        // remindDate is one day before the due day, matching 提前一天; the reply must report success
        // so that later checks have data.
        JsonObject reply = post(ApiUrls.CLIENT_ADD_REMIND, GSON.toJson(Collections.singletonList(new Model().new UploadCustomerDetailsRemind(
                token, clientId, matterId, matter, remindName, day.toString(), day.minusDays(1).toString(), "提前一天", 1))));
        assertEquals("操作成功", reply.get("responseCode").getAsString());
    }

    private static String chinese(LocalDate day) {
        // For example, 2030-06-05 gives 2030年06月05日.
        return String.format("%d年%02d月%02d日", day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** The page this pager shows (or is scrolling to: its scroll runs on draws, which the test has none of). */
    private static View page(Activity activity, int pagerId) {
        ViewPager pager = shown(activity, pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side at multiples of the pager width, so the current one is the
            // child whose left edge equals currentItem times width; with width 1080 and item 2,
            // that is left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** Pulls the list down: the refresh layout calls its listener, as a pull does. */
    private static void pull(View page) {
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, so no drag gesture is needed.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(page, view -> view instanceof SwipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // settle() lets the reload finish before the caller reads the page.
        settle();
    }
}
