/*
 * Reuses CustomerGroupAdapter's headers and child rows but drops every group's footer: hasFooter
 * returns false, and the footer layout and footer bind are overridden to 0 and a no-op to match.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;

import com.app.tobo.insurance.bean.GroupEntity;

import java.util.ArrayList;

public class EmptyGroupAdapter extends CustomerGroupAdapter {

    public EmptyGroupAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context, groups);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(com.tobo.groupadapter.holder.BaseViewHolder holder, int groupPosition) {
    }

}
