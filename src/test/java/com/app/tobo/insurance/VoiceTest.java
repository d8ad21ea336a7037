package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.speech.BaiduASRDigitalDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice input for a visit's note and for the visit notes (issue 8); screen as in VisitTest. */
@Config(qualifiers = "w360dp-h780dp")
public class VoiceTest extends AppTestBase {
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void addVisitByVoice() {
        String token = loginAs("13800000001", "王经理");
        Activity main = launchMain();
        click(main, R.id.add_schedule);
        ((EditText) shown(main, R.id.visit_people)).setText("张三");
        click(main, R.id.voice);
        answerPermissions(main, true);
        dictate(main, "明天上午带建议书");
        assertEquals("明天上午带建议书", ((TextView) shown(main, R.id.note)).getText().toString());

        click(main, R.id.ok);
        waitFor(() -> visits(token).size() == 1);
        assertEquals("明天上午带建议书", visits(token).get(0).getAsJsonObject().get("remarks").getAsString());
        waitFor(() -> text(main).contains("明天上午带建议书"));
    }

    @Test
    public void dictateVisitNotes() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "保单服务");
        Activity main = launchMain();
        Activity details = completeFirstRow(main);
        click(details, R.id.voice);
        answerPermissions(details, true);
        dictate(details, "客户很满意");
        assertEquals("客户很满意", ((TextView) shown(details, R.id.et_heart)).getText().toString());

        click(details, R.id.complete);
        waitFor(details::isFinishing);
        JsonObject visit = visits(token).get(0).getAsJsonObject();
        assertEquals("客户很满意", visit.get("heart").getAsString());
        assertEquals(1, visit.get("status").getAsInt());
    }

    @Test
    public void refusedPermissionsOfferTheSettingsAndRecordNothing() {
        String token = loginAs("13800000001", "王经理");
        seedVisit(token, "保单服务");
        Activity main = launchMain();
        click(main, R.id.add_schedule);
        click(main, R.id.voice);
        answerPermissions(main, false);
        assertRefusedAndSettingsOffered(main);
        assertEquals("", ((TextView) shown(main, R.id.note)).getText().toString());
        main.onBackPressed();
        settle();

        Activity details = completeFirstRow(main);
        click(details, R.id.voice);
        answerPermissions(details, false);
        assertRefusedAndSettingsOffered(details);
        assertEquals("", ((TextView) shown(details, R.id.et_heart)).getText().toString());
        assertEquals(0, visits(token).get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** The user answers the permission request the voice button made. */
    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(activity).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The listening dialog opens, the recogniser hears the text, and the dialog hands it back. */
    private static void dictate(Activity caller, String heard) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(BaiduASRDigitalDialog.class.getName(), request.getComponent().getClassName());
        Activity listening = Robolectric.buildActivity(BaiduASRDigitalDialog.class, request).setup().get();
        Bundle partial = new Bundle();
        partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard.substring(0, 2))));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(partial);
        settle();
        assertTrue(text(listening).contains(heard.substring(0, 2)));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard, "别的")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        settle();
        assertTrue(listening.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(listening).getResultCode(), shadowOf(listening).getResultIntent());
        settle();
    }

    private static void assertRefusedAndSettingsOffered(Activity activity) {
        AlertDialog refused = (AlertDialog) dialog();
        assertTrue(refused.isShowing());
        assertEquals("权限被拒绝，请在设置中开启所需权限", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    private void seedVisit(String token, String type) {
        post(ApiUrls.VISIT_ADD, new Gson().toJson(new Model.NewScheduleModel(token, "张三", type, null,
                TODAY + " 00:00", "", TODAY + " 00:00", "", "")));
    }

    private static Activity completeFirstRow(Activity main) {
        VisitTest.completeRow(main, 0);
        return next(main);
    }

    private com.google.gson.JsonArray visits(String token) {
        return post(ApiUrls.VISIT_SELECT_LIST, "{\"token\":\"" + token + "\"}").getAsJsonArray("data");
    }
}
