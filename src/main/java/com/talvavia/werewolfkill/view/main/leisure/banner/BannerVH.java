/*
 * Binds one banner from the app config. It loads the banner's image with rounded corners, and a
 * tap opens the banner's h5 URL in the app and records a "bannerAd" button click for the
 * "leisure_page" page.
 */
package com.talvavia.werewolfkill.view.main.leisure.banner;

import android.view.View;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.LeisureBannerBinding;

public class BannerVH extends BaseViewHolder2<AppConfig.ExtraBean.VoiceBean.BannerBean, LeisureBannerBinding> {

    public BannerVH(LeisureBannerBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(AppConfig.ExtraBean.VoiceBean.BannerBean binderBean) {
        super.setItem(binderBean);
        // Corner radius of 3dp.
        ImageLoadUtils.loadRoundedImage(binderBean.img, binding.tvBanner, DimenUtil.dp2px(3.0F));
        // The listener is set again on every bind. This way a recycled holder opens the URL of the
        // banner it now shows, not an earlier one.
        binding.tvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // binderBean is captured by this listener, so the click uses the item passed to
                // this setItem call.
                WebViewLauncher.openUrlFromApp(binderBean.h5);
                StatInst.trackButtonClick(getPageName(), "bannerAd");
            }
        });
    }

    @Override
    public void bindWithPosition(AppConfig.ExtraBean.VoiceBean.BannerBean item, int position, OnItemClickListener<AppConfig.ExtraBean.VoiceBean.BannerBean> listener) {
        // Only delegates to the base class; the banner binds through setItem instead.
        super.bindWithPosition(item, position, listener);
    }

    /**
     * Page name passed to the click statistics.
     */
    public String getPageName() {
        return "leisure_page";
    }

}
