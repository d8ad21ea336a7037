/*
 * Drives the customer file screens end to end under Robolectric. Each test seeds data by posting
 * the app's own request bodies to the API, opens the Customers tab of the main activity, opens a
 * customer's file from its list, and checks both what the file shows and what the server then
 * holds. All tests share one Model instance for its inner request classes and a token that login()
 * fetches before each test, so every post and every screen acts for the same signed-in account.
 * The private helpers at the end play the user: editing profile rows through their editor
 * activities, filling reminder and spending editor rows, and tapping delete on saved rows.
 */
package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerVisitDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer's file: open it from the list, profile and labels, reminders, spending, delete (issue 11). */
public class CustomerFileTest extends AppTestBase {
    /**
     * Serves as the outer instance for Model's inner request bodies (model.new ...); static nested
     * ones such as NewCustomer are built without it.
     */
    private final Model model = new Model();
    private String token;

    @Before
    public void login() {
        // Runs before each test, so every seeding post and every launched screen uses this one
        // account.
        token = loginAs("13800000001", "王经理");
    }

    @Test
    public void fileShowsProfilePoliciesLabelsLastVisitsRemindersAndSpending() {
        // Created through CLIENT_ADD with a full profile so its id can be read from the reply; the
        // other two customers only serve to check a bare file and a deleted one.
        long id = post(ApiUrls.CLIENT_ADD, GSON.toJson(new Model.NewCustomer(token, "张三", "13912345678", "男", "1985-03-08", "已婚",
                30, "本科", "北京路1号", "人民路2号"))).get("id").getAsLong();
        addCustomer(token, "李四", "13700000000");
        addCustomer(token, "王五", "13600000000");
        // Labels go in as one comma-separated string, and the file later shows them as two
        // separate texts, 老客户 and VIP.
        post(ApiUrls.CLIENT_EDIT, GSON.toJson(model.new EditorCustomerInfo(token, id, "张三", "13912345678", "老客户,VIP", "男",
                "1985-03-08", "已婚", 30, "本科", "北京路1号", "人民路2号")));
        // Four visits are added out of time order; the file must sort them newest first and draw
        // only three, while the full visit list shows all four. Only this visit's id is kept,
        // because it alone gets sign details below.
        long signed = addVisit(token, "张三", "签单", "2018-05-01 10:00", "", "");
        addVisit(token, "张三", "签单", "2018-05-03 09:30", "", "");
        addVisit(token, "张三", "签单", "2018-05-02 15:00", "", "");
        addVisit(token, "张三", "签单", "2018-04-30 11:00", "", "");
        // Sign details on that one visit, 2 policies and 300000 insured, are what the policy line
        // reports as "2份保单,保额300000元".
        post(ApiUrls.VISIT_EDIT, GSON.toJson(new Model.EditorSignMatter(token, signed, "张三", "2", "300000")));
        post(ApiUrls.VISIT_EDIT, GSON.toJson(new Model.EditorHeart(token, signed, "张三", "谈妥", 1)));
        post(ApiUrls.CLIENT_ADD_REMIND, GSON.toJson(Arrays.asList(model.new UploadCustomerDetailsRemind(token, id, "1", "生日", "本人",
                "1985-03-08", "1985-03-07", "提前一天", 1))));
        // The amounts 199.5 and 100 sum to 299.5, which the file shows rounded as "消费300元"; 199.5
        // on its own shows as "200元".
        post(ApiUrls.CLIENT_ADD_SPEND, GSON.toJson(Arrays.asList(model.new UploadCustomerDetailsSpend(token, id, "吃饭", 199.5, "2018-05-01"),
                model.new UploadCustomerDetailsSpend(token, id, "鲜花", 100, "2018-05-02"))));
        Activity main = launchMain(CUSTOMERS);

        Activity file = openFile(main, "李四");
        assertEquals("李四", line(file, R.id.name));
        assertEquals("还没有保单", line(file, R.id.customer_details_policy));
        assertTrue(text(shown(file, R.id.phone)).contains("13700000000"));
        // A customer with nothing added shows no label row, no more-visits button and no visit
        // rows.
        assertFalse(isShown(file, R.id.customer_details_labels));
        assertFalse(isShown(file, R.id.visit_more));
        assertEquals(0, ((ViewGroup) shown(file, R.id.visit_view)).getChildCount());
        file.finish();

        // Deleted on the server while the list on screen still has the row, so opening it must
        // report the customer as gone with a toast.
        post(ApiUrls.CLIENT_DELETE, GSON.toJson(model.new DelCustomer(token, "王五")));
        file = openFile(main, "王五");
        assertEquals("客户不存在", toast());
        file.finish();

        file = openFile(main, "张三");
        assertEquals("2份保单,保额300000元", line(file, R.id.customer_details_policy));
        assertEquals("老客户|VIP|", text(shown(file, R.id.customer_details_labels)));
        // Income 30 from the profile shows as "30万元", and the birthday 1985-03-08 is reformatted
        // into the Chinese date form.
        assertProfile(file, "13912345678", "男", "1985年03月08日", "已婚", "30万元", "本科", "北京路1号", "人民路2号");
        // The 提前一天 reminder shows its due date 1985-03-08, not its reminder date 1985-03-07.
        assertEquals("生日   本人|1985年03月08日|提前一天|", text(shown(file, R.id.remind_view)));
        assertEquals("消费300元", line(file, R.id.visit_spend_num));
        assertEquals("200元|吃饭|2018年05月01日|100元|鲜花|2018年05月02日|", text(shown(file, R.id.spend_view)));
        ViewGroup visits = shown(file, R.id.visit_view);
        // The count covers all four visits even though only three rows are drawn.
        assertEquals("拜访4次", line(file, R.id.visit_count));
        assertEquals("签单|2018-05-03 09:30|签单|2018-05-02 15:00|签单|2018-05-01 10:00|", text(visits));
        // Row 0 is 2018-05-03, which has no status. Row 2 is 2018-05-01, the visit given sign
        // details and the 谈妥 status, so only that row shows the status view.
        assertFalse(visits.getChildAt(0).findViewById(R.id.status).isShown());
        assertTrue(visits.getChildAt(2).findViewById(R.id.status).isShown());

        click(file, R.id.visit_more);
        Activity all = next(file);
        assertTrue(all instanceof CustomerVisitDetailsActivity);
        assertEquals("签单|2018-05-03 09:30|签单|2018-05-02 15:00|签单|2018-05-01 10:00|签单|2018-04-30 11:00|",
                text(shown(all, R.id.visit_list)));
    }

