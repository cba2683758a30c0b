/*
 * Renders one seat of a voice room as empty, locked or taken by a user, with avatar, avatar frame,
 * mic icon, nickname, seat number and overlays for emoji, magic emoji, family role, wedding role
 * and the drawing game. The state and roomType fields decide how setUser, setEmpty and setLock
 * style the nickname and seat number. roomType starts as Voice, so setVoiceStyle or
 * setWeddingStyle only affects later setUser, setEmpty and setLock calls. Emoji and magic emoji
 * run Glide loads and RxJava timers on the main thread, tracked in Disposable fields so a new
 * emoji cancels the old one's timers.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.WeddingRoleEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.VoiceRoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.util.QiNiuImageUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 座位 View
 */
public class VoiceSeatView extends FrameLayout {
    // ---------- 变量 ----------
    public VoiceRoomSeatItemBinding binding;
    /**
     * Read from styleable index 0 with default 1; any value other than 1 or 2 leaves the mic where
     * the inflated layout put it.
     */
    private int seatType;   //座位方向：1 左侧，2 右侧
    /**
     * Images that setLock and setEmpty put into addLockView.
     */
    private int lockIconRes = R.mipmap.icon_voice_seat_lock; //加锁样式
    private int emptyIconRes = R.mipmap.icon_voice_seat_add; //空位样式
    /**
     * The last url loaded into imgAvatarInner. hideAvatar does not reset it, so if the same url
     * returns after the seat was empty or locked, the image already held is shown again without a
     * reload.
     */
    private String avatarUrl;
    /**
     * Lock blocks setEmpty. Only unlock or setUser moves a seat out of Lock.
     */
    private State state = State.Empty;
    private RoomType roomType = RoomType.Voice;
    /**
     * Holds the current emoji's clearing timer. For type 1 emoji it first shares the GIF timer
     * with emojiTimerDisposable, then holds the timer for the static image.
     */
    Disposable emojiDisposable;
    Disposable emojiTimerDisposable;
    /**
     * Id of the frame shown now; 0 means none. setAvatarBox uses it to skip reloading the same
     * frame.
     */
    private int avatarBoxId;

    private Disposable magicEmojiDisposable;
    /**
     * Together with magicEmojiEndTime, identifies the magic emoji on screen so repeated identical
     * calls do nothing. Both go back to 0 in clearMagicEmoji.
     */
    private long magicEmojiId=0;
    private long magicEmojiEndTime=0;

