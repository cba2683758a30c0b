/*
 * Shows a guest version of the game home screen. It hides the task and newbie widgets, shows a
 * default avatar, scales the background and places the avatar row below the status bar. Almost
 * every tap leads to guest login; the broadcast bar instead opens the broadcast list in guest
 * mode. On each start it fetches visitor broadcasts, and when the list is not empty a main-thread
 * timer shows one item every two seconds while the fragment is resumed. onStop cancels that timer;
 * broadcastIndex and broadcastDisposable carry the state between fetch, timer and display.
 */
package com.talvavia.werewolfkill.view.guest

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.databinding.GuestGameFragmentBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo
import com.talvavia.werewolfkill.widget.AvatarPlayerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GuestGameFragment : BaseFragment() {
    private lateinit var binding: GuestGameFragmentBinding

    /**
     * Goes up by one on every tick that is shown or skipped because the flipper is busy. It is
     * never reset, so a new list continues from the current count modulo its size.
     */
    private var broadcastIndex = 0
    /**
     * Holds the running timer and is only assigned once a schedule starts. Since it is never set
     * back to null, it also lets scheduleBroadcasts tell whether this is the first schedule.
     */
    private var broadcastDisposable: Disposable? = null

    /**
     * One listener serves every clickable view; handleClick tells them apart by identity.
     */
    private val clickListener = View.OnClickListener { v: View? -> handleClick(v) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuestGameFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Fetching on every start refreshes the broadcast list whenever the fragment comes back
        // into view.
        refreshBroadcasts()
    }

    override fun onStop() {
        super.onStop()
        FreeUtil.dispose(broadcastDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.content.ivTask.setVisibility(View.GONE)
        binding.content.tvTaskTips.setVisibility(View.GONE)
        binding.content.imgNewbie.setVisibility(View.GONE)
        binding.content.tvNewbie.setVisibility(View.GONE)
        binding.imgAvatar.setInnerImageRes(R.mipmap.nav_default_avater_icon)

        // Without a background drawable the rest of the setup is skipped
        val drawable = binding.ivBg.drawable ?: return
        if (drawable.intrinsicWidth > 0) {
            binding.ivBg.post(Runnable { scaleBackground(drawable) })
        }

        val layoutParams = binding.layoutAvatar.layoutParams as ViewGroup.MarginLayoutParams
        // Top margin is the status bar height plus 16dp; for example, a 72px status bar at density
        // 3 gives 72 + 48 = 120px.
        layoutParams.topMargin = DeviceUtil.getStatusBarHeight(activity) + DimenUtil.dp2px(16f)

        // 设置点击事件
        binding.content.imgMail.setOnClickListener(clickListener)
        binding.content.imgAction.setOnClickListener(clickListener)
        binding.content.ivSearchRoom.setOnClickListener(clickListener)
        binding.content.ivCreateRoom.setOnClickListener(clickListener)
        binding.content.imgRank.setOnClickListener(clickListener)
        binding.content.layoutPopular.setOnClickListener(clickListener)
        binding.content.ivGlory.setOnClickListener(clickListener)
        binding.layoutAvatar.setOnClickListener(clickListener)
        binding.loginTipsTv.setOnClickListener(clickListener)
        binding.layoutBroadcast.setOnClickListener(clickListener)
        binding.content.ivGameTypeTorviNo.setOnClickListener(clickListener)
        binding.content.ivGameTypeWerewolf.setOnClickListener(clickListener)
        binding.layoutCoin.setOnClickListener(clickListener)
    }

    private fun scaleBackground(drawable: Drawable) {
        val width = binding.ivBg.measuredWidth
        val ratio = width.toFloat() / drawable.intrinsicWidth
        val matrix = Matrix()
        matrix.setScale(ratio, ratio)
        binding.ivBg.setImageMatrix(matrix)
    }

    private fun fetchBroadcasts() {
        ApiHelper.request(
            WKNetWorkApi.getGuestService().getVisitorBroadcastList(0),
            object : BaseAutoObserver<BaseResponse<List<BroadcastInfo>>>(disposables) {

                override fun onSuccess(response: BaseResponse<List<BroadcastInfo>>?) {
                    val data = response?.data
                    // A null or empty result, like a failure, leaves any running timer as it is.
                    if (data != null && !data.isEmpty()) {
                        // The old timer is disposed before it is replaced, so only one timer
                        // drives the flipper.
                        FreeUtil.dispose(broadcastDisposable)
                        broadcastDisposable = scheduleBroadcasts(data)
                    }
                }

                override fun onFailure(throwable: NetworkThrowable?) {
                }
            })
    }

    private fun scheduleBroadcasts(items: List<BroadcastInfo>): Disposable =
        Observable.interval(
            if (broadcastDisposable == null) 0L else 2000L,
            2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
        ).subscribe {
            // Ticks that arrive while started but not resumed are dropped without advancing the
            // index.
            if (isResumed) {
                showBroadcast(items)
            }
        }

    private fun showBroadcast(list: List<BroadcastInfo>) {
        // The index rises before display, so with three items the order is 1, 2, 0, ...; a tick
        // that finds the flipper auto-flipping still uses up an index.
        broadcastIndex++
        if (binding.layoutBroadcastInclude.broadcastFlipper.isFlipping) {
            return
        }
        binding.layoutBroadcastInclude.broadcastFlipper.setVisibility(View.VISIBLE)
        binding.layoutBroadcast.setVisibility(View.VISIBLE)
        // The child that becomes visible is filled in just after the flip.
        binding.layoutBroadcastInclude.broadcastFlipper.showNext()
        // The size is never 0 here, because a schedule only starts for a non-empty list.
        val item = CollectionUtil.getAt(list, broadcastIndex % CollectionUtil.listSize(list))
        val index = binding.layoutBroadcastInclude.broadcastFlipper.getDisplayedChild()
        // Each flipper child is expected to be a group with the avatar at position 0 and the text
        // at position 1; any other layout makes these casts throw.
        val child = binding.layoutBroadcastInclude.broadcastFlipper.getChildAt(index) as ViewGroup
        val avatarView = child.getChildAt(0) as AvatarPlayerView
        val url = item?.user_info?.avatar
        // A missing item, user or avatar falls back to an empty string.
        avatarView.setAvatarUrl(url ?: "")
        avatarView.setBorderColor(-1058419)
        val textView = child.getChildAt(1) as TextView
        val text = item?.content ?: ""
        textView.text = text
    }

    private fun refreshBroadcasts() {
        fetchBroadcasts()
    }

    private fun handleClick(v: View?) {
        if (v == binding.layoutBroadcast) {
            val intent = ActivityLaunchUtil.createIntent(context, BroadcastListActivity::class.java)
            intent.putExtra("is_guest_mode", true)
            context?.startActivity(intent)
        } else {
            // When the fragment is detached there is no activity, and the tap is ignored.
            activity?.let {
                GuestLoginActivity.start(it)
            }
        }
    }
}
