/*
 * Shows the user's bag as three swipeable pages (dress-up items, props and titles) after a single
 * network request for the whole bag. onCreate starts the request. On success the response is
 * turned into three lists of section headers and item view models, and only then are the tab strip
 * and the ViewPager2 built and the first page chosen from the intent extra. The pager and the tab
 * strip stay in step in both directions: page callbacks are forwarded to the indicator, and a tab
 * click sets the pager's current item. The companion's launch helpers write the tab index that
 * selectInitialTab later reads under the same key.
 */
package com.talvavia.werewolfkill.view.mall.bag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.databinding.NewBagActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.view.mall.bag.bean.BagData
import com.talvavia.werewolfkill.view.mall.bag.model.BagTab
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BagTitleVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM
import com.talvavia.werewolfkill.view.mall.dress.bean.Tab
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.floor

/**
 * 背包页，使用 ViewPager2 + FragmentStateAdapter 展示换装、道具、称号三个 tab。
 */
class BagActivityNew : BaseTitleActivity_New<NewBagActivityBinding>() {

    /**
     * Page position chosen at start. It is set only by selectInitialTab from the launch extra, so
     * it does not follow later swipes or tab clicks.
     */
    private var currentTab: Int = 0

    /**
     * Order here is the page order for both the indicator and the pager. selectInitialTab passes
     * BagTab.index straight to setCurrentItem as a position, so this list must stay in the same
     * order as those indexes.
     */
    private val tabs = listOf(
        Tab(BagTab.DRESS.key, R.string.bag_tab_dress),
        Tab(BagTab.PROPS.key, R.string.bag_tab_props),
        Tab(BagTab.TITLE.key, R.string.bag_tab_title),
    )

    /**
     * 三个 tab 各自的列表数据。
     */
    val dressItems: MutableList<BaseBagVM> = ArrayList()
    /**
     * Each list is cleared and refilled on every successful load, so a second response replaces
     * the first instead of adding to it.
     */
    val propItems: MutableList<BaseBagVM> = ArrayList()
    val titleItems: MutableList<BaseBagVM> = ArrayList()

