/*
 * Shows a settings screen for guests with one switch and three link rows. In onCreate the switch
 * is restored from the default MMKV store under "_CLOSE_PERSONAL_RECOMMEND", and every later
 * toggle writes the new state back under the same key. Each row opens an in-app web page built
 * from a docs id, with its own title. The activity is both the checked-change and the click
 * listener, and it routes each event by comparing the source view with the binding's views.
 */
package com.talvavia.werewolfkill.view.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.webview.WebViewActivity
import com.talvavia.werewolfkill.databinding.ActivityGuestSettingBinding

/**
 * 游客设置页面
 */
class GuestSettingActivity : BaseTitleActivity_New<ActivityGuestSettingBinding>(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * The content view's binding, kept by the base class as contentBinding.
     */
    private val binding: ActivityGuestSettingBinding
        get() = contentBinding

    /**
     * Only the personal-recommend switch is handled; any other button falls through the when and
     * nothing happens.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            binding.layoutPersonalRecommendSwitch -> {
                ToastUtil.showById(R.string.personal_recommend_switch_tips)
                // The raw checked state is stored, so checking the switch saves true; onCreate
                // reads the same key with a default of false, so the switch starts unchecked when
                // nothing has been saved yet.
                MMKV.defaultMMKV().putBoolean("_CLOSE_PERSONAL_RECOMMEND", isChecked)
            }
        }
    }

    /**
     * Each row passes its own docs id to WebViewLauncher.buildDocsUrl and its own title string; a
     * null or unknown view opens nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.layoutPrivateSummary -> WebViewActivity.startWithTitle(
                activity,
                WebViewLauncher.buildDocsUrl("FaIQaelZ"),
                ResUtil.getString(R.string.private_summary)
            )
            binding.layoutOtherSdkShare -> WebViewActivity.startWithTitle(
                activity,
                WebViewLauncher.buildDocsUrl("zKZV5dXn"),
                ResUtil.getString(R.string.share_set)
            )
            binding.layoutPersonalInfoGain -> WebViewActivity.startWithTitle(
                activity,
                WebViewLauncher.buildDocsUrl("qWggcGO1"),
                ResUtil.getString(R.string.info_get)
            )
        }
    }

    override fun createContentBinding(parent: ViewGroup?): ActivityGuestSettingBinding {
        // attachToParent is true, so the inflated content is added straight into the parent the
        // base class supplies.
        return ActivityGuestSettingBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    override fun initBackground() {
        // The title area's background image is set to BC1 before the base class runs its own
        // background setup.
        titleBinding.ivBg.setImageResource(R.color.BC1)
        super.initBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar's background uses the same BC1 color as its image.
        titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.BC1))
        setTitle(R.string.setting_title)
        binding.layoutPersonalRecommendSwitch.isChecked =
            MMKV.defaultMMKV().getBoolean("_CLOSE_PERSONAL_RECOMMEND", false)
        // The listener is attached only after the saved state is restored, so restoring it shows
        // no toast and does not write the value again.
        binding.layoutPersonalRecommendSwitch.setOnCheckedChangeListener(this)
        binding.layoutPrivateSummary.setOnClickListener(this)
        binding.layoutOtherSdkShare.setOnClickListener(this)
        binding.layoutPersonalInfoGain.setOnClickListener(this)

    }
}
