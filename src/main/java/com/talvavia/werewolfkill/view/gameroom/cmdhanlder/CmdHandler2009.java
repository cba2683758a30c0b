/*
 * Shows chat messages as scrolling danmu across the game room. Incoming commands queue in
 * pendingDanmus, and showNextDanmu moves one into showingDanmus only while fewer than five are on
 * screen. Each shown message gets an inflated view with seat prefix, nickname and text,
 * noble-level colors, one of five vertical lanes and a linear right-to-left slide. When the slide
 * ends the view is removed and the next queued message starts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.DanmuItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕命令
 */
public class CmdHandler2009 extends GameBaseCmdHandler<CMD_2009_Danmu> {

    /**
     * Stored as 0 to 4; each message increments it before use, giving lanes 1 to 5.
     */
    private int laneIndex;
    //显示中的cmd
    private List<CMD_2009_Danmu> showingDanmus = new LinkedList<>();
    //等待显示的cmd
    private List<CMD_2009_Danmu> pendingDanmus = Collections.synchronizedList(new ArrayList<CMD_2009_Danmu>());

    private String seatPrefix = "";
    private String nickname = "";
    private String separator = "：";
    private String word = "";

    public CmdHandler2009(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void showNextDanmu() {
        // 同时显示的弹幕达到5条，就不显示了
        if (pendingDanmus.size() > 0 && showingDanmus.size() < 5) {
            showDanmu(pendingDanmus.remove(0));
        }
    }

    @Override
    public void handleBody(CommandIn in, CMD_2009_Danmu body) {
        pendingDanmus.add(body);
        //添加过后，显示出来
        showNextDanmu();
    }

    public void showDanmu(final CMD_2009_Danmu cmd2009) {
        showingDanmus.add(cmd2009);
        final DanmuItemBinding binding = DanmuItemBinding.inflate(LayoutInflater.from(activity), activity
                .binding.getRoot(), false);
        //弹幕中座位号
        if (presenter.gameStateCmd == null || !CollectionUtil.isNotEmpty(presenter.gameStateCmd.player_list)
                || !CollectionUtil.containsMatch(presenter.gameStateCmd.player_list, cmd2009.nickname, new Comparator2<Player,
                String>() {

            @Override
            public int compare(Player player, String nickname) {
                // The seat prefix appears only when a game state exists with a non-empty player
                // list and containsMatch, using this comparison of each player's presenter
                // nickname with the sender's, finds a match.
                String playerNickname = presenter.getNickname(player.uid);
                return StringUtil.compareStrings(playerNickname, nickname);
            }
        })) {
            //不在玩家列表中的用户，不显示座位号
            seatPrefix = "";
        } else {
            // The seat number comes from the command itself, not from the matched player.
            seatPrefix = ResUtil.getFormattedString(R.string.danmu_sheat_no, cmd2009.seat);
        }

        nickname = cmd2009.nickname.trim();
        word = StringUtil.replaceNewlinesWithSpace(cmd2009.word);

        binding.danmuTv.setText(seatPrefix + nickname + separator + word);
        //按贵族等级设置弹幕渐变颜色、描边

        int noble_level = cmd2009.noble_level;

        // Levels below 4 keep the layout's default look; 4 and 5 set a single-color fill; 6 and 7
        // add a stroke in the same color; 8 adds a three-color stroke; 9 and above use a
        // five-color fill and a three-color stroke.
        if (noble_level == 4) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_4),ResUtil
                    .getColorById(R.color.danmu_noble_level_4)});
        } else if (noble_level == 5) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_5),ResUtil
                    .getColorById(R.color.danmu_noble_level_5)});
        } else if (noble_level == 6) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_6),ResUtil
                    .getColorById(R.color.danmu_noble_level_6)});
            binding.getRoot().setDanmuStroke(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_6),ResUtil
                    .getColorById(R.color.danmu_noble_level_6)});
        } else if (noble_level == 7) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_7),ResUtil
                    .getColorById(R.color.danmu_noble_level_7)});
            binding.getRoot().setDanmuStroke(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_7),ResUtil
                    .getColorById(R.color.danmu_noble_level_7)});
        } else if (noble_level == 8) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_8),ResUtil
                    .getColorById(R.color.danmu_noble_level_8)});
            binding.getRoot().setDanmuStroke(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_8_1),ResUtil
                    .getColorById(R.color.danmu_noble_level_8_2), ResUtil.getColorById(R.color.danmu_noble_level_8_3)});
        } else if (noble_level >= 9) {
            binding.danmuTv.setDanmuColor(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_9_1),ResUtil
                    .getColorById(R.color.danmu_noble_level_9_2), ResUtil.getColorById(R.color.danmu_noble_level_9_3),ResUtil
                    .getColorById(R.color.danmu_noble_level_9_4), ResUtil.getColorById(R.color.danmu_noble_level_9_5)});
            binding.getRoot().setDanmuStroke(new int[]{ResUtil.getColorById(R.color.danmu_noble_level_9_6),ResUtil
                    .getColorById(R.color.danmu_noble_level_9_7), ResUtil.getColorById(R.color.danmu_noble_level_9_8)});
        }

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = activity.binding.layoutTop.getRoot().getId();
        activity.binding.getRoot().addView(binding.getRoot(), params);

        // Lanes span the upper three fifths of the game center's current height.
        int centerHeight = (int) (activity.binding.gameCenter.getRoot().getHeight() * 3f / 5f);

        laneIndex += 1;
        // The lane is picked after the increment, so y runs 1/5 to 5/5 of centerHeight, e.g.
        // centerHeight 600 gives 120, 240, 360, 480, 600, then laneIndex wraps from 5 to 0 and the
        // next message is at 120 again.
        int y = (int) (laneIndex / 5f * centerHeight);
        if (laneIndex >= 5) {
            laneIndex = laneIndex % 5;
        }

        //设置弹幕的位置
        binding.getRoot().setTranslationX(DeviceUtil.SCREEN_WIDTH);
        // With translationX at the screen width, the view starts just off the right edge.
        binding.getRoot().setTranslationY(y);

        //开始位移动画
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after the view was added, so getWidth reads its
                // laid-out width; ending at minus that width leaves the view fully off the left
                // edge.
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", DeviceUtil.SCREEN_WIDTH, -binding
                        .getRoot().getWidth());
                //匀速，每移动一个屏宽用时5s
                moveIn.setDuration((long) ((DeviceUtil.SCREEN_WIDTH + binding.getRoot().getWidth()) * (5000f / DeviceUtil.SCREEN_WIDTH)));
                // Duration scales with total distance at one screen width per 5000 ms, e.g. screen
                // 1080 and view 420 give 1500 × 5000 / 1080 ≈ 6944 ms; the linear interpolator
                // keeps that speed constant.
                moveIn.setInterpolator(new LinearInterpolator());
                moveIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //删除弹幕
                        showingDanmus.remove(cmd2009);
                        // The message left showingDanmus just above, before showNextDanmu runs, so
                        // the on-screen count is below five and a queued message can start.
                        activity.binding.getRoot().removeView(binding.getRoot());
                        showNextDanmu();
                    }
                });
                moveIn.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops queued messages so showNextDanmu finds nothing more to start; views already
        // sliding are not touched here.
        pendingDanmus.clear();
        super.onDestroy();
    }
}
