package com.app.tobo.insurance.fragment.me;

import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;

/**
 * Hosts the team pages that close themselves with activity.finish(): TeamInfoEditorFragment when
 * the String extra "flag" ("name" or "remarks") is given, else MeJoinTeamFragment for the extras
 * "join_team_name" (String) and "join_team_id" (long).
 */
public class TeamHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_host);
        String flag = getIntent().getStringExtra("flag");
        // The "flag" extra alone picks the page. A missing "join_team_id" reads as 0, and a
        // missing name as null.
        if (flag != null) {
            loadRootFragment(R.id.team_host_container, TeamInfoEditorFragment.newInstance(flag));
        } else {
            loadRootFragment(R.id.team_host_container, MeJoinTeamFragment.newInstance(
                    getIntent().getStringExtra("join_team_name"),
                    getIntent().getLongExtra("join_team_id", 0)));
        }
    }
}
