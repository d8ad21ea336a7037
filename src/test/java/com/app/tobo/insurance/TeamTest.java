package com.app.tobo.insurance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.fragment.me.JoinTeamActivity;
import com.app.tobo.insurance.fragment.me.TeamHostActivity;
import com.app.tobo.insurance.util.PrefsUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teams from the me tab (issue 13): my teams, create, join, the joined team, manage, edit. */
public class TeamTest extends AppTestBase {

    @Test
    public void myTeamsShowTheTeamICreatedAndTheTeamIJoinedOrNone() {
        String me = loginAs("13800000001", "张三");
        Activity main = openTeams();
        // With no team created or joined, only the create and join entries are offered.
        assertTrue(isShown(main, R.id.create_team_container));
        assertTrue(isShown(main, R.id.join_team_container));
        assertFalse(isShown(main, R.id.my_team_container));
        assertFalse(isShown(main, R.id.joined_team));
        click(main, R.id.back);

        String owner = account("13800000002", "李四");
        long joined = team(owner, "销售一部", "");
        apply(me, joined);
        approve(owner, me, joined);
        team(me, null, null);
        // Reopening the team page reloads both rows from the server.
        click(main, R.id.team);
        waitFor(() -> isShown(main, R.id.my_team_container) && isShown(main, R.id.joined_team));
        // A team left unnamed shows its owner's name followed by "的团队".
        assertEquals("张三的团队", right(main, R.id.my_team_name));
        // The shown id must equal the createTeamId the server keeps for me.
        assertEquals(user(me).get("createTeamId").getAsString(), right(main, R.id.my_team_id));
        assertEquals("销售一部", right(main, R.id.joined_team));
        assertFalse(isShown(main, R.id.create_team_container));
        assertFalse(isShown(main, R.id.join_team_container));
    }

    @Test
    public void createTeamWithItsNameAndRemarks() {
        String me = loginAs("13800000001", "张三");
        Activity main = openTeams();
        click(main, R.id.new_team_name);
        // Saving an empty name is refused with a toast, and the name row stays unset.
        click(main, R.id.save);
        assertEquals("还没有输入", toast());
        type(main, R.id.team_name, "精英团队");
        click(main, R.id.save);
        assertEquals("精英团队", right(main, R.id.new_team_name));
        // editField opens, types and saves the remarks in one step, as the name was done by hand
        // above.
        editField(main, R.id.new_team_remarks, R.id.remarks, "每周一例会");
        assertEquals("每周一例会", right(main, R.id.new_team_remarks));

        click(main, R.id.create_team);
        // Creating the team swaps the create entry for my team's row once the new name has loaded.
        waitFor(() -> isShown(main, R.id.my_team_container) && "精英团队".equals(right(main, R.id.my_team_name)));
        assertFalse(isShown(main, R.id.create_team_container));
        // The id read off the screen is used to fetch the team from the server.
        JsonObject data = teamInfo(me, Long.parseLong(right(main, R.id.my_team_id)));
        assertEquals("精英团队", data.get("teamName").getAsString());
        assertEquals("每周一例会", data.get("remarks").getAsString());
    }

