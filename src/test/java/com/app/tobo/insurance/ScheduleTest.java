/*
 * Tests the schedule tab: the month calendar and the day list under it, alarms for today's coming
 * reminders, and adding, editing and deleting visits. Before each test, loginAwayFromMidnight logs
 * in and waits out the minutes around midnight, so that today means the same day everywhere.
 * Visits are seeded on the server with addVisit and read back with visitsOn and assertSaved. The
 * calendar is driven through its views. monthPage finds the month page shown, cell maps a date to
 * its place in the Sunday-first grid, tapDay touches that place, and markedDays finds the days
 * that carry a grey dot by capturing the circles each row draws.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.fragment.scheduled.ScheduleDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule tab (issue 6): browsing the calendar and the day list, today's reminder alarms,
 * adding, viewing and editing, and deleting visits.
 */
public class ScheduleTest extends AppTestBase {
    /**
     * The minute format in which the server and the screens carry visit and reminder times.
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private LocalDate today;
    private String token;

    /** Logged in, away from midnight, so "today" is the same day for the app, the server and the test. */
    @Before
    public void loginAwayFromMidnight() {
        token = loginAs("13800000001", "王经理");
        LocalTime now = LocalTime.now();
        if (now.isAfter(LocalTime.of(23, 57)) || now.isBefore(LocalTime.of(0, 3))) {
            // Sleeps until 00:03. Just before midnight the difference comes out negative and a day
            // is added: at 23:58 it is minus 23h55m, which becomes 5 minutes; at 00:01 it is 2
            // minutes.
            long wait = java.time.Duration.between(now, LocalTime.of(0, 3)).toMillis();
            SystemClock.sleep(wait < 0 ? wait + 24 * 3600_000L : wait);
        }
        today = LocalDate.now();
    }

    @Test
    public void browseMarksDaysListsTheChosenDayAndRetriesAfterAFailure() {
        // another day of this month that is neither today nor the empty day chosen below
        LocalDate empty = today.plusDays(1).getMonth() == today.getMonth() ? today.plusDays(1) : today.minusDays(1);
        // From day 3 on, the 1st of the month is picked; on day 1 or 2, today plus two is picked.
        // That is day 3 or 4, in the same month, and never equal to the empty day, which is then
        // today plus one.
        LocalDate other = today.getDayOfMonth() >= 3 ? today.withDayOfMonth(1) : today.plusDays(2);
        addVisit("张三", "签单", today + " 10:00", "带资料");
        addVisit("赵六", "增员", other + " 15:30", "");
        Activity main = launchMain();

        // The header gives the month number followed by 月, then the year followed by 年.
        String month = today.getMonthValue() + "月" + today.getYear() + "年";
        assertEquals(month, line(main, R.id.year_month));
        assertEquals("今天", line(main, R.id.day));
        assertMarked(main, today.getDayOfMonth(), other.getDayOfMonth());
        // Each row lists type, name, remarks and time, in that order, each followed by "|".
        waitFor(() -> list(main).contains("签单|张三|带资料|10:00|"));
        assertFalse(list(main).contains("赵六"));

        tapDay(main, empty);
        // A tap on tomorrow is labelled "明天"; any other day is labelled with its month and day.
        assertEquals(empty.equals(today.plusDays(1)) ? "明天" : empty.getMonthValue() + "月" + empty.getDayOfMonth() + "日",
                line(main, R.id.day));
        waitFor(() -> isShown(main, R.id.no_schedule_list));
        assertFalse(isShown(main, R.id.swipe_menu_schedule_rv));

        tapDay(main, other);
        assertEquals(other.getMonthValue() + "月" + other.getDayOfMonth() + "日", line(main, R.id.day));
        // remarks "未写" (none written) are hidden
        waitFor(() -> list(main).contains("增员|赵六|15:30|"));
        assertFalse(isShown(main, R.id.no_schedule_list));

        click(main, R.id.current_day);
        assertEquals("今天", line(main, R.id.day));
        assertEquals(month, line(main, R.id.year_month));
        waitFor(() -> list(main).contains("张三"));

        // With the network down, picking a day shows the error page; load retries, and the missing
        // visit then appears.
        networkDown();
        tapDay(main, other);
        waitFor(() -> isShown(main, R.id.error_root));
        networkUp();
        click(main, R.id.load);
        waitFor(() -> !isShown(main, R.id.error_root));
        assertTrue(list(main).contains("赵六"));
    }

