package com.app.tobo.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tobo.insurance.activity.MainActivity;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.util.PrefsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import imsservice.ImsServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared harness of the job tests: a fresh stand-in server per test with the app pointed at it,
 * waiting for replies on the main looper, and finding what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ImsServer server;

    @Before
    public void startServer() {
        server = ImsServer.start(0);
        ApiUrls.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets the requests in flight answer and the main looper run what they posted. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a JSON body straight to the stand-in server, as a second device would. */
    protected JsonObject post(String path, String json) {
        try {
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
        String token = post(ApiUrls.USER_ADD, "{\"userName\":\"" + phone + "\",\"password\":\"" + server.codeFor(phone) + "\"}")
                .get("token").getAsString();
        post(ApiUrls.USER_EDIT, "{\"token\":\"" + token + "\",\"name\":\"" + name + "\"}");
        return token;
    }

    /** The app as a logged-in user finds it after the guide was seen once. */
    protected String loginAs(String phone, String name) {
        String token = account(phone, name);
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    protected static Activity launchMain() {
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_show_guide", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Starts, as the system would, the activity that {@code from} asked for last. */
    protected static Activity next(Activity from) {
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

    /** The shown view with this id (hidden pages keep views with the same ids). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), id);
        assertTrue("no shown view " + activity.getResources().getResourceEntryName(id), view != null);
        return (T) view;
    }

    protected static boolean isShown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id) != null;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        shown(activity, id).performClick();
        settle();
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
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
