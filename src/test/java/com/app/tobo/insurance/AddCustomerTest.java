/*
 * Drives the customer tab as a user would and checks both what the screen shows and what the
 * server stored. Each test logs in against a fresh server, seeds customers by posting straight to
 * it, then launches the home screen on the customer tab. Screens are compared as '|'-joined text,
 * and stored customers through fields, which joins JSON values the same way. Covered are the add
 * form, its editors' refusals, importing device contacts, the nearby list and a refused location
 * permission.
 */
package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.fragment.customer.CustomerNearActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding a customer by hand or from the contacts; nearby customers (issue 10). */
public class AddCustomerTest extends AppTestBase {

    @Test
    public void addCustomerThroughTheForm() {
        // loginAs puts the token in the app's prefs, so the launched screens act as this user; the
        // returned token lets the test read the server directly.
        String token = loginAs("13800000001", "王经理");
        // Granted before the form opens; these coordinates come back as the stored latitude and
        // longitude.
        grantLocation(31.2304, 121.4737);
        Activity main = openAddForm();

        // The same id serves as row and as editor field; shown takes whichever view with that id
        // is shown at each step.
        editField(main, R.id.name, R.id.name, "陈静");
        editField(main, R.id.phone, R.id.phone, "13912345678");
        choose(main, R.id.sex, R.id.girl);
        click(main, R.id.more);
        choose(main, R.id.marriageStatus, R.id.unmarried);
        // Typed as 12.6, the row shows 13万元 while the server keeps 12.6, as the two assertions
        // below state.
        editField(main, R.id.income, R.id.income, "12.6");
        choose(main, R.id.education, R.id.undergraduate_course);
        click(main, R.id.birthday);
        // With no values the wheels stay put, so the birthday is the picker's starting date,
        // 1980年01月01日, stored as 1980-01-01.
        pickDate();
        click(main, R.id.residentialAddress);
        pickAddress(main, "人民广场1号");
        click(main, R.id.workingAddress);
        pickAddress(main, "世纪大道8号");
        assertEquals("陈静|13912345678|女|1980年01月01日|未婚|13万元|本科|人民广场1号|世纪大道8号|",
                rightTexts(main, R.id.name, R.id.phone, R.id.sex, R.id.birthday, R.id.marriageStatus, R.id.income,
                        R.id.education, R.id.residentialAddress, R.id.workingAddress));

        click(main, R.id.add_customer);
        assertEquals("操作成功", toast());
        // The add button gone means the form closed; the list then shows the customer under C.
        assertFalse(isShown(main, R.id.add_customer));
        assertTrue(text(main), text(main).contains("|C|陈静|无互动记录|"));
        // Index 0 holds because this user has only this customer.
        assertEquals("陈静|13912345678|女|1980-01-01|未婚|12.6|本科|人民广场1号|世纪大道8号|31.2304|121.4737|",
                fields(customers(token).get(0).getAsJsonObject(), "name", "phone", "sex", "birthday", "marriageStatus",
                        "income", "educationName", "residentialAddress", "workingAddress", "latitude", "longitude"));
    }

    @Test
    public void editorAndFormRefuseWhatTheyMust() {
        String token = loginAs("13800000001", "王经理");
        // Seeded so that typing 张三 into the form later hits an existing name.
        addCustomer(token, "张三", "13900000000");
        Activity main = openAddForm();

        // Each refusal ends with back and an empty row, so the next one starts clean.
        refused(main, R.id.name, "", "请输入姓名");
        refused(main, R.id.phone, "", "请输入电话");
        refused(main, R.id.phone, "12345", "请输入正确的电话号码");
        click(main, R.id.more);
        refused(main, R.id.income, "", "请输入年收入");
        // A lone dot passes the empty check but not the number check, giving its own message.
        refused(main, R.id.income, ".", "请输入正确的年收入");

        // With the name still empty, the add button answers with its own toast, not the editor's
        // message.
        click(main, R.id.add_customer);
        assertEquals("写个名字吧", toast());
        editField(main, R.id.name, R.id.name, "张三");
        click(main, R.id.add_customer);
        assertEquals("客户名已存在", toast());
        assertTrue(isShown(main, R.id.add_customer));
        // One customer proves the duplicate was not stored.
        assertEquals(1, customers(token).size());
    }

