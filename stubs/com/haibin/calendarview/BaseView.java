// Stand-in for CalendarView's (com.haibin.calendarview) BaseView: the paints, sizes and days of one row.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * A row of day cells. Subclasses draw with the paints below; a tap selects the day under it.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    /**
     * Cell size in pixels; mItemWidth is a seventh of the row width.
     */
    protected int mItemHeight;
    protected int mItemWidth;
    /**
     * Baseline that centres a day number of mCurMonthTextPaint vertically in the cell.
     */
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    List<Calendar> mItems;

    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In this stub every paint gets a fixed colour and size, unlike the library, which takes
        // these colours and sizes from the CalendarView's XML attributes.
        float text = sp(context, 16);
        float lunar = sp(context, 10);
        initTextPaint(mCurMonthTextPaint, 0xFF333333, text);
        initTextPaint(mOtherMonthTextPaint, 0xFFBBBBBB, text);
        initTextPaint(mSchemeTextPaint, 0xFF333333, text);
        initTextPaint(mSelectTextPaint, 0xFFFFFFFF, text);
        initTextPaint(mCurDayTextPaint, 0xFFE53935, text);
        initTextPaint(mCurMonthLunarTextPaint, 0xFF999999, lunar);
        initTextPaint(mOtherMonthLunarTextPaint, 0xFFDDDDDD, lunar);
        initTextPaint(mSchemeLunarTextPaint, 0xFF999999, lunar);
        initTextPaint(mSelectedLunarTextPaint, 0xFFFFFFFF, lunar);
        initTextPaint(mCurDayLunarTextPaint, 0xFFE53935, lunar);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF4A90E2);
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    private static void initTextPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /**
     * Called by the calendar once, with the row's 7 days and the cell height.
     */
    void setup(CalendarView calendarView, List<Calendar> items, int itemHeight) {
        mCalendarView = calendarView;
        mItems = items;
        mItemHeight = itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    /**
     * Whether the day is the calendar's selected day.
     */
    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && mCalendarView.mSelected != null
                && mCalendarView.mSelected.getKey() == calendar.getKey();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                        && mItemWidth > 0) {
                    int index = Math.min((int) (event.getX() / mItemWidth), mItems.size() - 1);
                    if (index >= 0) {
                        mCalendarView.onDayClick(mItems.get(index));
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
