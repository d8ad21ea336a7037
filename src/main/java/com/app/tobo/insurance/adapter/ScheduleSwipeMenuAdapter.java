/*
 * Lists one day's schedule entries on top of the InflaterRecyclerAdapter base. setItems swaps in a
 * list of OneDayScheduleBean.DataBean and refreshes every row. onCreateViewHolder and
 * onBindViewHolder hand off to createItemViewHolder and bindViewHolder, and getItem lets callers
 * read the entry at a position. Each row shows the visit type, customer name, visit time, remarks
 * and a status icon.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.bean.OneDayScheduleBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleSwipeMenuAdapter extends InflaterRecyclerAdapter {
    /**
     * The list starts empty so that counting works before setItems. setItems keeps the caller's
     * reference, and getItemCount treats a later null as empty.
     */
    private List<OneDayScheduleBean.DataBean> items = new ArrayList<>();

    public ScheduleSwipeMenuAdapter(Context context) {
        super(context);
    }

    public SwipeMenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflation goes through the inflater the base built from the constructor's context.
        View view = getInflater().inflate(R.layout.item_schedule_swipe_menu, parent, false);
        return new SwipeMenuViewHolder(view);
    }

    class SwipeMenuViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        ImageView statusView;

        public SwipeMenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.schedule_title);
            nameView = itemView.findViewById(R.id.schedule_name);
            contentView = itemView.findViewById(R.id.schedule_content);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.status);
        }
    }

    public OneDayScheduleBean.DataBean getItem(int position) {
        return items.get(position);
    }

    public void bindViewHolder(SwipeMenuViewHolder holder, final int position) {
        final OneDayScheduleBean.DataBean item = items.get(position);
        holder.titleView.setText(item.getVisitTepyName());
        holder.nameView.setText(item.getName());
        holder.timeView.setText(item.getVisitTime());
        // Remarks equal to "未写" hide the content line. Visibility is set in both cases for
        // recycled rows, and the text is set even when the line is hidden.
        holder.contentView.setVisibility(item.getRemarks().equals("未写") ? View.GONE : View.VISIBLE);
        holder.contentView.setText(item.getRemarks());
        // A status of 0 shows the start icon, and any other value, for example 1, shows the done
        // icon.
        holder.statusView.setImageResource(item.getStatus() == 0 ? R.drawable.ic_schedule_item_status_start : R.drawable.ic_schedule_item_status_done);
    }

    public void setItems(List<OneDayScheduleBean.DataBean> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder is the only way rows are created.
        bindViewHolder((SwipeMenuViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
