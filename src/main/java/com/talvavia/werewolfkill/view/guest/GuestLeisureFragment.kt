/*
 * Builds the guest leisure screen: a banner pager with dot indicators and a timed auto-advance,
 * plus a titled tab strip driving a pager of GuestLeisureSubFragment pages. onViewCreated wires
 * both pagers and the tab navigator. onResume refreshes the visible sub-page and starts the banner
 * timer, and onPause stops it. bannerPosition is shared by the banner's page callback and the
 * timer tick, so swipes and auto-advance continue from the same index. Both room buttons send the
 * guest to GuestLoginActivity.
 */
package com.talvavia.werewolfkill.view.guest

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.LeisureFramgentBinding
import com.talvavia.werewolfkill.view.main.leisure.banner.BannerAdapter
import com.talvavia.werewolfkill.view.main.leisure.model.LeisureTabItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 游客休闲页：固定 banner、tab 子页面，点击搜索/创建房间跳转登录
 */
class GuestLeisureFragment : BaseFragment() {

    /**
     * Read once when the fragment is constructed; the tab titles, the sub-page count and the
     * navigator count all come from this one list.
     */
    private val tabItems: List<LeisureTabItem> = LeisureTabItem.getSelectableItems()
    /**
     * Filled by the pager adapter as pages are created, at the index of their position, and read
     * by refreshCurrentSubFragment using the pager's current item.
     */
    private var subFragments: MutableList<GuestLeisureSubFragment> = mutableListOf()
    private var bannerAdapter: BannerAdapter? = null
    /**
     * Index of the banner page currently shown, written by the page callback and advanced by the
     * auto-play tick.
     */
    private var bannerPosition: Int = 0
    /**
     * Holds the running timer so onPause can dispose it.
     */
    private var autoPlayDisposable: Disposable? = null
    private lateinit var binding: LeisureFramgentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is assigned here, so every later use, including initIndicator,
        // must run after onCreateView.
        binding = LeisureFramgentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndicator()

