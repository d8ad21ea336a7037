package com.app.tobo.insurance.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.app.tobo.insurance.util.DensityUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {

    private Paint selectedTextPaint = new Paint();
    private Paint lunarTextPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint selectedCirclePaint = new Paint();
    private Paint schemeCirclePaint = new Paint();


    private float circleRadius;
    private int margin;
    private float textBaseline;
    private float dotRadius;
    private int selectedRadius;

    @SuppressLint("ResourceAsColor")
    public CustomWeekView(Context context) {
        super(context);
        selectedTextPaint.setTextSize(DensityUtil.dp2px(context, 8));
        selectedTextPaint.setColor(0xFFFFFFFF);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setFakeBoldText(true);

        lunarTextPaint.setColor(0xFF444444);
        lunarTextPaint.setAntiAlias(true);
        lunarTextPaint.setTextAlign(Paint.Align.CENTER);

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setFakeBoldText(true);
        schemeCirclePaint.setColor(Color.TRANSPARENT);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xffCCCCCC);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xffEAEAEA);

        circleRadius = DensityUtil.dp2px(context, 4);
        margin = DensityUtil.dp2px(context, 2);
        dotRadius = DensityUtil.dp2px(context, 3);
        Paint.FontMetrics metrics = schemeCirclePaint.getFontMetrics();
        // Baseline centres the scheme text in the small corner circle, from the font's full height
        // plus 1dp of nudge.
        textBaseline = circleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + DensityUtil.dp2px(context, 1);
    }

    @Override
    protected void a() {
        lunarTextPaint.setTextSize(d.getTextSize());
        // Selection circle radius is 5/11 of the smaller cell side, using integer division: a 110
        // by 88 cell gives 88 / 11 * 5 = 40.
        selectedRadius = Math.min(q, p) / 11 * 5;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        a(calendar);
        dotPaint.setColor(0xffCCCCCC);
        // Dot sits 3 margins (6dp) above the cell bottom, horizontally centred in the cell.
        canvas.drawCircle(x + q / 2, p - 3 * margin, dotRadius, dotPaint);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedCalendar) {
        int cx = x + q / 2;
        int cy = p / 2;
        int top = -p / 6;
        // A filled background circle marks this calendar.e() day only when it is not also the
        // selected day, since the selected day gets its own circle.
        if (calendar.e() && !isSelectedCalendar) {
            canvas.drawCircle(cx, cy, selectedRadius, selectedCirclePaint);
        }
        if (hasScheme) {
            canvas.drawCircle(x + q - circleRadius / 2 - margin, circleRadius + margin, circleRadius, schemeCirclePaint);
            // The scheme label is drawn in transparent paint, so it reserves the spot without
            // being visible.
            selectedTextPaint.setColor(Color.TRANSPARENT);
            canvas.drawText(calendar.g(), x + q - margin - circleRadius, textBaseline + margin, selectedTextPaint);
        }
        // Days where both j() and d() hold are drawn in the same grey at reduced alpha (0x99);
        // every other day resets the shared paints to opaque, because they keep their colour
        // between cells.
        if (calendar.j() && calendar.d()) {
            b.setColor(0x99444444);
            d.setColor(0x99444444);
            j.setColor(0x99444444);
            this.g.setColor(0x99444444);
            f.setColor(0x99444444);
            c.setColor(0x99444444);
        } else {
            b.setColor(0xFF444444);
            d.setColor(0xFF444444);
            j.setColor(0xFF444444);
            this.g.setColor(0XFF444444);
            c.setColor(0XFF444444);
            f.setColor(0XFF444444);
        }
        // Day number sits p/6 above r and the lunar line p/10 below it; the selected, scheme and
        // plain branches pick different paints for the same positions.
        if (isSelectedCalendar) {
            canvas.drawText(String.valueOf(calendar.c()), cx, r + top, k);
            canvas.drawText(calendar.f(), cx, r + p / 10, e);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.c()), cx, r + top, calendar.d() ? j : c);
            canvas.drawText(calendar.f(), cx, r + p / 10, TextUtils.isEmpty(calendar.l()) ? this.g : lunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.c()), cx, r + top, calendar.e() ? l : calendar.d() ? b : c);
            // A non-empty l() switches the lower line to lunarTextPaint, whose size follows d in
            // a().
            canvas.drawText(calendar.f(), cx, r + p / 10, calendar.e() ? m : TextUtils.isEmpty(
                    calendar.l()) ? (calendar.d() ? d : f) : lunarTextPaint);
        }
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, selectedRadius, i);
        // Returning true tells the week view the selected state was drawn here.
        return true;
    }
}
