/*
 * Shows a rank level as up to three digit images over a background, in a normal or a highlighted
 * look. setLevel picks the background for the look and splits the level's decimal text into
 * digits. It hands each digit and its slot to setLevelIcon, which picks the icon from one of two
 * ten-entry tables indexed by the digit and shifts the image by a margin. Slots past the last
 * digit are hidden.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.WkGloryLevelViewBinding;
import com.talvavia.werewolfkill.util.NumberUtil;

/**
 * 段位等级图标
 */
public class GloryLevelView extends FrameLayout {
    /**
     * Indexed directly by the digit value 0 to 9, so each table needs exactly ten entries.
     */
    private static final int[] normalLevelIcons = new int[]{
        R.mipmap.glory_level_view_normal_level_icons_1, R.mipmap.glory_level_view_normal_level_icons_2, R.mipmap.glory_level_view_normal_level_icons_3, R.mipmap.glory_level_view_normal_level_icons_4, R.mipmap.glory_level_view_normal_level_icons_5,
        R.mipmap.glory_level_view_normal_level_icons_6, R.mipmap.glory_level_view_normal_level_icons_7, R.mipmap.glory_level_view_normal_level_icons_8, R.mipmap.glory_level_view_normal_level_icons_9, R.mipmap.glory_level_view_normal_level_icons_10};
    private static final int[] highlightLevelIcons = new int[]{
        R.mipmap.glory_level_view_highlight_level_icons_1, R.mipmap.glory_level_view_highlight_level_icons_2, R.mipmap.glory_level_view_highlight_level_icons_3,
        R.mipmap.glory_level_view_highlight_level_icons_4, R.mipmap.glory_level_view_highlight_level_icons_5, R.mipmap.glory_level_view_highlight_level_icons_6,
        R.mipmap.glory_level_view_highlight_level_icons_7, R.mipmap.glory_level_view_highlight_level_icons_8, R.mipmap.glory_level_view_highlight_level_icons_9,
        R.mipmap.glory_level_view_highlight_level_icons_10,
    };
    private WkGloryLevelViewBinding binding;
    private ImageView[] levelImages;

    public GloryLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = WkGloryLevelViewBinding.inflate(inflater, this);
        // Slot order matches digit order: slot 0 gets the leading digit.
        this.levelImages = new ImageView[]{binding.level1, binding.level2, binding.level3};
    }

    private void setLevelIcon(ImageView imageView, int digit, boolean levelUp) {
        imageView.setImageResource(levelUp ? highlightLevelIcons[digit] : normalLevelIcons[digit]);

        // The cast needs the digit images to sit in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (!levelUp) {
            // Each mode sets one margin to 2 dp and resets the other to zero.
            lp.bottomMargin = DimenUtil.dp2px(2);
            lp.topMargin = 0;
        } else {
            lp.topMargin = DimenUtil.dp2px(2);
            lp.bottomMargin = 0;
        }
        // Reassigning the params makes the new margins take effect.
        imageView.setLayoutParams(lp);
        // A slot hidden by an earlier, shorter level is shown again here.
        imageView.setVisibility(VISIBLE);
    }

    public void setLevel(boolean levelUp, int level) {
        if (levelUp) {
            // The highlighted look loads its background through ImageLoadUtilsX. The normal look
            // clears the image and uses a background resource instead.
            ImageLoadUtilsX.loadResId(R.mipmap.glory_level_view_mipmap, binding.levelBg);
        } else {
            binding.levelBg.setImageDrawable(null);
            binding.levelBg.setBackgroundResource(R.mipmap.glory_level_view_level_bg);
        }

        // E.g. level 25 puts digit 2 in slot one and digit 5 in slot two. Slot three is hidden.
        String levelStr = Integer.toString(level);
        // 按位设置数字图标
        for (int i = 0; i < levelStr.length(); ++i) {
            ImageView digitImg = this.levelImages[i];
            // Each character is one decimal digit, used as the index into the icon tables.
            int digitNum = NumberUtil.parseInt(String.valueOf(levelStr.charAt(i)));
            this.setLevelIcon(digitImg, digitNum, levelUp);
        }
        for (int i = levelStr.length(); i < this.levelImages.length; ++i) {
            this.levelImages[i].setVisibility(GONE);
        }
    }
}
