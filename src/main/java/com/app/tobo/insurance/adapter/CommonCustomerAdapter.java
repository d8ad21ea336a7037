/*
 * Shows upcoming customer reminders in a RecyclerView. setItems replaces the backing list and
 * refreshes every row. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder
 * and bindViewHolder. A click on any row goes to the one registered OnItemClickListener, together
 * with the row's current adapter position.
 */
package com.app.tobo.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.bean.CommonCustomerBean;
import com.app.tobo.insurance.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonCustomerAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private OnItemClickListener listener;
    /**
     * The list starts empty so that counting and binding work before setItems is called. setItems
     * then stores the caller's list reference itself, so later edits to that list need another
     * notify.
     */
    private List<CommonCustomerBean.DataBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public CommonCustomerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The click listener is attached once, when the row is created, and it reads the position from
     * the holder at click time, so it stays correct after rows move. If the row is mid-removal,
     * getAdapterPosition may report NO_POSITION (-1), and that value is passed on unchanged.
     */
    public CommonCustomerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_common_customer, parent, false);
        final CommonCustomerViewHolder holder = new CommonCustomerViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Clicks are ignored until setOnItemClickListener has been called.
                if (listener != null) listener.onItemClick(pos, v);
            }
        });
        return holder;
    }

    /**
     * There is no bounds check, so an out-of-range position throws from List.get.
     */
    public CommonCustomerBean.DataBean getItem(int posistion) {
        return items.get(posistion);
    }

    class CommonCustomerViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        AppCompatTextView remindNameView;
        AppCompatTextView birthdayView;
        AppCompatTextView timeNumView;
        AppCompatTextView timeSymbolView;
        View dividerView;

        CommonCustomerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            remindNameView = itemView.findViewById(R.id.remind_name);
            birthdayView = itemView.findViewById(R.id.birthday);
            timeNumView = itemView.findViewById(R.id.time_num);
            timeSymbolView = itemView.findViewById(R.id.time_symbol);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(CommonCustomerViewHolder holder, final int position) {
        final int itemCount = items.size();
        final CommonCustomerBean.DataBean item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.remindNameView.setText(item.getRemindName());
        holder.birthdayView.setText(DateUtils.toChineseDate(item.getTimes()));
        // getTime counts days to the date. A value of 0 shows only "今天" and 1 shows only "明天". Any
        // other value shows the number plus "天后", for example 5 gives "5" and "天后". The first two
        // branches clear timeNumView so that a recycled row does not keep an old count.
        if (item.getTime() == 0) {
            holder.timeNumView.setText("");
            holder.timeSymbolView.setText("今天");
        } else if (item.getTime() == 1) {
            holder.timeNumView.setText("");
            holder.timeSymbolView.setText("明天");
        } else {
            // timeSymbolView is set back too, as a recycled holder may still show "今天" or "明天".
            holder.timeNumView.setText(item.getTime()+"");
            holder.timeSymbolView.setText("天后");
        }
        // 最后一项不显示分割线
        if (position + 1 == itemCount) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CommonCustomerBean.DataBean> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // setItems may store null, so a null list counts as zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder is the only way rows are created and there
        // is a single view type.
        bindViewHolder((CommonCustomerViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
