/*
 * Builds and manages the end-of-game result overlay. show3 removes any earlier overlay, inflates a
 * new one into the window's decor view under the id game_result_root, and fills it in order: win
 * or lose images, stored level, per-camp player cards, then the experience change. The overlay
 * closes on a tap on its root, after 20 seconds in NoKickOut rooms, or through returnToReady. Each
 * path goes through dismissPopup, which finds the view by id and cancels the timer. applyExpChange
 * changes and saves the cached user_info in UserInfoProvider, so the settlement in balance must be
 * set before show3 for experience to appear.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.GameOverItemBinding;
import com.talvavia.werewolfkill.databinding.GameOverPopBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2016_GameBalance;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRoomModeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.LevelUpDialog;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 遊戲結束界面顯示
 * <p>
 * 1. 遊戲結果 (胜利/失败)
 * 2. 職業全牌面
 * 3. 显示等级、经验值
 */
public class UAHandlerGameOver extends AbsBaseUAHandler {
    /**
     * Settlement data supplied from outside. While it is null, the experience area is hidden and
     * the user's level data is left untouched.
     */
    public CMD_2016_GameBalance balance;

    /**
     * Binding of the most recent overlay, replaced on each show3. It is not cleared when the
     * overlay is dismissed.
     */
    public GameOverPopBinding popBinding;

    /**
     * Auto-close subscription, created only in NoKickOut mode and disposed by dismissPopup and
     * onDestroy.
     */
    private Disposable timer;

