/*
 * Image view that shows the picture of a GameAction: setGameAction stores the action, loads its
 * resId image and makes the view visible at once.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvavia.werewolfkill.view.gameroom.model.GameAction;

/**
 * Action显示 设置后立马显示图片
 */
public class GameActionImageView extends AppCompatImageView {
    private GameAction action = GameAction.None;

    public GameActionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public void show () {
        setVisibility(VISIBLE);
    }

    public void setGameAction(GameAction action) {
        this.action = action;
        setImageResource(action.resId);
        show();
    }
}
