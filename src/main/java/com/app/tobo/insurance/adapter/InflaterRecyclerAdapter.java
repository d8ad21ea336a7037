/*
 * Base for RecyclerView adapters that need a LayoutInflater: it builds one from the given context
 * at construction and lets subclasses in this package reach it through getInflater.
 */
package com.app.tobo.insurance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class InflaterRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater inflater;

    InflaterRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    LayoutInflater getInflater() {
        return this.inflater;
    }
}