    public UAHandlerGameOver(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a click on the overlay root closes it, and the game is reset after the view is
            // removed.
            if (v == popBinding.getRoot()) {
                dismissPopup();
                presenter.resetGame();
            }
        }
    };

    public void show3() {
        // Clears any previous overlay and its timer first. dismissPopup finds the overlay by id,
        // so a second root with the same id could otherwise stay on screen.
        dismissPopup();
        popBinding = GameOverPopBinding.inflate(LayoutInflater.from(activity));
        // This id is how dismissPopup locates the overlay later, rather than through popBinding.
        popBinding.getRoot().setId(R.id.game_result_root);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popBinding.getRoot().setLayoutParams(params);

        // Added to the window's decor view so it covers the whole activity, including its content
        // root.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(popBinding.getRoot());

        updateResultImages();
        // Shows the stored level first. applyExpChange then overwrites the level and bar with the
        // updated values when balance is present.
        updateLevelInfo();

        bindPlayers();

        // 計算經驗值
        applyExpChange();
        // 自动计时关闭
        scheduleAutoClose();

        popBinding.getRoot().setOnClickListener(clickListener);
    }

    /**
     * Four outcomes. A good-camp win shows a single defeat image to wolf-role players and a
     * two-part victory to everyone else. Any other winner, including when gameStateCmd is null,
     * shows a two-part wolf victory to wolf players and a single good-camp defeat to the rest. The
     * second image is hidden whenever only one is used.
     */
    private void updateResultImages() {
        if (presenter.gameStateCmd != null && presenter.gameStateCmd.winner == GameRole.Good.server_value) {
            // 狼人阵营
            if (presenter.isWolfRole()) {
                popBinding.gameOverImg1.setImageResource(R.mipmap.game_over_txt_defeat);
                popBinding.gameOverImg2.setVisibility(View.INVISIBLE);
            }
            // 女巫等职业
            else {
                popBinding.gameOverImg1.setImageResource(R.mipmap.game_over_txt_v);
                popBinding.gameOverImg2.setImageResource(R.mipmap.game_over_txt_victory);
                popBinding.gameOverImg2.setVisibility(View.VISIBLE);
            }
        } else {
            // 狼人阵营
            if (presenter.isWolfRole()) {
                popBinding.gameOverImg1.setImageResource(R.mipmap.game_over_txt_wolf_v);
                popBinding.gameOverImg2.setImageResource(R.mipmap.game_over_txt_wolf_victory);
                popBinding.gameOverImg2.setVisibility(View.VISIBLE);
            }
            // 女巫等阵营
            else {
                popBinding.gameOverImg1.setImageResource(R.mipmap.game_over_txt_defeat_good);
                popBinding.gameOverImg2.setVisibility(View.INVISIBLE);
            }
        }
    }

    //等级信息
    private void updateLevelInfo() {
        // 經驗值
        String levelStr = ResUtil.getFormattedString(R.string.user_level_format, UserInfoProvider.getInstance().getValue().user_info.level);
        // Reads the level and xp from the provider's cached user_info as they stand before this
        // game's change is applied.
        popBinding.tvLevel.setText(levelStr);
        popBinding.expProgress.setExpProgress(UserInfoProvider.getInstance().getValue().user_info.xp, UserInfoProvider.getInstance().getValue().user_info.next_level_xp, false);
    }

    private int calcExpForLevel(int level) {
        // Computes floor(2^(level/10) * 10). For example, level 10 gives 2^1*10 = 20, level 5
        // gives 14.14, which floors to 14, and level 0 gives 10.
        return (int) Math.floor(Math.pow(2, level * 0.1) * 10);
    }

    /**
     * 绑定角色信息
     */
    private void bindPlayers() {
        // With no game state, the cards keep the visibility they had when inflated.
        if (presenter.gameStateCmd == null) {
            return;
        }

        // wolf
        GameOverItemBinding[] wolfBindings = new GameOverItemBinding[]{popBinding.layoutWolf1, popBinding.layoutWolf2, popBinding.layoutWolf3, popBinding.layoutWolf4};
        for (int i = 0; i < CollectionUtil.arraySize(wolfBindings); i++) {
            // Every card slot is hidden first, so only slots that receive a player become visible.
            wolfBindings[i].getRoot().setVisibility(View.GONE);
        }

        // The wolf camp is the four wolf-type roles, kept in player_list order.
        List<Player> wolves = CollectionUtil.filterList(presenter.gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player data) {
                return data.role == GameRole.Wolf.server_value
                        || data.role == GameRole.WhiteWolf.server_value
                        || data.role == GameRole.Gargoyle.server_value
                        || data.role == GameRole.WolfBeauty.server_value;
            }
        });

        int size = CollectionUtil.listSize(wolves);
        for (int i = 0; i < size; i++) {
            // Cards are filled in list order. bindPlayerItem returns when the binding it gets is
            // null.
            bindPlayerItem(CollectionUtil.getElement(wolfBindings, i), wolves.get(i));
        }

        // god
        GameOverItemBinding[] godBindings = new GameOverItemBinding[]{popBinding.layoutGod1, popBinding.layoutGod2, popBinding.layoutGod3, popBinding.layoutGod4};
        for (int i = 0; i < CollectionUtil.arraySize(godBindings); i++) {
            godBindings[i].getRoot().setVisibility(View.GONE);
        }

        // The god camp is these seven roles. A role matched by none of the three filters gets no
        // card.
        List<Player> gods = CollectionUtil.filterList(presenter.gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player data) {
                return data.role == GameRole.Prophet.server_value || data.role == GameRole.Witch.server_value || data.role == GameRole.Hunter.server_value
                        || data.role == GameRole.Guard.server_value || data.role == GameRole.Knight.server_value || data.role == GameRole.Idiot.server_value || data.role == GameRole.GraveKeeper.server_value;
            }
        });

        size = CollectionUtil.listSize(gods);
        for (int i = 0; i < size; i++) {
            bindPlayerItem(CollectionUtil.getElement(godBindings, i), gods.get(i));
        }

        // citizen
        GameOverItemBinding[] citizenBindings = new GameOverItemBinding[]{popBinding.layoutCitizen1, popBinding.layoutCitizen2, popBinding.layoutCitizen3, popBinding.layoutCitizen4};
        for (int i = 0; i < CollectionUtil.arraySize(citizenBindings); i++) {
            citizenBindings[i].getRoot().setVisibility(View.GONE);
        }

        List<Player> citizens = CollectionUtil.filterList(presenter.gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player data) {
                return data.role == GameRole.Citizen.server_value;
            }
        });

        size = CollectionUtil.listSize(citizens);
        for (int i = 0; i < size; i++) {
            bindPlayerItem(CollectionUtil.getElement(citizenBindings, i), citizens.get(i));
        }
    }


    private void scheduleAutoClose() {

        if (presenter.roomInfo != null && presenter.roomInfo.mode == GameRoomModeEnum.NoKickOut.server_value) {
            // 20 * 1000 ms is 20 seconds, delivered on the main thread. It then does the same as
            // tapping the overlay.
            timer = Observable.timer(20 * 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long data) throws Exception {
                            dismissPopup();
                            presenter.resetGame();
                        }
                    });
        }
    }


    /**
     * 关闭结算弹框
     */
    private boolean dismissPopup() {
        // The timer is disposed first so a pending auto-close cannot fire after the overlay was
        // closed some other way.
        FreeUtil.dispose(timer);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewById(R.id.game_result_root);
        // Returns true only when an overlay was found and removed. returnToReady uses this to
        // decide whether to reset.
        if (view != null) {
            decor.removeView(view);
            return true;
        } else {
            return false;
        }
    }

    public void returnToReady() {
        // Resets and moves to Ready only when an overlay was actually showing; otherwise it does
        // nothing.
        if (dismissPopup()) {
            presenter.resetGame();
            presenter.currentState = GameState.Ready;
        }
    }

    private void bindPlayerItem(GameOverItemBinding binding, Player player) {
        if (binding == null) {
            return;
        }

        binding.getRoot().setVisibility(View.VISIBLE);

        int seat = presenter.getSeatOfUid(player.uid);
        String avatarUrl = presenter.getAvatarUrl(player.uid);
        // The seat from getSeatOfUid is passed minus one to isSeatAlive; for example, seat 3 is
        // checked as index 2.
        boolean isAlive = presenter.isSeatAlive(seat - 1);
        GameRole role = GameRole.find(player.role);

        // The current user's card shows the "me" string instead of a seat number.
        if (UserInfoProvider.getInstance().isCurrentUser(player.uid)) {
            binding.tvSeatNo.setText(R.string.me);
        } else {
            binding.tvSeatNo.setText(String.valueOf(seat));
        }
        WidgetUtil.applyCustomTypeface(binding.tvSeatNo);

        // 1. 存活
        if (isAlive) {
            binding.layoutAvatar.setBackgroundResource(R.drawable.bg_game_over_avatar);
            binding.tvSeatNo.setBackgroundResource(R.drawable.shape_game_over_seat_no_bg);
            binding.tvRoleName.setText(role.role_name);
            // Alive players get white text on a label filled with their role's color.
            binding.tvRoleName.setTextColor(0xFFFFFFFF);
            ImageLoadUtils.loadRoundedImageWithLoading(avatarUrl, binding.imgAvatar, 6, 0);
            // Alpha is set only in the alive branch.
            binding.getRoot().setAlpha(1f);
            GradientDrawable res = new GradientDrawable();
            res.setColor(role.color);
            // 4 dp is converted to pixels for the label's rounded corners. The zero-width stroke
            // draws no border.
            res.setCornerRadius(DimenUtil.dp2px(4));
            res.setStroke(0, role.color);
            binding.tvRoleName.setBackground(res);
            WidgetUtil.applyCustomTypeface(binding.tvRoleName);
        }
        // 2. 死亡
        else {
            binding.layoutAvatar.setBackgroundResource(R.drawable.bg_game_over_avatar_gray);
            binding.tvSeatNo.setBackgroundResource(R.drawable.shape_game_over_seat_no_gray_bg);
            binding.tvRoleName.setText(role.role_name);
            binding.tvRoleName.setTextColor(0xFF333333);
            ImageLoadUtils.loadRoundedImageWithLoading(avatarUrl, binding.imgAvatar, 6, 0);
            // Dead players get the gray avatar frame, a gray filter on the avatar, and a gray
            // label with dark text instead of the role color.
            WidgetUtil.setGrayFilter(binding.imgAvatar);
            GradientDrawable res = new GradientDrawable();
            res.setColor(0xFF848484);
            res.setCornerRadius(DimenUtil.dp2px(4));
            res.setStroke(0, 0xFF848484);
            binding.tvRoleName.setBackground(res);
            WidgetUtil.applyCustomTypeface(binding.tvRoleName);
        }
    }

    /**
     * 顯示經驗值變化
     */
    public void applyExpChange() {
        if (popBinding == null) {
            return;
        }

        // 沒有結算數據，隱藏經驗值顯示區域
        if (balance == null) {
            popBinding.layoutExp.setVisibility(View.GONE);
            return;
        }

        popBinding.layoutExp.setVisibility(View.VISIBLE);
        int addXP = balance.xp;
        int xp = UserInfoProvider.getInstance().getValue().user_info.xp;
        int lv = UserInfoProvider.getInstance().getValue().user_info.level;
        int needxp = UserInfoProvider.getInstance().getValue().user_info.next_level_xp;
        xp += addXP;

        boolean isLevelup = false;
        if (xp >= needxp) {
            // 升级啦
            isLevelup = true;
            lv++;
            UserInfoProvider.getInstance().getValue().user_info.level = lv;
            UserInfoProvider.getInstance().getValue().user_info.next_level_xp = calcExpForLevel(lv);
            UserInfoProvider.getInstance().getValue().user_info.xp = xp - needxp;
        } else if (xp < 0) {
            // 掉级啦
            lv--;
            UserInfoProvider.getInstance().getValue().user_info.level = lv;
            UserInfoProvider.getInstance().getValue().user_info.next_level_xp = calcExpForLevel(lv);
            UserInfoProvider.getInstance().getValue().user_info.xp = UserInfoProvider.getInstance().getValue().user_info.next_level_xp - Math.abs(xp);
        }
        UserInfoProvider.getInstance().save();

        // 更新UI
        // 經驗值
        int userLv = UserInfoProvider.getInstance().getValue().user_info.level;
        popBinding.tvLevel.setText(ResUtil.getFormattedString(R.string.user_level_format, userLv));
        popBinding.expProgress.setExpProgress(UserInfoProvider.getInstance().getValue().user_info.xp, UserInfoProvider.getInstance().getValue().user_info.next_level_xp, false);

        String expStr = null;
        // The sign picks the up or down wording, and the absolute amount is shown; a gain of 0
        // uses the up format.
        if (addXP >= 0) {
            expStr = ResUtil.getFormattedString(R.string.user_experience_up_format, addXP);
        } else {
            expStr = ResUtil.getFormattedString(R.string.user_experience_down_format, Math.abs(addXP));
        }
        popBinding.tvExpAdd.setText(expStr);

        // resultMsg
        if (StringUtil.isEmpty(balance.msg)) {
            popBinding.tvResult.setVisibility(View.GONE);
        } else {
            popBinding.tvResult.setText(balance.msg);
            popBinding.tvResult.setVisibility(View.VISIBLE);
        }

        if (isLevelup) {
            // The level-up dialog is shown only after the overlay already displays the new level.
            LevelUpDialog levelUpDialog = new LevelUpDialog(activity);
            levelUpDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending auto-close when the handler is destroyed. The overlay view itself is not
        // removed here.
        FreeUtil.dispose(timer);

    }
}