    @Test
    public void profileFieldsAndLabelsAreSavedAndShownWhenTheFileIsReopened() {
        long id = addCustomer(token, "张三", "13912345678");
        Activity main = launchMain(CUSTOMERS);
        Activity file = openFile(main, "张三");

        // The first phone, "12345", is refused with a toast and the editor stays open. The second
        // try is saved, and if that save closes the editor, edit() adds no second click.
        edit(file, R.id.phone, editor -> {
            type(editor, R.id.phone, "12345");
            click(editor, R.id.save);
            assertEquals("请输入正确的电话号码", toast());
            assertFalse(editor.isFinishing());
            type(editor, R.id.phone, "13511112222");
            click(editor, R.id.save);
        });
        edit(file, R.id.sex, editor -> tap(editor, "女"));
        edit(file, R.id.marriageStatus, editor -> tap(editor, "未婚"));
        // The typed 12.4 is shown as "12万元" after reopening but is stored as 12.4, as the last
        // assertions check.
        edit(file, R.id.income, editor -> type(editor, R.id.income, "12.4"));
        edit(file, R.id.educationName, editor -> tap(editor, "本科"));
        // The successive edits are followed by this success toast.
        assertEquals("操作成功", toast());

        // The address screens need the location: refused, the app offers the settings page; granted, it opens.
        click(file, R.id.residentialAddress);
        answerPermissions(file, Manifest.permission.ACCESS_FINE_LOCATION, false);
        assertSettingsOffered(file);
        click(file, R.id.residentialAddress);
        // The location is set before the grant, so the picker that opens has it; the saved client
        // later reports latitude 31.23.
        grantLocation(31.23, 121.47);
        answerPermissions(file, Manifest.permission.ACCESS_FINE_LOCATION, true);
        pickAddress(file, "南京西路8号");
        // The permission is already granted here, so the working address opens straight into the
        // picker without a second prompt.
        click(file, R.id.workingAddress);
        pickAddress(file, "陆家嘴9号");

        click(file, R.id.birthday);
        // Picking a birthday offers to add it as a reminder. Accepting fills a reminder editor row
        // with the new date and 本人, and shows the complete button.
        pickDate(1990, 5, 20);
        assertEquals("是否添加到提醒", message());
        confirm(true);
        String reminder = text(shown(file, R.id.remind_view_editor));
        assertTrue(reminder, reminder.contains("1990年05月20日") && ((EditText) file.findViewById(R.id.remind_type_edit)).getText().toString().equals("本人"));
        assertTrue(isShown(file, R.id.remind_complete));

        // An empty label is refused with a toast and its dialog is left up, so the test dismisses
        // it by hand.
        addLabel(file, "");
        assertEquals("请输入", toast());
        dialog().dismiss();
        addLabel(file, "VIP");
        addLabel(file, "老客户");
        // Labels show in the order they were added.
        assertEquals("VIP|老客户|", text(shown(file, R.id.customer_details_labels)));
        // Tapping a label asks whether to delete it, naming the label in the message.
        tap(shown(file, R.id.customer_details_labels), "VIP");
        assertEquals("删除这个标签  (VIP)", message());
        confirm(true);
        assertEquals("老客户|", text(shown(file, R.id.customer_details_labels)));
        file.finish();

        // Reopening the file loads it again, so these checks show that the edits were saved rather
        // than only drawn.
        file = openFile(main, "张三");
        assertEquals("老客户|", text(shown(file, R.id.customer_details_labels)));
        assertProfile(file, "13511112222", "女", "1990年05月20日", "未婚", "12万元", "本科", "南京西路8号", "陆家嘴9号");
        JsonObject client = post(ApiUrls.CLIENT_SELECT_BY_ID, GSON.toJson(model.new CustomerDetails(token, id))).getAsJsonObject("client");
        assertEquals("31.23", client.get("latitude").getAsString());
        assertEquals(12.4, client.get("income").getAsDouble(), 0);
    }

