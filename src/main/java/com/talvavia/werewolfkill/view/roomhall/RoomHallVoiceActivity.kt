/*
 * Shows a room hall for one of two voice-room game modes, chosen by an int extra where 1 means
 * turtle mode and any other value means draw mode. onCreate reads the mode, sets the title and
 * views, picks the tab list, builds the title indicator and the ViewPager2 of room-list fragments,
 * then posts a jump to the second page. The create button checks real-name status, fetches the
 * user's rooms and either rejoins a personal leisure room or creates a new one. The search button
 * opens a room-number dialog that falls back to the last stored room number, and the match button
 * sends a socket match request whose reply joins the returned room. The activity also serves user
 * lookups through a per-activity mini-user cache.
 */
package com.talvavia.werewolfkill.view.roomhall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.CommonEditDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.UserRoom
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.manager.IUserProvider
import com.talvavia.werewolfkill.common.manager.UserCacheManager
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.storage.StorageUser
import com.talvavia.werewolfkill.databinding.RoomHallActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceEnterType
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 海龟汤/你画我猜房间大厅
 */
class RoomHallVoiceActivity : BaseTitleActivity_New<RoomHallActivityBinding>(),
    IUserProvider {

    /**
     * Both public openers put the mode under "key_is_turtle", and onCreate reads it back with 1 as
     * the default, so a missing extra opens turtle mode.
     */
    companion object {
        fun openTurtleRoom(context: Context) {
            launchTurtle(context, 1)
        }

        /**
         * Starts this activity from the given context with the mode value passed in; launchDraw
         * below builds the same intent.
         */
        private fun launchTurtle(context: Context, isTurtle: Int) {
            val intent = Intent(context, RoomHallVoiceActivity::class.java)
            intent.putExtra("key_is_turtle", isTurtle)
            context.startActivity(intent)
        }

        fun openDrawRoom(context: Context) {
            launchDraw(context, 2)
        }

        private fun launchDraw(context: Context, isTurtle: Int) {
            val intent = Intent(context, RoomHallVoiceActivity::class.java)
            intent.putExtra("key_is_turtle", isTurtle)
            context.startActivity(intent)
        }
    }

    /**
     * The content view's binding, kept by the base class as contentBinding.
     */
    private val binding: RoomHallActivityBinding
        get() = contentBinding

    /**
     * Stays null until onCreate assigns it, which happens before the indicator and pager are set
     * up; both take their page counts and titles from it.
     */
    private var roomHallTypes: List<RoomHallType>? = null
    /**
     * Holds the most recently built dialog, so a dialog still showing can be dismissed before a
     * new one replaces it; the input listener also takes its context from here.
     */
    private var searchDialog: CommonEditDialog? = null

    // 1 为海龟汤房，否则为你画我猜房
    private var turtleMode = 1

    /**
     * Each fragment is appended in the order createFragment is called, while onPageSelected reads
     * it by page position and skips any position not yet in the list.
     */
    private val fragments = ArrayList<RoomListVoiceFragment>()

    /**
     * Matches the clicked view by identity against the three buttons; the stat event name depends
     * on the mode.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener click@ {
        if (it == binding.ivCreateRoom) {
            // 创建房间
            requestRoomWithAuth(VoiceRoomType.Friend)
            // Tracking runs right after the request starts, without waiting for the asynchronous
            // room lookup to finish.
            if (isTurtleMode)
                StatInst.trackButtonClick(statPage, "createRoomSoup")
            else
                StatInst.trackButtonClick(statPage, "createRoomDraw")
        } else if (it == binding.ivSearchRoom) {
            showSearchDialog(this, "voice_search")
        } else if (it == binding.ivMatchRoom) {
            // 一键匹配
            startQuickMatch()
        }
    }

    /**
     * Serves as the stat page name and is also passed as the source when entering or creating
     * rooms.
     */
    private val statPage: String
        get() = if (turtleMode == 1) "turtle_page" else "draw_page"

    /**
     * Maps user id to mini user info; it is handed to UserCacheManager on every fetchUser call and
     * lasts as long as the activity.
     */
    private val userInfoCache = hashMapOf<Long, UserInfoMini>()

    /**
     * Only verified users go on to the room lookup; anyone else gets the real-name dialog on the
     * latest activity instead.
     */
    private fun requestRoomWithAuth(roomType: VoiceRoomType) {
        if (UserInfoProvider.getInstance().userInfo.verified) {
            joinOrCreateLeisureRoom(roomType)
        } else {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity())
        }
    }

    // 创建/进入休闲房
    private fun joinOrCreateLeisureRoom(roomType: VoiceRoomType) {
        // Fetches the user's own rooms; the observer is tied to this activity's disposables.
        val r = WKNetWorkApi.getRoomService().getUserRooms()
        ApiHelper.request(r, object : BaseAutoObserver<BaseResponse<List<UserRoom>>>(this.disposables) {
            // A room qualifies only if both its room_type is LEISURE and its owner_type is
            // PERSONAL.
            private fun isLeisureRoom(room: UserRoom): Boolean {
                return room.room_type == PrivateRoomType.LEISURE.id && room.owner_type == PrivateRoomOwnerType.PERSONAL.id
            }

            override fun onSuccess(data: BaseResponse<List<UserRoom>>) {
                if (CollectionUtil.isNotEmpty(data.data)) {
                    // Takes the first qualifying room, joins it with turtleMode as the position,
                    // and returns so that no second room is created.
                    val userRoom = CollectionUtil.findFirst(data.data) { element: UserRoom -> isLeisureRoom(element) }
                    if (userRoom != null) {
                        VoiceRoomLauncher.joinVoiceRoom(EnterRoomBuilder.create(this@RoomHallVoiceActivity).withRoomId(userRoom.rid)
                            .withSource(statPage).withPosition(turtleMode))
                        return
                    }
                }
                // Reached when the list is empty or has no qualifying room, so a new room is
                // created.
                startVoiceRoom(roomType, statPage)
            }

            override fun onFailure(e: NetworkThrowable) {
                // A failed lookup only shows the error message; no room is created or joined.
                ToastUtil.show2(e.message)
            }
        })
    }


    /**
     * The mode picks both the launcher call and the room name string; the avatar, the three zero
     * arguments and GET_HOT are the same in both branches.
     */
    private fun startVoiceRoom(roomType: VoiceRoomType, statPage: String) {
        if (isTurtleMode) {
            VoiceRoomLauncher.createRoomAndEnterWithTurtle(this, ResUtil.getString(R.string.room_type_kill_new), roomType,
                UserInfoProvider.getInstance().userInfo.avatar, 0, 0, 0, VoiceEnterType.GET_HOT, statPage)
        } else {
            VoiceRoomLauncher.createRoomAndEnter(this, ResUtil.getString(R.string.room_type_paint_new), roomType,
                UserInfoProvider.getInstance().userInfo.avatar, 0, 0, 0, VoiceEnterType.GET_HOT, statPage)
        }
    }

    private fun bindClickListeners() {
        binding.ivCreateRoom.setOnClickListener(clickListener)
        binding.ivSearchRoom.setOnClickListener(clickListener)
        binding.ivMatchRoom.setOnClickListener(clickListener)
    }

    /**
     * Inflates with attachToParent set to true, so the layout goes straight into the parent
     * supplied by the base class.
     */
    override fun createContentBinding(parent: ViewGroup): RoomHallActivityBinding {
        return RoomHallActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    /**
     * Both views are hidden in every mode.
     */
    private fun hideBloodRoomViews() {
        binding.bloodRoomState.visibility = View.GONE
        binding.layoutBegin.visibility = View.GONE
    }

    /**
     * Builds one title view per room-hall type; getIndicator returns null, so no indicator line is
     * drawn under the titles.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The selected title is drawn at 1.2x and the others at 1.0x; for example,
            // enterPercent 0.5 gives 1 + 0.2 × 0.5 = 1.1.
            private val scaleMax = 1.2f
            private val scaleRange = 0.2f
            private val scaleMin = 1f
            override fun getCount(): Int {
                return CollectionUtil.listSize(roomHallTypes)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view: ColorTransitionPagerTitleView = object : ColorTransitionPagerTitleView(context) {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight)
                        // With the pivot at the horizontal center and 90% of the height, scaling
                        // keeps the text anchored near its bottom edge, matching the bottom
                        // gravity.
                        pivotX = width / 2f
                        pivotY = height.toFloat() * 0.9f
                        scaleX = scaleMin + scaleRange * enterPercent
                        scaleY = scaleMin + scaleRange * enterPercent
                        setTypeface(null, Typeface.BOLD)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight)
                        // Mirrors onEnter: leavePercent 0 keeps 1.2 and leavePercent 1 returns the
                        // title to 1.0.
                        scaleX = scaleMax - scaleRange * leavePercent
                        scaleY = scaleMax - scaleRange * leavePercent
                        pivotX = width / 2f
                        pivotY = height.toFloat() * 0.9f
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
                view.normalColor = -0x6e7524
                view.selectedColor = Color.WHITE
                view.gravity = Gravity.BOTTOM
                // The title text is set only when a type is found at this index.
                val type = CollectionUtil.getAt(roomHallTypes, index)
                if (type != null) {
                    view.text = type.title
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                // Tapping a title moves the pager, and the pager callback then passes the
                // selection back to the indicator.
                view.setOnClickListener { binding.viewPager2.currentItem = index }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        binding.magicIndicator.setNavigator(commonNavigator)
    }

    private fun initViewPager() {
        // The offscreen limit equals the tab count, so pages near the current one are created and
        // kept, which fills the fragments list.
        binding.viewPager2.offscreenPageLimit = CollectionUtil.listSize(roomHallTypes)
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return CollectionUtil.listSize(roomHallTypes)
            }

            override fun createFragment(position: Int): Fragment {
                val type = CollectionUtil.getAt(roomHallTypes, position)
                // Only the page at position 0 gets true as the first argument; the type and mode
                // are passed to every page.
                val fragment = RoomListVoiceFragment(position == 0, type,turtleMode)
                fragments.add(fragment)
                return fragment
            }
        }

        // ViewPager2 is not wired to the indicator directly, so this helper relays each page
        // selection to it.
        val helper = FragmentContainerHelper(binding.magicIndicator)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                helper.handlePageSelected(position)
                // Guards against a selected position whose fragment has not been added to the list
                // yet.
                if (position < fragments.size) {
                    val fragment = fragments[position]
                    // The non-null assertion requires that the fragment's view has already been
                    // created.
                    val view = fragment.view!!
                    val viewPager2 = binding.viewPager2
                    // Posting runs the measure after the current layout pass, when the page's
                    // width and height are up to date.
                    view.post {
                        // 强制测量当前页，并让 ViewPager2 的高度与之一致
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                view.width,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                view.height,
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val lp = viewPager2.layoutParams
                        // The layout params are reassigned only when the height actually changes,
                        // which avoids extra layout requests.
                        if (lp.height != view.measuredHeight) {
                            lp.height = view.measuredHeight
                            viewPager2.layoutParams = lp
                        }
                    }
                }
            }
        })
    }

    val isTurtleMode: Boolean
        get() = turtleMode == 1

    /**
     * After the base release, sends the room-hall tag over the socket.
     */
    override fun releaseFloat() {
        super.releaseFloat()
        SocketInstance.getInstance().send("REQUEST_TAG_ROOM_HALL")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything below, since the title, the age notice, the tab list and the
        // help action all depend on the mode.
        turtleMode = intent.getIntExtra("key_is_turtle", 1)
        setTitle(if (isTurtleMode) R.string.room_type_kill_new else R.string.room_type_paint_new)
        binding.ageRemind.visibility = if (isTurtleMode) View.VISIBLE else View.GONE
        binding.magicIndicatorBg.setVisibility(View.GONE)
        titleBinding.titleBar.applyDefaultStyle()
        // 教程按钮
        titleBar.setHelpButton(getString(R.string.game_help)) { view ->
            if (isTurtleMode) {
                WebViewLauncher.openTurtleSoup()
            } else {
                WebViewLauncher.openDrawingRule()
            }
            StatInst.trackButtonClick(statPage, "tutorial")
        }

        // The tab list is set before the indicator and pager are initialised, because both read it
        // for their counts.
        roomHallTypes = if (isTurtleMode) RoomHallType.getCustomTypes() else RoomHallType.getSpecialTypes()
        bindClickListeners()
        initIndicator()
        initViewPager()
        hideBloodRoomViews()
        // Posted so that the pager adapter and first layout are in place before the second page is
        // selected without animation.
        binding.viewPager2.post {
            binding.viewPager2.setCurrentItem(1, false)
        }
    }

    /**
     * 进入房间
     */
    private fun enterRoom(roomId: Long, context: Context?, source: String) {
        // A null context does nothing; otherwise the room is entered with source type 2.
        context?.let {
            RoomType.enterRoom(EnterRoomBuilder.create(it)
                .withRoomId(roomId)
                .withSource(source)
                .withSourceType(2));
        }
    }

    /**
     * 发起快速匹配
     */
    private fun startQuickMatch() {
        // The match type follows the same values as turtleMode: 1 for turtle and 2 for draw.
        val matchType: Int
        if (this.isTurtleMode) {
            StatInst.trackButtonClick(this.statPage, "joinRoomSoup")
            matchType = 1
        } else {
            StatInst.trackButtonClick(this.statPage, "joinRoomDraw")
            matchType = 2
        }
        val msg: CommandOut = CmdGenerator.sendMatchType(matchType)
        // The reply to the match request is handled by handleMatchResult.
        SocketInstance.getInstance().sendRequest(msg, null, object : CmdListener<AbsCmdInBody> {
            override fun onCommand(inMsg: CommandIn?, bd: AbsCmdInBody, error: CmdInError?): Boolean {
                return handleMatchResult(inMsg, bd, error)
            }
        })
    }

    /**
     * 收到快速匹配结果消息
     */
    private fun handleMatchResult(inMsg: CommandIn?, bd: AbsCmdInBody, error: CmdInError?): Boolean {
        // On error, only the error text is shown; otherwise the room id from the reply body is
        // joined with statPage as the source. Both branches return true.
        if (error != null) {
            ToastUtil.show2(error.errStr)
        } else {
            VoiceRoomLauncher.joinVoiceRoom(
                EnterRoomBuilder.create(this)
                    .withRoomId(bd.rid)
                    .withSource(this.statPage)
            )
        }
        return true
    }

    private fun showSearchDialog(activity: Activity, source: String) {
        // Dismisses any dialog still showing before building a new one.
        if (searchDialog != null && searchDialog?.isShowing == true) {
            searchDialog?.dismiss()
        }

        val builder = CommonEditDialog.Builder()
            .setTitle(ResUtil.getString(R.string.search_room))
            .setCancelVisible(true)
            .setHeight(DimenUtil.dpToPx(42f))
            .setMaxLength(500)
            .setCancelStr(ResUtil.getString(R.string.cancel))
            .setConfirmStr(ResUtil.getString(R.string.lib_ui_confirm))
            .setFocusable(true)

        // The last room number from user storage decides the hint: if it is present it is shown in
        // the hint, otherwise a plain prompt is used.
        var lastEnterRoomNum =
            StorageUser.getString3("__LAST_ENTER_LEISURE_ROOM_NUM__", "")
        if (StringUtil.isNotEmpty(lastEnterRoomNum)) {
            builder.setHint(
                ResUtil.getFormattedString(
                    R.string.last_room_num,
                    lastEnterRoomNum
                )
            )
        } else {
            builder.setHint(ResUtil.getString(R.string.please_input_room_num))
        }

        searchDialog = builder.create(activity)

        searchDialog?.setInputListener(object : CommonEditDialog.InputListener {
            override fun onConfirm(content: String, confirmed: Boolean) {
                if (confirmed) {
                    // 未输入时使用上次进入的房间号
                    if (StringUtil.isEmpty(content)) {
                        // Empty input falls back to the stored last room number, and only a parsed
                        // id greater than 0 is entered.
                        val roomId = NumberUtil.parseLong(
                            StorageUser.getString3(
                                "__LAST_ENTER_LEISURE_ROOM_NUM__",
                                ""
                            )
                        )
                        if (roomId > 0) {
                            enterRoom(roomId, searchDialog?.context ?: null, source)
                        } else {
                            ToastUtil.showById(R.string.please_input_room_num)
                        }
                        // Returns early so that empty input is never parsed as a room id.
                        return
                    }

                    // A typed id must parse to a value greater than 0; anything else shows the
                    // room-id error.
                    val roomId = NumberUtil.parseLong(content)
                    if (roomId > 0) {
                        enterRoom(roomId, searchDialog?.context ?: null, source)
                    } else {
                        ToastUtil.showById(R.string.room_id_error)
                    }
                }
            }

            // 不做特别处理
            override fun onCancel() {
            }
        })

        // The dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing) {
            searchDialog?.show()
        }
    }

    /**
     * 按用户 id 获取用户信息
     */
    override fun fetchUser(userId: Long, callback: DataCallback<IUser>) {
        // Loads a single user with cache type 4 through the shared cache; success passes the first
        // loaded entry, and failure reports code -1 with an empty message.
        UserCacheManager.loadMiniUsersCachedByType(
            4,
            userInfoCache,
            this.disposables,
            listOf(userId),
            object : UserCacheManager.OnRequestDoneListener {
                override fun onFailed() {
                    callback.onError(RuntimeException(""), -1, "")
                }

                override fun onLoaded(data: List<UserInfoMini>) {
                    callback.onSuccess(data[0])
                }
            })
    }
}
