// Stand-in for hongyang's FlowLayout TagFlowLayout (com.zhy.view.flowlayout API).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of checkable tags from a {@link TagAdapter}. A tap on a tag toggles it;
 * with a maximum of one, a tap on another tag moves the check there; with a larger maximum, a
 * tap is ignored once the maximum is checked. A maximum below 0 (the default) means no limit.
 */
public class TagFlowLayout extends FlowLayout {
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Max 0 blocks every check here; the library limits only above 0.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** Builds the tags from the adapter, checking its pre-checked positions. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView wrapper = new TagView(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            // A tag without layout params gets no margins; the library gives 5dp each side.
            wrapper.setLayoutParams(lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp) : generateDefaultLayoutParams());
            tagView.setDuplicateParentStateEnabled(true);
            tagView.setClickable(false);
            wrapper.addView(tagView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (adapter.getPreCheckedList().contains(i)) {
                wrapper.setChecked(true);
                selectedPositions.add(i);
            }
            final int position = i;
            wrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(wrapper, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(wrapper, position, TagFlowLayout.this);
                    }
                }
            });
            addView(wrapper);
        }
    }

    private void select(TagView tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            int previous = selectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedPositions.clear();
            tag.setChecked(true);
            selectedPositions.add(position);
        } else if (maxSelectCount < 0 || selectedPositions.size() < maxSelectCount) {
            tag.setChecked(true);
            selectedPositions.add(position);
        }
    }
}