    // ---------- 方法 ----------
    public VoiceSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run after super so that binding exists before any public setter is called.
        initView(context, attrs);
    }

    /**
     * 加载麦克图标
     */
    private void loadMicIcon(int id) {
        // Zero or a negative id means the seat has no custom mic, so the default icon and its
        // background are shown.
        if (id <= 0) {
            showDefaultMic();
            return;
        }
        // An id with no config entry, or an entry without a webp url, also falls back to the
        // default mic.
        AppConfig.MicBean bean = ConfigProvider.getInstance().getMic(id);
        if (bean == null) {
            showDefaultMic();
            return;
        }
        if (TextUtils.isEmpty(bean.webp)) {
            showDefaultMic();
        } else {
            // INVISIBLE keeps the background's layout space, unlike hideMicViews, which uses GONE.
            binding.micBg.setVisibility(View.INVISIBLE);
            binding.micIcon.setVisibility(View.VISIBLE);
            ImageLoadUtilsX.loadUrl(bean.webp, binding.micIcon);
        }
    }

    private void hideAvatar() {
        binding.avatarLayout.setVisibility(View.INVISIBLE);
        // The magic emoji belongs to the occupant, so it goes away with the avatar on empty or
        // lock.
        clearMagicEmoji();
    }

    private void hideMicViews() {
        binding.micBg.setVisibility(View.GONE);
        binding.micIcon.setVisibility(View.GONE);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the VoiceSeatView styleable. The array must be
        // recycled once the value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceSeatView);
        seatType = typedArray.getInt(0, 1);
        typedArray.recycle();

        // Inflates into this view (attachToRoot true). The public binding is the only handle to
        // the child views.
        binding = VoiceRoomSeatItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Lets children such as the avatar frame and emoji draw beyond this view's bounds.
        setClipChildren(false);

        if (seatType == 1) {
            layoutLeftSeat();
        } else if (seatType == 2) {
            layoutRightSeat();
        }
    }

    private void layoutLeftSeat() {
        layoutMic(true);
    }

    private void layoutRightSeat() {
        layoutMic(false);
    }

    /**
     * 设置头像
     */
    private void setAvatar(String url, int id) {
        binding.avatarLayout.setVisibility(View.VISIBLE);
        // The avatar box is applied first, so a new occupant with the same url (e.g. the default
        // avatar) still gets their own box.
        setAvatarBox(id);
        // url must not be null, because equals is called on it. An unchanged url returns early, so
        // the image is only reloaded when the url changes.
        if (url.equals(avatarUrl)){
            return;
        }
        this.avatarUrl = url;
        QiNiuImageUtil.INSTANCE.showCircleImageForWebp(url, "Webp80", binding.imgAvatarInner, R.mipmap.default_avatar);
    }

    private void setAvatarBox(int id) {
        // Zero or less clears the frame and resets avatarBoxId, so a later positive id always
        // loads again.
        if (id<=0){
            //默认头像框
            binding.imgAvatarBoxSvga.setImageDrawable(null);
            binding.imgAvatarBoxPng.setVisibility(View.GONE);
            binding.imgAvatarBoxSvga.setVisibility(View.GONE);
            avatarBoxId = 0;
            return;
        }
        if (id == this.avatarBoxId) {
            return;
        }
        // Recorded before the config lookup. An id with no config entry is still remembered, so
        // repeat calls with it return early.
        this.avatarBoxId = id;

        AppConfig.AvatarBoxBean avatarBoxBean = ConfigProvider.getInstance().getAvatarBox(id);
        if (avatarBoxBean == null)
            return;

        // An svga frame wins over a static head_image when both are present.
        if (StringUtil.isNotEmpty(avatarBoxBean.svga)) {
            binding.imgAvatarBoxSvga.setVisibility(View.VISIBLE);
            binding.imgAvatarBoxPng.setVisibility(View.GONE);
            ImageLoadUtilsX.loadSvga(avatarBoxBean.svga, binding.imgAvatarBoxSvga);
        } else if (StringUtil.isNotEmpty(avatarBoxBean.head_image)) {
            binding.imgAvatarBoxSvga.setVisibility(View.GONE);
            binding.imgAvatarBoxPng.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(avatarBoxBean.head_image, binding.imgAvatarBoxPng);
        }
    }

    private void showDefaultMic() {
        binding.micBg.setVisibility(View.VISIBLE);
        binding.micIcon.setVisibility(View.VISIBLE);
        //麦克风 icon
        ImageLoadUtilsX.loadResId(R.mipmap.icon_default_mic, binding.micIcon);
    }

    /**
     * A negative index shows no static image. index is otherwise used directly with res_url.get; a
     * value past the end throws, and showEmoji swallows the exception.
     */
    private void playEmoji(AppConfig.EmojiBean emojiBean, int index) {
        if (emojiBean == null) {
            return;
        }

        // Both images are cleared up front so no frame of the previous emoji stays visible while
        // the new GIF loads.
        binding.imgEmoji.setImageDrawable(null);
        binding.imgEmoji2.setVisibility(View.GONE);
        binding.imgEmoji2.setImageDrawable(null);

        //字数图
        if (CollectionUtil.isNotEmpty(emojiBean.res_url) && index >= 0) {
            Glide.with(binding.imgEmoji2).load(emojiBean.res_url.get(index)) .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        // Disposing both timers stops the previous emoji's timers from clearing the views after
        // the new emoji has started.
        FreeUtil.dispose(emojiDisposable);
        FreeUtil.dispose(emojiTimerDisposable);

        //使用gif_time作为显示时间
        if (emojiBean.type == 1) {
            Glide.with(binding.imgEmoji).asGif().load(emojiBean.gif_url).into(new CustomTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    binding.imgEmoji.setImageDrawable(resource);
                    resource.start();
                    //播放时间结束
                    FreeUtil.dispose(emojiTimerDisposable);
                    // Both fields point at this timer, so disposing either one on the next
                    // playEmoji call cancels it.
                    emojiTimerDisposable = emojiDisposable = Observable.timer(emojiBean.gif_time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    //结束gif表情
                                    binding.imgEmoji.setImageDrawable(null);
                                    //播放静态图
                                    if (CollectionUtil.isNotEmpty(emojiBean.res_url)) {
                                        binding.imgEmoji2.setVisibility(View.VISIBLE);
                                        if (index >= 0) {
                                            ImageLoadUtils.loadImage(emojiBean.res_url.get(index), binding.imgEmoji2);
                                        }

                                        // res_time of 0 or less falls back to 2000 ms. For
                                        // example, res_time 0 shows the static image for two
                                        // seconds.
                                        long time = emojiBean.res_time;
                                        if (time <= 0) {
                                            time = 2000;
                                        }
                                        // Replaces the finished GIF timer with the static-image
                                        // timer in emojiDisposable.
                                        FreeUtil.dispose(emojiDisposable);
                                        emojiDisposable = Observable.timer(time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                //清空gif表情和字数图
                                                binding.imgEmoji.setImageDrawable(null);
                                                binding.imgEmoji2.setImageDrawable(null);
                                            }
                                        });
                                    }
                                }
                            });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            Glide.with(binding.imgEmoji).asGif().load(emojiBean.gif_url).into(new CustomTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    binding.imgEmoji.setImageDrawable(resource);
                    resource.start();
                    //播放时间结束
                    FreeUtil.dispose(emojiDisposable);
                    // The GIF is cleared after gif_time ms, counted from when the resource is
                    // ready, not from the call.
                    emojiDisposable = Observable.timer(emojiBean.gif_time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            binding.imgEmoji.setImageDrawable(null);
                            binding.imgEmoji2.setImageDrawable(null);
                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * 显示表情
     *
     */
    public void showEmoji(AppConfig.EmojiBean emojiBean, int index) {
        // An out-of-range index throws before the old timers are disposed, so the previous emoji's
        // timers still run and later clear the views.
        try {
            playEmoji(emojiBean, index);
        } catch (Exception e) {

        }
    }

    /**
     * 修改麦克图标
     */
    public void setMicIcon(int id) {
        loadMicIcon(id);
    }

    /**
     * 显示魔法表情
     */
    public void showMagicEmoji(AppConfig.MagicEmojiBean magicEmojiBean, long end_time) {
        // Time left on the server clock. For example, end_time 10000 with an elapsed server time
        // of 7000 gives a 3000 ms timer. An emoji that has already ended is ignored.
        long remainingMillis = end_time - TimeUtil.getElapsedSinceServerTime();
        if (remainingMillis <= 0)
            return;
        // magicEmojiBean is dereferenced here, so it must not be null.
        if (TextUtils.isEmpty(magicEmojiBean.image_client))
            return;

        // The same id with the same end time is a duplicate and is skipped. The same id with a new
        // end time only restarts the timer and does not reload the svga.
        if (this.magicEmojiId==magicEmojiBean.magic_emoji_id
                &&this.magicEmojiEndTime==end_time){
            return;
        }

        if (binding == null || binding.magicEmojiIcon == null)
            return;

        // The old expiry timer is cancelled first so it cannot clear the emoji that replaces it.
        FreeUtil.dispose(magicEmojiDisposable);
        binding.magicEmojiIcon.setVisibility(View.VISIBLE);
        if (this.magicEmojiId != magicEmojiBean.magic_emoji_id) {
            ImageLoadUtilsX.loadSvgaCacheable(false, magicEmojiBean.image_client, binding.magicEmojiIcon);
        }
        this.magicEmojiId = magicEmojiBean.magic_emoji_id;
        this.magicEmojiEndTime = end_time;
        // On expiry clearMagicEmoji resets the id and end time, so showing the same emoji again
        // reloads it.
        magicEmojiDisposable = Observable.timer(remainingMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                clearMagicEmoji();
            }
        });
    }

    /**
     * 隐藏麦克
     */
    public void hideMic() {
        hideMicViews();
    }

    public void setUser(IUser user) {
        // A null user leaves the seat unchanged. Any other user sets state to User, even over a
        // locked seat.
        if (user == null) {
            return;
        }
        this.state = State.User;
        binding.addLockView.setVisibility(View.GONE);
        binding.tvNickname.setText(user.getNickname());
        // Blood rooms keep their own nickname color and seat-number alpha.
        if(roomType == RoomType.Voice||roomType==RoomType.Weding){
            binding.tvNickname.setTextColor(ResUtil.getColorById(R.color.txt_color_50));
            binding.tvNo.setAlpha(1);
        }
        setAvatar(user.getAvatar(), user.getCurrentAvatar());
        // Seats with a frame get the lower px_6 elevation. Seats without one get px_8, the same as
        // empty and locked seats.
        if(user.getCurrentAvatar() > 0){
            binding.avatarLayout.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.px_6));
        }else{
            binding.avatarLayout.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.px_8));
        }
    }

    public void unlock() {
        // state is reset before setEmpty because setEmpty returns early while the state is still
        // Lock.
        if (this.state == State.Lock) {
            this.state = State.Empty;
            setEmpty();
        }
    }

    public void clearMagicEmoji() {
        // Resets the id and end time so the next showMagicEmoji counts as new and loads its svga
        // again.
        if (binding!=null&&binding.magicEmojiIcon!=null) {
            binding.magicEmojiIcon.stopAnimation(true);
            binding.magicEmojiIcon.setVisibility(View.GONE);
            FreeUtil.dispose(magicEmojiDisposable);
            magicEmojiDisposable = null;
            magicEmojiId = 0;
            magicEmojiEndTime = 0;
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Clears all eight anchor constraints on micBg, then anchors it to micHelpView. A left seat
     * places it after the helper; a right seat places it before the helper and mirrors the mic
     * images with scaleX -1.
     */
    public void layoutMic(boolean isLeft) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.micBg.getLayoutParams();
        params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.endToStart = ConstraintLayout.LayoutParams.UNSET;
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;

        if (isLeft) {
            binding.micBg.setScaleX(1f);
            binding.micIcon.setScaleX(1f);

            params.topToTop = binding.micHelpView.getId();
            params.bottomToBottom = binding.micHelpView.getId();
            params.startToEnd = binding.micHelpView.getId();
        } else {
            binding.micBg.setScaleX(-1f);
            binding.micIcon.setScaleX(-1f);

            params.topToTop = binding.micHelpView.getId();
            params.bottomToBottom = binding.micHelpView.getId();
            params.endToStart = binding.micHelpView.getId();
        }
    }

    //设置为空位
    public void setEmpty() {
        // A locked seat ignores this call. Use unlock to turn it into an empty seat.
        if(state == State.Lock)
            return;

        this.state = State.Empty;
        // The same px_8 elevation as a seat with no frame.
        binding.avatarLayout.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.px_8));
        binding.addLockView.setVisibility(View.VISIBLE);
        binding.addLockView.setImageResource(emptyIconRes);
        hideAvatar();

        // Blood rooms show no nickname text on empty seats. Voice and wedding rooms show a
        // placeholder and dim the seat number to 0.4.
        if (roomType == RoomType.Blood) {
            binding.tvNickname.setText("");
        }
        else if(roomType == RoomType.Voice||roomType == RoomType.Weding){
            binding.addLockView.setBackgroundColor(Color.TRANSPARENT);
            binding.tvNickname.setText(R.string.room_seat);
            binding.tvNickname.setTextColor(ResUtil.getColorById(R.color.txt_color_70));
            binding.tvNo.setAlpha(0.4f);
        }
        hideMicViews();
    }

    public void setLock() {
        // Locks unconditionally, even over a seated user, whose avatar and mic are hidden.
        this.state = State.Lock;
        binding.avatarLayout.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.px_8));
        binding.addLockView.setVisibility(View.VISIBLE);
        binding.addLockView.setImageResource(lockIconRes);
        hideAvatar();

        if (roomType == RoomType.Blood) {
            binding.tvNickname.setText("");
        }
        else if(roomType == RoomType.Voice||roomType == RoomType.Weding){
            binding.addLockView.setBackgroundColor(Color.TRANSPARENT);
            binding.tvNickname.setText(R.string.room_lock);
            binding.tvNickname.setTextColor(ResUtil.getColorById(R.color.txt_color_70));
            binding.tvNo.setAlpha(0.4f);
        }
        hideMicViews();
    }

    //禁言
    public void showMute() {
        binding.imgMuteView.setVisibility(View.VISIBLE);
    }

    //解除禁言
    public void hideMute() {
        binding.imgMuteView.setVisibility(View.GONE);
    }

    //设置成语音房样式
    public void setVoiceStyle() {
        // All sizes go through dp2px. The seat is 64 dp wide and the avatar 62 dp with a 4 dp top
        // margin. The draw ready and state labels are centred vertically on the avatar. The score
        // badge is top-aligned on the avatar with its bottom and end anchors cleared.
        roomType = RoomType.Voice;
        binding.tvNickname.setBackground(null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvNickname.getLayoutParams();
        layoutParams.topMargin = DimenUtil.dp2px(58);
        layoutParams.width = DimenUtil.dp2px(56);
        binding.tvNickname.setLayoutParams(layoutParams);
        binding.tvNickname.setPadding(DimenUtil.dp2px(11), 0, DimenUtil.dp2px(3), 0);
        binding.tvNickname.setShadowLayer(DimenUtil.dp2px(2), 0, 0, Color.parseColor("#33000000"));
        binding.tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(10));

        LayoutParams frameLayoutParams = (LayoutParams) binding.seatLayout.getLayoutParams();
        frameLayoutParams.width = DimenUtil.dp2px(64);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.addLockView.getLayoutParams();
        layoutParams1.width = DimenUtil.dp2px(64);
        layoutParams1.height = DimenUtil.dp2px(64);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.avatarLayout.getLayoutParams();
        layoutParams2.width = DimenUtil.dp2px(62);
        layoutParams2.height = DimenUtil.dp2px(62);
        layoutParams2.topMargin = DimenUtil.dp2px(4);

        binding.tvNo.setBackgroundResource(R.drawable.shape_voice_seat_number_background);
        binding.tvNo.setAlpha(0.4f);
        binding.tvNo.setMinWidth(DimenUtil.dp2px(14));
        binding.tvNo.setMinHeight(DimenUtil.dp2px(14));
        binding.tvNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(10));

        ConstraintLayout.LayoutParams frameLayoutParams2 = (ConstraintLayout.LayoutParams) binding.tvDrawReady.getLayoutParams();
        frameLayoutParams2.height = DimenUtil.dp2px(12);
        frameLayoutParams2.topToTop = binding.avatarLayout.getId();
        frameLayoutParams2.bottomToBottom = binding.avatarLayout.getId();
        binding.tvDrawReady.setLayoutParams(frameLayoutParams2);
        binding.tvDrawReady.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(8));

        ConstraintLayout.LayoutParams frameLayoutParams3 = (ConstraintLayout.LayoutParams) binding.tvDrawState.getLayoutParams();
        frameLayoutParams3.height = DimenUtil.dp2px(12);
        frameLayoutParams3.topToTop = binding.avatarLayout.getId();
        frameLayoutParams3.bottomToBottom = binding.avatarLayout.getId();
        binding.tvDrawState.setLayoutParams(frameLayoutParams3);
        binding.tvDrawState.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(8));

        ConstraintLayout.LayoutParams frameLayoutParams4 = (ConstraintLayout.LayoutParams) binding.tvDrawScore.getLayoutParams();
        frameLayoutParams4.height = DimenUtil.dp2px(14);
        frameLayoutParams4.width = DimenUtil.dp2px(24);
        frameLayoutParams4.topToTop = binding.avatarLayout.getId();
        frameLayoutParams4.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        frameLayoutParams4.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        binding.tvDrawScore.setLayoutParams(frameLayoutParams4);
        binding.tvDrawScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp2px(10));
        binding.tvDrawScore.setTextColor(ResUtil.getColorById(R.color.c_11));
        binding.tvDrawScore.setBackgroundResource(R.drawable.icon_voice_seat_draw_score_bg);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void setDrawReady(boolean ready) {
        binding.tvDrawReady.setVisibility(ready ? View.VISIBLE : View.GONE);
    }

    //显示家族身份
    public void setFamilyRole(Player player){
        // Reads the current room from the shared VoiceRoomEngine. The role label stays hidden
        // without a room, a player or that player's cached user info.
        PrivateRoom r =VoiceRoomEngine.instance().privateRoom.getValue();
        if (r==null|player==null){
            binding.familyRole.setVisibility(View.GONE);
            return;
        }
        UserInfoMini userInfo= VoiceRoomEngine.instance().getUserInfo(player.uid);
        if (userInfo==null){
            binding.familyRole.setVisibility(View.GONE);
            return;
        }
        // family_info is only read for family-owned rooms, because && stops evaluation early. The
        // user must belong to the room's family.
        boolean isFamily = r.room_info.owner_type == PrivateRoomOwnerType.FAMILY.id &&
                userInfo.fid == r.family_info.fid;
        if (isFamily){
            FamilyRoleEnum role=FamilyRoleEnum.fromId(userInfo.role);
            // Roles whose colorRes is 0 get no label.
            if(role.colorRes!=0){
                binding.familyRole.setText(role.name);
                binding.familyRole.setBackgroundResource(role.frameRes);
                binding.familyRole.setVisibility(View.VISIBLE);
            } else{
                binding.familyRole.setVisibility(View.GONE);
            }
        }
        else{
            binding.familyRole.setVisibility(View.GONE);
        }

    }

    //婚礼房间里面的样式
    public void setWeddingStyle(int seatId) {
        // Seat 0 shows the groom icon in tvNo at full alpha. Every other seat hides its seat
        // number.
        roomType = RoomType.Weding;
        if(seatId==0){
            binding.tvNo.setBackgroundResource(R.mipmap.icon_voice_seat_groom);
            binding.tvNo.setAlpha(1f);
        }else{
            binding.tvNo.setVisibility(View.GONE);
        }
        binding.tvNickname.setBackground(null);
        binding.tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        int h= DimenUtil.dp2px(5);
        binding.tvNickname.setPadding(h,0,h,0);
    }

    //绘画猜题
    public void setDrawScore(int score) {
        // Zero or a negative score hides the badge and clears its text.
        if(score>0){
            binding.tvDrawScore.setText(String.valueOf(score));
            binding.tvDrawScore.setVisibility(View.VISIBLE);
        }else{
            binding.tvDrawScore.setText("");
            binding.tvDrawScore.setVisibility(View.GONE);
        }
    }

    public void setDrawState(String state,boolean isGuessSuccess) {
        // The state label shows only for a successful guess with non-empty text. Otherwise the
        // guess-success badge is hidden too.
        if(isGuessSuccess && !TextUtils.isEmpty(state)){
            binding.tvDrawState.setText(state);
            binding.tvDrawState.setVisibility(View.VISIBLE);
        }else{
            binding.tvDrawState.setVisibility(View.GONE);
            binding.tvDrawGuessSuccess.setVisibility(View.GONE);
        }
        binding.tvDrawState.setBackgroundResource(R.drawable.icon_draw_state_bg);
    }

    /**
     * Shows the guess-success badge. setDrawState hides it again when called without a successful
     * guess.
     */
    public void showDrawGuessSuccess(String text) {
        binding.tvDrawGuessSuccess.setText(text);
        binding.tvDrawGuessSuccess.setVisibility(View.VISIBLE);
        binding.tvDrawGuessSuccess.setBackgroundResource(R.drawable.icon_draw_guess);
    }

    //婚礼房间 新郎和新娘字样
    public void setWeddingStyle(WeddingRoleEnum role) {
        // role is dereferenced, so it must not be null. Its icon, name and color style the
        // weddingRole label.
        roomType = RoomType.Weding;
        binding.weddingRole.setVisibility(View.VISIBLE);
        binding.weddingRole.setBackgroundResource(role.iconRes);
        binding.weddingRole.setText(role.name);
        binding.weddingRole.setTextColor(role.color);
    }

    // ---------- 内部类 ----------
    public enum State {
        Empty, Lock, User
    }

    /**
     * Blood, Voice and Weding pick how setUser, setEmpty and setLock style the nickname and seat
     * number.
     */
    public enum RoomType {
        Blood,//血战
        Voice,//语音房
        Weding,//婚礼房
    }

}
