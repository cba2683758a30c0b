/*
 * Family avatar made of three stacked images: a fixed placeholder, the avatar loaded from a
 * resized URL, and an optional frame looked up by id in the app config. setAvatar loads both the
 * avatar and the frame. clearImages empties the avatar and frame but keeps the placeholder, which
 * only clearHolder removes. The view keeps no record of what it loaded, so every call starts a new
 * load.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.WidgetAvatarFamilyViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;

public class AvatarFamilyView extends FrameLayout {

    private WidgetAvatarFamilyViewBinding binding;

    public AvatarFamilyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WidgetAvatarFamilyViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The placeholder is set once here and stays until clearHolder is called.
        binding.imgFamilyAvatarHolder.setImageResource(R.drawable.avatar_family_view_img_family_avatar_holder);
    }

    public void clearImages() {
        binding.imgFamilyAvatarPng.setImageResource(0);
        binding.imgFamilyAvatarBoxPng.setImageResource(0);
    }

    public void clearHolder() {
        binding.imgFamilyAvatarHolder.setImageResource(0);
    }

    public void setAvatar(String avatarUrl, int avatarBoxId) {
        setAvatarUrl(avatarUrl);
        setAvatarBox(avatarBoxId);
    }

    public void setAvatarBox(int avatarBoxId) {
        // A zero or negative id clears the frame. An unknown id, or an accessory without an image,
        // leaves whatever frame was shown before.
        if (avatarBoxId <= 0) {
            binding.imgFamilyAvatarBoxPng.setImageResource(0);
            return;
        }

        AppConfig.AccessoryBean bean = ConfigProvider.getInstance().getAccessory(avatarBoxId);
        if (bean == null) {
            return;
        }

        if (StringUtil.isNotEmpty(bean.image)) {
            ImageLoadUtils.loadImageWithFormatAndOptions(bean.image, binding.imgFamilyAvatarBoxPng, false, true, 0 , null);
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        loadAvatarImage(avatarUrl, 150);
    }

    public void loadAvatarImage(String avatarUrl, int width) {
        // The resize query is appended directly to the URL and asks for a square of width by
        // width; width 150 gives "?imageView2/1/w/150/h/150/q/75/ignore-error/1".
        String thumbUrl = avatarUrl + StringUtil.format("?imageView2/1/w/%1$d/h/%2$d/q/75/ignore-error/1", width, width);
        ImageLoadUtils.loadImageDefault(thumbUrl, binding.imgFamilyAvatarPng);
    }
}
