/*
 * Family flag view that shows an avatar with a level badge in an inflated layout. setFamilyInfo,
 * and bindFamily which forwards to it, fill both parts. reset clears the avatar images and hides
 * the badge; the badge becomes visible again on the next setFamilyInfo, because setLevel shows it.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.databinding.WidgetFamilyFlagNewBinding;

public class FamilyFlagNewView extends FrameLayout {
    private WidgetFamilyFlagNewBinding binding;

    public FamilyFlagNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The avatar view sets itself up when it is inflated.
        binding = WidgetFamilyFlagNewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void reset() {
        // Hides the level badge as well, so a recycled view shows nothing stale until new info is
        // set.
        binding.avatarView.clearImages();
        binding.familyLevel.hide();
    }

    /**
     * 设置家族信息
     */
    public void setFamilyInfo(String avatar, int avatarBoxId, int level) {
        binding.avatarView.setAvatar(avatar, avatarBoxId);
        binding.familyLevel.setLevel(level);
    }

    public void bindFamily(String avatar, int avatarBoxId, int level) {
        setFamilyInfo(avatar, avatarBoxId, level);
    }

    /**
     * An int overload, not View.setBackground(Drawable): it styles the inner familyFlag child, not
     * this view.
     */
    public void setBackground(int resId) {
        binding.familyFlag.setBackgroundResource(resId);
    }
}
