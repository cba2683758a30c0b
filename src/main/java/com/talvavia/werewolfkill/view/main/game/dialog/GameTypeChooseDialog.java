/*
 * Dialog for picking a game type, made of top tabs held in typeViews and indexed by selectedType,
 * plus two sub-type tiles with lock overlays. TypeSelectListener sets selectedType and calls
 * refreshUi, which redraws the tabs and chooses tile art and locks from the user's level and the
 * room strategy. TypeViewClickListener turns the tab and tile into a GameType and calls
 * onTypeChosen. With the Change strategy the choice goes straight to GameRoomLauncher for roomId;
 * otherwise GameTipDialog decides what comes next.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.GameTypeChooseDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.game.tip.GameTipDialog;

/**
 * 选择游戏类型弹窗
 */
public class GameTypeChooseDialog extends AppCompatDialog {

    /**
     * refreshUi casts every entry to TextView, so each view placed here must be one.
     */
    private View[] typeViews;
    private String title;
    GameTypeChooseDialogBinding binding;
    int selectedType;
    String tipText;
    private GameRoomStrategy strategy;
    private int roomId;

    protected GameTypeChooseDialog() {
        super(null);
    }

    private boolean isNotMatch() {
        return strategy != GameRoomStrategy.Match;
    }

    final void onTypeChosen(GameType gameType, String text) {
        // The dialog is closed before routing, so any follow-up screen opens without this one
        // behind it.
        dismiss();
        if (strategy == GameRoomStrategy.Change) {
            GameRoomLauncher.requestGame(roomId, gameType);
        } else {
            GameTipDialog.showIfNeeded(getContext(), gameType, strategy, text);
        }
    }

    final void refreshUi() {
        binding.tvTitle.setText(title);

        // Every tab is reset first, so exactly one tab ends up bold and selected, or none when the
        // index is out of range.
        for (int i = 0; i < typeViews.length; i++) {
            typeViews[i].setSelected(false);
            ((TextView) typeViews[i]).setTypeface(null, Typeface.NORMAL);
        }
        if (selectedType >= 0 && selectedType < typeViews.length) {
            typeViews[selectedType].setSelected(true);
            ((TextView) typeViews[selectedType]).setTypeface(null, Typeface.BOLD);
        }

        int level = UserInfoProvider.getInstance().getUserInfo().level;
        // An index with no case keeps the previous tile art and locks. Example at level 2 on tab 1
        // without Match: tile 1 is open (2 < 2 is false) and tile 2 is locked (2 < 3). Tab 2 locks
        // both tiles below level 5 whatever the strategy.
        switch (selectedType) {
            case 2:
                binding.imgSubType1.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type1);
                binding.imgSubType2.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type2);
                updateLockState(level < 5, level < 5, R.mipmap.game_type_choose_dialog_mipmap_3, R.mipmap.game_type_choose_dialog_mipmap_3);
                break;
            case 0:
                binding.imgSubType1.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type1_2);
                binding.imgSubType2.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type2_2);
                updateLockState(isNotMatch() && level < 2, isNotMatch() && level < 2, R.mipmap.game_type_choose_dialog_mipmap, R.mipmap.game_type_choose_dialog_mipmap);
                break;
            case 1:
                binding.imgSubType1.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type1_3);
                binding.imgSubType2.setBackgroundResource(R.mipmap.game_type_choose_dialog_img_sub_type2_3);
                updateLockState(isNotMatch() && level < 2, level < 3, R.mipmap.game_type_choose_dialog_mipmap, R.mipmap.game_type_choose_dialog_mipmap_2);
                break;
            default:
                break;
        }
    }

    /**
     * TypeViewClickListener ignores taps on a tile whose lock layout is visible, so these
     * visibilities also decide which tiles can be chosen.
     */
    private void updateLockState(boolean isLock1, boolean isLock2, int res1, int res2) {
        binding.lockImg1.setImageResource(res1);
        binding.layoutLock1.setVisibility(isLock1 ? View.VISIBLE : View.GONE);

        binding.lockImg2.setImageResource(res2);
        binding.layoutLock2.setVisibility(isLock2 ? View.VISIBLE : View.GONE);
    }
}
