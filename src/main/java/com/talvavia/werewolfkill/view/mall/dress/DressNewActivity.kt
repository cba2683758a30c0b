/*
 * Hosts the dress shop screen as a set of swipeable tabs, one DressFragment per item category
 * taken from the app config, plus a header showing the user's coin balance and family coin
 * balance. onCreate resolves the requested start tab from the intent, builds the tab data, starts
 * the store-info request, then wires the MagicIndicator title bar to the ViewPager2 in both
 * directions. The parallel lists tabKeys, tabTitles and tabDataList must stay in the same order,
 * because tab positions index all three. A user-info refresh event re-requests the store info and
 * reloads the fragment recorded for position 0.
 */
package com.talvavia.werewolfkill.view.mall.dress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.bean.value_enum.TutorialType
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.DressNewActivityBinding
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo
import com.talvavia.werewolfkill.view.mall.bag.BagActivityNew
import com.talvavia.werewolfkill.view.mall.dress.bean.TabData
import com.talvavia.werewolfkill.view.mall.dress.fragment.DressFragment
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles clicks on the title bar buttons and balance areas through onClick; onCreate registers
 * this activity as the listener for each of them.
 */
class DressNewActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * 默认跳转到戒指 tab
         */
        fun start(context: Context) {
            // Passes "ring", the key at position 0 of tabKeys, so this overload opens the first
            // tab.
            start(context, "ring", false)
        }

        fun start(context: Context, tab: String?) {
            start(context, tab, false)
        }

        /**
         * 跳转并指定默认 tab
         *
         * @param context         上下文
         * @param tab             默认 tab key
         * @param isFromCocosView 是否来自 Cocos
         */
        fun start(context: Context, tab: String?, isFromCocosView: Boolean) {
            // Every start overload ends here; the tab key is read back in onCreate under the same
            // extra name.
            val intent = ActivityLaunchUtil.createIntent(context, DressNewActivity::class.java)
            // A null or empty tab leaves defaultTabIndex at 0 in onCreate.
            intent.putExtra("KEY_DEFAULT_TAB", tab)
            intent.putExtra("isFromCocos", isFromCocosView)
            context.startActivity(intent)
        }
    }

    /** View 绑定对象 */
    private lateinit var binding: DressNewActivityBinding

    /** 接口返回的商店基础信息 */
    private var storeInfo: StoreInfo? = null

    /** 默认初始 tab 下标 */
    private var defaultTabIndex = 0

    /** 第一个 tab 的 Fragment，用户资料刷新时通知其刷新 */
    private var currentFragment: DressFragment? = null

    /** 各 tab 对应的 key，用于匹配传入的默认 tab */
    private val tabKeys = listOf(
        "ring",
        "avatar_border",
        "mic",
        "bubble",
        "home_card",
        "room_bg",
        "profile_card",
        "enter_effect",
        "vehicle",
        "spirit",
        "family"
    )

    /** 各 tab 展示标题，和 [tabKeys] 一一对应 */
    private val tabTitles = listOf(
        ResUtil.getString(R.string.text_ring_shop),
        ResUtil.getString(R.string.text_avatar_shop),
        ResUtil.getString(R.string.text_mic_shop),
        ResUtil.getString(R.string.text_bubble_shop),
        ResUtil.getString(R.string.text_home_card),
        ResUtil.getString(R.string.text_room_shop),
        ResUtil.getString(R.string.text_profile_card),
        ResUtil.getString(R.string.text_enter_effect),
        ResUtil.getString(R.string.text_vehicle),
        ResUtil.getString(R.string.text_spirit),
        ResUtil.getString(R.string.text_family_skin)
    )

    /** 各 tab 对应展示的商品列表，初始化后填充 */
    private var tabDataList = arrayListOf<TabData<out AppConfig.BaseDressBean>>()

    /** 上报商店页面打点 */
    private fun trackScreenView() {
        // Sends an "AppViewScreen" event whose screen_name is the shop's name; it runs once per
        // onCreate.
        val map: MutableMap<String, String> = mutableMapOf()
        map["screen_name"] = "商店"
        StatInst.track("AppViewScreen", map)
    }

    /** 请求商店基础信息（家族币余额等） */
    private fun loadStoreInfo() {
        // The request is asynchronous, so the balance texts keep their layout values until
        // onSuccess runs.
        ApiHelper.request(WKNetWorkApi.getFamilyService().storeInfo, object :
            BaseActivityObserver<BaseResponse<StoreInfo?>>(this) {
            override fun onSuccess(storeInfoBaseResponse: BaseResponse<StoreInfo?>) {
                storeInfo = storeInfoBaseResponse.data
                // Falls back to 0 when the response data or its familyCurrency is null, so the
                // family coin text shows "0" rather than failing.
                updateCoinCounts(storeInfo?.familyCurrency ?: 0L)
            }
        })
    }

    /** 初始化各 tab 对应的数据列表 */
    private fun initTabData() {
        val appConfig = ConfigProvider.getInstance().value
        // Entries are appended in the same order as tabKeys and tabTitles, because createFragment
        // looks up tabDataList by pager position.
        tabDataList.add(TabData("ring", appConfig.shopRings))
        tabDataList.add(TabData("avatar_border", appConfig.shopAvatarList))
        tabDataList.add(TabData("mic", appConfig.shopMic))
        tabDataList.add(TabData("bubble", appConfig.shopBubble))
        tabDataList.add(TabData("home_card", appConfig.shopHomeCard))
        tabDataList.add(TabData("room_bg", appConfig.shopRoomBg))
        tabDataList.add(TabData("profile_card", appConfig.shopProfileCard))
        tabDataList.add(TabData("enter_effect", appConfig.shopEnterEffect))
        tabDataList.add(TabData("vehicle", appConfig.shopVehicle))
        tabDataList.add(TabData("spirit", appConfig.shopSpirit))
        // The family tab gets an empty list, so its fragment starts with no config items.
        tabDataList.add(TabData("family", mutableListOf()))
    }

    /** 比较两个 tab key，返回0表示相等，1表示不相等 */
    private fun compareTab(item: String, target: String?): Int {
        // Returns 0 on a match as a comparator would. With "mic" passed in, the entry at index 2
        // compares to 0.
        return if (StringUtil.equalsStr(item, target)) 0 else 1
    }

    /** 请求商店信息并刷新余额显示 */
    fun initView() {
        // Only re-requests store info; the coin texts change when the response arrives, and both
        // balances are rewritten together in updateCoinCounts.
        loadStoreInfo()
    }

    /** 初始化 MagicIndicator 顶部 tab 栏 */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // 用于 tab 缩放动画的增量和最大/最小缩放比例
            private var mScaleDelta = 0f
            // Min and max are both 1 and mScaleDelta stays 0.
            private val mMinScale = 1f
            private val mMaxScale = 1f

            // The count comes from tabTitles, the same source the ViewPager2 adapter uses, so
            // titles and pages line up one to one.
            override fun getCount(): Int =
                CollectionUtil.listSize(tabTitles)

            // 定义 tab 的指示器样式（线条）
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    mode = 2
                    lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                    setColors(ResUtil.getColorById(R.color.yellow_cee4b3))
                    translationY = -UIUtil.dip2px(context, 8.0).toFloat()
                }
                return indicator
            }

            // 定义 tab 的文字样式，带缩放动画
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = object : ColorTransitionPagerTitleView(context) {
                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight)
                        // With delta 0 and max 1, an enterPercent of 0.5 gives 1 + 0 × 0.5 = 1, so
                        // titles keep their size.
                        scaleX = mMaxScale + mScaleDelta * enterPercent
                        scaleY = mMaxScale + mScaleDelta * enterPercent
                        // Bold is switched on only when the title is fully entered, and switched
                        // off again only in onLeave at leavePercent 1.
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
                        scaleX = mMinScale - mScaleDelta * leavePercent
                        scaleY = mMinScale - mScaleDelta * leavePercent
                        if (leavePercent == 1f) {
                            paint.isFakeBoldText = false
                        }
                    }
                }.apply {
                    val horPadding = DimenUtil.dpToPx(16f)
                    setPadding(horPadding, 0, horPadding, 0)
                    setNormalColor(ResUtil.getColorById(R.color.white_333333))
                    setSelectedColor(ResUtil.getColorById(R.color.tc_cee4b3))
                    setText(CollectionUtil.getAt(tabTitles, index))
                    textSize = 16f
                    // A click only changes the pager's page; the indicator then follows through
                    // the page change callback registered in initViewPager.
                    setOnClickListener { view -> onTabClicked(this@DressNewActivity, index, view) }
                }
                return titleView
            }

            // tab 点击回调，切换 ViewPager2 到对应页
            private fun onTabClicked(activity: DressNewActivity, index: Int, view: View) {
                activity.binding.viewPager2.currentItem = index
            }
        }
        binding.tabIndicator.setNavigator(commonNavigator)
    }

    /** 初始化 ViewPager2，绑定各 tab 对应的 Fragment */
    private fun initViewPager() {
        // Besides the visible page, ViewPager2 keeps one page on each side, so nearby fragments
        // survive short swipes.
        binding.viewPager2.offscreenPageLimit = 1
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            // 根据 tabData 创建对应 tab 的 Fragment
            override fun createFragment(position: Int): Fragment {
                // The position indexes tabDataList directly, so that list must have at least as
                // many entries as tabTitles.
                val dressFragment = DressFragment(
                    this@DressNewActivity,
                    position,
                    tabDataList[position].list as ArrayList<AppConfig.BaseDressBean>
                )
                // Only position 0 is kept. If the adapter creates that page again, the newer
                // fragment replaces the reference.
                if (position == 0) {
                    // 记录第一个 tab 的 Fragment
                    currentFragment = dressFragment
                }
                return dressFragment
            }

            override fun getItemCount(): Int =
                CollectionUtil.listSize(tabTitles)
        }
        // Forwards every pager event to the indicator, so swipes and title clicks both keep the
        // highlighted title and the line in step.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // 页面切换回调，同步 MagicIndicator 状态
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabIndicator.onPageSelected(position)
            }
            // 页面滚动回调，同步指示器动画
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            // 页面滚动状态回调，同步指示器动画
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.tabIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /** 更新顶部金币/家族币数量显示 */
    fun updateCoinCounts(familyCoinAmount: Long) {
        // The gold coin figure comes from the cached user info, not from the store response; only
        // the family coin value is passed in.
        val userInfo: UserInfoDTO = UserInfoProvider.getInstance().getValue()
        binding.coinCount.text = userInfo.user_info.coin.toString()
        binding.familyCoinCount.text = familyCoinAmount.toString()
    }

    /** 处理顶部按钮及余额区域的点击 */
    override fun onClick(v: View) {
        // Back and bag are told apart through titleBar helpers, because both are views inside the
        // title bar, not fields of this binding.
        if (binding.titleBar.isBackButton(v)) {
            // 返回
            finish()
        } else if (binding.titleBar.isBagButton(v)) {
            // 背包
            BagActivityNew.launch(this)
        } else if (v == binding.layoutCoin) {
            // 金币充值
            RechargeActivity.start(this)
        } else if (v == binding.layoutFamilyCoin) {
            // 家族币说明
            WebViewLauncher.openTutorial(TutorialType.FAMILY)
        }
    }

    /** Activity 创建，初始化页面内容 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made translucent before the layout is set, so the content can draw
        // behind it.
        QMUIStatusBarHelper.translucent(this)
        applyNavigationBarColor()
        binding = DressNewActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // 处理传入的默认 tab
        val defaultTab = intent.getStringExtra("KEY_DEFAULT_TAB")
        // Only a non-empty key is matched. A null or empty extra keeps the initial index 0.
        if (StringUtil.isNotEmpty(defaultTab)) {
            // 默认初始tab
            defaultTabIndex = CollectionUtil.indexOfMatch(tabKeys, defaultTab, ::compareTab)
            // An unknown key, such as "hat", finds no match, and the -1 result falls back to the
            // ring tab.
            if (defaultTabIndex == -1) {
                // 都不匹配时使用默认戒指tab
                defaultTabIndex = 0
            }
        }

        // 初始化各 tab 数据并请求商店信息
        initTabData()
        // initTabData must run before initViewPager, since createFragment reads tabDataList. The
        // binding is already set at this point, so the async balance update can write to it.
        initView()

        // 初始化 MagicIndicator、ViewPager2
        initIndicator()
        // The adapter must be attached before setCurrentItem, and false makes the jump to the
        // requested tab happen without a scroll animation.
        initViewPager()
        // 选中指定tab
        binding.viewPager2.setCurrentItem(defaultTabIndex, false)
        // 绑定顶部按钮事件
        binding.titleBar.setOnBackClickListener(this)
        // Bag taps arrive through the title bar's image click listener and are told apart in
        // onClick.
        binding.titleBar.setOnImageClickListener(this)
        binding.layoutCoin.setOnClickListener(this)
        binding.layoutFamilyCoin.setOnClickListener(this)

        trackScreenView()
    }

    /** 用户资料刷新事件，刷新金币和第一个 tab 的 Fragment */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRefreshEvent(event: UserInfoRefreshEvent?) {
        // Runs on the main thread per the annotation, so it can touch views; the balance texts
        // update once the new store response arrives.
        initView()
        // Only the fragment recorded for position 0 reloads; other tabs keep their current
        // content, and this call does nothing if that page was never created.
        currentFragment?.reload()
    }

    override fun applyNavigationBarColor() {
        // This override is called from onCreate before the content view is set, and replaces the
        // base class's navigation bar color for this screen.
        window.navigationBarColor = resources.getColor(R.color.grey_242424)
    }
}
