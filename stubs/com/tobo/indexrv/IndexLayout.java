// Stand-in for the maker's index list library (com.tobo.indexrv): IndexLayout.
package com.tobo.indexrv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with a title row per index letter, a bar of the letters along the right edge (touching a
 * letter scrolls to its title) and, while the bar is touched, the letter large in the middle.
 */
public class IndexLayout extends FrameLayout {

    /**
     * Items are sorted by their index letter only.
     */
    public static final int MODE_FAST = 0;
    /**
     * Items are sorted by their whole pinyin.
     */
    public static final int MODE_ALL_LETTERS = 1;

    private final RecyclerView recyclerView;
    private final LetterBar letterBar;
    private final TextView overlay;
    private IndexableAdapter<?> adapter;
    private int compareMode = MODE_FAST;

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        letterBar = new LetterBar(context);
        addView(letterBar, new LayoutParams(dp(24), LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setVisibility(GONE);
        setOverlayColor(0xFF757575);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        recyclerView.setAdapter(adapter.rowAdapter);
        refresh();
    }

    /**
     * Tints the letter shown while the bar is touched.
     */
    public void setOverlayStyle_MaterialDesign(int colorRes) {
        setOverlayColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * MODE_FAST or MODE_ALL_LETTERS.
     */
    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    /**
     * Lets a parent (a SwipeRefreshLayout) see whether the list can still scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView.canScrollVertically(direction);
    }

    void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.buildRows(compareMode);
        letterBar.setLetters(adapter.letters);
    }

    private void onLetterTouched(int index) {
        overlay.setText(adapter.letters.get(index));
        overlay.setVisibility(VISIBLE);
        int position = adapter.letterPositions.get(index);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private void setOverlayColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        overlay.setBackground(background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The column of index letters.
     */
    private class LetterBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int letterHeight = dp(18);
        private List<String> letters = new ArrayList<>();

        LetterBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            int padding = dp(4);
            setPadding(0, padding, 0, padding);
        }

        void setLetters(List<String> letters) {
            this.letters = new ArrayList<>(letters);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = letters.isEmpty() ? 0 : letters.size() * letterHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float offset = letterHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, getPaddingTop() + i * letterHeight + offset, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int index = (int) ((event.getY() - getPaddingTop()) / letterHeight);
                    onLetterTouched(Math.max(0, Math.min(letters.size() - 1, index)));
                    return true;
                default:
                    overlay.setVisibility(GONE);
                    return true;
            }
        }
    }
}
