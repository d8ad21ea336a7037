/*
 * Lists the phone's contacts by display name in an indexed list and, when one is tapped, hands
 * that name back as a fragment result and closes. initListener drives the flow: it sets up the
 * list and adapter, loads contacts from the contacts provider into the shared contacts list, gives
 * that list to the adapter, and then attaches the tap listener. The adapter has to exist before
 * loadContacts runs, because a non-empty load passes the list straight to it.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.ScheduleImportContactAdapter;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.fragment.customer.contact.ContactItem;
import com.tobo.indexrv.IndexLayout;
import com.tobo.indexrv.callback.OnItemContentClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程导入联系人页面
 */

public class ScheduleImportContactFragment extends BaseFragment {
    @BindView(R.id.no_contact)
    AppCompatTextView mNoContacts;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.all_contact)
    IndexLayout mAllContactsRv;
    private ScheduleImportContactAdapter adapter;

    /**
     * Filled only by loadContacts, with one entry per cursor row, each carrying that row's display
     * name.
     */
    List<ContactItem> contacts = new ArrayList<>();

    @SuppressLint("Recycle")
    private void loadContacts() {
        // The projection asks for _id and display_name in that order, so column index 1 read below
        // is display_name.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "display_name"}, null, null, null);
        assert cursor != null;
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(1);
                contacts.add(new ContactItem(name, "", 0));

            } while (cursor.moveToNext());
        }
        cursor.close();

        // An empty result shows the no-contact text instead of a list; in both branches the
        // progress bar is hidden.
        if (contacts.size() == 0) {
            mNoContacts.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            adapter.setDatas(contacts);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_import_contact;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.back).setOnClickListener(v -> pop());
    }

    @Override
    protected void initListener() {
        mAllContactsRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ScheduleImportContactAdapter(activity);
        mAllContactsRv.setAdapter(adapter);
        //使用Material Design风格的Overlay位置
        mAllContactsRv.setOverlayStyle_MaterialDesign(R.color.color_e64785);
        //设置比较模式
        mAllContactsRv.setCompareMode(IndexLayout.MODE_FAST);
        loadContacts();
        adapter.setOnItemContentClickListener(new OnItemContentClickListener<ContactItem>() {
            @Override
            public void onItemClick(View v, int multiple, int position, ContactItem entity) {
                Bundle bundle =new Bundle();
                bundle.putString("customer_name",entity.getName());
                // Result code 200 carries the tapped name under "customer_name"; it is set before
                // pop so it is in place when this page leaves the stack.
                setFragmentResult(200,bundle);
                pop();
            }
        });
    }
}
