package com.app.tobo.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.DateUtils;
import com.app.tobo.insurance.widget.BottomBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Targets and feedback from the me tab (issue 14). */
public class TargetFeedbackTest extends AppTestBase {

    @Test
    public void setTargetSendsKindAmountCountAndDates() {
        String token = loginAs("13800000001", "张三");
        Activity main = openMe();
        click(main, R.id.target);
        click(main, R.id.save);
        waitFor(() -> !isShown(main, R.id.target_amount));
        assertEquals("保存成功", toast());
        String today = DateUtils.formatDate(new Date());
        assertEquals("{\"aimstype\":1,\"targetAmount\":0.0,\"activityCount\":0,\"targetDate\":\"" + today
                + "\",\"activityDate\":\"" + today + "\"}", latestTarget(token));

        click(main, R.id.target);
        ((RadioButton) shown(main, R.id.aims_type_team)).performClick();
        ((EditText) shown(main, R.id.target_amount)).setText("500000");
        pickDate(main, R.id.target_date, 2030, 6, 30);
        ((EditText) shown(main, R.id.activity_count)).setText("30");
        pickDate(main, R.id.activity_date, 2030, 3, 31);
        click(main, R.id.save);
        waitFor(() -> !isShown(main, R.id.target_amount));
        assertEquals("{\"aimstype\":2,\"targetAmount\":500000.0,\"activityCount\":30,\"targetDate\":\"2030-06-30\","
                + "\"activityDate\":\"2030-03-31\"}", latestTarget(token));
    }

    @Test
    public void sendFeedbackKeepsItsText() {
        String token = loginAs("13800000001", "张三");
        Activity main = openMe();
        click(main, R.id.feedback);
        ((EditText) shown(main, R.id.remarks)).setText("希望增加导出功能");
        click(main, R.id.send);
        waitFor(() -> !isShown(main, R.id.remarks));
        assertEquals("提交成功", toast());
        assertEquals(Collections.singletonList("希望增加导出功能"), server.feedbackOf(token));
    }

    private static Activity openMe() {
        Activity main = launchMain();
        ((BottomBar) shown(main, R.id.bottom_bar)).getChildAt(2).performClick();
        settle();
        return main;
    }

    /** Opens the date row's picker, turns its wheels as a user does and submits. */
    private static void pickDate(Activity main, int row, int year, int month, int day) {
        click(main, row);
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        List<TextView> buttons = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, buttons);
        for (TextView button : buttons) {
            if ("确认".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        assertFalse(picker.isShowing());
        settle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** My latest target as the server keeps it, without its ids. */
    private String latestTarget(String token) {
        JsonObject aims = post(ApiUrls.AIMS_SELECT_TOTAL_PERSON, new Gson().toJson(new Model.TotalPerson(token,
                DateUtils.formatDate(new Date())))).getAsJsonObject("data").getAsJsonObject("aims");
        aims.remove("id");
        aims.remove("userId");
        return aims.toString();
    }
}
