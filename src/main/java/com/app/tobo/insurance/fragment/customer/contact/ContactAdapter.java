/*
 * Lists device contacts under index headers, each row showing either an add button or an
 * already-added label by its status. Pressing add posts the contact's name and phone with the
 * stored userId to the customer-add endpoint. On success the item's status becomes 1, the row
 * switches to the label, and the changed flag lets the owning screen learn through isAnyAdded that
 * customers were added.
 */
package com.app.tobo.insurance.fragment.customer.contact;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.tobo.indexrv.IndexableAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class ContactAdapter extends IndexableAdapter<ContactItem> {

    private LayoutInflater inflater;
    private Context context;
    private String userId;
    /**
     * Set after the first successful add and never cleared for this adapter's lifetime.
     */
    private boolean changed = false;

    /**
     * userId is sent unchanged in every add request; ImportContactFragment passes the stored token
     * here.
     */
    public ContactAdapter(Context context, String userId) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_customer, parent, false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_import_contact, parent, false);
        return new AddContactHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ContactItem item) {
        final AddContactHolder addHolder = (AddContactHolder) holder;
        addHolder.nameView.setText(item.getName());
        // Both views are set in each case because holders are recycled between rows.
        if (item.getStatus() == 0) {
            addHolder.addButton.setVisibility(View.VISIBLE);
            addHolder.alreadyAddView.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            addHolder.alreadyAddView.setVisibility(View.VISIBLE);
            addHolder.addButton.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so the click acts on the item bound to this
        // holder now.
        addHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = item.getPhone();
                // A missing phone is sent as an empty string.
                if (StringUtil.isEmpty(phone)) phone="";
                OkHttpUtils.postString()
                        .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_ADD)
                        .content(new Gson().toJson(new Model.NewCustomer(userId, item.getName(), phone)))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.logDebug(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Success is judged by the server's success text in the body; any
                                // other reply or an error leaves the row as it was.
                                if (response.contains("操作成功")) {
                                    ToastUtil.show(context, "添加成功");
                                    // Updating the item as well keeps the added state when the row
                                    // is rebound after scrolling.
                                    item.setStatus(1);
                                    addHolder.addButton.setVisibility(View.GONE);
                                    addHolder.alreadyAddView.setVisibility(View.VISIBLE);
                                    changed = true;
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexHolder indexHolder = (IndexHolder) holder;
        indexHolder.indexView.setText(indexTitle);
    }

    public boolean isAnyAdded() {
        return changed;
    }

    private class IndexHolder extends RecyclerView.ViewHolder {

        TextView indexView;

        IndexHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    private class AddContactHolder extends RecyclerView.ViewHolder {

        AppCompatTextView nameView;
        AppCompatButton addButton;
        AppCompatTextView alreadyAddView;

        AddContactHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            addButton = itemView.findViewById(R.id.add);
            alreadyAddView = itemView.findViewById(R.id.already_add);
        }
    }
}