    @Test
    public void joinTeamByItsIdSendsOneApplication() {
        String owner = account("13800000002", "李四");
        long teamId = team(owner, "销售一部", "每周一例会");
        loginAs("13800000001", "张三");
        Activity main = openTeams();
        click(main, R.id.join_team_button);
        // An empty id is refused before any screen starts.
        assertEquals("请输入团队ID", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The test relies on teamId + 1 naming no team, so the join screen opens but its lookup
        // fails.
        type(main, R.id.join_team_id, String.valueOf(teamId + 1));
        click(main, R.id.join_team_button);
        Activity missing = nextOverMain();
        assertEquals("失败", toast());
        // Finishing the failed screen and returning leaves the main screen ready for the next
        // attempt.
        missing.finish();
        backToMain();

        type(main, R.id.join_team_id, String.valueOf(teamId));
        click(main, R.id.join_team_button);
        Activity join = nextOverMain();
        assertTrue(join instanceof JoinTeamActivity);
        // One member, since only the owner belongs so far.
        assertTeamCard(join, "销售一部", "管理员:  李四", "组员1人");
        assertEquals("每周一例会", line(join, R.id.team_remarks));
        click(join, R.id.join_team);
        waitFor(join::isFinishing);
        assertEquals("加入成功,等待审批", toast());
        backToMain();

        // The id typed before is still in the field, so the same team's join screen opens again.
        click(main, R.id.join_team_button);
        Activity again = nextOverMain();
        click(again, R.id.join_team);
        waitFor(again::isFinishing);
        assertEquals("已经申请该团队,请勿重复操作", toast());
        // Two attempts still leave exactly one pending application for the owner to see.
        assertEquals(1, post(ApiUrls.TEAM_SELECT_NOT_APPLICATION, GSON.toJson(new Model.TeamInfo(owner, teamId)))
                .getAsJsonArray("data").size());
    }

    @Test
    public void theTeamIJoinedShowsItsInfoAndQrCodeAndCanBeLeft() throws Exception {
        String owner = account("13800000002", "李四");
        // A null name keeps the default owner-based name, which the next checks expect.
        long teamId = team(owner, null, "每周一例会");
        String me = loginAs("13800000001", "张三");
        apply(me, teamId);
        approve(owner, me, teamId);
        Activity main = openTeams();
        assertEquals("李四的团队", right(main, R.id.joined_team));
        click(main, R.id.joined_team);
        Activity host = nextOverMain();
        assertTrue(host instanceof TeamHostActivity);
        // Two members: the owner and me.
        assertTeamCard(host, "李四的团队", "管理员:  李四", "组员2人");
        assertEquals("每周一例会", right(host, R.id.remarks));

        // Tapping the code shows it; its pixels are read as ARGB, decoded with ZXing's
        // QRCodeReader, and must give back the team id.
        click(host, R.id.qr_code);
        Bitmap code = ((BitmapDrawable) ((ImageView) shown(host, R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(String.valueOf(teamId), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        click(host, R.id.back);

        // Leaving asks for confirmation; confirm(true) accepts it.
        click(host, R.id.exit_team);
        assertEquals("确定退出团队吗?", message());
        confirm(true);
        waitFor(host::isFinishing);
        assertEquals("退出成功", toast());
        backToMain();
        // After leaving, the join entry is offered again and the joined row is gone.
        waitFor(() -> isShown(main, R.id.join_team_container));
        assertFalse(isShown(main, R.id.joined_team));
    }

    @Test
    public void manageMyTeamApprovesAndRemovesMembers() {
        String me = loginAs("13800000001", "张三");
        // 王五 and 赵六 are left pending and the other two are approved, so the team has the owner,
        // two members and two applications.
        long teamId = team(me, null, null);
        apply(account("13800000003", "王五"), teamId);
        apply(account("13800000004", "赵六"), teamId);
        for (String[] member : new String[][]{{"13800000005", "孙七"}, {"13800000006", "周八"}}) {
            String token = account(member[0], member[1]);
            apply(token, teamId);
            approve(me, token, teamId);
        }
        Activity main = openTeams();
        click(main, R.id.join_applications);
        waitFor(() -> text(shown(main, R.id.recyclerView)).contains("赵六"));
        // Operating on a pending row approves it, which removes it from the application list.
        operate(main, "王五");
        waitFor(() -> !text(shown(main, R.id.recyclerView)).contains("王五"));
        // A row's texts are joined with "|", so 赵六's untouched row still shows its approve action.
        assertTrue(text(shown(main, R.id.recyclerView)).contains("赵六|同意"));
        click(main, R.id.back);

        click(main, R.id.team_members);
        waitFor(() -> text(shown(main, R.id.recyclerView)).contains("王五"));
        assertEquals("管理员:  张三", ((SuperTextView) shown(main, R.id.administrator)).getLeftString());
        // The list shows members only, each with a remove action; the administrator is shown
        // apart, and 王五 now leads as an approved member.
        assertEquals("王五|移除|孙七|移除|周八|移除|", text(shown(main, R.id.recyclerView)));
        operate(main, "王五");
        waitFor(() -> !text(shown(main, R.id.recyclerView)).contains("王五"));
        assertEquals("移除成功", toast());
        // the rows drawn again keep every member but the owner
        assertEquals("孙七|移除|周八|移除|", text(shown(main, R.id.recyclerView)));
        // two removals before the first reply
        for (String name : new String[]{"孙七", "周八"}) {
            // Both taps happen before any settle, so the second one uses the row drawn before the
            // first removal's reply.
            row(shown(main, R.id.recyclerView), name + "|").findViewById(R.id.operation).performClick();
        }
        waitFor(() -> text(shown(main, R.id.recyclerView)).isEmpty());
        // After three removals, only one name is left on the team.
        assertEquals(1, post(ApiUrls.TEAM_SELECT_ALL_NAME_BY_TEAM_ID, GSON.toJson(new Model.TeamInfo(me, teamId)))
                .getAsJsonArray("data").size());
        // 赵六's application was never handled, so it is still the only pending one.
        assertEquals("赵六", post(ApiUrls.TEAM_SELECT_NOT_APPLICATION, GSON.toJson(new Model.TeamInfo(me, teamId)))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void scrolledMemberListShowsEveryMemberRow() {
        String me = loginAs("13800000001", "张三");
        long teamId = team(me, null, null);
        // Thirty accounts; "138000000" plus i from 10 to 39 gives eleven-digit numbers.
        for (int i = 10; i < 40; i++) {
            String token = account("138000000" + i, "成员" + i);
            apply(token, teamId);
            approve(me, token, teamId);
        }
        Activity main = openTeams();
        click(main, R.id.team_members);
        RecyclerView list = shown(main, R.id.recyclerView);
        waitFor(() -> text(list).contains("成员10"));
        // Scrolls 300 pixels at a time and settles after each step so recycled rows are bound,
        // until the list reaches its end.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 300);
            settle();
        }
        // The last row must be the last member, and every attached row must be visible after
        // recycling.
        assertTrue(text(list).endsWith("成员39|移除|"));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void editMyTeamNameAndRemarks() {
        String me = loginAs("13800000001", "张三");
        long teamId = team(me, null, null);
        Activity main = openTeams();
        click(main, R.id.my_team_name);
        Activity editor = nextOverMain();
        click(editor, R.id.save);
        // An empty name is refused and the editor stays open.
        assertEquals("请输入", toast());
        assertFalse(editor.isFinishing());
        type(editor, R.id.team_name, "精英团队");
        click(editor, R.id.save);
        assertTrue(editor.isFinishing());
        // The new name is also stored in preferences under "team_name", which the main screen then
        // shows.
        assertEquals("精英团队", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "team_name", ""));
        backToMain();
        waitFor(() -> "精英团队".equals(right(main, R.id.my_team_name)));

        click(main, R.id.my_team_remarks);
        editor = nextOverMain();
        type(editor, R.id.remarks, "每周一例会");
        click(editor, R.id.save);
        assertTrue(editor.isFinishing());
        assertEquals("每周一例会", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "team_remarks", ""));
        backToMain();
        // Settling lets the remarks save finish before the server is read.
        settle();
        JsonObject data = teamInfo(me, teamId);
        assertEquals("精英团队", data.get("teamName").getAsString());
        assertEquals("每周一例会", data.get("remarks").getAsString());
    }

    /** The app from its start, on the team page of the me tab. */
    private Activity openTeams() {
        Activity main = launchMain(ME);
        click(main, R.id.team);
        return main;
    }

    /** The team as this screen shows it: its logo loaded, its name, administrator and member count. */
    private static void assertTeamCard(Activity screen, String name, String administrator, String members) {
        // The card is checked only once the logo has loaded into its view.
        waitFor(() -> ((ImageView) shown(screen, R.id.team_logo)).getDrawable() != null);
        assertEquals(name, line(screen, R.id.team_name));
        assertEquals(administrator, line(screen, R.id.administrator));
        assertEquals(members, line(screen, R.id.number));
    }

    /** Taps the operation (approve or remove) of the member's row. */
    private static void operate(Activity main, String name) {
        row(shown(main, R.id.recyclerView), name + "|").findViewById(R.id.operation).performClick();
        settle();
    }

    /** The owner's team as the app makes it: added, then named; a null name or remarks is left as is. */
    private long team(String token, String name, String remarks) {
        post(ApiUrls.TEAM_ADD, GSON.toJson(new Model.NewTeam(token)));
        // TEAM_ADD returns no id here; it is read back as the creator's createTeamId before the
        // edit.
        long id = user(token).get("createTeamId").getAsLong();
        post(ApiUrls.TEAM_EDIT, GSON.toJson(new Model.EditorTeamInfo(token, id, name, remarks)));
        return id;
    }

    private void apply(String token, long teamId) {
        post(ApiUrls.TEAM_ADD_APPLICATION, GSON.toJson(new Model.JoinTeam(token, teamId)));
    }

    private void approve(String owner, String member, long teamId) {
        // The member's numeric id is looked up from their token for the owner's reply to the
        // application.
        post(ApiUrls.TEAM_RECEIPT_APPLICATION, GSON.toJson(new Model.AgreedJoinTeam(owner, user(member).get("id").getAsLong(), teamId, 1)));
    }

    private JsonObject teamInfo(String token, long teamId) {
        JsonObject reply = post(ApiUrls.TEAM_SELECT_BY_TEAM_ID, GSON.toJson(new Model.TeamInfo(token, teamId)));
        // The whole reply is the failure message, so a missing data field shows what the server
        // said.
        assertNotNull(reply.toString(), reply.get("data"));
        return reply.getAsJsonObject("data");
    }
}
