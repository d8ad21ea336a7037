/*
 * Shows the device's contacts in an indexed list and marks those whose name matches one of the
 * user's customers on the server. Two loads start together: loadServerContacts posts the token and
 * collects customer names, and loadPhoneContacts reads names and numbers from the contacts
 * provider. Each load sets its own flag and posts message 0. The handler waits for both flags,
 * then gives matching contacts status 1 and passes the contacts to ContactAdapter. Once anything
 * has been added, the fragment broadcasts a customer-update action each time it becomes invisible.
 */
package com.app.tobo.insurance.fragment.customer.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.AllCustomerBean;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.tobo.indexrv.IndexLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ImportContactFragment extends BaseFragment {

    @BindView(R.id.all_contact)
    IndexLayout mAllContactsRv;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.no_contact)
    AppCompatTextView mNoContacts;

    /**
     * Only the names of these are read; each is built with phone "0" and status 0.
     */
    List<ContactItem> serverContacts = new ArrayList<>();
    List<ContactItem> phoneContacts = new ArrayList<>();
    /**
     * The handler needs both flags, so the two loads may finish in either order.
     */
    private boolean phoneLoaded = false;
    private boolean serverLoaded = false;
    private ContactAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_contact;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected void initListener() {
        String token = PrefsUtils.getToken();

        mAllContactsRv.setLayoutManager(new LinearLayoutManager(activity));
        // The token is given to the adapter as its userId for add requests.
        adapter = new ContactAdapter(activity, token);
        mAllContactsRv.setAdapter(adapter);
        mAllContactsRv.setOverlayStyle_MaterialDesign(R.color.color_e64785);
        mAllContactsRv.setCompareMode(IndexLayout.MODE_FAST);
        // The server request completes later through its callback; the contact query below runs on
        // this thread before initListener returns.
        loadServerContacts(token);
        loadPhoneContacts();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (adapter.isAnyAdded()) {
            activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each load posts a message, but nothing happens until both flags are set.
                    if (phoneLoaded && serverLoaded) {
                        int phoneCount = phoneContacts.size();
                        int serverCount = serverContacts.size();
                        // With no device contacts the no-contacts text shows, whatever the server
                        // returned.
                        if (phoneCount == 0) {
                            LogUtils.logDebug("没有联系人");
                            mNoContacts.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mAllContactsRv.setVisibility(View.GONE);
                        } else {
                            // No server customers means nothing to mark, so every contact keeps
                            // status 0.
                            if (serverCount == 0) {
                                LogUtils.logDebug("服务器没有客户数据,直接展示联系人列表");
                                mNoContacts.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                adapter.setDatas(phoneContacts);
                            } else {
                                // Names are joined as "~A~Bo~" and searched as "~name~", so only
                                // whole names count: a contact named Bo is marked, one named B is
                                // not.
                                StringBuilder stringBuilder = new StringBuilder("~");
                                for (int n = 0; n < serverCount; n++) {
                                    stringBuilder.append(serverContacts.get(n).getName());
                                    stringBuilder.append("~");
                                }
                                for (int i = 0; i < phoneCount; i++) {
                                    int index = stringBuilder.indexOf("~" + phoneContacts.get(i).getName() + "~");
                                    if (index != -1) {
                                        phoneContacts.get(i).setStatus(1);
                                    }
                                }
                                mProgressBar.setVisibility(View.GONE);
                                mNoContacts.setVisibility(View.GONE);
                                adapter.setDatas(phoneContacts);
                            }
                        }
                    }
                    break;
            }
        }
    };

    // 获取我的客户
    private void loadServerContacts(String token) {
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_USER_ID)
                .content(new Gson().toJson(new Model().new AllCustomer(token)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                        ToastUtil.show(activity, e.getMessage());
                        // the contacts are shown still, none marked as added
                        serverLoaded = true;
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllCustomerBean allCustomerBean = new Gson().fromJson
                                (response, AllCustomerBean.class);
                        List<AllCustomerBean.DataBean> data = allCustomerBean.getData();
                        // A null data list leaves serverContacts empty, so the contacts show
                        // unmarked.
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                serverContacts.add(new ContactItem(data.get(i).getName(), "0", 0));
                            }
                        }
                        serverLoaded = true;
                        // 通知刷新
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                });
    }

    // 获取联系人列表
    @SuppressLint("Recycle")
    private void loadPhoneContacts() {
        // Reading needs the contacts permission; only each contact's id and display name are
        // fetched here.
        Cursor cursor = activity.getContentResolver()
                .query(ContactsContract.Contacts.CONTENT_URI
                        , new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}
                        , null, null, null);
        assert cursor != null;
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                // One extra query per contact fetches all of its numbers by CONTACT_ID.
                Cursor pCursor = activity.getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                                null, null);
                StringBuilder builder = new StringBuilder();
                if (pCursor != null && pCursor.moveToFirst()) {
                    do {
                        // Spaces are removed and the numbers joined with commas, and the trailing
                        // comma is cut below: "12 34" and "56" give "1234,56", and a contact with
                        // no number gets "".
                        String phone = pCursor.getString(0).replace(" ", "");
                        builder.append(phone);
                        builder.append(",");
                    } while (pCursor.moveToNext());
                }
                if (pCursor != null) {
                    pCursor.close();
                }
                String phones = builder.toString();
                String phone;
                if (StringUtil.isEmpty(phones)) {
                    phone = "";
                } else {
                    phone = phones.substring(0, phones.length() - 1);
                }
                phoneContacts.add(new ContactItem(name, phone, 0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Set only after every contact has been read; message 0 then lets the handler check
        // whether the server load has finished too.
        phoneLoaded = true;
        // 通知刷新
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
