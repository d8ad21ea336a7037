/*
 * Draws each day cell of a week row: a light grey circle behind today, a filled circle behind the
 * selected day, a small grey dot for days with a scheme, and two text lines with the day number
 * and the lunar or solar-term label. onPreviewHook derives the lunar text size and the circle
 * radius from the cell size, and the drawing methods read them. The inherited text paints are
 * recoloured in onDrawText on every call, so their colour at any moment is whatever the last drawn
 * cell set.
 */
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

    private Paint schemeLabelPaint = new Paint();
    private Paint lunarTextPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint currentDayPaint = new Paint();
    private Paint schemeCirclePaint = new Paint();


    /**
     * Radius in px of the scheme badge circle at the cell's top-right corner (4dp).
     */
    private float circleRadius;
    /**
     * A 2dp inset for the badge; the scheme dot's centre sits 3 * margin (6dp) above the cell
     * bottom.
     */
    private int margin;
    private float textBaseline;
    private float dotRadius;
    /**
     * Set in onPreviewHook; until that runs it is 0 and both background circles draw with no size.
     */
    private int selectedRadius;

    @SuppressLint("ResourceAsColor")
    public CustomWeekView(Context context) {
        super(context);
        schemeLabelPaint.setTextSize(DensityUtil.dp2px(context, 8));
        schemeLabelPaint.setColor(0xFFFFFFFF);
        schemeLabelPaint.setAntiAlias(true);
        schemeLabelPaint.setFakeBoldText(true);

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

        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setColor(0xffEAEAEA);

        circleRadius = DensityUtil.dp2px(context, 4);
        margin = DensityUtil.dp2px(context, 2);
        dotRadius = DensityUtil.dp2px(context, 3);
        Paint.FontMetrics metrics = schemeCirclePaint.getFontMetrics();
        // Badge text baseline: circle radius, minus descent, plus half the full font height
        // (bottom - top), plus 1dp. The metrics come from schemeCirclePaint, whose text size is
        // never set here, not from schemeLabelPaint's 8dp.
        textBaseline = circleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + DensityUtil.dp2px(context, 1);
    }

    @Override
    protected void onPreviewHook() {
        lunarTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer math divides by 11 before multiplying by 5, so the remainder is dropped first: a
        // smaller side of 100 gives 100/11 = 9, then 9 * 5 = 45 px.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        isSelected(calendar);
        dotPaint.setColor(0xffCCCCCC);
        // The dot is centred horizontally in the cell. Its colour is reset on every call before
        // drawing, because the paint is shared.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - 3 * margin, dotRadius, dotPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedCalendar) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // top is negative, so it raises the day number. For a cell height of 120, top is -20, and
        // the lunar line sits 120/10 = 12 below mTextBaseLine.
        int top = -mItemHeight / 6;
        // A filled background circle marks the current day only when it is not also the
        // selected day, since the selected day gets its own circle.
        if (calendar.isCurrentDay() && !isSelectedCalendar) {
            canvas.drawCircle(cx, cy, selectedRadius, currentDayPaint);
        }
        if (hasScheme) {
            // The badge centre is inset circleRadius/2 + margin from the cell's right edge. The
            // left-aligned label starts circleRadius + margin from that edge. Both the circle
            // paint and the label paint are transparent here, so nothing shows unless those
            // colours change.
            canvas.drawCircle(x + mItemWidth - circleRadius / 2 - margin, circleRadius + margin, circleRadius, schemeCirclePaint);
            schemeLabelPaint.setColor(Color.TRANSPARENT);
            canvas.drawText(calendar.getScheme(), x + mItemWidth - margin - circleRadius, textBaseline + margin, schemeLabelPaint);
        }
        // Days where both isWeekend() and isCurrentMonth() hold are drawn in the same grey at reduced alpha (0x99);
        // every other day resets the shared paints to opaque, because they keep their colour
        // between cells.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0x99444444);
            mCurMonthLunarTextPaint.setColor(0x99444444);
            mSchemeTextPaint.setColor(0x99444444);
            this.mSchemeLunarTextPaint.setColor(0x99444444);
            mOtherMonthLunarTextPaint.setColor(0x99444444);
            mOtherMonthTextPaint.setColor(0x99444444);
        } else {
            mCurMonthTextPaint.setColor(0xFF444444);
            mCurMonthLunarTextPaint.setColor(0xFF444444);
            mSchemeTextPaint.setColor(0xFF444444);
            this.mSchemeLunarTextPaint.setColor(0XFF444444);
            mOtherMonthTextPaint.setColor(0XFF444444);
            mOtherMonthLunarTextPaint.setColor(0XFF444444);
        }
        // Day number sits mItemHeight/6 above mTextBaseLine and the lunar line mItemHeight/10 below it; the selected, scheme and
        // plain branches pick different paints for the same positions.
        if (isSelectedCalendar) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            // In the scheme branch, the lower line uses the scheme lunar paint unless the day has
            // a solar term.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, TextUtils.isEmpty(calendar.getSolarTerm()) ? this.mSchemeLunarTextPaint : lunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // A non-empty getSolarTerm() switches the lower line to lunarTextPaint, whose size follows
            // mCurMonthLunarTextPaint in onPreviewHook().
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint : TextUtils.isEmpty(
                    calendar.getSolarTerm()) ? (calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint) : lunarTextPaint);
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Same radius and centre as today's background circle, so the selected circle fully covers
        // it.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectedRadius, mSelectedPaint);
        return true;
    }
}
