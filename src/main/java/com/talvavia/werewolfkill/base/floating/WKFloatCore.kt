/*
 * Shows a floating room card in the activity's window through WindowManager, filled with room id,
 * name, head count and cover image, and passes card and power-button taps to a provider. The
 * lifecycle drives it: onResume sets active and shows the provider's room info again, onPause
 * clears active and removes the view, and release tears everything down. show adds a root view
 * only when none is attached, then bindRoomInfo fills the binding and attaches it.
 */
package com.talvavia.werewolfkill.base.floating

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.talvavia.ui.databinding.CommonFloatViewBinding
import com.talvavia.ui.widget.WKFloatingRootView
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils

class WKFloatCore(private val activity: BaseActivity) : FloatInterface {
    private var active = false
    private var windowManager: WindowManager? = null
    private var floatingRootView: WKFloatingRootView? = null
    private var binding: CommonFloatViewBinding? = null

    private var provider: BaseFloatingProvider? = null

    /**
     * Set up only when the activity isn't finishing; otherwise every field stays null, so later
     * calls have no visible effect.
     */
    init {
        if (!activity.isFinishing) {
            windowManager = activity.windowManager
            binding = CommonFloatViewBinding.inflate(LayoutInflater.from(activity))
            provider = RoomFloatingProvider(activity, this)
        }
    }

    override fun show(roomInfo: FloatRoomInfo) {
        if (!active) {
            return
        }
        // A null provider counts as a refusal, because null != true.
        if (provider?.shouldShow() != true) {
            return
        }

        // After hide removes the view, its parent is null, so a new WKFloatingRootView is built
        // and added instead of the old one being added again.
        if (floatingRootView?.parent == null) {
            // 父容器不存在则新建
            windowManager?.run {
                floatingRootView = WKFloatingRootView(activity)
                floatingRootView?.setWm(windowManager!!)
                windowManager!!.addView(floatingRootView, floatingRootView?.createLayoutParams())
            }
        }
        bindRoomInfo(roomInfo = roomInfo)
    }

    override fun hide() {
        if (binding != null) {
            floatingRootView?.clearViews()
            removeFloatView()
        }
    }

    /**
     * Exceptions from removeViewImmediate are caught and printed, so teardown from release or hide
     * never throws.
     */
    fun removeFloatView() {
        try {
            if (floatingRootView != null && windowManager != null) {
                if (floatingRootView?.parent != null) {
                    windowManager!!.removeViewImmediate(floatingRootView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        removeFloatView()
        floatingRootView = null
        windowManager = null
        provider?.onDetach()
        binding = null
        provider = null
    }

    fun onResume() {
        active = true
        floatingRootView?.clearViews()
        // The position is restored only when the provider has room info to show.
        provider?.getRoomInfo()?.let {
            show(it)
            floatingRootView?.restorePosition()
        }
    }

    fun onPause() {
        this.active = false
        hide()
    }

    fun bindRoomInfo(roomInfo: FloatRoomInfo) {
        binding?.run {
            tvRid.text = roomInfo.rid.toString()
            tvRoomName.text = roomInfo.name
            tvPeopleCount.text = roomInfo.peopleCount.toString()
            ImageLoadUtils.loadImageDefault(roomInfo.cover, imgOwnerAvatar)

            // Views were cleared by hide or onResume, so each bind attaches the single binding
            // root again.
            if (floatingRootView != null) {
                floatingRootView?.attachView(binding!!.root)
            }

            root.setOnClickListener(this@WKFloatCore::onRootClick)
            imgPower.setOnClickListener(this@WKFloatCore::onPowerClick)
        }
    }

    private fun onRootClick(view: View) {
        provider?.enterRoom()
    }

    private fun onPowerClick(view: View) {
        provider?.exitRoom()
    }
}