    @Test
    public void importFromContactsMarksAddedAndListsNewCustomers() {
        String token = loginAs("13800000001", "王经理");
        addCustomer(token, "张三", "13900000000");
        deviceContacts();
        Activity main = openAddForm();
        click(main, R.id.more);
        click(main, R.id.import_customer);
        // 张三 shows 已添加 since the server already holds that customer.
        assertEquals("B|Bob|添加|L|李四|添加|Z|张三|已添加|", text(shown(main, R.id.all_contact)));

        View li = row(main.getWindow().getDecorView(), "李四");
        li.findViewById(R.id.add).performClick();
        // Adding goes through the server, so the main looper runs until the success toast appears.
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("李四|已添加|", text(li));
        // 李四's two numbers are stored comma-joined, the spaces of 138 0000 0012 dropped; index 1
        // since 张三 was added first.
        assertEquals("李四|13800000012,010-1234|", fields(customers(token).get(1).getAsJsonObject(), "name", "phone"));
        // drawn again, as a scroll draws it
        ((RecyclerView) find(shown(main, R.id.all_contact), view -> view instanceof RecyclerView)).getAdapter().notifyDataSetChanged();
        settle();
        assertEquals("B|Bob|添加|L|李四|已添加|Z|张三|已添加|", text(shown(main, R.id.all_contact)));
        assertContactCursorsClosed();

        click(main, R.id.back);
        click(main, R.id.back);
        // Back twice returns to the customer list, which now holds the imported 李四.
        assertTrue(text(main), text(main).contains("|L|李四|无互动记录|Z|张三|无互动记录|"));

        // without the server the contacts show still, none marked
        networkDown();
        click(main, R.id.add);
        click(main, R.id.more);
        click(main, R.id.import_customer);
        assertEquals("B|Bob|添加|L|李四|添加|Z|张三|添加|", text(shown(main, R.id.all_contact)));
        // With no server the contacts still list, unmarked, and the connection error reaches the
        // user as a toast.
        assertTrue(toast().startsWith("Failed to connect"));
    }

    @Test
    public void nearbyListsMyCustomersNearTheDevice() {
        String token = loginAs("13800000001", "王经理");
        // The returned id is checked again when the row opens the file.
        long near = located(token, "陈静", "31.2304", "121.4737");
        located(token, "李四", "39.9042", "116.4074");
        addCustomer(token, "张三", "");
        // A customer of another account, a few metres from the device, must not appear.
        located(account("13800000002", "别人"), "赵六", "31.2305", "121.4738");
        // The device sits 0.0026° of latitude north of 陈静 on the same longitude: 0.0026 × about
        // 111.2 km per degree ≈ 0.29 km, the distance shown.
        grantLocation(31.2330, 121.4737);
        Activity main = launchMain(CUSTOMERS);

        click(main, R.id.near);
        Activity nearby = next(main);
        assertTrue(nearby instanceof CustomerNearActivity);
        // Only 陈静 is listed: 李四 is far off, 张三 has no location, 赵六 is another user's.
        assertEquals("返回|附近客户|陈静|0.29km|", text(nearby));
        ((ViewGroup) shown(nearby, R.id.near_list)).getChildAt(0).performClick();
        assertOpensFile(nearby, "陈静", near);
    }

    @Test
    public void refusedLocationLeadsToTheSettingsPage() {
        loginAs("13800000001", "王经理");
        Activity main = launchMain(CUSTOMERS);
        click(main, R.id.near);
        answerPermissions(main, Manifest.permission.ACCESS_FINE_LOCATION, false);
        assertSettingsOffered(main);
    }

    private Activity openAddForm() {
        Activity main = launchMain(CUSTOMERS);
        click(main, R.id.add);
        assertTrue(isShown(main, R.id.add_customer));
        return main;
    }

    /** The editor refuses the value with its message, stays open, and back leaves the row empty. */
    private static void refused(Activity main, int row, String value, String message) {
        editField(main, row, row, value);
        assertEquals(message, toast());
        assertTrue(isShown(main, R.id.save));
        click(main, R.id.back);
        // Back after a refusal keeps nothing, so the row's right-hand text stays empty.
        assertEquals("", right(main, row));
    }

    private static void choose(Activity main, int row, int option) {
        click(main, row);
        click(main, option);
        click(main, R.id.save);
    }

    private long located(String token, String name, String latitude, String longitude) {
        // Coordinates go as JSON strings; the server's new id is returned.
        return post(ApiUrls.CLIENT_ADD, "{\"token\":\"" + token + "\",\"name\":\"" + name + "\",\"latitude\":\"" + latitude
                + "\",\"longitude\":\"" + longitude + "\"}").get("id").getAsLong();
    }

    private static String rightTexts(Activity main, int... rows) {
        StringBuilder texts = new StringBuilder();
        for (int row : rows) {
            texts.append(right(main, row)).append('|');
        }
        return texts.toString();
    }

    /**
     * A missing key makes get return null and the call throws; numbers such as latitude come back
     * as their text, 31.2304.
     */
    private static String fields(JsonObject held, String... keys) {
        StringBuilder texts = new StringBuilder();
        for (String key : keys) {
            texts.append(held.get(key).getAsString()).append('|');
        }
        return texts.toString();
    }
}
