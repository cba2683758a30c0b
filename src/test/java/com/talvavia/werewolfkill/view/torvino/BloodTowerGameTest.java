package com.talvavia.werewolfkill.view.torvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo;
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg;
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * From the werewolf hall a party wolf mode is chosen on the create screen; its room
 * (TorviNoRoomActivity) deals the mode's roles at the start and the judge ends the game. Then the
 * blood tower match screen offers the configured modes; tapping one opens a blood tower room with
 * the user as storyteller. The storyteller starts, stand-in players fill the seats, the roles are
 * deployed, night falls and day breaks, a vote on seat 1 is counted from the players' answers, and
 * the storyteller ends the game with the good camp winning: each role wins by its camp, and the
 * result board draws the roles. Last, in a second person's room the user, on seat 1, gives up on
 * the vote against that seat, and the vote button says so.
 */
@RunWith(RobolectricTestRunner.class)
// texts measured as the phone draws them, so the seats' places are the screen's
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodTowerGameTest {

    private AppDriver app;

    @Test
    public void partyWolfModeOpensItsRoomAndBloodTowerPlaysToResult() {
        TestServers.get();
        app = new AppDriver(System.out);
        app.launchAndLogIn("13800000001");
        app.step("click:icon_close");

        // a party wolf mode chosen on the werewolf hall's create screen (the hall as the home
        // screen's game card opens it) opens its room
        RoomHallActivity.startWolfHall(app.current());
        app.steps("wait:1000 click:iv_create_room click:tv_confirm click:tv_cancel wait:500 click:iv_create_room wait:500");
        assertTrue(app.current() instanceof GameRoomCreateActivity);
        app.step("scroll:create_room_mode_rv=10");
        tapMode(GameType.PARTY_WOLF_HUNT.type_name);
        assertTrue(app.current() instanceof TorviNoRoomActivity);
        TorviNoRoomViewModel room = TorviNoRoomViewModel.getInstance();
        GameInfo game = room.getGameInfo();
        assertEquals(GameType.PARTY_WOLF_HUNT.server_type_value, room.getRoomInfo().getValue().getGameType());
        // the mode deals its roles itself at the start: four wolves among the twelve players
        app.steps("click:imgStartGame wait:1500");
        int wolves = 0;
        for (SeatInfo seat : game.getSeatInfoMap().values()) {
            wolves += seat.getRole() == 2 ? 1 : 0;
        }
        assertEquals(4, wolves);
        // the judge ends it with the wolves winning, then leaves
        app.steps("click:hostOptionLayout click:gameOverOption_btn click:game_result_bad click:tv_confirm wait:1000");
        for (CMD_7006_BTGameEnd.Role row : resultRows()) {
            assertEquals(row.role == 2, row.isWinner);
        }
        app.steps("back click:imgQuite wait:500");
        if (app.current() instanceof TorviNoRoomActivity) {
            app.steps("click:tv_confirm wait:500");
        }

        // the blood tower match screen offers the configured modes; a tap opens a blood tower room
        RoomHallActivity.startTorviNo(app.current());
        app.steps("wait:1000 click:iv_match_room");
        assertTrue(app.current() instanceof BloodTwMatchActivity);
        RecyclerView modes = (RecyclerView) app.find("blood_match_rv");
        assertEquals(5, modes.getAdapter().getItemCount());
        app.steps("click:自定义模式 wait:2500");
        assertTrue(app.current() instanceof TorviNoRoomActivity);
        assertEquals(GameType.BLOOD_TOWER.server_type_value, room.getRoomInfo().getValue().getGameType());
        assertTrue(game.isFirstSeatSelf());

        // start: twelve stand-in players, the storyteller deploys twelve roles
        app.steps("click:imgStartGame wait:1500");
        assertEquals(100, game.getGameStatus());
        app.steps("click:btnRoleSettingRandom click:btnDeploy click:tv_confirm wait:1500");
        assertEquals(2, game.getGameStatus());
        // the storyteller and the twelve players sit apart on the screen, each name shown
        Rect area = place(app.current().getWindow().getDecorView());
        List<Rect> seats = new ArrayList<>();
        for (int seat = 0; seat <= 12; seat++) {
            View view = app.find(seat == 0 ? "boss_view" : "user_" + seat);
            Rect at = place(view);
            assertTrue(seat + ": " + at + " in " + area, !at.isEmpty() && area.contains(at));
            for (Rect other : seats) {
                assertFalse(seat + ": " + at + " over " + other, Rect.intersects(at, other));
            }
            seats.add(at);
            TextView name = view.findViewById(R.id.tv_nickname);
            assertTrue(seat + " named", name.getText().length() > 0 && name.getWidth() > 0);
        }
        TorviNoConfig config = BTConfigProvider.getInstance().get();
        int good = 0;
        for (int seat = 1; seat <= 12; seat++) {
            TorviNoConfig.Role role = config.getRole(game.getSeatInfoMap().get(seat).getRole());
            good += role.winCamp == 1 ? 1 : 0;
        }
        assertEquals("7 villagers and 2 outsiders for 12 players", 9, good);

        // night 1, then day 1
        app.steps("click:changeTimeLayout click:tv_confirm wait:500");
        assertEquals(1, game.getTurn());
        assertFalse(game.isDayTime());
        app.steps("click:changeTimeLayout click:tv_confirm wait:500");
        assertTrue(game.isDayTime());
        // by day a private chat shows the player without the role info the storyteller sees by night
        app.steps("click:imgPrivateChat click:玩家1 wait:500");
        String chat = app.describe();
        assertTrue(chat, chat.contains("[nameTv] '玩家1'") && !chat.contains("[skillDesc]") && !chat.contains("[baneTitle]"));
        app.steps("click:ivBack wait:1000 click:closeIcon wait:500");

        // a vote on seat 1: the stand-in players agree, the count is told
        app.steps("click:hostOptionLayout click:voteOption_btn click:ivAvatar click:btnConfirm");
        until(() -> lastTip(room).startsWith("投票结束"), 10000);
        assertEquals("投票结束，1号得12票", lastTip(room));

        // the storyteller ends the game: the good camp wins, each role by its camp
        app.steps("click:hostOptionLayout click:gameOverOption_btn click:game_result_good click:tv_confirm wait:1000");
        assertEquals(12, resultRows().size());
        // the board draws each role's name on its gradient
        View drawn = ((RecyclerView) app.find("gameResult_player_rv")).getChildAt(0);
        assertEquals(2, ((GradientDrawable) drawn.findViewById(R.id.tv_role_name).getBackground()).getColors().length);
        for (CMD_7006_BTGameEnd.Role row : resultRows()) {
            assertEquals(config.getRole(row.role).winCamp == 1, row.isWinner);
        }
        assertFalse(game.isGameStarted());

        // in a second person's room, entered from the hall, the user plays on seat 1 and a third
        // person on seat 2; the storyteller starts, deploys, and by day opens a vote on seat 1
        app.steps("back click:imgQuite click:tv_confirm wait:500 person:13700000009"
                + " cmd:13700000009:1002={\"game_type\":101,\"name\":\"Tower\"}");
        RoomHallActivity.startTorviNo(app.current());
        app.steps("wait:1000 click:Tower wait:2500 person:13700000008 cmd:13700000008:1003={\"rid\":{rid:13700000009}}"
                + " cmd:13700000009:1007={} wait:1500 cmd:13700000009:6007={\"role_list\":[{\"id\":1101},{\"id\":1102},"
                + "{\"id\":1103},{\"id\":1104},{\"id\":1105},{\"id\":1106},{\"id\":1107},{\"id\":1201},{\"id\":1202},"
                + "{\"id\":1301},{\"id\":1302},{\"id\":1401}]} wait:1500 cmd:13700000009:6002={} cmd:13700000009:6002={}"
                + " wait:500 cmd:13700000009:6008={\"target_uid\":{uid:13800000001}} wait:1500");
        // the user gives up (the third person hasn't answered, the vote stays open): the button
        // shows Gave up with its icon
        app.steps("click:btnCancel wait:500");
        assertEquals(app.current().getString(R.string.blood_tower_joined_give_up),
                ((TextView) app.find("btnText")).getText().toString());
        assertEquals(app.current().getDrawable(R.drawable.ic_blood_btn_give_up_agreed).getConstantState(),
                ((ImageView) app.find("btnIcon")).getDrawable().getConstantState());
    }

    @SuppressWarnings("unchecked")
    private java.util.List<CMD_7006_BTGameEnd.Role> resultRows() {
        RecyclerView result = (RecyclerView) app.find("gameResult_player_rv");
        return ((BaseRecyclerAdapter<CMD_7006_BTGameEnd.Role, ?>) result.getAdapter()).getItems();
    }

    /** Taps the picture of the shown mode row with that name. */
    private void tapMode(String name) {
        RecyclerView list = (RecyclerView) app.find("create_room_mode_rv");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.party_wolf_mode_name)).getText())) {
                row.findViewById(R.id.party_wolf_mode_bg).performClick();
            }
        }
        app.settle(2500);
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String lastTip(TorviNoRoomViewModel room) {
        String tip = "";
        for (GameMsg msg : room.getGameMsgsData().getValue()) {
            if (msg.getChatType() == -2) {
                tip = msg.getMsgContent();
            }
        }
        return tip;
    }

    private void until(BooleanSupplier done, long ms) {
        assertTrue("timed out", app.settleUntil(done, ms));
    }
}
