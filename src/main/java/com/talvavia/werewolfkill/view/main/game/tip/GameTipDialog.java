/*
 * Decides, before creating or matching a room, whether to first show a paged tip for the chosen
 * game type, once per type. showIfNeeded reads a per-type flag from MMKV. On first use it shows
 * this dialog and sets the flag; otherwise it starts the create or match request at once. The
 * dialog feeds the type's Tip into a ViewPager2 through TipAdapter. Each page's button reports
 * whether it is the last page: earlier pages advance, and the last page closes the dialog and
 * starts the same request. On success, both paths finish the hosting GameRoomCreateActivity.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.tencent.mmkv.MMKV;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.TipDialogBinding;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class GameTipDialog extends AppCompatDialog {

    /**
     * Built once in the constructor from this type's Tip and the page callback.
     */
    private TipAdapter adapter;
    TipDialogBinding binding;

    /**
     * Fixed, read-only table of tips per game type. A type not listed here yields null, which the
     * adapter turns into zero pages. Every listed entry has two description rows and two
     * backgrounds, so each tip has two pages.
     */
    private static final Map<GameType, Tip> tipsByType =
            Collections.unmodifiableMap(new HashMap<GameType, Tip>() {{
                put(GameType.NEW_6, new Tip(R.mipmap.game_tip_dialog_tip_1,
                        new int[][]{
                                {R.string.game_tip_new6_1, R.string.game_tip_new6_2},
                                {R.string.game_tip_new6_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.NORMAL_9, new Tip(R.mipmap.game_tip_dialog_tip_7,
                        new int[][]{
                                {R.string.game_tip_new6_1, R.string.game_tip_new6_2},
                                {R.string.game_tip_new6_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.NEW_9_MIX_MIC, new Tip(R.mipmap.game_tip_dialog_tip_8,
                        new int[][]{
                                {R.string.game_tip_new6_1, R.string.game_tip_new6_2},
                                {R.string.game_tip_new6_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.SHERIFF_10, new Tip(R.mipmap.game_tip_dialog_tip_9,
                        new int[][]{
                                {R.string.game_tip_sheriff_1, R.string.game_tip_sheriff_2},
                                {R.string.game_tip_sheriff_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.GUARD_12, new Tip(R.mipmap.game_tip_dialog_tip_13,
                        new int[][]{
                                {R.string.game_tip_sheriff_1, R.string.game_tip_guard_2},
                                {R.string.game_tip_sheriff_3},},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.KNIGHT_12, new Tip(R.mipmap.game_tip_dialog_tip_15,
                        new int[][]{
                                {R.string.game_tip_knight_1, R.string.game_tip_knight_2},
                                {R.string.game_tip_sheriff_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_5, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.NORMAL_12, new Tip(R.mipmap.game_tip_dialog_tip_18,
                        new int[][]{
                                {R.string.game_tip_normal12_1, R.string.game_tip_normal12_2},
                                {R.string.game_tip_sheriff_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_21, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.GARGOYLE_12, new Tip(R.mipmap.game_tip_dialog_tip_22,
                        new int[][]{
                                {R.string.game_tip_gargoyle_1, R.string.game_tip_gargoyle_2},
                                {R.string.game_tip_sheriff_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_25, R.mipmap.game_tip_dialog_tip_6}));
                put(GameType.WOLFBEAUTY_12, new Tip(R.mipmap.game_tip_dialog_tip_26,
                        new int[][]{
                                {R.string.game_tip_wolfbeauty_1, R.string.game_tip_knight_2},
                                {R.string.game_tip_sheriff_3}},
                        new int[]{R.mipmap.game_tip_dialog_tip_28, R.mipmap.game_tip_dialog_tip_6}));
            }});

    private String roomId;

    private boolean tipShown;

    /**
     * The key embeds the type's string form, so each game type is tracked separately.
     */
    private static String getShownKey(GameType type) {
        return "_has_show_tip_" + type;
    }

    /**
     * 检查并显示对应模式的提示
     *
     * @param context        当前上下文
     * @param type           游戏类型
     * @param gameRoomAction 开房 / 匹配
     * @param roomId         房间ID，为空时没有指定
     */
    public static void showIfNeeded(Context context, GameType type, GameRoomStrategy gameRoomAction,
                                    String roomId) {
        String key = getShownKey(type);
        // A missing key reads as false, so a type never seen before shows the tip.
        boolean shown = MMKV.defaultMMKV().getBoolean(key, false);
        if (!shown) {
            new GameTipDialog(context, type, gameRoomAction, roomId).show();
            // The flag is set as soon as the dialog appears. If the user closes it with the back
            // key, the tip still counts as shown and will not return, and no room request is made
            // for that attempt.
            MMKV.defaultMMKV().putBoolean(key, true);
        } else {
            CreateRoomFinishCallback finishCallback = new CreateRoomFinishCallback(context);
            // For any other action value nothing is started; only the finish callback is created.
            if (gameRoomAction == GameRoomStrategy.Create) {
                RoomType.createRoom(context, type, roomId, finishCallback);
            } else if (gameRoomAction == GameRoomStrategy.Match) {
                RoomType.matchRoom(context, type, false, roomId, finishCallback);
            }
        }
    }

    public GameTipDialog(@NonNull Context context, final GameType type,
                         final GameRoomStrategy gameRoomAction, String roomId) {
        super(context);
        // A transparent window background (color 0) leaves only the layout's own views visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A touch outside does not close the dialog, but the back key does, because it is
        // cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Sizes the window to the whole screen from the system metrics, so the pager fills the
        // display.
        getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.roomId = roomId;
        // Inflates against the decor view only for layout params, without attaching;
        // setContentView attaches the root below.
        binding = TipDialogBinding.inflate(LayoutInflater.from(getContext()),
                (ViewGroup) getWindow().getDecorView(), false);
        // The callback receives true only from the last page's button.
        adapter = new TipAdapter(tipsByType.get(type), new Function1<Boolean, Void>() {
            @Override
            public Void invoke(Boolean isLast) {
                if (isLast) {
                    // Closes the tip first, then starts the request with the type and action
                    // captured from the constructor.
                    dismiss();
                    TipFinishCallback finishCallback = new TipFinishCallback(context);
                    if (gameRoomAction == GameRoomStrategy.Create) {
                        RoomType.createRoom(getContext(), type, roomId, finishCallback);
                    } else if (gameRoomAction == GameRoomStrategy.Match) {
                        RoomType.matchRoom(getContext(), type, false, roomId, finishCallback);
                    }
                } else {
                    // On an earlier page the button moves the pager one page forward, for example
                    // from page 0 to page 1.
                    int current = binding.viewPager2.getCurrentItem();
                    binding.viewPager2.setCurrentItem(current + 1);
                }
                return null;
            }
        });
        binding.viewPager2.setAdapter(adapter);
        setContentView(binding.getRoot());
    }
}
