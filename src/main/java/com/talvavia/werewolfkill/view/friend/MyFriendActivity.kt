/*
 * Hosts a two-page ViewPager2 with a friends list on page 0 and a group list on page 1, under a
 * custom title bar with two tab labels. Tapping a label only changes the pager's current item, and
 * the page-change callback restyles both labels and their indicator lines. So the tabs always
 * follow the pager, whether the page is changed by a tap or by a swipe. The status bar is made
 * translucent, and a guideline pushes the title bar below it.
 */
package com.talvavia.werewolfkill.view.friend

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.databinding.ActivityMyFriendsBinding
import com.talvavia.werewolfkill.util.DeviceUtil

class MyFriendActivity : BaseActivity() {
    private lateinit var binding: ActivityMyFriendsBinding

    /**
     * Returns true so BaseActivity applies its navigation bar colour to this screen.
     */
    override fun shouldApplyNavBarColor(): Boolean {
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFriendsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // With a translucent status bar the layout draws under it, so initView offsets the top
        // guideline by the status bar height.
        QMUIStatusBarHelper.translucent(this)
        initView()
    }

    // 更新 Tab 样式（颜色、字体和指示器）
    private fun updateTabStyles(position: Int) {
        // Only position 1 marks the group tab as selected. Every other position, 0 included,
        // styles the friends tab as selected.
        if (position == 1) {
            binding.titleTabFriends.setTextColor(
                ResUtil.getColorById(R.color.title_tab_unselected)
            )
            binding.titleTabFriends.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            binding.titleTabGroup.setTextColor(
                ResUtil.getColorById(R.color.title_tab_selected)
            )
            binding.titleTabGroup.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.lineTabFriend.visibility = View.GONE
            binding.lineTabGroup.visibility = View.VISIBLE
        } else {
            binding.titleTabFriends.setTextColor(
                ResUtil.getColorById(R.color.title_tab_selected)
            )
            binding.titleTabFriends.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            binding.titleTabGroup.setTextColor(
                ResUtil.getColorById(R.color.title_tab_unselected)
            )
            binding.titleTabGroup.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.lineTabFriend.visibility = View.VISIBLE
            binding.lineTabGroup.visibility = View.GONE
        }
    }

    // 初始化视图
    private fun initView() {
        // 顶部适配
        val lp = binding.guideLineStatus.layoutParams as ConstraintLayout.LayoutParams
        // Moves the top guideline down by the status bar height, so the title bar starts below the
        // translucent status bar.
        lp.guideBegin = DeviceUtil.getStatusBarHeight(binding.titleBarBack)


        // 配置 ViewPager2
        binding.myFriendsVp.apply {
            // With just two pages, a limit of 2 keeps both fragments alive, so switching tabs does
            // not recreate either list or reload the groups.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = object : FragmentStateAdapter(this@MyFriendActivity) {
                // Must match the positions handled in createFragment and the two tab labels.
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> FriendListFragment()
                        1 -> GroupListFragment()
                        else -> Fragment()
                    }
                }
            }

            // 设置页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Tab looks change only here, so taps and swipes restyle the tabs the same
                    // way.
                    updateTabStyles(position)
                }
            })
        }

        // 点击事件
        binding.titleBarBack.setOnClickListener { finish() }
        binding.titleTabFriends.setOnClickListener {
            // Only moves the pager. The style change follows through onPageSelected.
            binding.myFriendsVp.currentItem = 0
        }
        binding.titleTabGroup.setOnClickListener {
            binding.myFriendsVp.currentItem = 1
        }


    }
}
