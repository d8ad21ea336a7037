/*
 * Checks that the target form on the me tab sends its type, amount, count and two dates, first
 * with its defaults and then with entered values. Also checks that feedback text reaches the
 * server unchanged. Each test logs in, opens the me tab, saves, and waits for the form's field to
 * leave the screen before reading the server back.
 */
package com.app.tobo.insurance;

import android.app.Activity;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.DateUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Targets and feedback from the me tab (issue 14). */
public class TargetFeedbackTest extends AppTestBase {

    @Test
    public void setTargetSendsKindAmountCountAndDates() {
        String token = loginAs("13800000001", "张三");
        Activity main = launchMain(ME);
        click(main, R.id.target);
        // Saving untouched sends the defaults: type 1, zero amount and count, and today's date, as
        // DateUtils.formatDate writes it, for both dates.
        click(main, R.id.save);
        waitFor(() -> !isShown(main, R.id.target_amount));
        assertEquals("保存成功", toast());
        String today = DateUtils.formatDate(new Date());
        // Gson's JsonObject keeps insertion order, so this exact string also fixes the order of
        // the fields the server returns.
        assertEquals("{\"aimstype\":1,\"targetAmount\":0.0,\"activityCount\":0,\"targetDate\":\"" + today
                + "\",\"activityDate\":\"" + today + "\"}", latestTarget(token));

        click(main, R.id.target);
        // Choosing the team type turns aimstype into 2; pickDate takes a 1-based month, as 6
        // becomes "2030-06".
        shown(main, R.id.aims_type_team).performClick();
        type(main, R.id.target_amount, "500000");
        click(main, R.id.target_date);
        pickDate(2030, 6, 30);
        type(main, R.id.activity_count, "30");
        click(main, R.id.activity_date);
        pickDate(2030, 3, 31);
        click(main, R.id.save);
        waitFor(() -> !isShown(main, R.id.target_amount));
        assertEquals("{\"aimstype\":2,\"targetAmount\":500000.0,\"activityCount\":30,\"targetDate\":\"2030-06-30\","
                + "\"activityDate\":\"2030-03-31\"}", latestTarget(token));
    }

    @Test
    public void sendFeedbackKeepsItsText() {
        String token = loginAs("13800000001", "张三");
        Activity main = launchMain(ME);
        click(main, R.id.feedback);
        type(main, R.id.remarks, "希望增加导出功能");
        click(main, R.id.send);
        waitFor(() -> !isShown(main, R.id.remarks));
        assertEquals("提交成功", toast());
        assertEquals(Collections.singletonList("希望增加导出功能"), server.feedbackOf(token));
    }

    /** My latest target as the server keeps it, without its ids. */
    private String latestTarget(String token) {
        // Reads today's total for the user and keeps only its aims object; the id and userId are
        // dropped so the string can be compared whole.
        JsonObject aims = post(ApiUrls.AIMS_SELECT_TOTAL_PERSON, GSON.toJson(new Model.TotalPerson(token,
                DateUtils.formatDate(new Date())))).getAsJsonObject("data").getAsJsonObject("aims");
        aims.remove("id");
        aims.remove("userId");
        return aims.toString();
    }
}
