/*
 * Starts a local ImsServer, points ApiUrls.BASE_URL at it, and walks the app from its launcher
 * activity through the guide to the activity that the start button opens. At each stage, show
 * collects the text of every visible TextView in view-tree order, prints it under the stage's
 * name, and draws the decor view into a PNG. Native graphics mode makes those PNGs real renderings
 * of the screens.
 */
package com.app.tobo.insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tobo.insurance.activity.SplashActivity;
import com.app.tobo.insurance.api.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import imsservice.ImsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app's launcher under Robolectric, which stands in for the
 * device, against the stand-in server, and shows the first screens: the text each one shows is
 * printed and a PNG of it is written under target/. Not a test; run it with
 * {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ImsServer server = ImsServer.start(0);
        // The base URL must be set before the splash activity is built, so that every request the
        // app makes goes to this server.
        ApiUrls.BASE_URL = server.baseUrl();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // The splash screen moves on to the guide only after time passes on the main looper, so
        // one second of it is run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("guide", splash);
        ((ViewPager) splash.findViewById(R.id.view_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records the started intent but starts nothing, so the activity named in the
        // intent is built here and given that intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("main", main);
        server.stop();
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("[" + name + "]" + text);
        // The bitmap takes the decor view's laid-out size; a view that is not laid out would have
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under Maven.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not shown is skipped together with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Empty TextViews add nothing; each non-empty one adds " | " and its text, in
            // depth-first order.
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
