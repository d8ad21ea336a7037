/*
 * Shows the user's created team and joined team, and drives creating, editing and joining them.
 * The fragment arguments fill the ids and names at first, and every successful loadTeamInfo reply
 * replaces them and redraws through showTeams, so the server's user info decides what the page
 * shows. Creating takes three requests in order: createTeam adds a team, loadTeamInfo learns its
 * id, and editTeamInfo then sends the name and remarks chosen beforehand. Editing an existing team
 * goes out to TeamHostActivity and comes back through a stored preference that openTeamInfoEditor
 * clears and onSupportVisible reads.
 */
package com.app.tobo.insurance.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.UserInfoBean;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 我的团队: the team I created (create it, edit its name and remarks, its members and join
 * applications) and the team I joined (open it, or join one by its id). A team id of 0 means none.
 */
public class TeamFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Create form, created-team rows and join form; showTeams toggles them from the two team ids.
     */
    private View mCreateTeamContainer;
    private SuperTextView mNewTeamNameView;
    private SuperTextView mNewTeamRemarksView;
    private View mMyTeamContainer;
    private SuperTextView mMyTeamIdView;
    private SuperTextView mMyTeamNameView;
    private View mJoinTeamContainer;
    private EditText mJoinTeamIdView;
    private SuperTextView mJoinedTeamView;

    /**
     * Read in initListener and used by every request here, so no request may be sent before
     * initListener has run.
     */
    private String token;
    /**
     * Id of the created team; editTeamInfo sends it and the member and application pages receive
     * it, so it must be nonzero before either is used.
     */
    private long createTeamId;
    private String createTeamName;
    private long addTeamId;
    private String addTeamName;
    /**
     * The user's own name, filled only by a successful user info reply and used in the label of
     * the member pages.
     */
    private String name;

    /**
     * Name and remarks chosen in CreateTeamEditorFragment; null when not chosen.
     */
    private String newTeamName;
    private String newTeamRemarks;

    /**
     * Set when the team was added; the next user info reply gives its id for the name and remarks.
     */
    private boolean creating;

    /**
     * "name" or "remarks" while TeamInfoEditorFragment is open in TeamHostActivity, else null.
     */
    private String editFlag;

    /**
     * The keys must match the ones initData reads.
     */
    public static TeamFragment newInstance(long createTeamId, String createTeamName, long addTeamId, String addTeamName) {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        args.putLong("create_team_id", createTeamId);
        args.putString("create_team_name", createTeamName);
        args.putLong("add_team_id", addTeamId);
        args.putString("add_team_name", addTeamName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Bundle.getLong gives 0 for a missing key, which showTeams treats as having no team.
        createTeamId = arguments.getLong("create_team_id");
        createTeamName = arguments.getString("create_team_name");
        addTeamId = arguments.getLong("add_team_id");
        addTeamName = arguments.getString("add_team_name");
    }

    @Override
    protected void initView() {
        mCreateTeamContainer = rootView.findViewById(R.id.create_team_container);
        mNewTeamNameView = rootView.findViewById(R.id.new_team_name);
        mNewTeamRemarksView = rootView.findViewById(R.id.new_team_remarks);
        mMyTeamContainer = rootView.findViewById(R.id.my_team_container);
        mMyTeamIdView = rootView.findViewById(R.id.my_team_id);
        mMyTeamNameView = rootView.findViewById(R.id.my_team_name);
        mJoinTeamContainer = rootView.findViewById(R.id.join_team_container);
        mJoinTeamIdView = rootView.findViewById(R.id.join_team_id);
        mJoinedTeamView = rootView.findViewById(R.id.joined_team);
        // Draws from the arguments first, before any server reply arrives.
        showTeams();
    }

    @Override
    protected void initListener() {
        token = PrefsUtils.getToken();
        rootView.findViewById(R.id.back).setOnClickListener(this);
        mNewTeamNameView.setOnClickListener(this);
        mNewTeamRemarksView.setOnClickListener(this);
        rootView.findViewById(R.id.create_team).setOnClickListener(this);
        mMyTeamNameView.setOnClickListener(this);
        rootView.findViewById(R.id.my_team_remarks).setOnClickListener(this);
        rootView.findViewById(R.id.team_members).setOnClickListener(this);
        rootView.findViewById(R.id.join_applications).setOnClickListener(this);
        mJoinedTeamView.setOnClickListener(this);
        rootView.findViewById(R.id.join_team_button).setOnClickListener(this);
    }

    /**
     * Shows the created team or the create form, and the joined team or the join form.
     */
    private void showTeams() {
        // For example createTeamId 0 and addTeamId 42 show the create form and the joined-team
        // row, and hide the created-team rows and the join form.
        mCreateTeamContainer.setVisibility(createTeamId == 0 ? View.VISIBLE : View.GONE);
        mMyTeamContainer.setVisibility(createTeamId == 0 ? View.GONE : View.VISIBLE);
        mMyTeamIdView.setRightString(String.valueOf(createTeamId));
        mMyTeamNameView.setRightString(createTeamName);
        mJoinTeamContainer.setVisibility(addTeamId == 0 ? View.VISIBLE : View.GONE);
        mJoinedTeamView.setVisibility(addTeamId == 0 ? View.GONE : View.VISIBLE);
        mJoinedTeamView.setRightString(addTeamName);
    }

    /**
     * Back from another page or from TeamHostActivity: sends a team info edit that was kept, else
     * reloads the teams.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (editFlag == null) {
            loadTeamInfo();
            return;
        }
        // The key must match the one openTeamInfoEditor cleared; any flag other than "name" is
        // read as remarks.
        String key = editFlag.equals("name") ? "team_name" : "team_remarks";
        // Cleared before the request so the next return reloads instead of sending the same edit
        // again.
        editFlag = null;
        String value = PrefsUtils.getString(activity, key, "");
        // TeamInfoEditorFragment keeps nothing when it is left without saving.
        if (StringUtil.isEmpty(value)) {
            loadTeamInfo();
        } else if (key.equals("team_name")) {
            // No reload follows an edit; editTeamInfo updates the name row itself when the reply
            // reports success.
            editTeamInfo(value, null);
        } else {
            editTeamInfo(null, value);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled editor leaves the earlier choice and its row as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 1 and 2 are the ones onClick passes to startForResult for the name and the
        // remarks.
        if (requestCode == 1) {
            newTeamName = data.getString("result");
            mNewTeamNameView.setRightString(newTeamName);
        } else if (requestCode == 2) {
            newTeamRemarks = data.getString("result");
            mNewTeamRemarksView.setRightString(newTeamRemarks);
        }
    }

    private void loadTeamInfo() {
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.USER_SELECT_BY_ID).content(new Gson().toJson(new Model.SingleToken(token))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug("team user info = " + response);
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                // Unlike the other replies here, success needs the response code to equal the
                // message exactly, not just contain it.
                if (userInfoBean.getResponseCode().equals("操作成功")) {
                    createTeamId = userInfoBean.getUser().getCreateTeamId();
                    createTeamName = userInfoBean.getUser().getCreateTeamName();
                    addTeamId = userInfoBean.getUser().getAddTeamId();
                    addTeamName = userInfoBean.getUser().getAddTeamName();
                    name = userInfoBean.getUser().getName();
                    showTeams();
                    // A team just added has the server's name; the chosen name and remarks follow.
                    if (creating && createTeamId != 0) {
                        creating = false;
                        // Fields not chosen in the editor are still null here, so, say, a chosen
                        // name with no remarks sends only the name.
                        editTeamInfo(newTeamName, newTeamRemarks);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("team user info = " + e.toString());
            }
        });
    }

    private void createTeam() {
        // The add request carries only the token; the name and remarks follow once the new id is
        // known.
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.TEAM_ADD).content(new Gson().toJson(new Model.NewTeam(token))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug("add team = " + response);
                if (response.contains("操作成功")) {
                    // Set before the reload so that its reply knows to send the chosen name and
                    // remarks.
                    creating = true;
                    loadTeamInfo();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("add team = " + e.getMessage());
            }
        });
    }

    /**
     * Sends the name and remarks of the team I created; a null one is left out and stays as it is.
     * User info holds the team's name only, so the page shows the name and not the remarks.
     */
    private void editTeamInfo(final String teamName, final String remarks) {
        // createTeamId is read when the request is built, so a reload that changes it afterwards
        // does not affect this request.
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.TEAM_EDIT).content(new Gson().toJson(new Model.EditorTeamInfo(token, createTeamId, teamName, remarks))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug("edit team = " + response);
                if (response.contains("操作成功")) {
                    if (teamName != null) {
                        // Kept in the field as well as the row so both agree until the next reload
                        // replaces them.
                        createTeamName = teamName;
                        mMyTeamNameView.setRightString(teamName);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("edit team = " + e.getMessage());
            }
        });
    }

    /**
     * The preference is emptied first so a value left from an earlier edit is never sent; editFlag
     * tells onSupportVisible which key to read on return.
     */
    private void openTeamInfoEditor(String flag) {
        editFlag = flag;
        PrefsUtils.putString(activity, flag.equals("name") ? "team_name" : "team_remarks", "");
        Intent intent = new Intent(activity, TeamHostActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.new_team_name:
                // The request code is also the editor's mode, 1 for name and 2 for remarks, which
                // onFragmentResult relies on.
                startForResult(CreateTeamEditorFragment.newInstance(1), 1);
                break;
            case R.id.new_team_remarks:
                startForResult(CreateTeamEditorFragment.newInstance(2), 2);
                break;
            case R.id.create_team:
                createTeam();
                break;
            case R.id.my_team_name:
                openTeamInfoEditor("name");
                break;
            case R.id.my_team_remarks:
                openTeamInfoEditor("remarks");
                break;
            case R.id.team_members:
                // Mode 0 opens the members list and mode 1 the join applications, both for the
                // created team.
                start(TeamManagerFragment.newInstance(0, "管理员:" + "  " + name, createTeamId));
                break;
            case R.id.join_applications:
                start(TeamManagerFragment.newInstance(1, "管理员:" + "  " + name, createTeamId));
                break;
            case R.id.joined_team:
                // With no "flag" extra, TeamHostActivity opens the joined-team page.
                Intent intent = new Intent(activity, TeamHostActivity.class);
                intent.putExtra("join_team_name", addTeamName);
                intent.putExtra("join_team_id", addTeamId);
                startActivity(intent);
                break;
            case R.id.join_team_button:
                // Only emptiness is checked here; the text goes on as a String.
                String teamId = mJoinTeamIdView.getText().toString();
                // JoinTeamActivity reads the id with Long.valueOf.
                if (StringUtil.isEmpty(teamId)) {
                    ToastUtil.show(activity, "请输入团队ID");
                    return;
                }
                Intent joinIntent = new Intent(activity, JoinTeamActivity.class);
                joinIntent.putExtra("team_id", teamId);
                startActivity(joinIntent);
                break;
        }
    }
}
