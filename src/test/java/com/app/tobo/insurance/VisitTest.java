/*
 * Covers completing a scheduled visit: choosing matters for its type, the sign-bill count and
 * amount, notes, adding the customer met, and planning a follow-up. Each is checked against the
 * visits and customers the server holds for the user logged in by login. Most tests add a visit
 * through the API and reach its page through complete, which keeps the main screen in main for
 * later list checks. visit(index) reads the server afresh on each call, so waitFor on it polls
 * until a save lands.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.scheduled.ScheduleDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing a visit: matters, sign bill, notes, the customer met, a follow-up plan (issue 7). */
public class VisitTest extends AppTestBase {
    /**
     * ISO date text such as "2030-06-30", the same form the plan's dates are checked against.
     */
    private static final String TODAY = LocalDate.now().toString();
    private String token;
    private Activity main;

    @Before
    public void login() {
        token = loginAs("13800000001", "王经理");
    }

    @Test
    public void completeCustomerServiceVisitFromTheList() {
        Activity details = complete("张三", "客户服务");
        assertTrue(details instanceof ScheduleDetailsActivity);

        // Completing with no matter ticked is refused with a toast.
        click(details, R.id.customer_complete);
        assertEquals("选一个吧！", toast());
        click(details, R.id.entertainment);
        click(details, R.id.customer_complete);
        // Waits for the server to store the ticked matter before moving on to the notes.
        waitFor(() -> "娱乐".equals(visit(0).get("matter").getAsString()));
        type(details, R.id.et_heart, "聊得很好");
        click(details, R.id.complete);
        waitFor(details::isFinishing);

        JsonObject done = visit(0);
        assertEquals(1, done.get("status").getAsInt());
        assertEquals("聊得很好", done.get("heart").getAsString());
        // The list row's icon turns to the done drawable, and swiping a done visit to complete
        // again is refused.
        waitFor(() -> statusIcon() == R.drawable.ic_schedule_item_status_done);
        swipeMenu(main, "张三", true, "完成");
        assertEquals("已经完成啦", toast());
    }

    @Test
    public void signBillVisitCompletedFromItsDetails() {
        addVisit(token, "张三", "签单");
        main = launchMain();
        ((View) row(main.getWindow().getDecorView(), "张三").findViewById(R.id.status).getParent()).performClick();
        settle();
        Activity details = next(main);
        click(details, R.id.complete);
        assertEquals("签单", line(details, R.id.title));
        type(details, R.id.sign_bill_num, "2");
        // A bare "." counts as no amount, so completing is refused and the sign-bill step stays
        // open.
        type(details, R.id.sign_bill_money, ".");
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入金额", toast());
        assertTrue(isShown(details, R.id.sign_bill_complete));
        // Both fields are cleared because signBill first expects an empty count to be refused.
        type(details, R.id.sign_bill_num, "");
        type(details, R.id.sign_bill_money, "");

        // The sign-bill type names its count field sign_bill_num; the proposal page uses
        // sign_bill_number.
        signBill(details, R.id.sign_bill_num, "2", "8000.5");
        click(details, R.id.complete);
        waitFor(details::isFinishing);
        assertEquals(1, visit(0).get("status").getAsInt());
    }

    @Test
    public void recruitingMattersRefusedWhenNoneTickedAndSentOncePerComplete() {
        Activity details = complete("张三", "增员");
        click(details, R.id.increase_complete);
        assertEquals("选一个吧！", toast());
        assertTrue(isShown(details, R.id.increase));

        click(details, R.id.increase_interview);
        click(details, R.id.increase_complete);
        waitFor(() -> "增员面谈".equals(visit(0).get("matter").getAsString()));
        // Going back and ticking a second matter keeps the first ticked, so the next complete
        // sends both, comma-joined.
        click(details, R.id.back);
        click(details, R.id.induction_training);
        click(details, R.id.increase_complete);
        waitFor(() -> !"增员面谈".equals(visit(0).get("matter").getAsString()));
        assertEquals("增员面谈,入职培训", visit(0).get("matter").getAsString());
    }

    @Test
    public void proposalVisitAddsTheCustomerMet() {
        addCustomer(token, "李四", "");
        // With an empty type the test goes on through the proposal matters.
        Activity details = complete("李四", "");
        click(details, R.id.proposal_complete);
        assertEquals("选一个吧！", toast());
        click(details, R.id.speak_policy);
        click(details, R.id.proposal_complete);

        click(details, R.id.add_customer);
        // An empty name is refused before anything is sent.
        assertEquals("写个名字吧", toast());
        editField(details, R.id.name, R.id.name, "李四");
        click(details, R.id.add_customer);
        // A name the user already has as a customer is refused.
        waitFor(() -> "客户名已存在".equals(toast()));
        editField(details, R.id.name, R.id.name, "赵六");
        editField(details, R.id.phone, R.id.phone, "13912345678");
        click(details, R.id.sex);
        click(details, R.id.girl);
        click(details, R.id.save);
        // The new customer's name and sex show on the page before it is sent.
        assertTrue(text(details).contains("赵六|") && text(details).contains("女|"));
        click(details, R.id.add_customer);
        // Adding the customer moves the page on to the notes.
        waitFor(() -> isShown(details, R.id.et_heart));

        JsonObject customer = customer("赵六");
        assertEquals("13912345678", customer.get("phone").getAsString());
        assertEquals("女", customer.get("sex").getAsString());
        assertEquals("讲解保单", visit(0).get("matter").getAsString());
    }

