package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerVisitDetailsActivity;
import com.app.tobo.insurance.widget.BottomBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer's file: open it from the list, profile and labels, reminders, spending, delete (issue 11). */
public class CustomerFileTest extends AppTestBase {
    private static final Gson GSON = new Gson();
    private final Model model = new Model();
    private String token;

    @Before
    public void login() {
        token = loginAs("13800000001", "王经理");
    }

    @Test
    public void fileShowsProfilePoliciesLabelsLastVisitsRemindersAndSpending() {
        long id = addCustomer(new Model.NewCustomer(token, "张三", "13912345678", "男", "1985-03-08", "已婚", 30, "本科", "北京路1号", "人民路2号"));
        addCustomer(new Model.NewCustomer(token, "李四", "13700000000"));
        addCustomer(new Model.NewCustomer(token, "王五", "13600000000"));
        post(ApiUrls.CLIENT_EDIT, GSON.toJson(model.new EditorCustomerInfo(token, id, "张三", "13912345678", "老客户,VIP", "男",
                "1985-03-08", "已婚", 30, "本科", "北京路1号", "人民路2号")));
        long signed = addVisit("张三", "2018-05-01 10:00");
        addVisit("张三", "2018-05-03 09:30");
        addVisit("张三", "2018-05-02 15:00");
        addVisit("张三", "2018-04-30 11:00");
        post(ApiUrls.VISIT_EDIT, GSON.toJson(new Model.EditorSignMatter(token, signed, "张三", "2", "300000")));
        post(ApiUrls.VISIT_EDIT, GSON.toJson(new Model.EditorHeart(token, signed, "张三", "谈妥", 1)));
        post(ApiUrls.CLIENT_ADD_REMIND, GSON.toJson(Arrays.asList(model.new UploadCustomerDetailsRemind(token, id, "1", "生日", "本人",
                "1985-03-08", "1985-03-07", "提前一天", 1))));
        post(ApiUrls.CLIENT_ADD_SPEND, GSON.toJson(Arrays.asList(model.new UploadCustomerDetailsSpend(token, id, "吃饭", 199.5, "2018-05-01"),
                model.new UploadCustomerDetailsSpend(token, id, "鲜花", 100, "2018-05-02"))));
        Activity main = customerTab();

        Activity file = openFile(main, "李四");
        assertEquals("李四", line(file, R.id.name));
        assertEquals("还没有保单", line(file, R.id.customer_details_policy));
        assertTrue(text(shown(file, R.id.phone)).contains("13700000000"));
        assertFalse(isShown(file, R.id.customer_details_labels));
        assertFalse(isShown(file, R.id.visit_more));
        assertEquals(0, ((ViewGroup) shown(file, R.id.visit_view)).getChildCount());
        file.finish();

        post(ApiUrls.CLIENT_DELETE, GSON.toJson(model.new DelCustomer(token, "王五")));
        file = openFile(main, "王五");
        assertEquals("客户不存在", toast());
        file.finish();

        file = openFile(main, "张三");
        assertEquals("2份保单,保额300000元", line(file, R.id.customer_details_policy));
        assertEquals("老客户|VIP|", text(shown(file, R.id.customer_details_labels)));
        String profile = text(file);
        for (String shownText : new String[]{"13912345678", "男", "1985年03月08日", "已婚", "30万元", "本科", "北京路1号", "人民路2号"}) {
            assertTrue(shownText, profile.contains("|" + shownText + "|"));
        }
        assertEquals("生日   本人|1985年03月08日|提前一天|", text(shown(file, R.id.remind_view)));
        assertEquals("消费300元", line(file, R.id.visit_spend_num));
        assertEquals("200元|吃饭|2018年05月01日|100元|鲜花|2018年05月02日|", text(shown(file, R.id.spend_view)));
        ViewGroup visits = shown(file, R.id.visit_view);
        assertEquals("拜访4次", line(file, R.id.visit_count));
        assertEquals("签单|2018-05-03 09:30|签单|2018-05-02 15:00|签单|2018-05-01 10:00|", text(visits));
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
        long id = addCustomer(new Model.NewCustomer(token, "张三", "13912345678"));
        Activity main = customerTab();
        Activity file = openFile(main, "张三");

        edit(file, R.id.phone, editor -> {
            ((EditText) shown(editor, R.id.phone)).setText("12345");
            click(editor, R.id.save);
            assertEquals("请输入正确的电话号码", toast());
            assertFalse(editor.isFinishing());
            ((EditText) shown(editor, R.id.phone)).setText("13511112222");
            click(editor, R.id.save);
        });
        edit(file, R.id.sex, editor -> tap(editor.getWindow().getDecorView(), "女"));
        edit(file, R.id.marriageStatus, editor -> tap(editor.getWindow().getDecorView(), "未婚"));
        edit(file, R.id.income, editor -> ((EditText) shown(editor, R.id.income)).setText("12.4"));
        edit(file, R.id.educationName, editor -> tap(editor.getWindow().getDecorView(), "本科"));
        assertEquals("操作成功", toast());

        // The address screens need the location: refused, the app offers the settings page; granted, it opens.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) file.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(file, R.id.residentialAddress);
        answerPermissions(file, PackageManager.PERMISSION_DENIED);
        assertTrue(text(dialog().getWindow().getDecorView()).contains("权限被拒绝"));
        dialog().dismiss();
        click(file, R.id.residentialAddress);
        shadowOf(file.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermissions(file, PackageManager.PERMISSION_GRANTED);
        receive(file, editor -> {
            ((EditText) shown(editor, R.id.et_address)).setText("南京西路8号");
            click(editor, R.id.ok);
        });
        edit(file, R.id.workingAddress, editor -> {
            ((EditText) shown(editor, R.id.et_address)).setText("陆家嘴9号");
            click(editor, R.id.ok);
        });

        click(file, R.id.birthday);
        pickDate(1990, 5, 20);
        assertEquals("是否添加到提醒", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String reminder = text(shown(file, R.id.remind_view_editor));
        assertTrue(reminder, reminder.contains("1990年05月20日") && ((EditText) file.findViewById(R.id.remind_type_edit)).getText().toString().equals("本人"));
        assertTrue(isShown(file, R.id.remind_complete));

        addLabel(file, "");
        assertEquals("请输入", toast());
        dialog().dismiss();
        addLabel(file, "VIP");
        addLabel(file, "老客户");
        assertEquals("VIP|老客户|", text(shown(file, R.id.customer_details_labels)));
        tap(shown(file, R.id.customer_details_labels), "VIP");
        assertEquals("删除这个标签  (VIP)", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("老客户|", text(shown(file, R.id.customer_details_labels)));
        file.finish();

        file = openFile(main, "张三");
        assertEquals("老客户|", text(shown(file, R.id.customer_details_labels)));
        String profile = text(file);
        for (String shownText : new String[]{"13511112222", "女", "1990年05月20日", "未婚", "12万元", "本科", "南京西路8号", "陆家嘴9号"}) {
            assertTrue(shownText, profile.contains("|" + shownText + "|"));
        }
        JsonObject client = post(ApiUrls.CLIENT_SELECT_BY_ID, GSON.toJson(model.new CustomerDetails(token, id))).getAsJsonObject("client");
        assertEquals("31.23", client.get("latitude").getAsString());
        assertEquals(12.4, client.get("income").getAsDouble(), 0);
    }

    @Test
    public void remindersAreAddedCheckedDeletedAndTheCustomerTabFollows() {
        long id = addCustomer(new Model.NewCustomer(token, "张三", "13912345678"));
        Activity main = customerTab();
        assertFalse(seen(main, R.id.birthday_rv).contains("张三"));
        Activity file = openFile(main, "张三");

        fillReminder(file, 0, "生日", "本人", "提前一天");
        fillReminder(file, 1, "其他", "续保", "自定义");
        Dialog custom = dialog();
        click(custom, R.id.ok);
        assertEquals("请输入", toast());
        ((EditText) custom.findViewById(R.id.custom_customer_remind)).setText("5");
        click(custom, R.id.ok);
        click(file, R.id.add_remind);
        row(file, R.id.remind_view_editor, 2).findViewById(R.id.remind_type).performClick();
        settle();
        tap(dialog().getWindow().getDecorView(), "保单");
        click(file, R.id.remind_complete);
        assertEquals("条件填写不完整", toast());
        assertEquals(0, remindersOnServer(id));

        row(file, R.id.remind_view_editor, 2).findViewById(R.id.remind_remove_view).performClick();
        click(file, R.id.remind_complete);
        assertEquals("操作成功", toast());
        assertEquals("生日   本人|2030年06月15日|提前一天|其他   续保|2030年06月15日|提前5天|", text(shown(file, R.id.remind_view)));
        assertFalse(isShown(file, R.id.remind_complete));
        fillReminder(file, 0, "纪念日", "结婚", "当天");
        click(file, R.id.remind_complete);
        assertEquals(3, ((ViewGroup) shown(file, R.id.remind_view)).getChildCount());
        assertEquals(3, remindersOnServer(id));

        assertTrue(seen(main, R.id.birthday_rv).contains("张三"));
        assertTrue(seen(main, R.id.other_rv).contains("续保"));
        String reminders = seen(main, R.id.rv_list);
        assertTrue(reminders, reminders.contains("2030-06-14") && reminders.contains("2030-06-10") && reminders.contains("2030-06-15"));

        deleteReminder(file, "续保", false);
        assertEquals(3, remindersOnServer(id));
        deleteReminder(file, "续保", true);
        assertEquals("操作成功", toast());
        assertEquals(2, remindersOnServer(id));
        assertFalse(text(shown(file, R.id.remind_view)).contains("续保"));
        assertFalse(seen(main, R.id.other_rv).contains("张三"));
        assertFalse(seen(main, R.id.rv_list).contains("续保"));

        deleteReminder(file, "本人", true);
        deleteReminder(file, "结婚", true);
        assertEquals(0, remindersOnServer(id));
        assertFalse(seen(main, R.id.birthday_rv).contains("张三"));
        assertFalse(seen(main, R.id.rv_list).contains("结婚"));
        assertTrue(isShown(main, R.id.no_data));
    }

    @Test
    public void spendingIsAddedCheckedDeletedAndTheTotalFollows() {
        long id = addCustomer(new Model.NewCustomer(token, "张三", "13912345678"));
        Activity file = openFile(customerTab(), "张三");

        click(file, R.id.add_spend);
        row(file, R.id.spend_view_editor, 0).findViewById(R.id.spend_type).performClick();
        settle();
        Dialog item = dialog();
        click(item, R.id.ok);
        assertEquals("请输入", toast());
        ((EditText) item.findViewById(R.id.custom_customer_labels)).setText("吃饭");
        click(item, R.id.ok);
        fillSpend(file, 0, null, "199.5", 1);
        fillSpend(file, 1, "鲜花", "100", 2);
        click(file, R.id.add_spend);
        ((EditText) row(file, R.id.spend_view_editor, 2).findViewById(R.id.spend_type_edit)).setText("20");
        click(file, R.id.spend_complete);
        assertEquals("条件填写不完整", toast());
        assertEquals(0, spendsOnServer(id));

        row(file, R.id.spend_view_editor, 2).findViewById(R.id.spend_remove_view).performClick();
        click(file, R.id.spend_complete);
        assertEquals("操作成功", toast());
        assertEquals("200元|吃饭|2018年06月01日|100元|鲜花|2018年06月02日|", text(shown(file, R.id.spend_view)));
        assertEquals("消费300元", line(file, R.id.visit_spend_num));
        click(file, R.id.add_spend);
        fillSpend(file, 0, "礼物", "50", 3);
        click(file, R.id.spend_complete);
        assertEquals(3, spendsOnServer(id));
        assertEquals("消费350元", line(file, R.id.visit_spend_num));

        for (String spend : new String[]{"吃饭", "鲜花", "礼物"}) {
            tapRemove(file, R.id.spend_view, spend);
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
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
        long id = addCustomer(new Model.NewCustomer(token, "张三", "13912345678"));
        addCustomer(new Model.NewCustomer(token, "李四", "13700000000"));
        post(ApiUrls.CLIENT_ADD_REMIND, GSON.toJson(Arrays.asList(
                model.new UploadCustomerDetailsRemind(token, id, "1", "生日", "本人", "2030-06-15", "2030-06-14", "提前一天", 1),
                model.new UploadCustomerDetailsRemind(token, id, "3", "保单", "车险", "2030-07-01", "2030-07-01", "当天", 1))));
        Activity main = customerTab();
        assertTrue(seen(main, R.id.all_customer_index).contains("张三"));
        assertTrue(seen(main, R.id.insurance_rv).contains("张三"));
        assertTrue(seen(main, R.id.rv_list).contains("车险"));
        Activity file = openFile(main, "张三");

        click(file, R.id.del);
        AlertDialog confirm = (AlertDialog) dialog();
        assertTrue(text(confirm.getWindow().getDecorView()).contains("确定要删除吗?"));
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(file.isFinishing());
        assertTrue(seen(main, R.id.all_customer_index).contains("张三"));

        click(file, R.id.del);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("操作成功", toast());
        assertTrue(file.isFinishing());
        for (int list : new int[]{R.id.all_customer_index, R.id.birthday_rv, R.id.insurance_rv, R.id.rv_list}) {
            assertFalse(main.getResources().getResourceEntryName(list), seen(main, list).contains("张三"));
        }
        assertTrue(seen(main, R.id.all_customer_index).contains("李四"));
        assertTrue(isShown(main, R.id.no_data));
    }

    // ---- seeding, as the app's own bodies --------------------------------------------------------

    private long addCustomer(Model.NewCustomer customer) {
        return post(ApiUrls.CLIENT_ADD, GSON.toJson(customer)).get("id").getAsLong();
    }

    private long addVisit(String name, String visitDate) {
        return post(ApiUrls.VISIT_ADD, GSON.toJson(new Model.NewScheduleModel(token, name, "签单", "2", visitDate, "", "", "", "")))
                .get("id").getAsLong();
    }

    private int remindersOnServer(long clientId) {
        return post(ApiUrls.CLIENT_SELECT_REMIND_LIST, GSON.toJson(model.new UpdateSpendList(token, clientId))).getAsJsonArray("data").size();
    }

    private int spendsOnServer(long clientId) {
        return post(ApiUrls.CLIENT_SELECT_SPEND, GSON.toJson(model.new UpdateSpendList(token, clientId))).getAsJsonArray("data").size();
    }

    // ---- what the user does ------------------------------------------------------------------

    /** The app from its start, on the customer tab. */
    private static Activity customerTab() {
        Activity main = launchMain();
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(1).performClick();
        settle();
        return main;
    }

    /** Taps the customer's row in the "all" list and opens the file the app asks for. */
    private static Activity openFile(Activity main, String name) {
        View list = shown(main, R.id.all_customer_index);
        RecyclerView rows = (RecyclerView) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; withText(list, name) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(list, name);
        return next(main);
    }

    /** The text of one shown text view. */
    private static String line(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The text of a list of the main screen, "" when it is not shown. */
    private static String seen(Activity main, int list) {
        return isShown(main, list) ? text(shown(main, list)) : "";
    }

    /** Taps the shown text where a finger would: on it, or on the row around it that takes the tap. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    /** Taps a profile row, runs the editor the app opens for it and hands its result back as the system would. */
    private static void edit(Activity file, int row, Consumer<Activity> user) {
        click(file, row);
        receive(file, user);
    }

    private static void receive(Activity file, Consumer<Activity> user) {
        ShadowActivity.IntentForResult started = shadowOf(file).getNextStartedActivityForResult();
        Activity editor = next(file);
        user.accept(editor);
        if (!editor.isFinishing()) {
            click(editor, R.id.save);
        }
        shadowOf(file).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /** The user's answer to the permission request the file screen just made, delivered as the system does. */
    private static void answerPermissions(Activity file, int answer) {
        PermissionsRequest request = shadowOf(file).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, file, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
        settle();
    }

    /** Turns the wheels of the date picker that is showing and confirms. */
    private static void pickDate(int year, int month, int day) {
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        tap(picker.getWindow().getDecorView(), "确认");
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static void addLabel(Activity file, String label) {
        click(file, R.id.add_labels);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.custom_customer_labels)).setText(label);
        click(dialog, R.id.ok);
    }

    /** The n-th editor row (reminder or spending) under the given container. */
    private static ViewGroup row(Activity file, int container, int n) {
        return (ViewGroup) ((ViewGroup) shown(file, container)).getChildAt(n);
    }

    /** Adds a reminder row (or fills row n if it is there) with kind, content, the date 2030-06-15 and how long before. */
    private static void fillReminder(Activity file, int n, String kind, String content, String before) {
        ViewGroup editors = shown(file, R.id.remind_view_editor);
        if (editors.getChildCount() <= n) {
            click(file, R.id.add_remind);
        }
        ViewGroup row = row(file, R.id.remind_view_editor, n);
        row.findViewById(R.id.remind_type).performClick();
        settle();
        tap(dialog().getWindow().getDecorView(), kind);
        ((EditText) row.findViewById(R.id.remind_type_edit)).setText(content);
        row.findViewById(R.id.type_time).performClick();
        settle();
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
        ViewGroup row = row(file, R.id.spend_view_editor, n);
        if (item != null) {
            row.findViewById(R.id.spend_type).performClick();
            settle();
            Dialog dialog = dialog();
            ((EditText) dialog.findViewById(R.id.custom_customer_labels)).setText(item);
            click(dialog, R.id.ok);
        }
        ((EditText) row.findViewById(R.id.spend_type_edit)).setText(amount);
        row.findViewById(R.id.spend_type_time).performClick();
        settle();
        pickDate(2018, 6, day);
    }

    /** Taps the delete button of the saved row showing this text. */
    private static void tapRemove(Activity file, int list, String rowText) {
        ViewGroup rows = shown(file, list);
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
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals("确定要删除吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }
}
