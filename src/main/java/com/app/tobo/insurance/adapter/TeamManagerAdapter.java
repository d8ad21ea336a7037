/*
 * Shows a team's members in a RecyclerView, each row with a name and one action button whose label
 * and effect depend on operationType: 0 sends a removal request and 1 sends an approval of a join
 * request. The button passes its bound member to dispatchOperation, which posts JSON carrying the
 * token, the member's owner id and teamId. When the reply text contains the success marker,
 * removeItem drops that member from the list the caller gave to setTeamMembers. Clicks elsewhere
 * on a row go to an optional OnItemClickListener with the row's current position.
 */
package com.app.tobo.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.TeamManagerBean;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeamManagerAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's own list, not a copy, and removeItem calls remove on it. The list must
     * therefore be mutable, and the caller sees each removal.
     */
    private List<TeamManagerBean.Data> teamMembers;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Fixed in the constructor: 0 means remove and 1 means approve. Any other value leaves the
     * button label untouched, and a click on the button then does nothing.
     */
    private int operationType;
    /**
     * Sent in every request body together with the clicked member's owner id.
     */
    private long teamId;
    private String token;

    public TeamManagerAdapter(int operationType, Context context, String token, long teamId) {
        this.inflater = LayoutInflater.from(context);
        this.operationType = operationType;
        this.token = token;
        this.teamId = teamId;
        this.context = context;
    }

    /**
     * Runs from a network callback, so the member is looked up again: rows may have moved since.
     */
    private void removeItem(TeamManagerBean.Data member) {
        // Looked up by equals on the member captured at bind time, not by the row position at
        // click time.
        int position = teamMembers.indexOf(member);
        teamMembers.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    private void dispatchOperation(TeamManagerBean.Data member) {
        if (this.operationType == 0) {
            removeMember(member);
        } else if (this.operationType == 1) {
            agreeJoin(member);
        }
    }

    /**
     * 移除团队成员
     */
    private void removeMember(final TeamManagerBean.Data member) {
        // The body is the Gson JSON of RemoveTeamMember(token, owner id, teamId, -1L). Success is
        // judged only by the reply containing 操作成功. Any other reply leaves the row in place and
        // shows no message.
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.TEAM_DELETE_APPLICATION)
                .content(new com.google.gson.Gson().toJson(new Model.RemoveTeamMember(token, member.getOwnerId(), teamId, -1L)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug("removeMember==" + e.getMessage());
                        // A network failure shows the exception message as a toast, whereas
                        // agreeJoin only logs it.
                        ToastUtil.show(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            ToastUtil.show(context, "移除成功");
                            removeItem(member);
                        }
                    }
                });
    }

    /**
     * 同意加入团队
     */
    private void agreeJoin(final TeamManagerBean.Data member) {
        LogUtils.logDebug("ownerId===" + member.getOwnerId());
        LogUtils.logDebug("teamId===" + teamId);
        // Same request shape as removeMember, but sent to the receipt endpoint with a final
        // argument of 1. On success the approved applicant leaves this list, and no toast is
        // shown.
        OkHttpUtils.postString()
                .url(ApiUrls.BASE_URL + ApiUrls.TEAM_RECEIPT_APPLICATION)
                .content(new com.google.gson.Gson().toJson(new Model.AgreedJoinTeam(token, member.getOwnerId(), teamId, 1)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure is only logged, so the row stays and the user gets no
                        // feedback.
                        LogUtils.logDebug(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("操作成功")) {
                            removeItem(member);
                        }
                    }
                });
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_team_manager, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens rather than at bind time, so the position follows
                // inserts and removals. It can be RecyclerView.NO_POSITION while the row is being
                // removed.
                int position = viewHolder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, v);
                }
            }
        });
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    public void bindItem(ViewHolder viewHolder, final int position) {
        // Captured as final so the button acts on this member even if rows shift before the click.
        final TeamManagerBean.Data member = this.teamMembers.get(position);

        viewHolder.nameView.setText(member.getName());

        switch (operationType) {
            case 0:
                viewHolder.operationButton.setText("移除");
                break;
            case 1:
                viewHolder.operationButton.setText("同意");
                break;
        }

        viewHolder.operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("同意 or 移除");
                dispatchOperation(member);
            }
        });

        // Rows labelled as the group owner are hidden, so the owner gets no action button. A
        // recycled holder that was hidden is shown again for the other rows.
        viewHolder.itemLayout.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(member.getLabel())) {
            if (member.getLabel().equals("群主")) {
                viewHolder.itemLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTeamMembers(List<TeamManagerBean.Data> teamMembers) {
        // Replaces the whole list and redraws every row. Passing null shows an empty list, because
        // getItemCount counts null as zero.
        this.teamMembers = teamMembers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teamMembers == null ? 0 : teamMembers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView;
        private AppCompatButton operationButton;
        private RelativeLayout itemLayout;

        ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every later bind.
            nameView = itemView.findViewById(R.id.name);
            operationButton = itemView.findViewById(R.id.operation);
            itemLayout = itemView.findViewById(R.id.team_manager_item_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }
}