    @Test
    public void proposalVisitWherePolicySignedRecordsCountAndAmount() {
        Activity details = complete("张三", "建议书");
        click(details, R.id.sign_policy);
        click(details, R.id.proposal_complete);
        signBill(details, R.id.sign_bill_number, "3", "12000");
        assertEquals("签保单", visit(0).get("matter").getAsString());
        // With only signing ticked, the count and amount lead straight to the notes.
        assertTrue(isShown(details, R.id.et_heart));

        // with the policy also presented, the signed count leads on to the customer met
        click(details, R.id.back);
        // Two backs return to the matter choice, where presenting the policy is ticked as well.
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
        Activity details = complete("张三", "客户服务");
        // Ticking a meal and the plan, then completing the matter and the notes, opens the plan
        // page filled with the visit's person.
        click(details, R.id.have_meal);
        click(details, R.id.customer_plan);
        click(details, R.id.customer_complete);
        click(details, R.id.complete);
        waitFor(() -> isShown(details, R.id.matters_flow_layout));
        assertEquals("张三", line(details, R.id.visit_people));

        ((ViewGroup) shown(details, R.id.matters_flow_layout)).getChildAt(2).performClick();
        click(details, R.id.remind);
        click(details, R.id.custom_schedule_remind);
        // A custom reminder of 30 minutes before the visit.
        answerDialog(R.id.custom_remind_time, "30");
        // the time picked after the reminder moves the reminder with it
        click(details, R.id.selector_time);
        pickTime(10, 0);
        // Keeps only the date and time part of the selector's text.
        String visitDate = text(shown(details, R.id.selector_time)).replaceAll(".*(" + TODAY + " \\d\\d:\\d\\d).*", "$1");
        assertEquals(TODAY + " 10:00", visitDate);
        click(details, R.id.address);
        answerDialog(R.id.custom_customer_labels, "人民路1号");
        type(details, R.id.note, "带上合同");
        click(details, R.id.ok);
        waitFor(details::isFinishing);

        JsonObject plan = visit(1);
        assertEquals("张三", plan.get("name").getAsString());
        assertEquals("3", plan.get("visitTepyKey").getAsString());
        assertEquals(visitDate, plan.get("visitDate").getAsString());
        assertEquals("人民路1号", plan.get("address").getAsString());
        assertEquals("30", plan.get("remindTime").getAsString());
        // The visit at 10:00 less the 30-minute reminder gives 09:30, though the reminder was set
        // before the time.
        assertEquals(TODAY + " 09:30", plan.get("remindDate").getAsString());
        assertEquals("带上合同", plan.get("remarks").getAsString());
        // Planning also leaves the first visit done.
        assertEquals(1, visit(0).get("status").getAsInt());
        // The new plan's note appears on the schedule list.
        waitFor(() -> text(main).contains("带上合同"));
    }

    @Test
    public void followUpPlannedFromTheCustomerFile() {
        addCustomer(token, "李四", "");
        main = launchMain(CUSTOMERS);
        Activity file = openFile(main, "李四");
        click(file, R.id.new_schedule);
        Activity plan = next(file);
        assertEquals("李四", line(plan, R.id.visit_people));
        click(plan, R.id.ok);
        waitFor(plan::isFinishing);
        // The plan page closes before the server lists the new visit, so the count is polled.
        waitFor(() -> visits(token).size() == 1);
        assertEquals("李四", visit(0).get("name").getAsString());
        // the first matter, shown chosen, is sent as chosen
        assertEquals("1", visit(0).get("visitTepyKey").getAsString());
    }

    @Test
    public void failedOrRefusedSavesAreToldAndTheNotesStay() {
        Activity details = complete("张三", "客户服务");
        click(details, R.id.entertainment);
        // With the network down, the save shows the connection error as a toast.
        networkDown();
        click(details, R.id.customer_complete);
        assertTrue(toast().startsWith("Failed to connect"));
        networkUp();

        type(details, R.id.et_heart, "聊得很好");
        // Deleting the visit behind the page makes completing fail; the page stays open with the
        // notes kept.
        post(ApiUrls.VISIT_DELETE, GSON.toJson(new Model.DelSchedule(token, visit(0).get("id").getAsLong())));
        click(details, R.id.complete);
        waitFor(() -> "日程不存在".equals(toast()));
        assertFalse(details.isFinishing());
        assertEquals("聊得很好", line(details, R.id.et_heart));
    }

    /** One visit of today, of this type; on the schedule list, swiped to "完成": the page that opens. */
    private Activity complete(String name, String type) {
        addVisit(token, name, type);
        main = launchMain();
        // Swipes the visit's row and picks complete; next(main) is the page that opens.
        swipeMenu(main, name, true, "完成");
        return next(main);
    }

    private JsonObject visit(int index) {
        return visits(token).get(index).getAsJsonObject();
    }

    private JsonObject customer(String name) {
        // Linear search by name; a missing customer fails the test with its name.
        for (JsonElement row : customers(token)) {
            if (name.equals(row.getAsJsonObject().get("name").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + name);
    }

    /** The count and the amount, each refused while empty; the server then holds them. */
    private void signBill(Activity details, int countField, String count, String amount) {
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入数量", toast());
        type(details, countField, count);
        click(details, R.id.sign_bill_complete);
        assertEquals("请输入金额", toast());
        type(details, R.id.sign_bill_money, amount);
        click(details, R.id.sign_bill_complete);
        // Polls until the count lands, then compares the amount as text, so "8000.5" must come
        // back in the same form.
        waitFor(() -> count.equals(visit(0).get("policyNum").getAsString()));
        assertEquals(amount, visit(0).get("amount").getAsString());
    }

    private int statusIcon() {
        ImageView status = row(main.getWindow().getDecorView(), "张三").findViewById(R.id.status);
        // getCreatedFromResId tells which drawable resource the icon was made from.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }
}