    @Test
    public void remindersAreAddedCheckedDeletedAndTheCustomerTabFollows() {
        long id = addCustomer(token, "张三", "13912345678");
        Activity main = launchMain(CUSTOMERS);
        // Before any reminder exists, the main screen's birthday list has no row for this
        // customer.
        assertFalse(seen(main, R.id.birthday_rv).contains("张三"));
        Activity file = openFile(main, "张三");

        // Row 0 is a birthday reminder one day ahead. Row 1 is 其他 with 自定义, which opens a dialog
        // asking for the number of days.
        fillReminder(file, 0, "生日", "本人", "提前一天");
        fillReminder(file, 1, "其他", "续保", "自定义");
        // An empty number is refused; 5 is accepted and later shows as "提前5天".
        answerDialog(R.id.custom_customer_remind, "");
        assertEquals("请输入", toast());
        answerDialog(R.id.custom_customer_remind, "5");
        // A third row with only its kind chosen is incomplete, so the whole save is refused and
        // nothing reaches the server.
        click(file, R.id.add_remind);
        editorRow(file, R.id.remind_view_editor, 2).findViewById(R.id.remind_type).performClick();
        settle();
        tap(dialog().getWindow().getDecorView(), "保单");
        click(file, R.id.remind_complete);
        assertEquals("条件填写不完整", toast());
        assertEquals(0, remindersOnServer(id));

        // Removing the unfinished row lets the other two rows save.
        editorRow(file, R.id.remind_view_editor, 2).findViewById(R.id.remind_remove_view).performClick();
        click(file, R.id.remind_complete);
        assertEquals("操作成功", toast());
        assertEquals("生日   本人|2030年06月15日|提前一天|其他   续保|2030年06月15日|提前5天|", text(shown(file, R.id.remind_view)));
        assertFalse(isShown(file, R.id.remind_complete));
        // fillReminder adds a row only when row 0 is missing, so this works whether or not the
        // save left editor rows behind.
        fillReminder(file, 0, "纪念日", "结婚", "当天");
        click(file, R.id.remind_complete);
        assertEquals(3, ((ViewGroup) shown(file, R.id.remind_view)).getChildCount());
        assertEquals(3, remindersOnServer(id));

        // The main screen's tabs pick up the saved reminders. The reminder list shows each
        // reminder date: 2030-06-15 minus one day is 06-14, minus five days is 06-10, and 当天 keeps
        // 06-15.
        assertTrue(seen(main, R.id.birthday_rv).contains("张三"));
        assertTrue(seen(main, R.id.other_rv).contains("续保"));
        String reminders = seen(main, R.id.rv_list);
        assertTrue(reminders, reminders.contains("2030-06-14") && reminders.contains("2030-06-10") && reminders.contains("2030-06-15"));

        // Cancelling the confirmation leaves all three reminders on the server.
        deleteReminder(file, "续保", false);
        assertEquals(3, remindersOnServer(id));
        deleteReminder(file, "续保", true);
        assertEquals("操作成功", toast());
        assertEquals(2, remindersOnServer(id));
        assertFalse(text(shown(file, R.id.remind_view)).contains("续保"));
        // The other tab drops the customer once their only 其他 reminder is gone.
        assertFalse(seen(main, R.id.other_rv).contains("张三"));
        assertFalse(seen(main, R.id.rv_list).contains("续保"));

        deleteReminder(file, "本人", true);
        deleteReminder(file, "结婚", true);
        assertEquals(0, remindersOnServer(id));
        assertFalse(seen(main, R.id.birthday_rv).contains("张三"));
        assertFalse(seen(main, R.id.rv_list).contains("结婚"));
        // With no reminders left, the reminder list shows its empty view.
        assertTrue(isShown(main, R.id.no_data));
    }

