/*
 * Shows a microphone icon for a mic id looked up in ConfigProvider, falling back to a bundled
 * default icon drawn over a background. currentWebp records what is loaded, so repeated calls with
 * the same image skip reloading. reset hides the view and clears that record, so the next call
 * loads again.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.WkMicViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;

public class MicroPhoneView extends FrameLayout {

    private WkMicViewBinding binding;
    /**
     * Null when nothing is loaded, the empty string once showDefaultIcon has run, otherwise the
     * webp URL that was loaded.
     */
    private String currentWebp = null;

    public MicroPhoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void showDefaultIcon() {
        // The default icon is already showing, so nothing is reloaded.
        if (currentWebp != null && currentWebp.equals("")) {
            return;
        }
        binding.imgMicBg.setVisibility(View.VISIBLE);
        ImageLoadUtilsX.loadResId(R.mipmap.micro_phone_view_mipmap, binding.imgMicIcon);
        currentWebp = "";
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WkMicViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void reset() {
        // INVISIBLE keeps the view's layout space while hiding it.
        this.setVisibility(INVISIBLE);
        currentWebp = null;
    }

    public void setFacingRight() {
        setScaleX(1);
    }

    public void setFacingLeft() {
        // Mirrors the whole view horizontally; setFacingRight restores the normal scale.
        setScaleX(-1);
    }

    public void setMicId(int micId) {
        this.setVisibility(View.VISIBLE);
        // Ids of zero or below, ids with no config entry, and entries without a webp all fall back
        // to the default icon.
        if (micId <= 0) {
            showDefaultIcon();
            return;
        }
        AppConfig.MicBean microPhone = ConfigProvider.getInstance().getMic(micId);
        if (microPhone == null) {
            showDefaultIcon();
            return;
        }
        if (!StringUtil.isNotEmpty(microPhone.webp)) {
            showDefaultIcon();
            return;
        }
        if (currentWebp != null && currentWebp.equals(microPhone.webp)) {
            return;
        }
        // The background is shown only together with the default icon.
        binding.imgMicBg.setVisibility(View.INVISIBLE);
        ImageLoadUtilsX.loadUrl(microPhone.webp, binding.imgMicIcon);
        currentWebp = microPhone.webp;
    }

}