        bannerAdapter = BannerAdapter()
        binding.viewPagerBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPagerBanner.adapter = bannerAdapter
        binding.viewPagerBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bannerPosition = position
                // Redraws the dots on every selection, whether from a swipe or from the timer.
                updateBannerIndicator(position)
            }
        })
        // The banner shows one fixed item, so the dot row has one dot and auto-play keeps
        // returning to page 0.
        val bannerData = AppConfig.ExtraBean.VoiceBean.BannerBean()
        bannerData.h5 = "https://docs.example/docs.html?id=lh4MFsVR"
        bannerData.img = "https://cdn.example/FhvpQp1dCeTxk9t0dpDC_GduoRSw"
        bannerAdapter?.setItems(listOf(bannerData))

        // Sub-fragments
        val numFrags = tabItems.size
        subFragments = ArrayList(numFrags)
        // Setting the limit to the tab count keeps every tab page created and retained instead of
        // recreating pages on swipes.
        binding.leisureViewPager.offscreenPageLimit = tabItems.size
        binding.leisureViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val containerHelper = FragmentContainerHelper(binding.layoutIndicator.indicator)
        binding.leisureViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabItems.size
            override fun createFragment(position: Int): Fragment {
                val item = tabItems[position]
                val subFragment = GuestLeisureSubFragment().apply {
                    setTabItem(item)
                }
                // Stores the page at its own position so a pager index maps to the matching
                // sub-fragment.
                subFragments.add(position, subFragment)
                return subFragment
            }
        }
        binding.leisureViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab titles in step when the user swipes the pager rather than tapping
                // a title.
                containerHelper.handlePageSelected(position)
            }
        })

        binding.imgSearchVoiceRoom.setOnClickListener { onSearchVoiceRoomClick() }
        binding.imgCreateVoiceRoom.setOnClickListener { onCreateVoiceRoomClick() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the visible tab page each time the screen comes back to the foreground.
        refreshCurrentSubFragment()
        // The timer starts only when the banner has items, so an empty banner never ticks.
        if ((bannerAdapter?.itemCount ?: 0) > 0) {
            startAutoPlayBanner()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer while paused; onResume subscribes a fresh one.
        FreeUtil.dispose(autoPlayDisposable)
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabItems.size
            // Returning null draws no underline indicator, so selection is shown only by title
            // colour, scale and bold.
            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val positionData = tabItems[index]
                val minScale = 1.0f
                val maxScale = 1.2f
                val scaleDelta = maxScale - minScale
                val navigatorTitle = object : ColorTransitionPagerTitleView(context) {
                    override fun onEnter(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        super.onEnter(index, totalCount, leavePercent, leftToRight)
                        // Scales up as a title becomes selected: scale is 1.0 + 0.2 ×
                        // leavePercent, so 0.5 gives 1.1 and 1 gives the full 1.2.
                        scaleX = minScale + scaleDelta * leavePercent
                        scaleY = minScale + scaleDelta * leavePercent
                        // Bold is switched on only once the transition reaches its end.
                        if (leavePercent == 1f) {
                            paint.setFakeBoldText(true)
                        }
                    }

                    override fun onLeave(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        super.onLeave(index, totalCount, enterPercent, leftToRight)
                        // The reverse of onEnter: 1.2 − 0.2 × enterPercent, so 0.5 gives 1.1 and 1
                        // returns to 1.0, where bold is cleared.
                        scaleX = maxScale - scaleDelta * enterPercent
                        scaleY = maxScale - scaleDelta * enterPercent
                        if (enterPercent == 1f) {
                            paint.setFakeBoldText(false)
                        }
                    }
                }
                navigatorTitle.setNormalColor(-7238948)
                navigatorTitle.setSelectedColor(-0x1)
                navigatorTitle.setText(positionData.title)
                navigatorTitle.setTextSize(14f)
                navigatorTitle.setGravity(Gravity.BOTTOM)
                navigatorTitle.setOnClickListener {
                    // Moving the pager triggers its page callback, which updates the titles; the
                    // refresh then asks the chosen page to reload if stale.
                    binding.leisureViewPager.setCurrentItem(index)
                    refreshCurrentSubFragment()
                }
                return navigatorTitle
            }
        })
        binding.layoutIndicator.indicator.setNavigator(commonNavigator)
    }

    private fun refreshCurrentSubFragment() {
        // Does nothing until the adapter has created at least one page.
        if (CollectionUtil.isNotEmpty(subFragments)) {
            val currentPosition = binding.leisureViewPager.currentItem
            subFragments[currentPosition].refreshIfStale()
        }
    }

    private fun onSearchVoiceRoomClick() {
        // activity is null when the fragment is detached, in which case the tap is ignored.
        activity?.let { GuestLoginActivity.start(it) }
    }

    private fun onCreateVoiceRoomClick() {
        activity?.let { GuestLoginActivity.start(it) }
    }

    private fun updateBannerIndicator(position: Int) {
        val size = CollectionUtil.listSize(bannerAdapter?.items)
        // The dot row is rebuilt from scratch each time rather than updating the old dots.
        binding.bannerIndicator.removeAllViews()
        val indicatorWidth = DimenUtil.dp2px(7f)
        val indicatorHeight = DimenUtil.dp2px(7f)
        val leftMargin = DimenUtil.dp2px(4f)
        val rightMargin = DimenUtil.dp2px(4f)
        val topMargin = DimenUtil.dp2px(4f)
        val bottomMargin = DimenUtil.dp2px(3f)

        for (i in 0 until size) {
            val ctx: Context = binding.bannerIndicator.context
            val indicatorView = View(ctx)
            indicatorView.setBackgroundResource(R.drawable.indicator_banner_bg)
            // The modulo keeps the selected dot inside the row. With size 0 the loop body never
            // runs, so the division is never reached.
            if (i == position % size) {
                indicatorView.setSelected(true)
            }
            val lp = ViewGroup.MarginLayoutParams(indicatorWidth, indicatorHeight)
            lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            binding.bannerIndicator.addView(indicatorView, lp)
        }
    }

    private fun startAutoPlayBanner() {
        // Zero initial delay means the first tick fires at once, moving the banner one step on
        // resume, then every 3000 ms on the main thread so the tick can touch views.
        autoPlayDisposable = Observable.interval(0L, 3000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { onAutoPlayTick() }
    }

    private fun onAutoPlayTick() {
        bannerPosition++
        if (bannerPosition == (bannerAdapter?.itemCount ?: 0)) {
            bannerPosition = 0
        }
        // The pager's page callback then writes the same index back into bannerPosition and
        // redraws the dots.
        binding.viewPagerBanner.setCurrentItem(bannerPosition)
    }
}