    @Test
    public void spendingIsAddedCheckedDeletedAndTheTotalFollows() {
        long id = addCustomer(token, "张三", "13912345678");
        Activity file = openFile(launchMain(CUSTOMERS), "张三");

        // Row 0's item comes from the custom entry dialog (empty is refused, then 吃饭 is accepted),
        // so fillSpend below gets a null item and leaves it as chosen.
        click(file, R.id.add_spend);
        editorRow(file, R.id.spend_view_editor, 0).findViewById(R.id.spend_type).performClick();
        settle();
        answerDialog(R.id.custom_customer_labels, "");
        assertEquals("请输入", toast());
        answerDialog(R.id.custom_customer_labels, "吃饭");
        fillSpend(file, 0, null, "199.5", 1);
        fillSpend(file, 1, "鲜花", "100", 2);
        click(file, R.id.add_spend);
        ((EditText) editorRow(file, R.id.spend_view_editor, 2).findViewById(R.id.spend_type_edit)).setText("20");
        click(file, R.id.spend_complete);
        assertEquals("条件填写不完整", toast());
        assertEquals(0, spendsOnServer(id));

        editorRow(file, R.id.spend_view_editor, 2).findViewById(R.id.spend_remove_view).performClick();
        click(file, R.id.spend_complete);
        assertEquals("操作成功", toast());
        // 199.5 shows rounded as "200元", and the total 299.5 shows as 300.
        assertEquals("200元|吃饭|2018年06月01日|100元|鲜花|2018年06月02日|", text(shown(file, R.id.spend_view)));
        assertEquals("消费300元", line(file, R.id.visit_spend_num));
        click(file, R.id.add_spend);
        // 50 brings the total to 349.5, shown as 350.
        fillSpend(file, 0, "礼物", "50", 3);
        click(file, R.id.spend_complete);
        assertEquals(3, spendsOnServer(id));
        assertEquals("消费350元", line(file, R.id.visit_spend_num));

        // Deleting 吃饭 first leaves 100 + 50 = 150, checked only at that step; after all three are
        // gone, the total line is empty rather than showing 0.
        for (String spend : new String[]{"吃饭", "鲜花", "礼物"}) {
            tapRemove(file, R.id.spend_view, spend);
            confirm(true);
            assertFalse(text(shown(file, R.id.spend_view)).contains(spend));
            if (spend.equals("吃饭")) {
                assertEquals("消费150元", line(file, R.id.visit_spend_num));
            }
        }
        assertEquals(0, spendsOnServer(id));
        assertEquals("", line(file, R.id.visit_spend_num));
    }

