/*
 * Feeds the library's GroupRecyclerViewAdapter from a list of GroupEntity, where each group
 * renders as a header row, its ChildEntity rows and a footer row. The library asks for counts and
 * layouts per group, then calls the bind methods with group and child positions. Those positions
 * index into the list given to the constructor, which is kept by reference. Subclasses can turn
 * off headers or footers by overriding the has and get methods.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.bean.ChildEntity;
import com.app.tobo.insurance.bean.GroupEntity;
import com.tobo.groupadapter.adapter.GroupRecyclerViewAdapter;

import java.util.ArrayList;

public class CustomerGroupAdapter extends GroupRecyclerViewAdapter {
    private ArrayList<GroupEntity> groups;

    public CustomerGroupAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // Only this method checks for null. The other methods index groups directly, so they rely
        // on being asked only for positions below this count.
        if (groups == null) {
            return 0;
        }

        return groups.size();
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return R.layout.adapter_footer;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.adapter_header;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindFooterViewHolder(com.tobo.groupadapter.holder.BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_footer, groups.get(groupPosition).getFooter());
    }

    @Override
    public void onBindHeaderViewHolder(com.tobo.groupadapter.holder.BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, groups.get(groupPosition).getHeader());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildEntity> children = groups.get(groupPosition).getChildren();
        // A group whose children are null counts as having no child rows, so it shows only its
        // header and footer.
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    @Override
    public void onBindChildViewHolder(com.tobo.groupadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity entity = groups.get(groupPosition).getChildren().get(childPosition);
        // The title joins name, matter and remindName with two spaces. The time line appends the
        // day gap, for example difTime 3 gives "… 距今 3 天".
        holder.setText(R.id.tv_title, entity.getName() + "  " + entity.getMatter() + "  " + entity.getRemindName());
        holder.setText(R.id.tv_time, entity.getTimes() + "  距今 " + entity.getDifTime() + " 天");

        // The icon is chosen from the matter text. Any other value leaves the icon as the layout
        // or an earlier bind set it.
        switch (entity.getMatter()) {
            case "生日":
                holder.setImageResource(R.id.icon, R.drawable.birthday);
                break;
            case "纪念日":
                holder.setImageResource(R.id.icon, R.drawable.anniversary);
                break;
            case "保单":
                holder.setImageResource(R.id.icon, R.drawable.insurance);
                break;
            case "其他":
                holder.setImageResource(R.id.icon, R.drawable.other);
                break;
            default:
                break;
        }


        // An isFollow of 0 shows follow_up and hides have_follow_up, and 1 does the reverse. Any
        // other value leaves both views as they were.
        switch (entity.getIsFollow()) {
            case 0:
                holder.setVisible(R.id.follow_up, true);
                holder.setVisible(R.id.have_follow_up, false);
                break;
            case 1:
                holder.setVisible(R.id.follow_up, false);
                holder.setVisible(R.id.have_follow_up, true);
                break;
        }
    }
}
