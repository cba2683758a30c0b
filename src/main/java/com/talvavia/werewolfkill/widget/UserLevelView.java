/*
 * Small badge that inflates wk_user_level_view and shows a user's level as text.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public class UserLevelView extends FrameLayout {

    private TextView levelText;

    public UserLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wk_user_level_view, this, true);
        levelText = findViewById(R.id.level);
    }

    public void setLevel(int level) {
        // The level number is inserted into the level_content string resource as its format
        // argument.
        levelText.setText(ResUtil.getFormattedString(R.string.level_content, level));
    }
}
