package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerNearActivity;
import com.app.tobo.insurance.widget.BottomBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a customer by hand or from the contacts; nearby customers (issue 10). */
@Config(qualifiers = "h1000dp")
public class AddCustomerTest extends AppTestBase {

    @Test
    public void addCustomerThroughTheForm() {
        String token = loginAs("13800000001", "王经理");
        grantLocation(31.2304, 121.4737);
        Activity main = openAddForm();

        edit(main, R.id.name, R.id.name, "陈静");
        edit(main, R.id.phone, R.id.phone, "13912345678");
        choose(main, R.id.sex, R.id.girl);
        click(main, R.id.more);
        choose(main, R.id.marriageStatus, R.id.unmarried);
        edit(main, R.id.income, R.id.income, "12.6");
        choose(main, R.id.education, R.id.undergraduate_course);
        click(main, R.id.birthday);
        clickText(dialog().getWindow().getDecorView(), "确认");
        pickAddress(main, R.id.residentialAddress, "人民广场1号");
        pickAddress(main, R.id.workingAddress, "世纪大道8号");
        assertEquals("陈静|13912345678|女|1980年01月01日|未婚|13万元|本科|人民广场1号|世纪大道8号|",
                rightTexts(main, R.id.name, R.id.phone, R.id.sex, R.id.birthday, R.id.marriageStatus, R.id.income,
                        R.id.education, R.id.residentialAddress, R.id.workingAddress));

        click(main, R.id.add_customer);
        assertEquals("操作成功", toast());
        assertFalse(isShown(main, R.id.add_customer));
        assertTrue(text(main), text(main).contains("|C|陈静|无互动记录|"));
        JsonObject held = post(ApiUrls.CLIENT_SELECT_BY_USER_ID, "{\"token\":\"" + token + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("陈静|13912345678|女|1980-01-01|未婚|12.6|本科|人民广场1号|世纪大道8号|31.2304|121.4737|",
                fields(held, "name", "phone", "sex", "birthday", "marriageStatus", "income", "educationName",
                        "residentialAddress", "workingAddress", "latitude", "longitude"));
    }

    @Test
    public void editorAndFormRefuseWhatTheyMust() {
        String token = loginAs("13800000001", "王经理");
        post(ApiUrls.CLIENT_ADD, new Gson().toJson(new Model.NewCustomer(token, "张三", "13900000000")));
        Activity main = openAddForm();

        refused(main, R.id.name, R.id.name, "", "请输入姓名");
        refused(main, R.id.phone, R.id.phone, "", "请输入电话");
        refused(main, R.id.phone, R.id.phone, "12345", "请输入正确的电话号码");
        click(main, R.id.more);
        refused(main, R.id.income, R.id.income, "", "请输入年收入");

        click(main, R.id.add_customer);
        assertEquals("写个名字吧", toast());
        edit(main, R.id.name, R.id.name, "张三");
        click(main, R.id.add_customer);
        assertEquals("客户名已存在", toast());
        assertTrue(isShown(main, R.id.add_customer));
        assertEquals(1, post(ApiUrls.CLIENT_SELECT_BY_USER_ID, "{\"token\":\"" + token + "\"}").getAsJsonArray("data").size());
    }

    @Test
    public void importFromContactsMarksAddedAndListsNewCustomers() {
        String token = loginAs("13800000001", "王经理");
        post(ApiUrls.CLIENT_ADD, new Gson().toJson(new Model.NewCustomer(token, "张三", "13900000000")));
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity main = openAddForm();
        click(main, R.id.more);
        click(main, R.id.import_customer);
        assertEquals("B|Bob|添加|L|李四|添加|Z|张三|已添加|", text(shown(main, R.id.all_contact)));

        View li = CustomerListTest.row(main.getWindow().getDecorView(), "李四");
        li.findViewById(R.id.add).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("李四|已添加|", text(li));
        JsonObject added = post(ApiUrls.CLIENT_SELECT_BY_USER_ID, "{\"token\":\"" + token + "\"}")
                .getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("李四|13800000012,010-1234|", fields(added, "name", "phone"));

        click(main, R.id.back);
        click(main, R.id.back);
        assertTrue(text(main), text(main).contains("|L|李四|无互动记录|Z|张三|无互动记录|"));
    }

    @Test
    public void nearbyListsMyCustomersNearTheDevice() {
        String token = loginAs("13800000001", "王经理");
        long near = located(token, "陈静", "31.2304", "121.4737");
        located(token, "李四", "39.9042", "116.4074");
        post(ApiUrls.CLIENT_ADD, new Gson().toJson(new Model.NewCustomer(token, "张三", "")));
        located(account("13800000002", "别人"), "赵六", "31.2305", "121.4738");
        grantLocation(31.2330, 121.4737);
        Activity main = launchMain();
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(1).performClick();
        settle();

        click(main, R.id.near);
        Activity nearby = next(main);
        assertTrue(nearby instanceof CustomerNearActivity);
        assertEquals("返回|附近客户|陈静|0.29km|", text(nearby));
        ((ViewGroup) shown(nearby, R.id.near_list)).getChildAt(0).performClick();
        CustomerListTest.assertOpensFile(nearby, "陈静", near);
    }

    @Test
    public void refusedLocationLeadsToTheSettingsPage() {
        loginAs("13800000001", "王经理");
        Activity main = launchMain();
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(1).performClick();
        settle();
        click(main, R.id.near);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        shadowOf(main).clearNextStartedActivities();

        AlertDialog refused = (AlertDialog) dialog();
        assertEquals("权限被拒绝，请在设置中开启所需权限", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    /** The device's contacts: Bob without a number, 李四 with two, 张三 (already a customer) with one. */
    public static class Contacts extends ContentProvider {
        private static final String[][] PEOPLE = {{"1", "张三", "13900000000"}, {"2", "李四", "138 0000 0012", "010-1234"}, {"3", "Bob"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] person : PEOPLE) {
                if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                    cursor.addRow(new Object[]{Long.valueOf(person[0]), person[1]});
                } else if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + person[0])) {
                    for (int i = 2; i < person.length; i++) {
                        cursor.addRow(new Object[]{person[i]});
                    }
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static Activity openAddForm() {
        Activity main = launchMain();
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(1).performClick();
        settle();
        click(main, R.id.add);
        assertTrue(isShown(main, R.id.add_customer));
        return main;
    }

    /** Opens the editor from a form row, types the value and saves. */
    private static void edit(Activity main, int row, int field, String value) {
        click(main, row);
        ((EditText) shown(main, field)).setText(value);
        click(main, R.id.save);
    }

    private static void refused(Activity main, int row, int field, String value, String message) {
        edit(main, row, field, value);
        assertEquals(message, toast());
        assertTrue(isShown(main, R.id.save));
        click(main, R.id.back);
        assertEquals("", ((SuperTextView) shown(main, row)).getRightString());
    }

    private static void choose(Activity main, int row, int option) {
        click(main, row);
        click(main, option);
        click(main, R.id.save);
    }

    /** Opens the address screen the row asks for, types the address and confirms, as the system returns it. */
    private static void pickAddress(Activity main, int row, String address) {
        click(main, row);
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(asActivity(request), request).setup().get();
        ((EditText) shown(picker, R.id.et_address)).setText(address);
        click(picker, R.id.ok);
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private static Class<? extends Activity> asActivity(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private long located(String token, String name, String latitude, String longitude) {
        return post(ApiUrls.CLIENT_ADD, "{\"token\":\"" + token + "\",\"name\":\"" + name + "\",\"latitude\":\"" + latitude
                + "\",\"longitude\":\"" + longitude + "\"}").get("id").getAsLong();
    }

    private static void grantLocation(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static void clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            settle();
            return;
        }
        assertTrue("no " + label, root instanceof ViewGroup);
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (text(child).contains(label + "|")) {
                clickText(child, label);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static String rightTexts(Activity main, int... rows) {
        StringBuilder texts = new StringBuilder();
        for (int row : rows) {
            texts.append(((SuperTextView) shown(main, row)).getRightString()).append('|');
        }
        return texts.toString();
    }

    private static String fields(JsonObject held, String... keys) {
        StringBuilder texts = new StringBuilder();
        for (String key : keys) {
            texts.append(held.get(key).getAsString()).append('|');
        }
        return texts.toString();
    }
}