    @Test
    public void todaysComingRemindersGetAnAlarmThatShowsTheReminder() {
        // The visit time is cut to whole minutes, so the alarm's trigger time can be compared
        // exactly with soon's epoch milliseconds.
        LocalDateTime soon = LocalDateTime.now().plusMinutes(2).withSecond(0).withNano(0);
        LocalDateTime past = LocalDateTime.now().minusMinutes(2);
        // Here each reminder date equals its visit date, so an alarm fires at the visit time
        // itself.
        addVisit(token, "张三", "签单", soon.format(MINUTE), soon.format(MINUTE), "带合同");
        addVisit(token, "李四", "增员", past.format(MINUTE), past.format(MINUTE), "");
        addVisit(token, "王五", "签单", soon.plusMinutes(1).format(MINUTE), soon.plusMinutes(1).format(MINUTE), "");
        launchMain();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> !alarms.getScheduledAlarms().isEmpty());
        // Two alarms, for the visits at +2 and +3 minutes; the reminder two minutes in the past
        // gets none.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(soon.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        settle();
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's title is the type, then the name; its text is the reminder time, then
        // the remarks.
        assertEquals("签单 张三", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(soon.format(MINUTE) + " 带合同", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void addAVisitWithAContactTimeAddressReminderAndNote() {
        deviceContacts();
        grantLocation(31.23, 121.47);
        Activity main = launchMain();
        click(main, R.id.add_schedule);

        // OK with no contact is refused with a toast, and nothing is stored on the server.
        click(main, R.id.ok);
        assertEquals("请填写拜访对象", toast());
        assertEquals(0, visitsOn(today).size());

        click(main, R.id.select_contacts);
        tap(main, "李四");
        assertEquals("李四", line(main, R.id.visit_people));
        // Picking from the device contacts must leave no contacts cursor open.
        assertContactCursorsClosed();

        ((ViewGroup) shown(main, R.id.matters_flow_layout)).getChildAt(1).performClick();
        click(main, R.id.remind);
        // A custom reminder of 20 minutes before the visit.
        click(main, R.id.custom_schedule_remind);
        answerDialog(R.id.custom_remind_time, "20");
        assertTrue(text(shown(main, R.id.remind)).contains("20"));

        // the time picked after the reminder moves the reminder with it
        click(main, R.id.selector_time);
        // With the reminder at 20 minutes, a visit at 09:30 puts the reminder date at 09:10, as
        // assertSaved checks below.
        pickTime(9, 30);
        assertTrue(text(shown(main, R.id.selector_time)).contains(today + " 09:30"));

        click(main, R.id.address);
        pickAddress(main, "人民路8号");
        assertTrue(text(shown(main, R.id.address)).contains("人民路8号"));

        type(main, R.id.note, "带计划书");
        click(main, R.id.ok);
        waitFor(() -> isShown(main, R.id.calendar_view));

        // The "2" is the type key saved for the second matter tag tapped above, and the custom
        // reminder is saved as the bare number "20".
        assertSaved("李四|2|" + today + " 09:30|人民路8号|20|" + today + " 09:10|带计划书||0|");
        waitFor(() -> list(main).contains("李四|带计划书|09:30|"));
        assertMarked(main, today.getDayOfMonth());
    }

    @Test
    public void viewAndEditAVisitFromItsRowAndFromTheSwipeMenu() {
        grantLocation(31.23, 121.47);
        // The visit's reminder is seeded one hour ahead, at 09:00.
        long id = addVisit("张三", "签单", today + " 10:00", "");
        Activity main = launchMain();
        waitFor(() -> list(main).contains("张三"));
        tap(main, "张三");
        Activity details = next(main);
        assertTrue(details instanceof ScheduleDetailsActivity);
        String day = today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 "));
        assertTrue(text(details).contains("张三|"));
        assertTrue(text(details).contains("签单|"));
        assertEquals(day + "10:00|", text(shown(details, R.id.visit_time)));
        assertEquals("未设置|", text(shown(details, R.id.visit_address)));
        assertEquals("未写|", text(shown(details, R.id.remarks)));
        // The heart field is not shown while the visit is not done.
        assertFalse(isShown(details, R.id.heart));

        click(details, R.id.visit_time);
        pickTime(16, 45);
        assertEquals(day + "16:45|", text(shown(details, R.id.visit_time)));
        click(details, R.id.visit_address);
        pickAddress(details, "人民路8号");
        click(details, R.id.remind_time);
        click(details, R.id.custom_schedule_remind);
        // A 15-minute reminder on a visit at 16:45 gives a reminder date of 16:30.
        answerDialog(R.id.custom_remind_time, "15");
        click(details, R.id.remarks);
        click(details, R.id.save);
        // Empty remarks are refused, and the editor stays open for typing.
        assertEquals("还没有填写", toast());
        type(details, R.id.editor, "  带合同  ");
        click(details, R.id.save);
        // The remarks are saved trimmed: "  带合同  " is shown and stored as "带合同".
        assertEquals("人民路8号|", text(shown(details, R.id.visit_address)));
        assertEquals("提前15|", text(shown(details, R.id.remind_time)));
        assertEquals("带合同|", text(shown(details, R.id.remarks)));
        // Saved from the details screen, the reminder is stored as "提前15" with its label prefix,
        // not as the bare number used on the add screen.
        assertSaved("张三||" + today + " 16:45|人民路8号|提前15|" + today + " 16:30|带合同||0|");
        assertEquals("操作成功", toast());

        // the visit is done (recorded on another screen); back on the list, swipe -> edit opens it again
        post(ApiUrls.VISIT_EDIT, "{\"token\":\"" + token + "\",\"id\":" + id + ",\"name\":\"张三\",\"heart\":\"\",\"status\":1}");
        click(details, R.id.back);
        assertTrue(details.isFinishing());
        waitFor(() -> list(main).contains("签单|张三|带合同|16:45|"));
        swipeMenu(main, "张三", false, "修改");
        details = next(main);
        assertEquals(day + "16:45|", text(shown(details, R.id.visit_time)));
        assertEquals("人民路8号|", text(shown(details, R.id.visit_address)));
        assertEquals("提前15|", text(shown(details, R.id.remind_time)));
        assertEquals("带合同|", text(shown(details, R.id.remarks)));
        // Once status is 1, the complete button is hidden and heart can be edited.
        assertFalse(isShown(details, R.id.complete));
        assertTrue(text(shown(details, R.id.heart)).contains("未写"));
        editField(details, R.id.heart, R.id.editor, "客户有兴趣");
        assertTrue(text(shown(details, R.id.heart)).contains("客户有兴趣"));
        assertSaved("张三||" + today + " 16:45|人民路8号|提前15|" + today + " 16:30|带合同|客户有兴趣|1|");
    }

    @Test
    public void deleteAVisitFromTheSwipeMenuAndFromItsDetailsAfterConfirming() {
        // From day 2 on, the 1st is used, otherwise tomorrow, so the second visit falls in this
        // month but never on today.
        LocalDate other = today.getDayOfMonth() >= 2 ? today.withDayOfMonth(1) : today.plusDays(1);
        addVisit("张三", "签单", today + " 10:00", "");
        addVisit("赵六", "增员", other + " 15:30", "");
        Activity main = launchMain();
        waitFor(() -> list(main).contains("张三"));
        swipeMenu(main, "张三", false, "删除");
        assertEquals("确定要删除吗?", message());
        confirm(false);
        // Cancelling the dialog leaves the visit on the server.
        assertEquals(1, visitsOn(today).size());
        swipeMenu(main, "张三", false, "删除");
        confirm(true);
        waitFor(() -> isShown(main, R.id.no_schedule_list));
        assertEquals(0, visitsOn(today).size());
        // With today's visit gone, only the other day keeps its dot.
        assertMarked(main, other.getDayOfMonth());

        tapDay(main, other);
        waitFor(() -> list(main).contains("赵六"));
        tap(main, "赵六");
        Activity details = next(main);
        click(details, R.id.del);
        assertEquals("确定要删除吗?", message());
        confirm(true);
        waitFor(details::isFinishing);
        waitFor(() -> isShown(main, R.id.no_schedule_list));
        assertEquals(0, visitsOn(other).size());
        // With both visits deleted, no day of the month is marked.
        assertMarked(main);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Seeds a visit as another device of the same user would; its reminder one hour ahead. */
    private long addVisit(String name, String type, String date, String remarks) {
        // The reminder date is one hour before the visit, for example 10:00 gives 09:00.
        return addVisit(token, name, type, date, LocalDateTime.parse(date, MINUTE).minusHours(1).format(MINUTE), remarks);
    }

    /**
     * Waits for the server to hold today's first visit with these fields: name, type key, date,
     * address, reminder, reminder date, remarks, notes, status (each followed by "|").
     */
    private void assertSaved(String expected) {
        // A one-element array, because the lambda can only write to an effectively final variable.
        String[] actual = {""};
        try {
            waitFor(() -> expected.equals(actual[0] = saved()));
        } catch (AssertionError e) {
            // When the wait times out, this compares the last value read, so the failure shows the
            // expected and actual fields side by side.
            assertEquals(expected, actual[0]);
        }
    }

    private String saved() {
        JsonArray visits = visitsOn(today);
        StringBuilder fields = new StringBuilder();
        for (String key : new String[]{"name", "visitTepyKey", "visitDate", "address", "remindTime", "remindDate", "remarks", "heart", "status"}) {
            // With no visits on the day, every field is empty, which gives nine "|" and no data.
            fields.append(visits.size() == 0 ? "" : visits.get(0).getAsJsonObject().get(key).getAsString()).append('|');
        }
        return fields.toString();
    }

    private JsonArray visitsOn(LocalDate day) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("time", day.toString());
        return post(ApiUrls.VISIT_SELECT_BY_DATE, body.toString()).getAsJsonArray("data");
    }

    private static String list(Activity main) {
        return seen(main, R.id.swipe_menu_schedule_rv);
    }

    /** The month page the calendar shows: six week rows, weeks starting on Sunday. */
    private static ViewGroup monthPage(Activity main) {
        // The calendar's second child is the month pager; the page shown is the child whose left
        // edge equals the pager's scroll position.
        ViewGroup pager = (ViewGroup) ((ViewGroup) shown(main, R.id.calendar_view)).getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no month shown");
    }

    private static int cell(LocalDate day) {
        // getDayOfWeek counts Monday as 1 up to Sunday as 7, so % 7 puts Sunday in column 0. In a
        // month that starts on a Wednesday (3), day 10 gives 3 + 10 - 1 = 12: row 1, column 5, a
        // Friday.
        return day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
    }

    /** A tap on the day's cell in the month shown. */
    private static void tapDay(Activity main, LocalDate day) {
        View row = monthPage(main).getChildAt(cell(day) / 7);
        // x is the middle of the day's column; the touch lands halfway down the row.
        float x = (cell(day) % 7 + 0.5f) * row.getWidth() / 7;
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, row.getHeight() / 2f, 0));
        // A down, then an up 60 ms later, at the same point, reads as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, row.getHeight() / 2f, 0));
        settle();
    }