    @Test
    public void deletedCustomerLeavesEveryListAfterTheConfirmation() {
        long id = addCustomer(token, "张三", "13912345678");
        addCustomer(token, "李四", "13700000000");
        // These two reminders put 张三 in the birthday and insurance lists and add 车险 to the
        // reminder list; 李四 has none.
        post(ApiUrls.CLIENT_ADD_REMIND, GSON.toJson(Arrays.asList(
                model.new UploadCustomerDetailsRemind(token, id, "1", "生日", "本人", "2030-06-15", "2030-06-14", "提前一天", 1),
                model.new UploadCustomerDetailsRemind(token, id, "3", "保单", "车险", "2030-07-01", "2030-07-01", "当天", 1))));
        Activity main = launchMain(CUSTOMERS);
        assertTrue(seen(main, R.id.all_customer_index).contains("张三"));
        assertTrue(seen(main, R.id.insurance_rv).contains("张三"));
        assertTrue(seen(main, R.id.rv_list).contains("车险"));
        Activity file = openFile(main, "张三");

        click(file, R.id.del);
        assertEquals("确定要删除吗?", message());
        // The delete confirmation can't be cancelled by tapping outside it; only its buttons
        // answer it.
        assertFalse(shadowOf(dialog()).isCancelable());
        // Declining keeps the file open and the customer listed.
        confirm(false);
        assertFalse(file.isFinishing());
        assertTrue(seen(main, R.id.all_customer_index).contains("张三"));

        click(file, R.id.del);
        confirm(true);
        assertEquals("操作成功", toast());
        assertTrue(file.isFinishing());
        // Every list that showed 张三 must drop him; the list's resource name labels any failure.
        for (int list : new int[]{R.id.all_customer_index, R.id.birthday_rv, R.id.insurance_rv, R.id.rv_list}) {
            assertFalse(main.getResources().getResourceEntryName(list), seen(main, list).contains("张三"));
        }
        assertTrue(seen(main, R.id.all_customer_index).contains("李四"));
        // The reminder list is left empty because both reminders were his.
        assertTrue(isShown(main, R.id.no_data));
    }

    // ---- seeding, as the app's own bodies --------------------------------------------------------

    private int remindersOnServer(long clientId) {
        // Reads the reminder count from the server. The same UpdateSpendList body, token plus
        // client id, serves both the reminder and spending queries.
        return post(ApiUrls.CLIENT_SELECT_REMIND_LIST, GSON.toJson(model.new UpdateSpendList(token, clientId))).getAsJsonArray("data").size();
    }

    private int spendsOnServer(long clientId) {
        return post(ApiUrls.CLIENT_SELECT_SPEND, GSON.toJson(model.new UpdateSpendList(token, clientId))).getAsJsonArray("data").size();
    }

    // ---- what the user does ------------------------------------------------------------------

