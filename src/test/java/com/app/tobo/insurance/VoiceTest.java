/*
 * Tests voice input into a new visit's note and into a visit's notes. Granting the record
 * permission opens the listening dialog, and its results come back as text in the field, then
 * reach the server on save. Refusing the permission offers the system settings and leaves the
 * fields empty and the visit not done. dictate fakes the recogniser through Robolectric's
 * ShadowSpeechRecognizer, sending a partial result and then a final one.
 */
package com.app.tobo.insurance;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.app.tobo.insurance.speech.BaiduASRDigitalDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice input for a visit's note and for the visit notes (issue 8). */
public class VoiceTest extends AppTestBase {

    @Test
    public void addVisitByVoice() {
        String token = loginAs("13800000001", "王经理");
        Activity main = launchMain();
        click(main, R.id.add_schedule);
        type(main, R.id.visit_people, "张三");
        click(main, R.id.voice);
        // Granting RECORD_AUDIO lets the voice button start the listening dialog.
        answerPermissions(main, Manifest.permission.RECORD_AUDIO, true);
        dictate(main, "明天上午带建议书");
        assertEquals("明天上午带建议书", line(main, R.id.note));

        click(main, R.id.ok);
        // The visit is read back once the server lists it.
        waitFor(() -> visits(token).size() == 1);
        assertEquals("明天上午带建议书", visits(token).get(0).getAsJsonObject().get("remarks").getAsString());
        // the first matter, shown chosen, is sent as chosen
        assertEquals("1", visits(token).get(0).getAsJsonObject().get("visitTepyKey").getAsString());
        waitFor(() -> text(main).contains("明天上午带建议书"));
    }

    @Test
    public void dictateVisitNotes() {
        String token = loginAs("13800000001", "王经理");
        addVisit(token, "张三", "保单服务");
        Activity main = launchMain();
        swipeMenu(main, "张三", true, "完成");
        Activity details = next(main);
        click(details, R.id.voice);
        answerPermissions(details, Manifest.permission.RECORD_AUDIO, true);
        dictate(details, "客户很满意");
        assertEquals("客户很满意", line(details, R.id.et_heart));

        click(details, R.id.complete);
        waitFor(details::isFinishing);
        JsonObject visit = visits(token).get(0).getAsJsonObject();
        assertEquals("客户很满意", visit.get("heart").getAsString());
        // Status 1 marks the visit done after completing with the dictated notes.
        assertEquals(1, visit.get("status").getAsInt());
    }

    @Test
    public void refusedPermissionsOfferTheSettingsAndRecordNothing() {
        String token = loginAs("13800000001", "王经理");
        addVisit(token, "张三", "保单服务");
        Activity main = launchMain();
        click(main, R.id.add_schedule);
        click(main, R.id.voice);
        answerPermissions(main, Manifest.permission.RECORD_AUDIO, false);
        assertSettingsOffered(main);
        assertEquals("", line(main, R.id.note));
        // Back and settle leave the add form so the list row can be swiped.
        main.onBackPressed();
        settle();

        swipeMenu(main, "张三", true, "完成");
        Activity details = next(main);
        click(details, R.id.voice);
        answerPermissions(details, Manifest.permission.RECORD_AUDIO, false);
        assertSettingsOffered(details);
        assertEquals("", line(details, R.id.et_heart));
        // Status 0: refusing the permission left the visit not completed.
        assertEquals(0, visits(token).get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** The listening dialog opens, the recogniser hears the text, and the dialog hands it back. */
    private static void dictate(Activity caller, String heard) {
        forResult(caller, listening -> {
            assertTrue(listening instanceof BaiduASRDigitalDialog);
            Bundle partial = new Bundle();
            // The partial result is the first two characters of the text, which the dialog must
            // show while listening.
            partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard.substring(0, 2))));
            // The latest recogniser is taken as the one the dialog created.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(partial);
            settle();
            assertTrue(text(listening).contains(heard.substring(0, 2)));
            Bundle results = new Bundle();
            // Two candidates are sent; the caller's field is expected to get only the first, the
            // full heard text.
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard, "别的")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
            settle();
        });
    }
}
