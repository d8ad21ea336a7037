// Stand-in for hongyang's FlowLayout TagAdapter (com.zhy.view.flowlayout API).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout} and the positions checked when the layout takes
 * the adapter.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preCheckedList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Sets the positions that are checked when the tags are built (call before setAdapter). */
    public void setSelectedList(int... poses) {
        // Used at next setAdapter; the library's rebuilds tags at once.
        preCheckedList.clear();
        for (int pos : poses) {
            preCheckedList.add(pos);
        }
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