    /** The file shows each of these profile fields as a text of its own. */
    private static void assertProfile(Activity file, String... fields) {
        // Matching "|field|" requires the field to be a whole text of its own, so "30万元" can't
        // match inside a longer text.
        String profile = text(file);
        for (String shownText : fields) {
            assertTrue(shownText, profile.contains("|" + shownText + "|"));
        }
    }

    /** Taps a profile row, runs the editor the app opens for it (saving unless it closed itself) and hands its result back. */
    private static void edit(Activity file, int row, Consumer<Activity> user) {
        click(file, row);
        forResult(file, editor -> {
            user.accept(editor);
            if (!editor.isFinishing()) {
                click(editor, R.id.save);
            }
        });
    }

    private static void addLabel(Activity file, String label) {
        click(file, R.id.add_labels);
        // The add-label and spending-item dialogs are both answered through the
        // custom_customer_labels field.
        answerDialog(R.id.custom_customer_labels, label);
    }

    /** The n-th editor row (reminder or spending) under the given container. */
    private static ViewGroup editorRow(Activity file, int container, int n) {
        // For an n past the last row, getChildAt returns null, and the caller's findViewById then
        // throws.
        return (ViewGroup) ((ViewGroup) shown(file, container)).getChildAt(n);
    }

    /** Adds a reminder row (or fills row n if it is there) with kind, content, the date 2030-06-15 and how long before. */
    private static void fillReminder(Activity file, int n, String kind, String content, String before) {
        ViewGroup editors = shown(file, R.id.remind_view_editor);
        // One click adds one row, so n may be at most the current row count; a larger n still
        // finds no row.
        if (editors.getChildCount() <= n) {
            click(file, R.id.add_remind);
        }
        ViewGroup row = editorRow(file, R.id.remind_view_editor, n);
        row.findViewById(R.id.remind_type).performClick();
        // settle() lets the dialog opened by the click appear before the tap looks for the option.
        settle();
        tap(dialog().getWindow().getDecorView(), kind);
        ((EditText) row.findViewById(R.id.remind_type_edit)).setText(content);
        row.findViewById(R.id.type_time).performClick();
        settle();
        // The month is 1-based here: 6 yields the 2030-06-15 dates the assertions expect.
        pickDate(2030, 6, 15);
        row.findViewById(R.id.remind_time).performClick();
        settle();
        tap(dialog().getWindow().getDecorView(), before);
    }

    /** Fills spending row n (adding it if needed): the item unless null, the amount and the date 2018-06-0{day}. */
    private static void fillSpend(Activity file, int n, String item, String amount, int day) {
        if (((ViewGroup) shown(file, R.id.spend_view_editor)).getChildCount() <= n) {
            click(file, R.id.add_spend);
        }
        ViewGroup row = editorRow(file, R.id.spend_view_editor, n);
        // A null item leaves the one the caller already chose, as for row 0 chosen through the
        // custom dialog.
        if (item != null) {
            row.findViewById(R.id.spend_type).performClick();
            settle();
            answerDialog(R.id.custom_customer_labels, item);
        }
        ((EditText) row.findViewById(R.id.spend_type_edit)).setText(amount);
        row.findViewById(R.id.spend_type_time).performClick();
        settle();
        // Day 1 gives 2018-06-01, the date the saved list shows.
        pickDate(2018, 6, day);
    }

    /** Taps the delete button of the saved row showing this text. */
    private static void tapRemove(Activity file, int list, String rowText) {
        ViewGroup rows = shown(file, list);
        // The first row containing the text wins, so rowText should be unique in the list; no
        // match fails the test.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).contains(rowText)) {
                rows.getChildAt(i).findViewById(R.id.remove).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    private static void deleteReminder(Activity file, String rowText, boolean confirm) {
        tapRemove(file, R.id.remind_view, rowText);
        // Every reminder delete asks this confirmation first; confirm(false) keeps the reminder.
        assertEquals("确定要删除吗?", message());
        confirm(confirm);
    }
}
