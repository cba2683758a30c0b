/*
 * Renders one seat of a voice room as an avatar with a nickname, a seat-number badge, a mic
 * indicator, emoji overlays and role or tag labels, all set by calls from the owner. The seat is
 * in one of three states: bindUser and bindUserDefaultAvatar mark it occupied, setLocked locks it,
 * and setEmpty clears it but does nothing while it is locked, so unlockIfLocked is the way back
 * from a lock. setBloodStyle and setAvalonStyle switch the room type and placeholder images, which
 * later setEmpty, setLocked and bind calls read, so a style should be applied before those calls.
 * The mic badge is sized at once but positioned in a posted callback, once the view has a width.
 * Emoji and magic-emoji overlays hide themselves through RxJava timers held in fields, and each
 * new show disposes the timers of the one before.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.databinding.ViewRoomSeatLayoutBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.StoryTellerHelper
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.widget.AvatarSeatPlayerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The binding is inflated during construction and is never set back to null in this class.
 */
class RoomSeatView
constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // ==================== 枚举定义 ====================

    enum class State {
        /**
         * Lock blocks setEmpty, while Empty and User do not.
         */
        Empty, Lock, User
    }

    // Only Voice and Weding get the dimmed add-seat nickname and badge-opacity toggling; Blood and
    // Avalon are entered through setBloodStyle and setAvalonStyle and keep the styling those
    // methods set.
    enum class RoomType {
        Blood, Voice, Weding, Avalon
    }

    // ==================== ViewBinding ====================

    private var binding: ViewRoomSeatLayoutBinding? = null

    // ==================== 订阅管理 ====================

    private var emojiDisposable: Disposable? = null
    // Holds the first gif_time timer of a type-1 emoji, so a later GIF can cancel it; by the time
    // that timer fires, emojiDisposable has moved on to the second timer.
    private var lastEmojiDisposable: Disposable? = null
    // Timer that ends the current magic emoji; it is disposed whenever a new magic emoji starts or
    // clearMagicEmoji runs.
    private var magicEmojiDisposable: Disposable? = null

    /**
     * 魔法表情 ID
     */
    private var magicEmojiId = 0L

    /**
     * 魔法表情结束时间
     */
    private var magicEmojiTime = 0L

    // ==================== 状态字段 ====================

    private var lockImageRes = R.drawable.wg_voice_room_enter_locker
    // Like lockImageRes, this is read each time setEmpty or setLocked runs, so a style change
    // affects the next call and not the image already on screen.
    private var emptyImageRes = R.drawable.wg_voice_room_enter_add_border
    // Only bindUser, bindUserDefaultAvatar, setLocked, setEmpty and unlockIfLocked change this.
    private var state: State = State.Empty
    private var roomType: RoomType = RoomType.Voice
    // Side length in pixels of both micIcon and micBg; layoutMicHelper also uses it to offset the
    // badge from the helper view.
    private var micSize = ResUtil.getDimenPixelSize(R.dimen.common_size_36)

    // ==================== 初始化 ====================

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.RoomSeatView)
        // Rotation defaults to 0, which layoutMicHelper treats as the right-hand position, and
        // mirroring defaults to off.
        val micRotation = styleable.getInt(R.styleable.RoomSeatView_set_mic_rotation, 0)
        val micIsLeftRight = styleable.getBoolean(R.styleable.RoomSeatView_set_mic_leftright, false)
        styleable.recycle()

        // updateMicIcon works through the binding, so the inflation has to come first.
        binding = ViewRoomSeatLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        updateMicIcon(micRotation, micIsLeftRight)
    }

    // ==================== 核心绑定方法 ====================

    fun bindUser(userInfoMini: IUser) {
        // Binding a user overrides a lock, because the state is set without checking its previous
        // value.
        state = State.User

        binding?.addLockView?.visibility = GONE
        binding?.tvNickname?.text = userInfoMini.nickname

        when (roomType) {
            RoomType.Voice, RoomType.Weding -> {
                // Restores the colour and full badge opacity that setEmpty and setLocked dimmed
                // for these room types.
                binding?.tvNickname?.setTextColor(ResUtil.getColorById(R.color.common_61))
                binding?.tvNo?.alpha = 1.0f
            }

            else -> {}
        }

        binding?.avatarView?.setAvatar(userInfoMini.avatar, userInfoMini.currentAvatar)
    }

    /**
     * 无头像框
     */
    fun bindUserDefaultAvatar(userInfoMini: IUser) {
        state = State.User

        binding?.addLockView?.visibility = GONE
        binding?.tvNickname?.text = userInfoMini.nickname

        when (roomType) {
            RoomType.Voice, RoomType.Weding -> {
                binding?.tvNickname?.setTextColor(ResUtil.getColorById(R.color.common_61))
                binding?.tvNo?.alpha = 1.0f
            }

            else -> {}
        }

        // Passing 0 instead of currentAvatar is the only difference from bindUser.
        binding?.avatarView?.setAvatar(userInfoMini.avatar, 0)
    }

    fun setEmpty() {
        // A locked seat is left untouched here; unlockIfLocked drops the state to Empty first so
        // that this method can run.
        if (state == State.Lock) {
            return
        }
        state = State.Empty

        binding?.addLockView?.visibility = VISIBLE
        // emptyImageRes depends on the room style, so calling setBloodStyle or setAvalonStyle
        // beforehand changes which add image appears.
        binding?.addLockView?.setImageResource(emptyImageRes)
        binding?.avatarView?.hide()

        when (roomType) {
            RoomType.Voice, RoomType.Weding -> {
                binding?.addLockView?.setBackgroundColor(0)
                binding?.tvNickname?.setText(R.string.home_room_add_room)
                binding?.tvNickname?.setTextColor(ResUtil.getColorById(R.color.common_23_50))
                // Free seats dim the badge to 40% opacity, and bindUser sets it back to 1.0.
                binding?.tvNo?.alpha = 0.4f
            }

            else -> binding?.tvNickname?.text = ""
        }

        // A seat without a user drops the mic badge, the role label and any running magic emoji,
        // so nothing from the previous occupant stays visible.
        hideMic()
        binding?.torviNoRole?.visibility = GONE
        clearMagicEmoji()
    }

    fun setLocked() {
        // Unlike setEmpty, this runs from any state, including User, and replaces the occupant's
        // avatar with the lock image.
        state = State.Lock

        binding?.addLockView?.visibility = VISIBLE
        binding?.addLockView?.setImageResource(lockImageRes)
        binding?.avatarView?.hide()

        when (roomType) {
            RoomType.Voice, RoomType.Weding -> {
                binding?.addLockView?.setBackgroundColor(0)
                binding?.tvNickname?.setText(R.string.home_room_add_room)
                binding?.tvNickname?.setTextColor(ResUtil.getColorById(R.color.common_23_50))
                binding?.tvNo?.alpha = 0.4f
            }

            else -> binding?.tvNickname?.text = ""
        }

        // Same cleanup as setEmpty; neither method touches the emoji overlays or the mute icon.
        hideMic()
        binding?.torviNoRole?.visibility = GONE
        clearMagicEmoji()
    }

    // ==================== 房间麦序样式配置 ====================

    fun setNoBackground(res: Int) {
        // Changes only the badge background; setAvalonStyle uses it for the purple badge.
        binding?.tvNo?.setBackgroundResource(res)
    }

    fun setWhiteStyle() {
        // setNumberStyle restyles only the badge, so each preset sets the nickname colour
        // separately.
        setNumberStyle(R.drawable.wg_voice_room_number_bg_white, Color.parseColor("#FFFFFF"))
        binding?.tvNickname?.setTextColor(Color.parseColor("#9966FF"))
    }

    fun setPurpleStyle() {
        setNumberStyle(R.drawable.wg_voice_room_number_bg_purple, Color.parseColor("#9966FF"))
        binding?.tvNickname?.setTextColor(Color.parseColor("#9966FF"))
    }

    fun setHighlighted(isHighlighted: Boolean) {
        if (isHighlighted) {
            // A highlighted seat gets the black badge with dark text, any other the purple badge
            // with white text; the nickname is white either way.
            setNumberStyle(R.drawable.wg_voice_room_number_bg_black, Color.parseColor("#171C2F"))
        } else {
            setNumberStyle(R.drawable.wg_voice_room_number_bg_purple, Color.parseColor("#FFFFFF"))
        }
        binding?.tvNickname?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    fun setNumberStyle(bgRes: Int, textColor: Int) {
        binding?.tvNo?.setBackgroundResource(bgRes)
        binding?.tvNo?.setTextColor(textColor)
    }

    // micSize must be stored before updateMicIcon, because that method reads the field and not a
    // parameter.
    fun setMicLayout(rotation: Int, isLeftRightMirror: Boolean, size: Int = ResUtil.getDimenPixelSize(R.dimen.common_size_36)) {
        micSize = size
        updateMicIcon(rotation, isLeftRightMirror)
    }

    // ==================== 麦序 Helper 方法 ====================

    private fun updateMicIcon(rotation: Int, isLeftRightMirror: Boolean) {
        binding?.apply {
            // A scaleX of -1 mirrors the icon horizontally without changing its bounds.
            micIcon.scaleX = if (isLeftRightMirror) -1F else 1F
            val iconParams = micIcon.layoutParams as ConstraintLayout.LayoutParams
            iconParams.height = this@RoomSeatView.micSize
            iconParams.width = this@RoomSeatView.micSize
            micIcon.layoutParams = iconParams

            val micParams = micBg.layoutParams as ConstraintLayout.LayoutParams
            micParams.height = this@RoomSeatView.micSize
            micParams.width = this@RoomSeatView.micSize
            // micBg is pinned to the parent's top-left corner and every other constraint is
            // cleared, so the x and y set later in layoutMicHelper alone decide where it sits.
            micParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            micParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            micParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            micParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            micParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            micParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            micParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            micParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // Posting defers placement until after the pending layout pass, so the params and
            // rotation assigned below are already in place when it runs.
            scheduleMicLayout(rotation)
            micBg.layoutParams = micParams
            // Only micBg is rotated; micIcon keeps its orientation and just copies micBg's
            // position.
            micBg.rotation = rotation.toFloat()
        }
    }

    // 等布局完成、拿到尺寸后再定位麦克风
    private fun scheduleMicLayout(rotation: Int) {
        val self = this@RoomSeatView
        post {
            self.layoutMicHelper(self, rotation)
        }
    }

    // Places micBg around micHelpView, assuming the helper is centred horizontally; space is the
    // gap on each side and also serves as the helper's top offset. For example, a seat 200 px wide
    // with a 120 px helper gives a space of 40.
    private fun layoutMicHelper(v: RoomSeatView, rotation: Int) {
        v.binding?.apply {
            val micSize = v.micSize
            val helpW = micHelpView.width
            val helpH = micHelpView.height
            val w = v.width
            val space = (w - helpW) / 2f

            when (rotation) {
                -45 -> {
                    micBg.x = space + helpW
                    micBg.y = space - micSize / 2f
                }

                -90 -> {
                    // For -90 the example gives x 82, y 4, centred above the helper.
                    micBg.x = (w - micSize) / 2f
                    micBg.y = space - micSize
                }

                -135 -> {
                    // For -135 the example gives x 4, y 22, above the helper's left edge.
                    micBg.x = space - micSize
                    micBg.y = space - micSize / 2f
                }

                -180 -> {
                    // For -180 the example gives x 4, y 82, left of the helper and vertically
                    // centred on it.
                    micBg.x = space - micSize
                    micBg.y = space + (helpH - micSize) / 2f
                }

                else -> {
                    // Any other rotation, including the default 0, puts the badge right of the
                    // helper; the example gives x 160, y 82.
                    micBg.x = space + helpW
                    micBg.y = space + (helpH - micSize) / 2f
                }
            }
            // micIcon has no placement of its own here, so it follows micBg to the same spot.
            micIcon.x = micBg.x
            micIcon.y = micBg.y
        }
    }

    // ==================== 麦克风相关 ====================

    fun hideMic() {
        binding?.apply {
            micBg.visibility = GONE
            micIcon.visibility = GONE
        }
    }

    fun showMicWebp(type: Int) {
        // Three cases fall back to the built-in icon: a type of zero or less, a type with no
        // config entry, and an entry with no webp URL.
        if (type <= 0) {
            showDefaultMic()
            return
        }

        val data = ConfigProvider.getInstance().getMic(type)
        if (data == null) {
            showDefaultMic()
            return
        }

        if (data.webp.isNullOrEmpty()) {
            showDefaultMic()
        } else {
            binding?.apply {
                // micBg is hidden but keeps its place in the layout, and the configured webp goes
                // into micIcon in place of the default icon.
                micBg.visibility = INVISIBLE
                micIcon.visibility = VISIBLE
                ImageLoadUtilsX.loadUrl(data.webp, micIcon)
            }
        }
    }

    private fun showDefaultMic() {
        binding?.apply {
            // Both views are shown here because hideMic and showMicWebp can each leave micBg
            // hidden.
            micBg.visibility = VISIBLE
            micIcon.visibility = VISIBLE
            ImageLoadUtilsX.loadResId(R.drawable.voice_room_mic_icon, micIcon)
        }
    }

    // ==================== 表情显示 ====================

    fun showEmojiSafely(emoji: AppConfig.EmojiBean, index: Int) {
        // A negative re2Index shows no static image. An index past the end of res_url throws
        // inside showEmoji2, and the exception is logged here instead of propagating.
        try {
            showEmoji2(emoji, index)
        } catch (e: Exception) {
            WSLogUtil.logErrorTagged("RoomSeatView", Log.getStackTraceString(e))
        }
    }

    private fun showEmoji2(bean: AppConfig.EmojiBean, re2Index: Int) {
        binding?.apply {
            // Clearing both image views first makes the previous emoji disappear while the new GIF
            // loads.
            imgEmoji.setImageDrawable(null)
            imgEmoji2.visibility = GONE
            imgEmoji2.setImageDrawable(null)

            if (CollectionUtil.isNotEmpty(bean.res_url) && re2Index >= 0) {
                // The target ignores the result, so this request only fetches the static image
                // early; the later loadImage call displays it.
                Glide.with(imgEmoji2).load(bean.res_url[re2Index]).into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    }
                })
            }

            // Both timers of the previous emoji are cancelled so that they cannot clear the new
            // one partway through.
            FreeUtil.dispose(emojiDisposable)
            FreeUtil.dispose(lastEmojiDisposable)

            // Type 1 plays the GIF for gif_time ms, then shows res_url[re2Index] for res_time ms;
            // every other type plays only the GIF and then clears it.
            if (bean.type == 1) {
                Glide.with(imgEmoji).asGif().load(bean.gif_url).into(object : CustomTarget<GifDrawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        binding?.imgEmoji?.setImageDrawable(resource)
                        resource.start()

                        // A type-1 sequence that is still running is cancelled only once this GIF
                        // is actually on screen.
                        FreeUtil.dispose(lastEmojiDisposable)
                        emojiDisposable = Observable.timer(bean.gif_time.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                                binding?.imgEmoji?.setImageDrawable(null)
                                if (CollectionUtil.isNotEmpty(bean.res_url)) {
                                    // imgEmoji2 becomes visible whenever res_url has items, even
                                    // when re2Index is negative and nothing is loaded into it.
                                    binding?.imgEmoji2?.visibility = VISIBLE
                                    if (re2Index >= 0) {
                                        ImageLoadUtils.loadImage(bean.res_url[re2Index], binding?.imgEmoji2)
                                    }
                                    var res_time = bean.res_time.toLong()
                                    // A res_time of zero or less falls back to 2000 ms, so
                                    // res_time 0 keeps the image up for two seconds.
                                    if (res_time <= 0) {
                                        res_time = 2000
                                    }

                                    // The spent first timer is replaced by the second in
                                    // emojiDisposable, so a new emoji can still cancel the static
                                    // phase.
                                    FreeUtil.dispose(emojiDisposable)
                                    emojiDisposable = Observable.timer(res_time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                                            binding?.imgEmoji?.setImageDrawable(null)
                                            binding?.imgEmoji2?.setImageDrawable(null)
                                        }
                                }
                            }

                        // Runs right after the first timer is created, so lastEmojiDisposable
                        // keeps that first timer even after emojiDisposable moves on to the
                        // second.
                        lastEmojiDisposable = emojiDisposable
                    }
                })
            } else {
                Glide.with(imgEmoji).asGif().load(bean.gif_url).into(object : CustomTarget<GifDrawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        binding?.imgEmoji?.setImageDrawable(resource)
                        resource.start()

                        // Here a single timer clears both views, since no static image follows.
                        FreeUtil.dispose(emojiDisposable)
                        emojiDisposable = Observable.timer(bean.gif_time.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                                binding?.imgEmoji?.setImageDrawable(null)
                                binding?.imgEmoji2?.setImageDrawable(null)
                            }
                    }
                })
            }
        }
    }

    // ==================== 魔法表情 ====================

    fun showMagicEmoji(config: AppConfig.MagicEmojiBean, time: Long) {
        // remainTime is how long the effect has left; with time 5000 and a helper result of 3000,
        // the emoji stays for 2000 ms. An effect that has already run out, or one with no
        // image_client, is dropped.
        val remainTime = time - TimeUtil.getElapsedSinceServerTime()
        if (remainTime <= 0) return
        if (config.image_client.isNullOrEmpty()) {
            return
        }

        // 相同的表情不执行
        if (magicEmojiId == config.magic_emoji_id && magicEmojiTime == time) {
            return
        }

        binding?.apply {
            // The old expiry timer is dropped before a new one is scheduled, so this method leaves
            // at most one clearMagicEmoji pending.
            FreeUtil.dispose(magicEmojiDisposable)

            magicEmojiIcon.visibility = VISIBLE
            // The same id with a new time skips reloading the SVGA and only restarts the expiry
            // timer, so the running animation carries on.
            if (magicEmojiId != config.magic_emoji_id) {
                ImageLoadUtilsX.loadSvgaCacheable(false, config.image_client, magicEmojiIcon)
            }

            // These two fields form the key for the duplicate check above, and clearMagicEmoji
            // resets both to 0.
            magicEmojiId = config.magic_emoji_id
            magicEmojiTime = time

            // When remainTime passes, clearMagicEmoji stops the animation and resets the key, so
            // the same emoji can be shown again afterwards.
            magicEmojiDisposable = Observable.timer(remainTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    clearMagicEmoji()
                }
        }
    }

    fun clearMagicEmoji() {
        binding?.apply {
            // setEmpty and setLocked also call this, so freeing or locking a seat ends any magic
            // emoji on it.
            magicEmojiIcon.stopAnimation(true)
            magicEmojiIcon.visibility = GONE
            FreeUtil.dispose(magicEmojiDisposable)
            magicEmojiDisposable = null
            // Resetting the key means the next showMagicEmoji reloads its image even when the id
            // is the same.
            magicEmojiId = 0
            magicEmojiTime = 0
        }
    }

    // ==================== 静音 ====================

    fun showMute() {
        binding?.imgMuteView?.visibility = VISIBLE
    }

    fun hideMute() {
        binding?.imgMuteView?.visibility = GONE
    }

    // ==================== 工具方法 ====================

    fun unlockIfLocked() {
        // The state is set to Empty before setEmpty is called, because setEmpty returns at once
        // while the seat is still locked; empty or occupied seats are left as they are.
        if (state == State.Lock) {
            state = State.Empty
            setEmpty()
        }
    }

    fun isLocked() = state == State.Lock

    // Returns the layout's viewForClick, or null when there is no binding.
    fun getClickView(): View? = binding?.viewForClick

    val avatarView: AvatarSeatPlayerView?
        get() = binding?.avatarView

    // ==================== 血族房间相关方法 ====================

    fun setBloodStyle(seatNo: Int) {
        // The room type and placeholder images must change before the setEmpty call at the end,
        // which reads them.
        roomType = RoomType.Blood
        lockImageRes = R.drawable.wg_voice_room_enter_locker_game
        emptyImageRes = R.drawable.wg_voice_room_enter_add_border_game

        binding?.apply {
            // Seat 0 gets the gray badge and any other number the purple one; a negative seatNo
            // gets purple with empty text through the else branch below.
            tvNo.setBackgroundResource(if (seatNo == 0) R.drawable.wg_voice_room_number_bg_gray else R.drawable.wg_voice_room_number_bg_purple)
            tvNo.minWidth = ResUtil.getDimenPixelSize(R.dimen.common_size_17)
            tvNo.minHeight = ResUtil.getDimenPixelSize(R.dimen.common_size_17)
            addLockView.background = null
            val params = tvNickname.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ResUtil.getDimenPixelSize(R.dimen.common_size_12)
            tvNickname.layoutParams = params
            tvNickname.background = null
            avatarView.setShowBorder(false)
        }

        // Positive numbers are written into the badge and anchor the role label to the avatar's
        // start; 0 and negatives leave the badge blank and centre the label on the avatar by tying
        // both its start and end to it.
        if (seatNo > 0) {
            binding?.tvNo?.visibility = VISIBLE
            binding?.tvNo?.text = seatNo.toString()

            val leftPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_3)
            val rightPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_9)
            binding?.tvNickname?.setPadding(leftPadding, 0, rightPadding, 0)
            binding?.apply {
                val torviNoRoleParams = torviNoRole.layoutParams as ConstraintLayout.LayoutParams
                torviNoRoleParams.startToStart = avatarView.id
                torviNoRoleParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                torviNoRole.layoutParams = torviNoRoleParams
            }
        } else {
            binding?.tvNo?.visibility = VISIBLE
            binding?.tvNo?.text = ""
            val leftPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_3)
            val rightPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_9)
            binding?.tvNickname?.setPadding(leftPadding, 0, rightPadding, 0)
            binding?.apply {
                val torviNoRoleParams = torviNoRole.layoutParams as ConstraintLayout.LayoutParams
                torviNoRoleParams.startToStart = avatarView.id
                torviNoRoleParams.endToEnd = avatarView.id
                torviNoRole.layoutParams = torviNoRoleParams
            }
        }
        // Ends in the empty look with the new images, unless the seat is already locked, in which
        // case setEmpty does nothing.
        setEmpty()
    }

    fun setTorviNoRole(role: TorviNoConfig.Role?) {
        val bloodRoleView = binding ?: return

        // Setting a role, or clearing it, always hides hostLevelIcon. updateTorviNoVisibility
        // can later swap the two again.
        binding?.hostLevelIcon?.visibility = GONE

        // A null role only hides the label; the host icon hidden above stays hidden.
        if (role == null) {
            bloodRoleView.torviNoRole.visibility = GONE
            return
        }
        bloodRoleView.torviNoRole.visibility = VISIBLE

        // The gradient runs left to right from the first to the last entry of bgColors, and
        // Color.parseColor throws if either entry is not a valid colour string.
        val roleBgColors = intArrayOf(
            Color.parseColor(CollectionUtil.getFirst(role.bgColors)),
            Color.parseColor(CollectionUtil.getLast(role.bgColors))
        )

        // roleId 1 rounds all four corners; other roles use radius pairs for top-left, top-right,
        // bottom-right and bottom-left, which leaves only the bottom-right corner square.
        if (role.roleId == 1) {
            val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
            roleBg.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()
            bloodRoleView.torviNoRole.background = roleBg
            bloodRoleView.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
            val tempCorner = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()
            roleBg.cornerRadii = floatArrayOf(
                tempCorner, tempCorner,
                tempCorner, tempCorner,
                0f, 0f,
                tempCorner, tempCorner
            )
            roleBg.setColors(roleBgColors)
            bloodRoleView.torviNoRole.background = roleBg
            bloodRoleView.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        bloodRoleView.torviNoRole.text = role.name
    }

    fun setBloodTags(bloodTags: List<TorviNoConfig.Tag>?) {
        val bloodRoleView = binding ?: return

        // The player status shows "left" when any tag has tagId 99. It is updated before the null check,
        // so it is refreshed even when bloodTags is null.
        val gameOpenWineTags = CollectionUtil.filterList(bloodTags) { it: TorviNoConfig.Tag -> isBloodTagMatch(it) }
        if (gameOpenWineTags != null && gameOpenWineTags.size > 0) {
            bloodRoleView.avatarView.binding.torviNoPlayerStatus.setLeft()
        } else {
            bloodRoleView.avatarView.binding.torviNoPlayerStatus.clearLeft()
        }

        // A null list hides the tag view, while any non-null list, even an empty one, is passed to
        // bloodTagView.setTags.
        if (bloodTags == null) {
            bloodRoleView.bloodTagView.visibility = GONE
            return
        }
        bloodRoleView.bloodTagView.setTags(bloodTags)
    }

    private fun isBloodTagMatch(tag: TorviNoConfig.Tag) = tag.tagId == 99

    // ==================== 狼人杀房间相关方法 ====================

    fun setPartyWolfRole(role: PartyWolfConfig.Role?) {
        // Mirrors setTorviNoRole for PartyWolfConfig roles, with the same host-icon hiding,
        // gradient and corner rules.
        val bloodRoleView = binding ?: return

        binding?.hostLevelIcon?.visibility = GONE

        if (role == null) {
            bloodRoleView.torviNoRole.visibility = GONE
            return
        }
        bloodRoleView.torviNoRole.visibility = VISIBLE

        val roleBgColors = intArrayOf(
            Color.parseColor(CollectionUtil.getFirst(role.bgColors)),
            Color.parseColor(CollectionUtil.getLast(role.bgColors))
        )

        if (role.roleId == 1) {
            val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
            roleBg.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()
            bloodRoleView.torviNoRole.background = roleBg
            bloodRoleView.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
            val tempCorner = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()
            roleBg.cornerRadii = floatArrayOf(
                tempCorner, tempCorner,
                tempCorner, tempCorner,
                0f, 0f,
                tempCorner, tempCorner
            )
            roleBg.setColors(roleBgColors)
            bloodRoleView.torviNoRole.background = roleBg
            bloodRoleView.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        bloodRoleView.torviNoRole.text = role.name
    }

    fun setPartyWolfTags(bloodTags: List<PartyWolfConfig.Tag>?) {
        val bloodRoleView = binding ?: return

        // As in setBloodTags, any tag with tagId 99 marks the player as left, and the status is
        // refreshed before the null check.
        val gameOpenWineTags = CollectionUtil.filterList(bloodTags) { it: PartyWolfConfig.Tag -> isWolfTagMatch(it) }
        if (gameOpenWineTags != null && gameOpenWineTags.size > 0) {
            bloodRoleView.avatarView.binding.torviNoPlayerStatus.setLeft()
        } else {
            bloodRoleView.avatarView.binding.torviNoPlayerStatus.clearLeft()
        }

        if (bloodTags == null) {
            bloodRoleView.bloodTagView.visibility = GONE
            return
        }
        // Non-null lists go to bloodTagView.setPartyWolfTags instead of setTags.
        bloodRoleView.bloodTagView.setPartyWolfTags(bloodTags)
    }

    private fun isWolfTagMatch(tag: PartyWolfConfig.Tag) = tag.tagId == 99

    fun updateTorviNoVisibility(hideTorviNo: Int) {
        binding?.apply {
            // The role label and the host icon are alternatives: if the helper reports that it
            // bound the icon, the label is hidden; otherwise the label is shown again.
            val isBindSuccess = StoryTellerHelper.bindStoryTellerIcon(hideTorviNo, hostLevelIcon)
            if (isBindSuccess) {
                torviNoRole.visibility = GONE
            } else {
                torviNoRole.visibility = VISIBLE
            }
        }
    }

    // ==================== 阿瓦隆房间相关方法 ====================

    fun setAvalonStyle(seatNo: Int) {
        // Unlike setBloodStyle, this does not call setEmpty, so the new placeholder images appear
        // only at the next setEmpty or setLocked call.
        roomType = RoomType.Avalon
        lockImageRes = R.drawable.wg_voice_room_enter_locker_game
        emptyImageRes = R.drawable.wg_voice_room_enter_add_border_game

        setNoBackground(R.drawable.wg_voice_room_number_bg_purple)

        binding?.apply {
            addLockView.background = null
            val params = tvNickname.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ResUtil.getDimenPixelSize(R.dimen.common_size_12)
            tvNickname.layoutParams = params
            tvNickname.background = null

            avatarView.setShowBorder(false)
            tvNo.minWidth = ResUtil.getDimenPixelSize(R.dimen.common_size_17)
            tvNo.minHeight = ResUtil.getDimenPixelSize(R.dimen.common_size_17)
            tvNo.visibility = VISIBLE
            // Every seat number, including 0, is written into the badge.
            tvNo.text = seatNo.toString()

            val leftPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_11)
            val rightPadding = ResUtil.getDimenPixelSize(R.dimen.common_size_11)
            tvNickname.setPadding(leftPadding, 0, rightPadding, 0)
            // The role label stays hidden until setAvalonRole shows it.
            torviNoRole.visibility = GONE

            val torviNoRoleParams = torviNoRole.layoutParams as ConstraintLayout.LayoutParams
            torviNoRoleParams.bottomMargin = ResUtil.getDimenPixelSize(R.dimen.common_size_8)
            torviNoRole.layoutParams = torviNoRoleParams
        }
    }

    fun setAvalonRole(isLeft: Boolean, role: AvalonRole?) {
        // The local copy shadows the field, so the rest of the method works on a non-null binding.
        val binding = binding ?: return

        // Null and Unknown both hide the label.
        if (role == null || role == AvalonRole.Unknown) {
            binding.torviNoRole.visibility = GONE
            return
        }

        // Left seats pin the label to the parent's start and show any known role with only the
        // bottom-right corner square; other seats show only Host, centred on the avatar with all
        // corners rounded, and hide every other role.
        if (isLeft) {
            val params = binding.torviNoRole.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.torviNoRole.layoutParams = params

            // The role already holds its colours as ints, so nothing is parsed here, unlike in
            // setTorviNoRole.
            val roleBgColors = role.roleBgColors.toIntArray()
            val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
            val tempCorner = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()
            roleBg.cornerRadii = floatArrayOf(
                tempCorner, tempCorner,
                tempCorner, tempCorner,
                0f, 0f,
                tempCorner, tempCorner
            )

            binding.torviNoRole.background = roleBg
            binding.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            binding.torviNoRole.text = role.roleName
            binding.torviNoRole.visibility = VISIBLE
        } else {
            when (role) {
                AvalonRole.Host -> {
                    val params = binding.torviNoRole.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = binding.avatarView.id
                    params.endToEnd = binding.avatarView.id
                    binding.torviNoRole.layoutParams = params

                    val roleBgColors = role.roleBgColors.toIntArray()
                    val roleBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, roleBgColors)
                    roleBg.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.common_size_22).toFloat()

                    binding.torviNoRole.background = roleBg
                    binding.torviNoRole.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    binding.torviNoRole.text = role.roleName
                    binding.torviNoRole.visibility = VISIBLE
                }

                else -> {
                    // On seats that are not left, every role other than Host stays hidden.
                    binding.torviNoRole.visibility = GONE
                }
            }
        }
    }

}