    /** Waits for the calendar to mark just these days of this month (its reply may come after the list's). */
    private void assertMarked(Activity main, Integer... days) {
        Set<Integer> expected = new TreeSet<>(Arrays.asList(days));
        waitFor(() -> markedDays(main).equals(expected));
    }

    /** Days of this month that the calendar marks: the grey dot drawn under the day. */
    private Set<Integer> markedDays(Activity main) {
        ViewGroup page = monthPage(main);
        int first = cell(today.withDayOfMonth(1));
        Set<Integer> days = new TreeSet<>();
        for (int r = 0; r < page.getChildCount(); r++) {
            final View row = page.getChildAt(r);
            // start is the day of the month in column 0 of row r. If the 1st falls in column 3,
            // row 0 starts at -2, and column 3 gives day 1.
            final int start = r * 7 - first + 1;
            // Drawing onto a Canvas that only overrides drawCircle lets the test read each dot's
            // position and colour without inspecting pixels.
            row.draw(new Canvas() {
                @Override
                public void drawCircle(float cx, float cy, float radius, Paint paint) {
                    int day = start + (int) (cx * 7 / row.getWidth());
                    // Only grey circles count, and only days 1 to the month's length; dots in
                    // cells that belong to the next or previous month are dropped.
                    if (paint.getColor() == 0xFFCCCCCC && day >= 1 && day <= today.lengthOfMonth()) {
                        days.add(day);
                    }
                }
            });
        }
        return days;
    }
}
