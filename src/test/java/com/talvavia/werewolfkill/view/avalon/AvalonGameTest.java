package com.talvavia.werewolfkill.view.avalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.avalon.bean.AssassinateResultInfo;
import com.talvavia.werewolfkill.view.avalon.bean.AvalonGameInfo;
import com.talvavia.werewolfkill.view.avalon.bean.TeamUpResultInfo;
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState;
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole;
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateDialogActivity;
import com.talvavia.werewolfkill.view.roomhall.RoomHallAvalonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * From the Avalon hall a user creates a fast Avalon room and starts it; stand-in players
 * take the other five seats. The user, dealt Morgana and captain of the first turn, picks a team,
 * speaks, confirms it, votes for it and does the task; in the second turn the user rejects the
 * stand-in captain's team and is outvoted. With two blue successes the stand-in assassin asks to
 * assassinate, the user agrees in the assassination screen, the assassin picks, and the result
 * follows the pick.
 */
@RunWith(RobolectricTestRunner.class)
public class AvalonGameTest {

    private AppDriver app;
    private AvalonViewModel game;

    @Test
    public void teamVoteTaskAndAssassination() {
        TestServers.get();
        app = new AppDriver(System.out);
        app.launchAndLogIn("13800000001");
        app.step("click:icon_close");
        // the home screen's Avalon card opens the hall
        RoomHallAvalonActivity.start(app.current());
        app.steps("wait:1000 click:iv_create_room click:imvFast wait:1500");
        game = ((AvalonRoomActivity) app.current()).getViewModel();
        // one's own chat line shows at the right of its row, on the screen
        app.steps("click:img_public_chat type:editText=RoundTable click:btn_send wait:500");
        View line = app.find("tv_msg_text");
        int[] at = new int[2];
        line.getLocationOnScreen(at);
        int width = app.current().getWindow().getDecorView().getWidth();
        assertTrue("own line at x=" + at[0], at[0] > width / 2 && at[0] + line.getWidth() <= width);
        app.steps("click:btn_start_game click:confirm_button");
        until(AvalonGameState.StateCaptainSelect, 10000);

        long me = UserInfoProvider.getInstance().getUid();
        AvalonGameInfo info = info();
        assertEquals(6, info.getPlayerList().size());
        assertEquals(AvalonRole.Morgana.getRoleValue(), info.findPlayerByUid(me).role);
        assertTrue(info.isTeamCaption(me));

        // turn 1: the user picks seats 1 and 2, passes the word, confirms and approves
        app.steps("click:confirm_button click:boss_view click:user_1 click:btn_choose");
        until(AvalonGameState.StatePlayerExpress, 5000);
        until(() -> app.shows("btn_pass_speak") && info().getSpeakInfo().getUid() == me, 15000);
        app.step("click:btn_pass_speak");
        until(AvalonGameState.StateCaptionEnsure, 5000);
        app.step("click:confirm_button");
        until(AvalonGameState.StatePlayerVote, 5000);
        app.step("click:confirm_button");
        until(AvalonGameState.StatePlayerVoteResult, 5000);
        TeamUpResultInfo vote = info().getResultInfo().getTeam_up_info();
        assertTrue(vote.is_suc());
        assertEquals(List.of(1, 2, 3, 4, 5, 6), vote.getAgree_seat_list());
        until(AvalonGameState.StateTaskVote, 6000);
        until(() -> app.shows("iv_task_success_icon"), 5000);
        app.steps("click:iv_task_success_icon click:confirm_button");
        until(AvalonGameState.StateTaskVoteResult, 5000);
        assertEquals(2, info().getResultInfo().getTask_info().getSuc_vote_num());
        assertEquals(0, info().getResultInfo().getTask_info().getFail_vote_num());

        // turn 2: the stand-in captain takes seats 2 to 4; the user rejects, five approve
        until(() -> state() == AvalonGameState.StatePlayerVote && info().getTurn() == 2, 30000);
        app.step("click:cancel_button");
        until(AvalonGameState.StatePlayerVoteResult, 5000);
        vote = info().getResultInfo().getTeam_up_info();
        assertTrue(vote.is_suc());
        assertEquals(List.of(1), vote.getOppose_seat_list());

        // two blue successes: the stand-in assassin asks the red camp, the user agrees
        until(() -> app.current() instanceof AssassinateDialogActivity && app.shows("confirm_button"), 20000);
        List<AvalonGameInfo> seen = new ArrayList<>(List.of(info()));
        game.getGameInfoLiveData().observeForever(seen::add);
        app.step("click:confirm_button");
        // the room records the user's answer as an agreement
        Predicate<AvalonGameInfo> answered = i -> i != null && i.getAssassinateInfo() != null && i.getAssassinateInfo().getFinish();
        until(() -> seen.stream().anyMatch(answered), 5000);
        assertTrue(seen.stream().filter(answered).allMatch(i -> i.getAssassinateInfo().is_agree()));
        String agreed = app.current().getString(R.string.avalon_assassinate_apply_result_agree);
        until(() -> app.shows("tv_title") && agreed.contentEquals(((TextView) app.find("tv_title")).getText()), 5000);
        app.step("click:confirm_button");

        // the red camp speaks, the assassin picks the first player not known as red: seat 2
        until(AvalonGameState.StateAssassinateExpress, 5000);
        until(() -> app.shows("btn_pass_speak"), 10000);
        app.step("click:btn_pass_speak");
        until(AvalonGameState.StateAssassinateResult, 15000);
        info = info();
        AssassinateResultInfo shot = info.getResultInfo().getAssassinate_info();
        assertEquals(2, shot.getTarget_seat());
        boolean merlin = shot.getTarget_role() == AvalonRole.Merlin.getRoleValue();
        assertEquals(merlin ? 1 : 2, shot.getResult());
        // the game's result: the red camp, the user's, wins only with Merlin shot
        until(() -> app.shows("game_result_exp_tips"), 10000);
        assertEquals(merlin ? "胜利 +20经验" : "失败 +10经验", ((TextView) app.find("game_result_exp_tips")).getText().toString());
    }

    private AvalonGameInfo info() {
        return game.getGameInfoLiveData().getValue();
    }

    private AvalonGameState state() {
        AvalonGameInfo info = info();
        return AvalonGameState.Companion.fromStateValue(info == null ? 0 : info.getGameStatus());
    }

    private void until(AvalonGameState state, long ms) {
        until(() -> state() == state, ms);
    }

    private void until(BooleanSupplier done, long ms) {
        assertTrue("timed out in " + state(), app.settleUntil(done, ms));
    }
}
