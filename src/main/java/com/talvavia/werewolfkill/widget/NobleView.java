/*
 * Shows one noble badge image, and hides the whole view for levels of zero or below. Two parallel
 * twelve-entry tables map levels 1 to 12 to a level icon or a name icon. setLevelIcon, setLevel
 * and setNobleLevel draw from the level table with setImageResource. setLevelName draws from the
 * name table through ImageLoadUtilsX. Both paths write the same ImageView, so whichever call comes
 * last decides the picture.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;

/**
 * @description: 贵族视图: 包含等级和名称
 */
public class NobleView extends FrameLayout {
    private ImageView imageView;
    /**
     * Index 0 holds level 1, and the array length of 12 is the highest level getLevelResId
     * accepts.
     */
    private int[] levelResIds = new int[]{
            R.mipmap.noble_view_level_res_ids_1,
            R.mipmap.noble_view_level_res_ids_2,
            R.mipmap.noble_view_level_res_ids_3,
            R.mipmap.noble_view_level_res_ids_4,
            R.mipmap.noble_view_level_res_ids_5,
            R.mipmap.noble_view_level_res_ids_6,
            R.mipmap.noble_view_level_res_ids_7,
            R.mipmap.noble_view_level_res_ids_8,
            R.mipmap.noble_view_level_res_ids_9,
            R.mipmap.noble_view_level_res_ids_10,
            R.mipmap.noble_view_level_res_ids_11,
            R.mipmap.noble_view_level_res_ids_12};


    /**
     * Parallel to levelResIds with one name icon per level; only setLevelName reads it.
     */
    private int[] nameResIds = new int[]{
            R.mipmap.noble_view_name_res_ids_1,
            R.mipmap.noble_view_name_res_ids_2,
            R.mipmap.noble_view_name_res_ids_3,
            R.mipmap.noble_view_name_res_ids_4,
            R.mipmap.noble_view_name_res_ids_5,
            R.mipmap.noble_view_name_res_ids_6,
            R.mipmap.noble_view_name_res_ids_7,
            R.mipmap.noble_view_name_res_ids_8,
            R.mipmap.noble_view_name_res_ids_9,
            R.mipmap.noble_view_name_res_ids_10,
            R.mipmap.noble_view_name_res_ids_11,
            R.mipmap.noble_view_name_res_ids_12};

    public NobleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Maps a 1-based level to its name icon and returns 0 for anything outside 1..12; for example
     * 3 gives nameResIds[2] and 13 gives 0.
     */
    private int getNameResId(int noble) {
        return noble >= 1 && noble <= nameResIds.length ? nameResIds[noble - 1] : 0;
    }

    /**
     * Uses the same bounds rule as getNameResId, applied to the level table.
     */
    private int getLevelResId(int noble) {
        return noble >= 1 && noble <= levelResIds.length ? levelResIds[noble - 1] : 0;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wk_noble_view, this, true);
        imageView = findViewById(R.id.img_noble);

        // In the layout editor the badge previews the eighth level icon.
        if (isInEditMode()) {
            imageView.setImageResource(R.mipmap.noble_view_level_res_ids_8);
        }
    }

    public void setLevelIcon(int level) {
        // Zero or a negative level hides the whole view. A level above 12 still shows the view and
        // passes resource id 0 on.
        if (level <= 0) {
            setVisibility(GONE);
        } else {
            imageView.setImageResource(getLevelResId(level));
            setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the noble badge for the level, like setLevelIcon.
     */
    public void setLevel(int level) {
        setLevelIcon(level);
    }

    public void setNobleLevel(int level) {
        setLevelIcon(level);
    }

    public void setLevelName(int level) {
        if (level <= 0) {
            setVisibility(GONE);
        } else {
            // Unlike setLevelIcon, the name icon is loaded through ImageLoadUtilsX instead of
            // setImageResource.
            ImageLoadUtilsX.loadResId(getNameResId(level), imageView);
            setVisibility(VISIBLE);
        }
    }
}
