/*
 * Renders an indexed customer list through the com.tobo.indexrv IndexableAdapter, which asks for
 * two kinds of rows: index title rows showing a group name, and content rows showing one
 * AllCustomerBean.DataBean. Title rows inflate item_index_customer and content rows inflate
 * item_customer. Each kind has its own private holder, which looks up its views once when the
 * holder is created. The constructor keeps the context so that content binding can read the
 * customer_visit string resource.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.bean.AllCustomerBean;
import com.app.tobo.insurance.util.StringUtil;

public class AllCustomerAdapter extends com.tobo.indexrv.IndexableAdapter<AllCustomerBean.DataBean> {
    private LayoutInflater inflater;
    private Context context;

    public AllCustomerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_index_customer, parent, false);
        return new IndexHeaderViewHolder(itemView);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexName) {
        ((IndexHeaderViewHolder) viewHolder).indexView.setText(indexName);
    }


    private class IndexHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        IndexHeaderViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_customer, parent, false);
        return new AllCustomerViewHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, AllCustomerBean.DataBean item) {
        AllCustomerViewHolder holder = (AllCustomerViewHolder) viewHolder;

        holder.nameView.setText(item.getName());

        int days = item.getVisitTime();
        int count = item.getVisitCount();

        // customer_visit is formatted with days first and then count, so the resource needs two
        // integer placeholders in that order. For example, days 3 and count 5 give the resource
        // text with 3 and 5 filled in.
        String visit = String.format(context.getResources().getString(R.string.customer_visit), days, count);
        // With days 0 and count 2, the formatted "0天前" fragment becomes "今天"; if the resource
        // wording lacks that fragment, the text stays as formatted. When both values are 0, the
        // whole text is replaced. Any case with days above 0 keeps the formatted text.
        if (days == 0 && count != 0) {
            visit = visit.replace("0天前", "今天");
        } else if (count == 0 && days == 0) {
            visit = "无互动记录";
        }
        holder.visitView.setText(visit);

        // statusView uses INVISIBLE so that it keeps its space in the row, while remindView below
        // uses GONE and collapses. Both branches set visibility because a recycled holder may
        // still carry the previous customer's state.
        if (StringUtil.isEmpty(item.getIsWrite())) {
            holder.statusView.setVisibility(View.INVISIBLE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(item.getRemind())) {
            holder.remindView.setVisibility(View.GONE);
        } else {
            holder.remindView.setVisibility(View.VISIBLE);
            holder.remindView.setText(item.getRemind());
        }
    }

    private class AllCustomerViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        LinearLayout statusView;
        AppCompatTextView visitView;
        AppCompatTextView remindView;

        AllCustomerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            statusView = itemView.findViewById(R.id.status);
            visitView = itemView.findViewById(R.id.visit);
            remindView = itemView.findViewById(R.id.remind);
        }
    }
}