    /**
     * The views are not built here. initView runs only inside the success callback of loadBagData,
     * so if the request fails the indicator and pager are never set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar translucent so the content can draw behind it.
        QMUIStatusBarHelper.translucent(this)
        setTitleText(ResUtil.getString(R.string.bag_new_title))
        setTitleBarColor(ResUtil.getColorById(R.color.gray_icon_bg_light))
        // Started last, after the title bar is configured, because the page content depends
        // entirely on this response.
        loadBagData()
    }

    override fun createContentBinding(parent: ViewGroup?): NewBagActivityBinding {
        // Inflates straight into the parent supplied by the base class (attachToRoot is true), so
        // the caller does not add the view again.
        return NewBagActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    private fun initView() {
        initIndicator()
        initViewPager()
    }

    /**
     * Builds the tab strip. The navigator's title count comes from the same tabs list the pager
     * uses, so titles and pages line up by position.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                // maxScale and minScale are equal, so scaleDelta is 0 and the title scale stays 1
                // for every enter or leave fraction. Only the color transition and the bold toggle
                // have a visible effect.
                private val maxScale = 1f
                private val minScale = 1f
                private val scaleDelta = maxScale - minScale

                override fun getCount(): Int {
                    return CollectionUtil.listSize(tabs)
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp instead of
                        // stretching it to the title width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                        setColors(ResUtil.getColorById(R.color.primary))
                        translationY = -UIUtil.dip2px(context, 8.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                    }
                }

                // Each title animates from its enter and leave fractions. Bold is switched on only
                // when a title is fully entered (1) and off only when it has fully left, so it
                // does not flicker mid-swipe.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return object : ColorTransitionPagerTitleView(context) {
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            super.onEnter(index, totalCount, enterPercent, leftToRight)
                            scaleX = minScale + scaleDelta * enterPercent
                            scaleY = minScale + scaleDelta * enterPercent
                            if (enterPercent == 1f) {
                                paint.isFakeBoldText = true
                            }
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            super.onLeave(index, totalCount, leavePercent, leftToRight)
                            scaleX = maxScale - scaleDelta * leavePercent
                            scaleY = maxScale - scaleDelta * leavePercent
                            if (leavePercent == 1f) {
                                paint.isFakeBoldText = false
                            }
                        }
                    }.apply {
                        val padding = DimenUtil.dp2px(16f)
                        setPadding(padding, 0, padding, 0)
                        setNormalColor(ResUtil.getColorById(R.color.black_3))
                        selectedColor = ResUtil.getColorById(R.color.black_text)
                        text = CollectionUtil.getAt(tabs, index).name
                        textSize = 16f
                        // A click only moves the pager. The indicator then follows through the
                        // page change callback registered in initViewPager.
                        setOnClickListener { contentBinding.viewPager2.currentItem = index }
                    }
                }
            }
        }
        contentBinding.tabIndicator.navigator = commonNavigator
    }

    /**
     * Creates one BagFragment per tab and forwards ViewPager2 scroll events to the MagicIndicator,
     * which has no built-in ViewPager2 hookup.
     */
    private fun initViewPager() {
        contentBinding.viewPager2.apply {
            // Keeps one page on each side alive next to the visible one, so a neighbouring tab is
            // already created when the user swipes to it.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = object : FragmentStateAdapter(this@BagActivityNew) {
                override fun createFragment(position: Int): Fragment {
                    val tab = CollectionUtil.getAt(tabs, position)
                    // Each fragment is given this activity. By the time the adapter is set, the
                    // three public item lists have already been filled by onSuccess.
                    return BagFragment(tab, this@BagActivityNew)
                }

                override fun getItemCount(): Int {
                    return CollectionUtil.listSize(tabs)
                }
            }
            // All three callbacks are forwarded unchanged. Without them the indicator line and
            // title colors would stop following swipes.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    contentBinding.tabIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    contentBinding.tabIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    contentBinding.tabIndicator.onPageScrollStateChanged(state)
                }
            })
        }
    }

    /**
     * 一次性拉取全部背包数据，并组装好三个 tab 的列表。
     */
    private fun loadBagData() {
        showLoading2()
        ApiHelper.request(
            WKNetWorkApi.getMallService().getPackage(),
            object : BaseActivityObserver<BaseResponse<BagData?>?>(this) {
                // The order matters here. The lists are rebuilt first, then initView creates the
                // pager whose fragments use them, and only after that does selectInitialTab move
                // to the requested page. Each builder returns an empty list when the data is null.
                override fun onSuccess(t: BaseResponse<BagData?>?) {
                    dismissLoadingDebounced()
                    dressItems.clear()
                    dressItems.addAll(buildDressItems(t?.data))
                    propItems.clear()
                    propItems.addAll(buildPropItems(t?.data))
                    titleItems.clear()
                    titleItems.addAll(buildTitleItems(t?.data))
                    initView()
                    selectInitialTab()
                }

                // On failure the loading view is dismissed but no pager or indicator is created,
                // so the page shows no tabs.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoadingDebounced()
                }
            }
        )
    }

    /** 把后端 BagData 转成换装 tab 显示的 item 列表（戒指/头像/麦克风/气泡/首页卡片/房间背景/资料卡/灵魂/进场特效/座驾）。 */
    private fun buildDressItems(data: BagData?): List<BaseBagVM> {
        // A null response body gives an empty dress list rather than an error.
        if (data == null) return ArrayList()
        val items = ArrayList<BaseBagVM>()

        // 戒指
        if (data.ring.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_ring)))
            // Ring values are counts, not expiry times, so every ring is labeled permanent and
            // none is marked as in use.
            for ((rId, num) in data.ring) {
                val ring = ConfigProvider.getInstance().getRings(rId)
                if (ring != null && num != null) {
                    ring.num = num
                    ring.expireTime = ResUtil.getString(R.string.bag_item_permanent)
                    items.add(BagItemVM(ring, false))
                }
            }
        }

        // 头像
        if (data.avatar_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_avatar)))
            for ((avatarId, value) in data.avatar_list) {
                val bean = ConfigProvider.getInstance().getAvatarBox(avatarId)
                if (bean != null && value != null) {
                    // A value of -1 means permanent. Any other value is treated as an expiry time
                    // in seconds and multiplied by 1000 for formatRemainingTime. For example,
                    // 1700000000 becomes 1700000000000 ms.
                    bean.expireTime =
                        if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                        else formatRemainingTime(value * 1000)
                    // An item is marked as in use when its config id equals the bag's current
                    // avatar id. The same check is repeated below for each other category with its
                    // own current field.
                    val used = data.current_avatar == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 麦克风
        if (data.mic_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_mic)))
            for ((micId, value) in data.mic_list) {
                val bean = ConfigProvider.getInstance().getMic(micId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val used = data.current_mic == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 气泡
        if (data.bubble_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_bubble)))
            for ((bubbleId, value) in data.bubble_list) {
                val bean = ConfigProvider.getInstance().getBubble(bubbleId)
                if (bean != null && value != null) {
                    bean.expireTime =
                        if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                        else formatRemainingTime(value * 1000)
                    val used = data.current_bubble == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 首页卡片
        if (data.home_card_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_home_card)))
            for ((cardId, value) in data.home_card_list) {
                val bean = ConfigProvider.getInstance().getHomeCard(cardId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val isUsed = data.current_home_card == bean.id
                    items.add(BagItemVM(bean, isUsed))
                }
            }
        }

        // 房间背景
        if (data.room_bg_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_room_bg)))
            for ((bgId, value) in data.room_bg_list) {
                val bean = ConfigProvider.getInstance().getRoomBgIndexed(bgId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    // Room backgrounds have no current selection field here, so they are always
                    // added as not in use.
                    items.add(BagItemVM(bean, false))
                }
            }
        }

        // 资料卡
        if (data.profile_card_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_profile_card)))
            for ((cardId, value) in data.profile_card_list) {
                val bean = ConfigProvider.getInstance().getProfileCard(cardId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val used = data.current_profile_card == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 灵魂
        if (data.spirit_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_spirit)))
            for ((spiritId, value) in data.spirit_list) {
                val bean = ConfigProvider.getInstance().getSpirit(spiritId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val used = data.current_spirit == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 进场特效
        if (data.enter_effect_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_enter_effect)))
            for ((effectId, value) in data.enter_effect_list) {
                val bean = ConfigProvider.getInstance().getEnterEffect(effectId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val used = data.current_enter_effect == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }

        // 座驾
        if (data.vehicle_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_vehicle)))
            for ((vehicleId, value) in data.vehicle_list) {
                val bean = ConfigProvider.getInstance().getVehicle(vehicleId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    val used = data.current_vehicle == bean.id
                    items.add(BagItemVM(bean, used))
                }
            }
        }
        return items
    }

    /** 把后端 BagData 转成道具 tab 显示的 item 列表（道具卡 / 礼物卡）。 */
    private fun buildPropItems(data: BagData?): List<BaseBagVM> {
        // A null response body gives an empty props list.
        if (data == null) return ArrayList()
        val items = ArrayList<BaseBagVM>()
        // 按配置中是否存在对应道具卡，区分道具卡和礼物卡。
        val card = LinkedHashMap<Int, Long>()
        val cardGift = LinkedHashMap<Int, Long>()
        for ((key, value) in data.prop_card) {
            if (ConfigProvider.getInstance().getPropCard(key) != null) card[key] = value
            else cardGift[key] = value
        }

        // 普通道具卡区域。
        if (card.isNotEmpty() || data.star > 0 || data.double_xp_expire_time > 0) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_card)))
            for ((cardId, value) in card) {
                val bean = ConfigProvider.getInstance().getPropCard(cardId)
                val propCardEnum = PropCardEnum.fromId(bean.id)
                // Cards with no matching PropCardEnum entry are skipped, since their image comes
                // only from the enum.
                if (propCardEnum == null) continue
                bean.img = propCardEnum.imageUrl
                bean.num = value
                if (bean.id == PropCardEnum.DOUBLE_EXP.id) {
                    // The double-XP card takes its expiry from the bag's separate
                    // double_xp_expire_time rather than from the card entry.
                    bean.expire_time = data.double_xp_expire_time
                }
                items.add(BagItemVM(bean, false))
            }

            // 双倍经验卡不在道具卡列表中但仍在有效期内时，也展示出来。
            val doubleExpCard = PropCardEnum.DOUBLE_EXP
            // Shows an active double-XP card even when it is not in the card map, with a count of
            // 0. When it is in the map, the loop above already added it, so it is not added twice.
            if (!card.containsKey(doubleExpCard.id) && data.double_xp_expire_time > 0) {
                val bean = ConfigProvider.getInstance().getPropCard(doubleExpCard.id)
                bean.img = doubleExpCard.imageUrl
                bean.num = 0
                bean.expire_time = data.double_xp_expire_time
                items.add(BagItemVM(bean, false))
            }

            // 附加星星碎片道具卡（不属于道具卡列表）。
            if (data.star > 0) {
                val bean = AppConfig.PropCardBean().apply {
                    id = PropCardEnum.STAR_PIECE.id
                    img = PropCardEnum.STAR_PIECE.imageUrl
                    name = ResUtil.getString(R.string.star_piece)
                    copy_writing = ResUtil.getString(R.string.star_piece_desc)
                    num = data.star.toLong()
                }
                items.add(BagItemVM(bean, false))
            }
        }

        // 礼物卡区域。
        if (cardGift.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.gift_card)))
            for ((cardId, value) in cardGift) {
                // 去掉卡片 ID 的首位数字后查询对应礼物。
                val gift = ConfigProvider.getInstance().getGiftList(
                    NumberUtil.parseInt(cardId.toString().substring(1))
                )
                // Reads the card definition from the gift_card list of the whole config by
                // matching id. A null list yields null through the safe call, and that card is
                // then skipped.
                val bean = (ConfigProvider.getInstance().value as AppConfig)
                    .gift_card
                    ?.firstOrNull { it.id == cardId }
                if (bean != null && gift != null) {
                    bean.img = gift.img
                    bean.num = value
                    items.add(BagItemVM(bean, false))
                }
            }
        }
        return items
    }

    /** 把后端 BagData 转成称号 tab 显示的 item 列表。 */
    private fun buildTitleItems(data: BagData?): List<BaseBagVM> {
        // A null response body gives an empty title list.
        if (data == null) return ArrayList()
        val items = ArrayList<BaseBagVM>()
        if (data.title_list.isNotEmpty()) {
            items.add(BagTitleVM(ResUtil.getString(R.string.bag_tab_title)))
            val updateList = ArrayList<AppConfig.TitleBean>(data.title_list.size)
            for ((titleId, value) in data.title_list) {
                val bean = ConfigProvider.getInstance().getTitle(titleId)
                if (bean != null && value != null) {
                    bean.expireTime = if (value == -1L) ResUtil.getString(R.string.bag_item_permanent)
                    else formatRemainingTime(value * 1000)
                    // current_title is a collection, so more than one title can be marked as in
                    // use at the same time.
                    val used = data.current_title.contains(bean.id)
                    items.add(BagItemVM(bean, used))
                    updateList.add(bean)
                }
            }
        }
        return items
    }

    /**
     * Must run after initView has set the pager's adapter, because setCurrentItem needs the pages
     * to exist. Passing false jumps to the page without a scroll animation.
     */
    private fun selectInitialTab() {
        // 按启动参数选中 Tab，默认为换装 Tab
        currentTab = intent.getIntExtra("KEY_BAG_TAB", BagTab.DRESS.index)
        contentBinding.viewPager2.setCurrentItem(currentTab, false)
    }

    /**
     * Turns an absolute expiry in milliseconds into a coarse label: whole days if at least one day
     * remains, otherwise whole hours, otherwise the less-than-an-hour text.
     */
    private fun formatRemainingTime(expireTime: Long): String {
        // Integer division drops the partial hour. An expiry 50.9 hours away gives 50.
        var hour = ((expireTime - System.currentTimeMillis()) / (1000 * 60 * 60)).toInt()
        // Splits the hours into days and the remaining hours. For example, 50 hours gives day 2
        // and hour 2, so the day string is returned with 2. 5 hours gives day 0 and hour 5. The
        // floor calls leave these integer results unchanged.
        val day = floor((hour / 24).toDouble()).toInt()
        hour = floor((hour - 24 * day).toDouble()).toInt()
        // An expiry in the past gives negative values. For example, -30 hours gives day -1 and
        // hour -6, so neither branch matches and the less-than-an-hour text is returned.
        if (day > 0) {
            return ResUtil.getFormattedString(R.string.bag_item_day, day)
        } else if (hour > 0) {
            return ResUtil.getFormattedString(R.string.bag_item_hour, hour)
        }
        return ResUtil.getString(R.string.bag_item_less_hour)
    }

    companion object {
        /**
         * Opens the bag on the dress tab.
         */
        fun launch(context: Context) {
            launchWithTab(context, BagTab.DRESS)
        }

        fun launchWithTab(context: Context, bagTab: BagTab) {
            val intent = ActivityLaunchUtil.buildIntent(context, BagActivityNew::class.java)
            // Stores the tab's index under the same key that selectInitialTab reads, so the index
            // must be a valid position in tabs.
            intent.putExtra("KEY_BAG_TAB", bagTab.index)
            context.startActivity(intent)
        }
    }
}
