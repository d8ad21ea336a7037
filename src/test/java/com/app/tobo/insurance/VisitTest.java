package com.app.tobo.insurance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.scheduled.ScheduleDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Completing a visit: matters, sign bill, notes, the customer met, a follow-up plan (issue 7). A
 * phone-sized screen, so the day's list has room under the month calendar.
 */
@Config(qualifiers = "w360dp-h780dp")
public class VisitTest extends AppTestBase {
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void completeCustomerServiceVisitFromTheList() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "张三", "客户服务");
        Activity main = launchMain();
        completeRow(main, 0);
        Activity details = next(main);
        assertTrue(details instanceof ScheduleDetailsActivity);

        click(details, R.id.customer_complete);
        assertEquals("选一个吧！", toast());
        click(details, R.id.entertainment);
        click(details, R.id.customer_complete);
        waitFor(() -> "娱乐".equals(visit(token, 0).get("matter").getAsString()));
        type(details, R.id.et_heart, "聊得很好");
        click(details, R.id.complete);
        waitFor(details::isFinishing);

        JsonObject done = visit(token, 0);
        assertEquals(1, done.get("status").getAsInt());
        assertEquals("聊得很好", done.get("heart").getAsString());
        waitFor(() -> statusIcon(main, 0) == R.drawable.ic_schedule_item_status_done);
        completeRow(main, 0);
        assertEquals("已经完成啦", toast());
    }

    @Test
    public void signBillVisitCompletedFromItsDetails() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "张三", "签单");
        Activity main = launchMain();
        ((View) row(main, 0).findViewById(R.id.status).getParent()).performClick();
        settle();
        Activity details = next(main);
        click(details, R.id.complete);
        assertEquals("签单", ((TextView) shown(details, R.id.title)).getText().toString());

        click(details, R.id.sign_bill_complete);
        assertEquals("请输入数量", toast());
        type(details, R.id.sign_bill_num, "2");
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入金额", toast());
        type(details, R.id.sign_bill_money, "8000.5");
        click(details, R.id.sign_bill_complete);
        waitFor(() -> "2".equals(visit(token, 0).get("policyNum").getAsString()));
        assertEquals("8000.5", visit(token, 0).get("amount").getAsString());
        click(details, R.id.complete);
        waitFor(details::isFinishing);
        assertEquals(1, visit(token, 0).get("status").getAsInt());
    }

    @Test
    public void recruitingMattersRefusedWhenNoneTickedAndSentOncePerComplete() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "张三", "增员");
        Activity main = launchMain();
        completeRow(main, 0);
        Activity details = next(main);
        click(details, R.id.increase_complete);
        assertEquals("选一个吧！", toast());
        assertTrue(isShown(details, R.id.increase));

        click(details, R.id.increase_interview);
        click(details, R.id.increase_complete);
        waitFor(() -> "增员面谈".equals(visit(token, 0).get("matter").getAsString()));
        click(details, R.id.back);
        click(details, R.id.induction_training);
        click(details, R.id.increase_complete);
        waitFor(() -> !"增员面谈".equals(visit(token, 0).get("matter").getAsString()));
        assertEquals("增员面谈,入职培训", visit(token, 0).get("matter").getAsString());
    }

    @Test
    public void proposalVisitAddsTheCustomerMet() {
        String token = loginAs("13800000001", "王经理");
        post(ApiUrls.CLIENT_ADD, "{\"token\":\"" + token + "\",\"name\":\"李四\",\"income\":0}");
        seedVisit(token, "李四", "");
        Activity main = launchMain();
        completeRow(main, 0);
        Activity details = next(main);
        click(details, R.id.proposal_complete);
        assertEquals("选一个吧！", toast());
        click(details, R.id.speak_policy);
        click(details, R.id.proposal_complete);

        click(details, R.id.add_customer);
        assertEquals("写个名字吧", toast());
        editField(details, R.id.name, "李四");
        click(details, R.id.add_customer);
        waitFor(() -> "客户名已存在".equals(toast()));
        editField(details, R.id.name, "赵六");
        editField(details, R.id.phone, "13912345678");
        click(details, R.id.sex);
        click(details, R.id.girl);
        click(details, R.id.save);
        assertTrue(text(details).contains("赵六|") && text(details).contains("女|"));
        click(details, R.id.add_customer);
        waitFor(() -> isShown(details, R.id.et_heart));

        JsonObject customer = client(token, "赵六");
        assertEquals("13912345678", customer.get("phone").getAsString());
        assertEquals("女", customer.get("sex").getAsString());
        assertEquals("讲解保单", visit(token, 0).get("matter").getAsString());
    }

    @Test
    public void proposalVisitWherePolicySignedRecordsCountAndAmount() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "张三", "建议书");
        Activity main = launchMain();
        completeRow(main, 0);
        Activity details = next(main);
        click(details, R.id.sign_policy);
        click(details, R.id.proposal_complete);
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入数量", toast());
        type(details, R.id.sign_bill_number, "3");
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入金额", toast());
        type(details, R.id.sign_bill_money, "12000");
        click(details, R.id.sign_bill_complete);
        waitFor(() -> "3".equals(visit(token, 0).get("policyNum").getAsString()));
        assertEquals("12000", visit(token, 0).get("amount").getAsString());
        assertEquals("签保单", visit(token, 0).get("matter").getAsString());
        assertTrue(isShown(details, R.id.et_heart));

        // with the policy also presented, the signed count leads on to the customer met
        click(details, R.id.back);
        click(details, R.id.back);
        click(details, R.id.speak_policy);
        click(details, R.id.proposal_complete);
        type(details, R.id.sign_bill_number, "1");
        type(details, R.id.sign_bill_money, "500");
        click(details, R.id.sign_bill_complete);
        assertTrue(isShown(details, R.id.add_customer));
    }

    @Test
    public void followUpPlannedAfterTheNotes() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "张三", "客户服务");
        Activity main = launchMain();
        completeRow(main, 0);
        Activity details = next(main);
        click(details, R.id.have_meal);
        click(details, R.id.customer_plan);
        click(details, R.id.customer_complete);
        click(details, R.id.complete);
        waitFor(() -> isShown(details, R.id.matters_flow_layout));
        assertEquals("张三", ((TextView) shown(details, R.id.visit_people)).getText().toString());

        ((ViewGroup) shown(details, R.id.matters_flow_layout)).getChildAt(2).performClick();
        click(details, R.id.selector_time);
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        settle();
        String visitDate = text(shown(details, R.id.selector_time)).replaceAll(".*(" + TODAY + " \\d\\d:\\d\\d).*", "$1");
        click(details, R.id.address);
        ((EditText) dialog().findViewById(R.id.custom_customer_labels)).setText("人民路1号");
        dialog().findViewById(R.id.ok).performClick();
        click(details, R.id.remind);
        click(details, R.id.custom_schedule_remind);
        ((EditText) dialog().findViewById(R.id.custom_remind_time)).setText("30");
        dialog().findViewById(R.id.ok).performClick();
        settle();
        type(details, R.id.note, "带上合同");
        click(details, R.id.ok);
        waitFor(details::isFinishing);

        JsonObject plan = visit(token, 1);
        assertEquals("张三", plan.get("name").getAsString());
        assertEquals("3", plan.get("visitTepyKey").getAsString());
        assertEquals(visitDate, plan.get("visitDate").getAsString());
        assertEquals("人民路1号", plan.get("address").getAsString());
        assertEquals("30", plan.get("remindTime").getAsString());
        assertEquals("带上合同", plan.get("remarks").getAsString());
        assertEquals(1, visit(token, 0).get("status").getAsInt());
        waitFor(() -> text(main).contains("带上合同"));
    }

    @Test
    public void followUpPlannedFromAReminderAndFromTheCustomerFile() {
        String token = loginAs("13800000001", "王经理");
        long clientId = post(ApiUrls.CLIENT_ADD, "{\"token\":\"" + token + "\",\"name\":\"李四\",\"income\":0}")
                .get("id").getAsLong();
        post(ApiUrls.CLIENT_ADD_REMIND, "[{\"token\":\"" + token + "\",\"clientId\":" + clientId
                + ",\"matterId\":\"1\",\"matter\":\"生日\",\"remindName\":\"本人\",\"time\":\"" + TODAY
                + "\",\"remindDate\":\"" + TODAY + "\",\"remindTime\":\"当天\",\"status\":1}]");
        Activity main = launchMain();
        ((ViewGroup) shown(main, R.id.bottom_bar)).getChildAt(1).performClick();
        settle();
        ((ViewGroup) ((ViewGroup) shown(main, R.id.title_tab)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        waitFor(() -> isShown(main, R.id.follow_up));
        ((View) shown(main, R.id.follow_up).getParent()).performClick();
        Activity plan = next(main);
        assertEquals("李四", ((TextView) shown(plan, R.id.visit_people)).getText().toString());
        type(plan, R.id.note, "生日祝福");
        click(plan, R.id.ok);
        waitFor(plan::isFinishing);
        assertEquals("生日祝福", visit(token, 0).get("remarks").getAsString());
        waitFor(() -> isShown(main, R.id.have_follow_up));
        JsonObject remind = post(ApiUrls.CLIENT_SELECT_REMIND_LIST_ALL, "{\"token\":\"" + token + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, remind.get("isFollow").getAsInt());

        ((ViewGroup) ((ViewGroup) shown(main, R.id.title_tab)).getChildAt(0)).getChildAt(0).performClick();
        settle();
        waitFor(() -> findText(shown(main, R.id.customer_root), "李四") != null);
        View customerRow = findText(shown(main, R.id.customer_root), "李四");
        while (!(customerRow.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            customerRow = (View) customerRow.getParent();
        }
        customerRow.performClick();
        settle();
        Activity file = next(main);
        click(file, R.id.new_schedule);
        Activity plan2 = next(file);
        assertEquals("李四", ((TextView) shown(plan2, R.id.visit_people)).getText().toString());
        click(plan2, R.id.ok);
        waitFor(plan2::isFinishing);
        waitFor(() -> post(ApiUrls.VISIT_SELECT_LIST, "{\"token\":\"" + token + "\"}").getAsJsonArray("data").size() == 2);
    }

    private void seedVisit(String token, String name, String type) {
        post(ApiUrls.VISIT_ADD, new Gson().toJson(new Model.NewScheduleModel(token, name, type, null,
                TODAY + " 00:00", "", TODAY + " 00:00", "", "")));
    }

    private JsonObject visit(String token, int index) {
        JsonArray data = post(ApiUrls.VISIT_SELECT_BY_DATE, "{\"token\":\"" + token + "\",\"time\":\"" + TODAY + "\"}")
                .getAsJsonArray("data");
        return data.get(index).getAsJsonObject();
    }

    private JsonObject client(String token, String name) {
        for (com.google.gson.JsonElement row : post(ApiUrls.CLIENT_SELECT_BY_USER_ID, "{\"token\":\"" + token + "\"}")
                .getAsJsonArray("data")) {
            if (name.equals(row.getAsJsonObject().get("name").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + name);
    }

    /** Opens the customer-field editor from its row of the page (same id), types the value and saves it. */
    private static void editField(Activity activity, int id, String value) {
        click(activity, id);
        type(activity, id, value);
        click(activity, R.id.save);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    private static View row(Activity main, int position) {
        waitFor(() -> isShown(main, R.id.swipe_menu_schedule_rv));
        SwipeMenuRecyclerView list = shown(main, R.id.swipe_menu_schedule_rv);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Swipes the row to the right, opening its left menu, and taps "完成". */
    static void completeRow(Activity main, int position) {
        View row = row(main, position);
        SwipeMenuRecyclerView list = shown(main, R.id.swipe_menu_schedule_rv);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 20 + 25 * i, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 270, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((View) findText(row, "完成").getParent()).performClick();
        settle();
    }

    private static int statusIcon(Activity main, int position) {
        SwipeMenuRecyclerView list = shown(main, R.id.swipe_menu_schedule_rv);
        ImageView status = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
