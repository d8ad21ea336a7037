/*
 * Shows contacts as an indexed list with the indexable base adapter. Title rows reuse the
 * item_index_customer layout to show index names, and content rows use item_import_contact to show
 * one ContactItem. Only the name is filled in.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.fragment.customer.contact.ContactItem;

public class ScheduleImportContactAdapter extends com.tobo.indexrv.IndexableAdapter<ContactItem> {
    private LayoutInflater inflater;

    public ScheduleImportContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_index_customer, parent, false);
        return new IndexHeaderViewHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, ContactItem item) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        holder.nameView.setText(item.getName());
        // Both views are set to GONE on every bind, so no row in this list shows them, whatever
        // the layout's defaults are or whatever a recycled holder held before.
        holder.alreadyAddView.setVisibility(View.GONE);
        holder.addButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexName) {
        ((IndexHeaderViewHolder) viewHolder).indexView.setText(indexName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_import_contact, parent, false);
        return new ContactViewHolder(itemView);
    }

    /**
     * The title holder looks up tv_index once; onBindTitleViewHolder casts to this type, which
     * holds because onCreateTitleViewHolder builds only this holder.
     */
    private class IndexHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        IndexHeaderViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        AppCompatButton addButton;
        AppCompatTextView alreadyAddView;

        ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            addButton = itemView.findViewById(R.id.add);
            alreadyAddView = itemView.findViewById(R.id.already_add);
        }
    }
}
