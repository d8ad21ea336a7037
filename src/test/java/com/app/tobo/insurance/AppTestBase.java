package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.activity.MainActivity;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.customer.CustomerDetailsActivity;
import com.app.tobo.insurance.fragment.customer.CustomerSelectAddressActivity;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.widget.BottomBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.sun.net.httpserver.HttpServer;

import imsservice.ImsServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared harness of the job tests: a fresh stand-in server per test with the app pointed at it,
 * waiting for replies on the main looper, finding what the user sees and doing what the user does.
 * A phone-sized screen, tall enough for whole lists and for the day list under the month calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public abstract class AppTestBase {
    /** The tabs of the home screen's bottom bar. */
    protected static final int SCHEDULE = 0;
    protected static final int CUSTOMERS = 1;
    protected static final int ME = 2;
    protected static final Gson GSON = new Gson();
    protected ImsServer server;
    private HttpServer blank;
    private ActivityController<MainActivity> mainController;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so each test gets its own server.
        server = ImsServer.start(0);
        // BASE_URL is static and outlives the test, so every test points it at its own new server.
        ApiUrls.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        // The blank server exists only after emptyReplies() has been called.
        if (blank != null) {
            blank.stop(0);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Replies come from okhttp's threads, so the wait is by the clock, up to 8 seconds.
        if (!idle(8000, condition)) {
            fail("condition not met in time");
        }
    }

    /** Lets the requests in flight answer and the main looper run what they posted. */
    protected static void settle() {
        // The condition is never true, so this always runs the full 600 ms.
        idle(600, () -> false);
    }

    /** Runs the main looper for up to this long, until the condition holds; whether it held. */
    private static boolean idle(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs whatever okhttp's threads have posted to the main looper since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep gives the network threads time to deliver their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    // ---- the server, as a second device would call it ----------------------------------------

    /** Posts a JSON body straight to the stand-in server, as a second device would. */
    protected JsonObject post(String path, String json) {
        try {
            // Each call uses a new client and runs synchronously on the test thread, away from the
            // app's main looper.
            okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build()).execute();
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers (or logs in) a phone number on the server and returns its token. */
    protected String account(String phone, String name) {
        post(ApiUrls.USER_SEND_CODE, "{\"telphone\":\"" + phone + "\"}");
        // The password is the code the server issued for this phone in the call above.
        String token = post(ApiUrls.USER_ADD, "{\"userName\":\"" + phone + "\",\"password\":\"" + server.codeFor(phone) + "\"}")
                .get("token").getAsString();
        post(ApiUrls.USER_EDIT, "{\"token\":\"" + token + "\",\"name\":\"" + name + "\"}");
        return token;
    }

    /** The app as a logged-in user finds it after the guide was seen once. */
    protected String loginAs(String phone, String name) {
        String token = account(phone, name);
        // With the token saved under "token", the app starts as this user, already logged in.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    protected JsonObject user(String token) {
        return post(ApiUrls.USER_SELECT_BY_ID, "{\"token\":\"" + token + "\"}").getAsJsonObject("user");
    }

    protected long addCustomer(String token, String name, String phone) {
        return post(ApiUrls.CLIENT_ADD, GSON.toJson(new Model.NewCustomer(token, name, phone))).get("id").getAsLong();
    }

    protected JsonArray customers(String token) {
        return post(ApiUrls.CLIENT_SELECT_BY_USER_ID, "{\"token\":\"" + token + "\"}").getAsJsonArray("data");
    }

    /** Seeds a visit as another device of the same user would; returns its id. */
    protected long addVisit(String token, String name, String type, String visitDate, String remindDate, String remarks) {
        return post(ApiUrls.VISIT_ADD, GSON.toJson(new Model.NewScheduleModel(token, name, type, null, visitDate, "",
                remindDate, "", remarks))).get("id").getAsLong();
    }

    /** Seeds a visit of today at midnight, reminding then. */
    protected long addVisit(String token, String name, String type) {
        // The date is in the form yyyy-MM-dd followed by " 00:00", the same text for the visit and
        // for its reminder.
        String midnight = LocalDate.now() + " 00:00";
        return addVisit(token, name, type, midnight, midnight, "");
    }

    /** All the user's visits, by date. */
    protected JsonArray visits(String token) {
        return post(ApiUrls.VISIT_SELECT_LIST, "{\"token\":\"" + token + "\"}").getAsJsonArray("data");
    }

    /** The network fails: the app's requests go to a server that has stopped. */
    protected static void networkDown() {
        // The server is started and stopped at once, so its port refuses connections and every
        // request fails to connect.
        ImsServer gone = ImsServer.start(0);
        gone.stop();
        ApiUrls.BASE_URL = gone.baseUrl();
    }

    /** The server answers every call with an empty body, as a failing gateway may. */
    protected void emptyReplies() {
        try {
            // Binding to port 0 with a backlog of 0 leaves both the port and the queue length to
            // the system.
            blank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        blank.createContext("/", exchange -> {
            // A length of -1 sends status 200 with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        blank.start();
        ApiUrls.BASE_URL = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
    }

    protected void networkUp() {
        ApiUrls.BASE_URL = server.baseUrl();
    }

    // ---- the app's screens ------------------------------------------------------------------

    protected Activity launchMain() {
        // Marks the guide as already seen, so the main screen opens directly.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_show_guide", true);
        // The controller is kept so that nextOverMain() and backToMain() can pause and resume the
        // same activity.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return mainController.get();
    }

    /** The app from its start, on this tab. */
    protected Activity launchMain(int tab) {
        Activity main = launchMain();
        tab(main, tab);
        return main;
    }

    protected static void tab(Activity main, int tab) {
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(tab).performClick();
        settle();
    }

    /** Starts, as the system would, the activity that {@code from} asked for last. */
    protected static Activity next(Activity from) {
        // getNextStartedActivity() consumes the intent, so each started activity can be built only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the home screen started, the home screen paused under it. */
    protected Activity nextOverMain() {
        // The home screen is paused first, as it would be when another activity opens over it.
        mainController.pause();
        return next(mainController.get());
    }

    /** Back on the home screen after the activity over it closed. */
    protected void backToMain() {
        mainController.resume();
        settle();
    }

    /** Runs the activity the host started for a result: the user's part, then its result goes back as the system hands it. */
    protected static void forResult(Activity host, Consumer<Activity> user) {
        Activity started = next(host);
        user.accept(started);
        // The user's part must end by finishing the activity; otherwise no result would go back.
        assertTrue(started.isFinishing());
        // The result reaches the host with the started activity's request, result code and data,
        // as onActivityResult would receive them.
        shadowOf(host).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    // ---- what the user sees -----------------------------------------------------------------

    /** The shown view with this id (hidden pages keep views with the same ids). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(Activity activity, int id) {
        // find() skips views that are not shown, so views with the same id on hidden pages are
        // ignored.
        View view = find(activity.getWindow().getDecorView(), candidate -> candidate.getId() == id);
        assertTrue("no shown view " + activity.getResources().getResourceEntryName(id), view != null);
        return (T) view;
    }

    protected static boolean isShown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), candidate -> candidate.getId() == id) != null;
    }

    /** The first shown view of the tree that passes the test, or null. */
    protected static View find(View view, Predicate<View> test) {
        // A view that is not shown hides its whole subtree, so the search stops here.
        if (!view.isShown()) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        // The text must match exactly; a longer text that merely contains it does not count.
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** All the text the user sees in this view tree. */
    protected static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Every text is followed by '|', even an empty one, which adds a bare '|'.
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The text of one shown text view. */
    protected static String line(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The text of a list (or any view) of the screen, "" while it is not shown. */
    protected static String seen(Activity activity, int id) {
        return isShown(activity, id) ? text(shown(activity, id)) : "";
    }

    /** The right-hand text of a SuperTextView row. */
    protected static String right(Activity activity, int id) {
        return ((SuperTextView) shown(activity, id)).getRightString();
    }

    /** Waits for a shown list row (a child of a RecyclerView) under the root that shows this text, and returns it. */
    protected static View row(View root, String shownText) {
        // The one-element array lets the lambda hand back the row it found.
        View[] row = new View[1];
        // Rows may be bound only after a reply arrives, so this waits for them rather than looking
        // once.
        waitFor(() -> (row[0] = find(root, view -> view.getParent() instanceof RecyclerView
                && text(view).contains(shownText))) != null);
        return row[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the alert dialog shown last. */
    protected static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    // ---- what the user does -----------------------------------------------------------------

    protected static void click(Activity activity, int id) {
        shown(activity, id).performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) shown(activity, id)).setText(text);
    }

    /** Taps the row, types the value into the field of the editor it opens, and saves. */
    protected static void editField(Activity activity, int row, int field, String value) {
        click(activity, row);
        type(activity, field, value);
        click(activity, R.id.save);
    }

    /** Taps the shown text where a finger would: on it, or on the view around it that takes the tap. */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        assertTrue("no shown text " + text, view != null);
        // The search climbs to the nearest clickable ancestor. If there is none, the click lands
        // on the topmost view of the tree.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows this text. */
    protected static void clickRow(View root, String shownText) {
        row(root, shownText).performClick();
        settle();
    }

    /**
     * Drags the list row that shows the text sideways, which opens the menu on the side it leaves
     * (to the right: the left-hand menu), and taps the menu item.
     */
    protected static void swipeMenu(Activity activity, String rowText, boolean toTheRight, String item) {
        View row = row(activity.getWindow().getDecorView(), rowText);
        RecyclerView list = (RecyclerView) row.getParent();
        // The drag runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        // A drag to the right starts at 5% of the width and moves 6% per step. After 10 steps it
        // ends at 65%; a drag to the left runs from 95% to 35%.
        float x = list.getWidth() * (toTheRight ? 0.05f : 0.95f);
        float step = list.getWidth() * (toTheRight ? 0.06f : -0.06f);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are 20 ms apart, and the finger lifts at 220 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x + 10 * step, y, 0));
        // The menu opens with an animation; one second of looper time lets it finish before the
        // tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The item is searched for only inside the row, so a text of the same name elsewhere on
        // screen is not tapped.
        tap(row, item);
    }

    /** Presses the shown alert dialog's positive button, or else its negative one. */
    protected static void confirm(boolean positive) {
        ((AlertDialog) dialog()).getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }

    /** Types the value into the field of the dialog shown last and presses its ok. */
    protected static void answerDialog(int field, String value) {
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(field)).setText(value);
        dialog.findViewById(R.id.ok).performClick();
        settle();
    }

    /** Turns the shown date picker's wheels, from the first (year, month, day), to the values and submits. */
    protected static void pickDate(int... values) {
        // Called with no values, this submits the picker exactly as it opened.
        pick(0, values);
    }

    /** Turns the shown date-time picker's hour and minute wheels (the date left as it is) and submits. */
    protected static void pickTime(int hour, int minute) {
        // Index 3 is the first wheel after year, month and day.
        pick(3, hour, minute);
    }

    /** The picker: a title bar (cancel, title, submit; texts may be blank) over a row of wheels. */
    private static void pick(int first, int... values) {
        Dialog picker = dialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        List<NumberPicker> wheels = new ArrayList<>();
        // Child 1 of the picker's root is the row of wheels; child 0 is the title bar. Views in
        // that row that are not wheels are skipped.
        ViewGroup row = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof NumberPicker) {
                wheels.add((NumberPicker) row.getChildAt(i));
            }
        }
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(first + i);
            // what a turn of the wheel does
            ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
            // A value outside the wheel's range would be wrapped or clamped, so this checks that
            // it was taken as given.
            assertEquals(values[i], wheel.getValue());
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        settle();
        // A valid choice closes the picker.
        assertFalse(picker.isShowing());
    }

    /** The address screen the host opened: types the address and confirms, its result back to the host. */
    protected static void pickAddress(Activity host, String address) {
        forResult(host, picker -> {
            assertTrue(picker instanceof CustomerSelectAddressActivity);
            type(picker, R.id.et_address, address);
            click(picker, R.id.ok);
        });
    }

    /** Taps the customer's row in the customer tab's "all" list and opens the file the app asks for. */
    protected static Activity openFile(Activity main, String name) {
        clickRow(shown(main, R.id.all_customer_index), name);
        return next(main);
    }

    /** The activity started last is this customer's file. */
    protected static void assertOpensFile(Activity from, String name, long clientId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("customer_name"));
        // The app passes the customer's id as a string extra.
        assertEquals(String.valueOf(clientId), intent.getStringExtra("clientId"));
    }

    // ---- the device -------------------------------------------------------------------------

    /** The device is at this place, and the app may read where it is. */
    protected static void grantLocation(double latitude, double longitude) {
        // Both fine and coarse permissions are granted, so the app may use either.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Only the GPS provider has a last known location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The device's contacts, which the app may read: Bob without a number, 李四 with two, 张三 with one. */
    protected static void deviceContacts() {
        // The list is static and outlives each test, so it is emptied first; the closed-cursor
        // check then covers only this test's reads.
        Contacts.CURSORS.clear();
        // The provider is registered under the system contacts authority, so the app's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The contacts provider: people, and the numbers of one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Each person is an id, a name, and then any number of phone numbers, starting at index 2.
         */
        private static final String[][] PEOPLE = {{"1", "张三", "13900000000"}, {"2", "李四", "138 0000 0012", "010-1234"}, {"3", "Bob"}};
        /** Every cursor the app was handed. */
        static final List<Cursor> CURSORS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes its columns from the app's projection: a people query must ask for
            // two columns (id, name), and a phone query for one.
            MatrixCursor cursor = new MatrixCursor(projection);
            CURSORS.add(cursor);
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

    /** The app read the contacts and closed every cursor it was handed. */
    protected static void assertContactCursorsClosed() {
        // An empty list would mean the app never read the contacts, so the check would prove
        // nothing.
        assertFalse(Contacts.CURSORS.isEmpty());
        for (Cursor cursor : Contacts.CURSORS) {
            assertTrue(cursor.isClosed());
        }
    }

    /** The user's answer to the permission request the activity made last (it asks for this one), delivered as the system does. */
    protected static void answerPermissions(Activity activity, String permission, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(permission));
        // Older started intents are dropped, so that later checks only see what the answer itself
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // When the permission is granted, later permission checks by the app must pass as
            // well.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // These two extras carry the names and results that Activity reads in
        // dispatchRequestPermissionsResult.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // That method is not public, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
        settle();
    }

    /** After a refusal: the app says so, starts nothing, and its dialog's button opens the app's settings page. */
    protected static void assertSettingsOffered(Activity activity) {
        assertTrue(dialog().isShowing());
        assertEquals("权限被拒绝，请在设置中开启所需权限", message());
        // peekNextStartedActivity() does not consume the intent, so the button's intent below is
        // still read.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        confirm(true);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
