/*
 * Seat avatar for the room, made of an inner picture over a holder, an optional SVGA or static
 * frame from the app config, an optional solid border and a status label that can be shown or
 * hidden. It caches the last thumbnail URL and frame id so repeated calls with the same values
 * skip loading. reset clears both caches together with the holder background. setAvatar makes the
 * view visible, and hide makes it invisible while keeping its layout space.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.WkAvatarSeatPlayerViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.WidgetUtil;

/**
 * 房间内座位上的头像View
 */
public class AvatarSeatPlayerView extends FrameLayout {

    public WkAvatarSeatPlayerViewBinding binding;

    private String currentUrl;

    private int boxId;

    private boolean showBorder;

    public AvatarSeatPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarSeatPlayerView);
        // Attribute 0 of the AvatarSeatPlayerView styleable; here the border defaults to hidden.
        showBorder = ta.getBoolean(0, false); // 是否显示边框
        ta.recycle();

        binding = WkAvatarSeatPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imgAvatarBorder.setVisibility(showBorder ? VISIBLE : GONE);

        if (isInEditMode()) {
            binding.imgAvatarInner.setBackgroundColor(Color.RED);
            binding.getRoot().setBackgroundColor(Color.BLUE);
        }
    }

    public void showStatus() {
        binding.tvAvatarStatus.setVisibility(VISIBLE);
    }

    public void hideStatus() {
        binding.tvAvatarStatus.setVisibility(GONE);
    }

    public void reset() {
        binding.imgAvatarInner.setImageResource(0);
        binding.imgAvatarBoxPng.setImageResource(0);
        binding.imgAvatarBoxSvga.setImageDrawable(null);
        // The holder background is removed here and is set again only when a new URL is loaded.
        binding.imgAvatarHolder.setBackground(null);
        currentUrl = "";
        boxId = 0;
    }

    public void setAvatar(String avatarUrl, int avatarBoxId) {
        // Undoes hide(), so a seat hidden earlier shows again as soon as an avatar is set.
        setVisibility(VISIBLE);
        setAvatarUrl(avatarUrl);
        setAvatarBox(avatarBoxId);
    }

    private void loadInnerImage(String avatarUrl, int width) {
        String newUrl = WidgetUtil.buildThumbnailUrl(avatarUrl, width);
        if (newUrl.equals(currentUrl)) {
            return;
        }

        currentUrl = newUrl;
        ImageLoadUtils.loadObjectImageWithSize(newUrl, binding.imgAvatarInner, R.mipmap.blood_tw_game_result_adapter_mipmap, R.mipmap.blood_tw_game_result_adapter_mipmap, null);
        // The transparent holder background is applied only when the URL changes; after reset,
        // even an identical URL restores it.
        binding.imgAvatarHolder.setBackground(ResUtil.getDrawable(R.drawable.bg_avatar_holder_transparent));
    }

    public void setAvatarUrl(String avatarUrl) {
        loadInnerImage(avatarUrl, 150);
    }


    private void setAvatarBox(int avatarBoxId) {
        if (avatarBoxId <= 0) {

            //清理头像框数据
            binding.imgAvatarBoxSvga.setImageDrawable(null);
            binding.imgAvatarBoxPng.setVisibility(GONE);
            binding.imgAvatarBoxSvga.setVisibility(GONE);

            boxId = 0;
            return;
        }

        // Same id as last time returns early; because boxId is stored before the lookup, an id
        // missing from the config is not retried until another id is set.
        if (avatarBoxId == boxId) {
            return;
        }

        boxId = avatarBoxId;
        AppConfig.AvatarBoxBean bean = ConfigProvider.getInstance().getAvatarBox(avatarBoxId);
        if (bean == null) {
            return;
        }

        // SVGA wins over the static image; with neither configured, the frame views keep their
        // previous visibility.
        if (StringUtil.isNotEmpty(bean.svga)) {
            binding.imgAvatarBoxSvga.setVisibility(VISIBLE);
            binding.imgAvatarBoxPng.setVisibility(GONE);
            ImageLoadUtilsX.loadSvga(bean.svga, binding.imgAvatarBoxSvga);
        } else if (StringUtil.isNotEmpty(bean.head_image)) {
            binding.imgAvatarBoxSvga.setVisibility(GONE);
            binding.imgAvatarBoxPng.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(bean.head_image, binding.imgAvatarBoxPng);
        }
    }

    public void hide() {
        // INVISIBLE keeps the seat's space, so neighboring seats do not shift.
        setVisibility(INVISIBLE);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        binding.imgAvatarBorder.setVisibility(showBorder ? VISIBLE : GONE);
    }

}
