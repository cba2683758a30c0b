/*
 * Shows a titled screen with two swipeable pages and a tab strip whose labels grow, turn bold and
 * change color as their page is selected. onCreate inflates the content under the title root, then
 * builds the tab strip and then the pager; the titles list gives the count for both. A tab click
 * sets the pager's current item. The pager then reports each selected page to a
 * FragmentContainerHelper on the indicator, so the tabs and pages stay in step. Each page the
 * adapter creates is recorded in fragments.
 */
package com.talvavia.werewolfkill.view.gamerecord

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity
import com.talvavia.werewolfkill.databinding.GameRecordActivityLayoutBinding

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 游戏记录界面，包含两个分页
 */
class GameRecordActivity : BaseTitleActivity<GameRecordActivityLayoutBinding>() {

    private val titles = listOf(ResUtil.getString(R.string.ta_game_record_title), ResUtil.getString(R.string.ta_cur_room_rec))
    private val fragments = mutableListOf<Fragment>()

    override fun createContentBinding(titleRoot: ViewGroup?): GameRecordActivityLayoutBinding {
        return GameRecordActivityLayoutBinding.inflate(LayoutInflater.from(this),
                titleRoot, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.gra_title)
        titleBinding.titleBar.applyDefaultStyle()

        initIndicator()
        initViewPager()
    }

    private fun initIndicator() {
        val commonNav = CommonNavigator(this)
        val adapter = object : CommonNavigatorAdapter() {
            // Tab scale runs from 1.0 when unselected to 1.2 when selected; 0.2 is the gap between
            // them.
            val maxScale = 1.2f
            val minScale = 1.0f
            val scaleDelta = 0.2f

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : ColorTransitionPagerTitleView(context) {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight)
                        // Scaling about the horizontal center and 90% of the height keeps the
                        // bottom-aligned text growing upward in place. With enterPercent 0.5, the
                        // scale is 1.0 + 0.2 × 0.5 = 1.1.
                        this.pivotX = this.width.toFloat() / 2
                        this.pivotY = this.height * 0.9f
                        this.scaleX = minScale + scaleDelta * enterPercent
                        this.scaleY = minScale + scaleDelta * enterPercent
                        this.setTypeface(null, Typeface.BOLD)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight)
                        // Mirrors onEnter: leavePercent 0 gives 1.2 and 1 gives 1.0, so one tab
                        // shrinks as the next grows. The font returns to normal on the first leave
                        // callback.
                        this.scaleX = maxScale - scaleDelta * leavePercent
                        this.scaleY = maxScale - scaleDelta * leavePercent
                        this.pivotX = this.width.toFloat() / 2
                        this.pivotY = this.height * 0.9f
                        this.setTypeface(null, Typeface.NORMAL)
                    }
                }.also {
                    // These Long literals exceed Int.MAX_VALUE, so toInt keeps the low 32 bits as
                    // an ARGB color int.
                    it.normalColor = 0xFF918ADC.toInt()
                    it.selectedColor = 0xFFFFFFFF.toInt()
                    it.gravity = Gravity.BOTTOM
                    it.text = CollectionUtil.getAt(titles, index)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    it.setOnClickListener {
                        // Changing the page here fires onPageSelected below, which in turn updates
                        // the tab strip.
                        contentBinding.viewPager2.currentItem = index
                    }
                }
            }

            override fun getCount(): Int {
                return CollectionUtil.listSize(titles)
            }

            // With no indicator, selection shows only through color, scale and weight.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNav.adapter = adapter
        contentBinding.magicIndicator.navigator = commonNav
    }

    private fun initViewPager() {
        // A limit equal to the page count keeps both pages built while off screen.
        contentBinding.viewPager2.offscreenPageLimit = CollectionUtil.listSize(titles)
        contentBinding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        contentBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return CollectionUtil.listSize(titles)
            }

            override fun createFragment(position: Int): Fragment {
                val newFragment = Fragment()
                fragments.add(newFragment)
                return newFragment
            }
        }

        // This helper connects ViewPager2 to the indicator by hand. Only the selected page is
        // forwarded, not scroll offsets.
        val helper = FragmentContainerHelper(contentBinding.magicIndicator)
        contentBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                helper.handlePageSelected(position)
            }
        })
    }
}
