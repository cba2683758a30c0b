/*
 * Builds a two-part screen: a title strip and a ViewPager2 whose page count both come from the
 * titles list, plus header icons that all open the login activity. The list gets its entry before
 * either adapter is set up, so both see the same count. On each start it fetches a broadcast list
 * and, on success, runs a main-thread timer that asks the first page's adapter to show the next
 * broadcast every 2000 ms. The timer handle is shared between the fetch callback and onStop, which
 * disposes it.
 */
package com.talvavia.werewolfkill.view.guest

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.databinding.GuestHomeFragmentBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo
import com.talvavia.werewolfkill.view.main.home.fragment.FindPartnerItemFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class GuestHomeFragment : BaseFragment() {

    /**
     * Assigned only when the pager adapter creates position 0; reading it earlier throws
     * UninitializedPropertyAccessException, and showBroadcast reads it on every tick.
     */
    lateinit var wePlayItemFragment: GuestWePlayItemFragment
    private lateinit var findPartnerItemFragment: FindPartnerItemFragment

    /**
     * Its size is the item count of the title strip, the pager's item count and the pager's
     * offscreen limit.
     */
    private val titles: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * Null until the first timer is made; disposing does not reset it, and createBroadcastTimer
     * uses this nullness to pick its first delay.
     */
    private var broadcastDisposable: Disposable? = null
    private lateinit var binding: GuestHomeFragmentBinding

    /**
     * One listener shared by the avatar, search, rank and popular-avatar views, so every header
     * tap leads to login.
     */
    private val onClickListener = View.OnClickListener {
        openLogin(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GuestHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Broadcasts are fetched again every time the fragment starts, and onStop disposes the timer
     * so it never ticks while stopped.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun onStop() {
        super.onStop()
        FreeUtil.dispose(broadcastDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default image stays in place when updateAvatar finds no user info.
        binding.imgAvatar.setInnerImageRes(R.drawable.default_avatar)

        updateAvatar()
        // Adding the title before the init calls gives the navigator and pager a count of 1 when
        // they are first built.
        titles.add(ResUtil.getString(R.string.wkl_home_title_care))
        initIndicator()
        initViewPager()
        binding.imgAvatar.setOnClickListener(onClickListener)
        binding.imvSerach.setOnClickListener(onClickListener)
        binding.imgRank.setOnClickListener(onClickListener)
        binding.layoutPopularAvatar.setOnClickListener(onClickListener)
        val layoutParams = binding.homeTopLayout.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 72 px status bar plus 16 dp at density 3 (48 px) gives a top margin of
        // 120 px.
        layoutParams.topMargin = DeviceUtil.getStatusBarHeight(activity) + DimenUtil.dp2px(16f)
    }

    /**
     * Emits 0, 1, 2… on the main thread; the first call in onSuccess runs while the field is still
     * null, so it starts at once, and later replacements wait 2000 ms first.
     */
    private fun createBroadcastTimer(list: List<BroadcastInfo>): Disposable {
        val period = 2000L
        // The first timer fires immediately, later ones wait one period
        val initialDelay = if (broadcastDisposable == null) 0L else period
        return Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { showBroadcast(list, it); }
    }

    private fun showBroadcast(broadcastList: List<BroadcastInfo>, tick: Long) {
        // Ticks while the fragment is started but not resumed are skipped, and a null view holder
        // makes the tick a no-op.
        if (!isResumed) return
        wePlayItemFragment.adapter.getBroadcastVH()?.showNextBroadcast(broadcastList)
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // With scaleRange 0 the scale never changes, e.g. enterPercent 0.5 gives 1 + 0 × 0.5 =
            // 1, so only the color and bold state move.
            private val scaleRange = 0f
            private val normalScale = 1f
            private val selectedScale = 1f

            override fun getCount(): Int {
                return CollectionUtil.listSize(titles)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView: ColorTransitionPagerTitleView =
                    object : ColorTransitionPagerTitleView(context) {
                        override fun onEnter(
                            index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean
                        ) {
                            super.onEnter(index, totalCount, enterPercent, leftToRight)
                            // 实现颜色渐变、缩放
                            scaleX = selectedScale + scaleRange * enterPercent
                            scaleY = selectedScale + scaleRange * enterPercent
                            // Bold switches on only when the title is fully entered and off only
                            // when it is fully left, so it does not flicker mid-swipe.
                            if (enterPercent == 1f) {
                                paint.isFakeBoldText = true
                            }
                        }

                        override fun onLeave(
                            index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean
                        ) {
                            super.onLeave(index, totalCount, leavePercent, leftToRight)
                            scaleX = normalScale - scaleRange * leavePercent
                            scaleY = normalScale - scaleRange * leavePercent
                            if (leavePercent == 1f) {
                                paint.isFakeBoldText = false
                            }
                        }
                    }

                colorTransitionPagerTitleView.normalColor = ResUtil.getColorById(R.color.white)
                colorTransitionPagerTitleView.selectedColor = ResUtil.getColorById(R.color.yellow1)
                colorTransitionPagerTitleView.text = CollectionUtil.getAt(titles, index)
                colorTransitionPagerTitleView.textSize = 16f
                // Swiping is disabled below, so tapping a title is how the user changes pages.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.homeVp.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            // Returning null means no indicator line is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        binding.indicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        // A limit equal to the page count keeps every page alive instead of letting off-screen
        // ones be destroyed.
        binding.homeVp.offscreenPageLimit = CollectionUtil.listSize(titles)
        binding.homeVp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.homeVp.isUserInputEnabled = false
        binding.homeVp.adapter = object : FragmentStateAdapter(this) {
            // Positions 0 and 1 create and record their page at that index; any other position
            // gets an empty Fragment.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        wePlayItemFragment = GuestWePlayItemFragment(this@GuestHomeFragment)
                        fragments.add(0, wePlayItemFragment)
                        wePlayItemFragment
                    }
                    1 -> {
                        findPartnerItemFragment = FindPartnerItemFragment()
                        fragments.add(1, findPartnerItemFragment)
                        findPartnerItemFragment
                    }
                    else -> Fragment()
                }
            }

            override fun getItemCount(): Int {
                return CollectionUtil.listSize(titles)
            }
        }

        // Forwards pager events to the title strip so the color and bold transitions track the
        // page.
        binding.homeVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun loadBroadcasts() {
        val service = WKNetWorkApi.getGuestService()
        // The request always asks for the list with argument 0, and BaseAutoObserver receives the
        // fragment's disposables container.
        val observable = service.getVisitorBroadcastList(0)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<List<BroadcastInfo>?>?>(disposables) {
            override fun onSuccess(layoutData: BaseResponse<List<BroadcastInfo>?>?) {
                // A null or empty list returns early and leaves any running timer with its old
                // list.
                if (layoutData?.data.isNullOrEmpty()) return
                // The old timer is disposed before the new one is made, so only one timer drives
                // the broadcast view.
                FreeUtil.dispose(broadcastDisposable)
                broadcastDisposable = createBroadcastTimer(layoutData!!.data!!)
            }

            // Failures are ignored, and any timer that is already running keeps going.
            override fun onFailure(throwable: NetworkThrowable?) {

            }
        })
    }

    private fun openLogin(view: View) {
        // When the fragment is detached the activity is null and nothing opens.
        activity?.let {
            GuestLoginActivity.start(it)
        }
    }

    private fun loadData() {
        loadBroadcasts()
    }

    private fun updateAvatar() {
        // The border and avatar are set only when the provider holds both a value and its
        // user_info.
        if (UserInfoProvider.getInstance().getValue() != null) {
            val user_info = UserInfoProvider.getInstance().getValue()?.user_info
            if (user_info != null) {
                binding.imgAvatar.setAvatar(user_info.avatar, user_info.current_avatar)
                // The hex literal is too large for Int, so Kotlin types it Long and toInt keeps
                // its 32 bits as an ARGB color.
                binding.imgAvatar.setBorderColor(0xFF8275C0.toInt())
            }
        }
    }

    fun clearTopBackground() {
        // Zero is a fully transparent color, so the top view shows what lies beneath it.
        binding.top.setBackgroundColor(0)
    }

    fun applyTopBackground() {
        // parseColor reads an eight-digit string as alpha first, then red, green and blue.
        binding.top.setBackgroundColor(Color.parseColor("#FA30254D"))
    }
}
