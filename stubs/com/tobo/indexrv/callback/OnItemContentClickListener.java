// Stand-in for the maker's index list library (com.tobo.indexrv): OnItemContentClickListener.
package com.tobo.indexrv.callback;

import android.view.View;

/**
 * Told of a tap on an item row.
 */
public interface OnItemContentClickListener<T> {
    /**
     * @param originalPosition the item's position in the list given to setDatas
     * @param currentPosition  the row's position in the shown list (title rows included)
     */
    void onItemClick(View v, int originalPosition, int currentPosition, T entity);
}
