/*
 * Lists team members from TeamManagerBean.Data. setItems stores the list and refreshes, and
 * creation and binding hand off to createItemViewHolder and bindViewHolder. A click on a row
 * reports its adapter position to the registered listener. Each row shows a name, and the member
 * labelled "群主" stays in the list with its item layout hidden, so positions still match the list
 * passed to setItems.
 */
package com.app.tobo.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.bean.TeamManagerBean;
import com.app.tobo.insurance.util.StringUtil;

import java.util.List;

public class TeamAmountAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private OnItemClickListener listener;
    /**
     * items starts as null, so getItemCount reports 0 until setItems is called. getItem must not
     * be called before that.
     */
    private List<TeamManagerBean.Data> items;
    private LayoutInflater inflater;

    public TeamAmountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public TeamAmountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_team_amount, parent, false);
        final TeamAmountViewHolder holder = new TeamAmountViewHolder(itemView);
        // The listener is set once per created row. It reads the position at click time, so the
        // position stays right after changes, and nothing is reported while no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null) listener.onItemClick(pos, v);
            }
        });
        return holder;
    }

    public TeamManagerBean.Data getItem(int posistion) {
        return items.get(posistion);
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its private fields can still be
     * read by the enclosing adapter.
     */
    static class TeamAmountViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView;
        private RelativeLayout itemLayout;

        TeamAmountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            itemLayout = itemView.findViewById(R.id.team_amount_item_layout);
        }
    }

    @SuppressLint("RecyclerView")
    public void bindViewHolder(TeamAmountViewHolder holder, final int position) {
        TeamManagerBean.Data item = items.get(position);
        holder.nameView.setText(item.getName());
        // 群主不显示在列表中
        if(!StringUtil.isEmpty(item.getLabel()) && item.getLabel().equals("群主")){
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TeamManagerBean.Data> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every row comes from createItemViewHolder.
        bindViewHolder((TeamAmountViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
