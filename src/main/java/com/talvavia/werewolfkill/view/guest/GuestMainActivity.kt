/*
 * Hosts the guest main screen, where four bottom tabs map by index to fragments created lazily and
 * hidden or shown inside one container. Tab clicks pass through onTabClick to selectTab and
 * switchTab. switchTab reuses existing fragments, updates which tab views are selected and records
 * selectedTab. The background image is scaled once after layout. The back key needs a second press
 * within 1500 ms to exit the app.
 */
package com.talvavia.werewolfkill.view.guest

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.databinding.MainActivityBinding
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.VibrateUtil
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil

class GuestMainActivity : BaseActivity() {
    private lateinit var binding: MainActivityBinding

    /**
     * Both arrays use indices 0 to 3 in the order game, leisure, social, mine, and switchTab
     * relies on that shared order.
     */
    private val fragments = arrayOfNulls<Fragment?>(4)
    private val tabViews = arrayOfNulls<ViewGroup?>(4)
    private var currentFragment: Fragment? = null
    private var defaultTab: Int = 0
    /**
     * selectedTab starts from defaultTab, so onCreate opens tab 0.
     */
    private var selectedTab: Int = this.defaultTab
    private var lastBackPressTime: Long = 0
    private val backPressInterval = 1500L

    /**
     * A click vibrates even when the tapped tab is already selected.
     */
    private val tabClickListener = View.OnClickListener { v: View? -> this.onTabClick(v) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())
        setupBackground()
        QMUIStatusBarHelper.translucent(this)
        bindTabs()
        selectTab(this.selectedTab)
    }

    private fun onTabClick(v: View?) {
        if (v === binding.layoutBottom.tabGame) {
            selectTab(0)
        } else if (v === binding.layoutBottom.tabLeisure) {
            selectTab(1)
        } else if (v === binding.layoutBottom.tabSocial) {
            selectTab(2)
        } else if (v === binding.layoutBottom.tabMine) {
            selectTab(3)
        }
        VibrateUtil.vibrateClick()
    }

    private fun setupBackground() {
        val bg = binding.ivBg!!.getDrawable()
        // Drawables without a positive intrinsic width are skipped so scaleBackground never
        // divides by zero. Posting waits until ivBg has been measured.
        if (bg != null && bg.getIntrinsicWidth() > 0) {
            binding.ivBg!!.post(Runnable { this.scaleBackground(bg) })
        }
    }

    // Scales the background to fill the view width
    private fun scaleBackground(bg: Drawable) {
        val m = Matrix()
        // For example, a view 1080 px wide showing a 540 px drawable gives a scale of 2.0, applied
        // to both axes to keep the aspect ratio.
        val scale: Float = 1.0f * binding.ivBg!!.getMeasuredWidth() / bg.getIntrinsicWidth()
        m.setScale(scale, scale)
        binding.ivBg!!.setImageMatrix(m)
    }

    private fun bindTabs() {
        tabViews[0] = binding.layoutBottom.tabGame
        tabViews[1] = binding.layoutBottom.tabLeisure
        tabViews[2] = binding.layoutBottom.tabSocial
        tabViews[3] = binding.layoutBottom.tabMine
        for (i in tabViews.indices) {
            if (tabViews[i] != null) {
                tabViews[i]!!.setOnClickListener(this.tabClickListener)
            }
        }
    }

    fun selectTab(tab: Int) {
        // -1 stands for no previous tab; switchTab does not read fromTab.
        switchTab(tab, -1)
    }

    fun switchTab(tab: Int, fromTab: Int) {
        // A fragment is created on the first selection of its tab and kept in the array for later
        // switches.
        if (this.fragments[tab] == null) {
            when (tab) {
                0 -> this.fragments[tab] = GuestHomeFragment()
                1 -> this.fragments[tab] = GuestLeisureFragment()
                2 -> this.fragments[tab] = GuestConvFragment()
                3 -> this.fragments[tab] = GuestMineFragment()
            }
        }

        // Reselecting the current tab skips the transaction but still refreshes the tab highlights
        // and selectedTab.
        val next = this.fragments[tab]
        if (next != null && next !== this.currentFragment) {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            if (this.currentFragment != null) {
                ft.hide(this.currentFragment!!)
            }

            // The tag is the fragment's simple class name, which differs across the four tab
            // classes. If that tag is already added, the fragment is shown; otherwise it is added
            // to the container.
            val tag = next.javaClass.getSimpleName()
            val existed = fm.findFragmentByTag(tag)
            if (existed != null && existed.isAdded) {
                ft.show(next)
            } else {
                ft.add(binding.fragmentContainer!!.getId(), next, tag)
            }

            this.currentFragment = next
            // Committing while allowing state loss lets a tab switch go through even after the
            // activity state has been saved.
            ft.commitAllowingStateLoss()
        }

        // Each tab's first two children are cleared first, then those of the chosen tab are
        // selected, so only one tab is highlighted.
        for (i in tabViews.indices) {
            if (tabViews[i] != null) {
                if (tabViews[i]!!.getChildAt(0) != null) tabViews[i]!!.getChildAt(0).setSelected(
                    false
                )
                if (tabViews[i]!!.getChildAt(1) != null) tabViews[i]!!.getChildAt(1).setSelected(
                    false
                )
            }
        }
        if (tabViews[tab] != null) {
            if (tabViews[tab]!!.getChildAt(0) != null) tabViews[tab]!!.getChildAt(0).setSelected(
                true
            )
            if (tabViews[tab]!!.getChildAt(1) != null) tabViews[tab]!!.getChildAt(1).setSelected(
                true
            )
        }

        this.selectedTab = tab
        // Opening the social tab (index 2) cancels the chat notification.
        if (tab == 2) {
            ChatNotifyUtil.cancelChatNotification()
        }
    }

    override fun onBackPressed() {
        // For example, a press at time t records t and shows the toast. A press at t+1000 exits
        // the app and resets the timestamp. A press at t+2000 instead counts as a new first press.
        if (this.lastBackPressTime == 0L ||
            System.currentTimeMillis() - this.lastBackPressTime > this.backPressInterval
        ) {
            this.lastBackPressTime = System.currentTimeMillis()
            ToastUtil.showById(R.string.back_twice_exit)
        } else {
            this.lastBackPressTime = 0
            ActivityLaunchUtil.exitApp(this)
        }
    }
}
