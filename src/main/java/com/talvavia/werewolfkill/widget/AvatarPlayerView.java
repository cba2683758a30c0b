/*
 * Player avatar made of an inner picture, an optional frame (an animated SVGA or a static image,
 * looked up by id in the app config) and a border that is either a solid oval stroke or a gradient
 * ring. The last thumbnail URL and frame id are cached so repeated calls with the same values skip
 * loading; reset clears both. setGradientBorder and setBorderColor each show their own border view
 * and hide the other, so whichever is called later decides which border is visible.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.talvavia.werewolfkill.databinding.WkAvatarPlayerViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.WidgetUtil;

/**
 * 玩家头像View
 */
public class AvatarPlayerView extends FrameLayout {

    private WkAvatarPlayerViewBinding binding;

    /**
     * Frame id last requested, where 0 means none. It is set before the config lookup, so it also
     * records ids the config does not know.
     */
    private int boxId;
    private String currentUrl;

    private boolean showBorder;
    private int borderWidth;
    private int borderColor;
    private int[] gradientColors;
    private int gradientBorderWidth;

    public AvatarPlayerView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AvatarPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Defaults before the attributes are read: a pink_light border of width x5 for both border
        // kinds. The gradient defaults are not applied to any view here.
        borderWidth = ResUtil.getDimenPixelSize(R.dimen.x5);
        borderColor = ResUtil.getColorById(R.color.pink_light);
        gradientColors = new int[]{ResUtil.getColorById(R.color.pink_light), ResUtil.getColorById(R.color.pink_light)};
        gradientBorderWidth = ResUtil.getDimenPixelSize(R.dimen.x5);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarPlayerView);
        // Attribute 0 of the AvatarPlayerView styleable, defaulting to true; it controls only the
        // solid border view.
        showBorder = ta.getBoolean(0, true); // 是否显示边框
        ta.recycle();

        binding = WkAvatarPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imgAvatarBorder.setVisibility(showBorder ? VISIBLE : GONE);

        // No images load in the layout editor, so colored backgrounds make the avatar's bounds
        // visible in the preview.
        if (isInEditMode()) {

            binding.imgAvatarInner.setBackgroundColor(Color.RED);
            binding.getRoot().setBackgroundColor(Color.BLUE);
        }
    }

    /**
     * Clears the shown images and both caches, so the next setAvatar reloads even identical
     * values; the frame views keep their visibility.
     */
    public void reset() {
        binding.imgAvatarInner.setImageResource(0);
        binding.imgAvatarBoxPng.setImageResource(0);
        binding.imgAvatarBoxSvga.setImageDrawable(null);
        currentUrl = "";
        boxId = 0;
    }
    
    public void setGradientBorder(int[] gradientColors, int borderWidth) {
        this.gradientColors = gradientColors;
        this.gradientBorderWidth = borderWidth;
        binding.imgAvatarGradientBorder.setBorderWidthPx(borderWidth);
        binding.imgAvatarGradientBorder.setBorderColorArray(this.gradientColors);

        // Hiding the solid border makes the gradient ring the only border shown until
        // setBorderColor is called.
        binding.imgAvatarBorder.setVisibility(GONE);
        binding.imgAvatarGradientBorder.setVisibility(VISIBLE);
    }

    public void setAvatar(String avatarUrl, int avatarBoxId) {
        setAvatarUrl(avatarUrl);
        setAvatarBox(avatarBoxId);
    }

    // Callers name setAvatar both ways; without a frame id any shown frame is cleared.
    public void showAvatar(String avatarUrl, int avatarBoxId) {
        setAvatar(avatarUrl, avatarBoxId);
    }

    public void showAvatar(String avatarUrl) {
        setAvatar(avatarUrl, 0);
    }

    public void loadAvatar(String avatarUrl, int avatarBoxId) {
        setAvatar(avatarUrl, avatarBoxId);
    }

    public void loadAvatar(String avatarUrl) {
        setAvatar(avatarUrl, 0);
    }

    private void loadInnerImage(String avatarUrl, int width) {
        String newUrl = WidgetUtil.buildThumbnailUrl(avatarUrl, width);
        // The comparison is on the final thumbnail URL, so the same source requested at a
        // different width counts as new.
        if (newUrl.equals(currentUrl)) {
            return;
        }
        currentUrl = newUrl;
        ImageLoadUtils.loadObjectImageWithSize(newUrl, binding.imgAvatarInner, R.mipmap.blood_tw_game_result_adapter_mipmap, R.mipmap.blood_tw_game_result_adapter_mipmap, null);
    }

    public void setInnerImageRes(int resId) {
        binding.imgAvatarInner.setImageResource(resId);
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

        // Same id as last time: nothing is reloaded, even if the earlier lookup found no config
        // entry.
        if (avatarBoxId == boxId) {
            return;
        }

        boxId = avatarBoxId;
        AppConfig.AvatarBoxBean bean = ConfigProvider.getInstance().getAvatarBox(avatarBoxId);
        // Unknown id: the previously shown frame stays, and because boxId already holds the new
        // id, the same id is not looked up again.
        if (bean == null) {
            return;
        }

        // SVGA takes priority over the static image when both are configured; with neither,
        // visibility is left unchanged.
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

    /**
     * Same as setGradientBorder, for callers that pass the width as a dimension value.
     */
    public void setBorder(int[] gradientColors, float borderWidth) {
        // The cast truncates, so 2.7 becomes 2 pixels.
        setGradientBorder(gradientColors, (int) borderWidth);
    }

    public void setBorderColors(int[] gradientColors, int borderWidth) {
        setGradientBorder(gradientColors, borderWidth);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // A fresh oval stroke drawable is built each time, using the current borderWidth.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(borderWidth, this.borderColor);
        binding.imgAvatarBorder.setImageDrawable(shape);
        binding.imgAvatarBorder.setVisibility(VISIBLE);
        binding.imgAvatarGradientBorder.setVisibility(GONE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        Drawable drawable = binding.imgAvatarBorder.getDrawable();
        // Only a GradientDrawable already on the solid border view is restroked; otherwise the
        // width is stored for the next setBorderColor.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setStroke(borderWidth, borderColor);
        }
    }
}
