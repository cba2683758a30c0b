/*
 * Mini player for the voice room. It shows the current song's cover, title and singer, plus a
 * play/pause button that drives the KTV helper supplied by the hosting activity. The view keeps a
 * State of Empty, Pause or Playing, set by showEmpty, showPausedSong and showPlayingSong, and each
 * of these also updates the cover rotation and which labels are visible. roomSong holds the song
 * last rendered; hide clears it, so a later refresh shows the empty state. Button taps act on the
 * helper's own current song and music state, not on this view's State.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.MusicPlayerViewBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelperProvider;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MusicPlayerView extends FrameLayout {
    public MusicPlayerViewBinding binding;
    public RoomSong roomSong;
    private State state = State.Empty;
    @ColorInt
    private int singerTextColor = 0xffa08dca;
    private IKTVHelper ktvHelper;

    public MusicPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = MusicPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        // playPauseListener is a field initializer. It runs before this constructor body, so it is
        // already non-null when registered here.
        binding.imgPlayPause.setOnClickListener(playPauseListener);
        Activity activity = ContextUtil.getActivity(context);
        if (activity instanceof IKTVHelperProvider) {
            ktvHelper = ((IKTVHelperProvider) activity).getKtvHelper();
            if (ktvHelper.isLooping()) {
                show();
            } else {
                hide();
            }
        } else {
            ToastUtil.show2("You should impl the IKTVHelper for the activity");
        }
        binding.tvNoMusic.setTextColor(singerTextColor);
    }

    public void hide() {
        setVisibility(GONE);
        // Clearing the song makes a later refresh fall back to showEmpty.
        roomSong = null;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        state = State.Empty;
        binding.musicCoverView.resetCover();
        binding.tvNoMusic.setVisibility(VISIBLE);
        binding.tvSongName.setVisibility(GONE);
        binding.imgPlayPause.setVisibility(GONE);
    }

    /**
     * Redraws from the stored song, always as paused, since the view keeps no separate flag to
     * restore playback.
     */
    public void refresh() {
        if (roomSong == null) {
            showEmpty();
        } else {
            showPausedSong(roomSong);
        }
    }

    public State getState() {
        return state;
    }

    public void showPausedSong(RoomSong roomSong) {
        // State and button are set before the song is checked. A null song, or one without a URL,
        // is then reset to Empty through showEmpty.
        state = State.Pause;
        binding.imgPlayPause.setImageResource(R.drawable.player_play);
        binding.imgPlayPause.setTag(false);
        binding.musicCoverView.stopRotation();
        binding.tvNoMusic.setVisibility(GONE);
        binding.tvSongName.setVisibility(VISIBLE);
        // The play/pause button appears only while the helper reports music on.
        if (ktvHelper.isMusicOn()) {
            binding.imgPlayPause.setVisibility(VISIBLE);
        } else {
            binding.imgPlayPause.setVisibility(GONE);
        }
        if (roomSong == null
                || StringUtil.isEmpty(roomSong.song_url)) {
            showEmpty();
            return;
        }
        this.roomSong = roomSong;
        binding.musicCoverView.showCover(roomSong.song_avatar, false);
        binding.tvSongName.setEllipsize(TextUtils.TruncateAt.END);
        String songName = " " + roomSong.song_name;
        String singerName = roomSong.singer_name + " ";

        String spaceStr = "  ";
        // The title is a space, the song name, two spaces, the singer name and a space. For song
        // "Ab" and singer "Cd" that is " Ab  Cd ", 8 chars long. The spans below run from 3 + 2 =
        // 5 to 8, so only "Cd " is tinted and scaled to 80%.
        String totalStr = songName + spaceStr + singerName;
        SpannableString ss = new SpannableString(totalStr.toString());
        ss.setSpan(
                new ForegroundColorSpan(singerTextColor),
                StringUtil.length(songName) + spaceStr.length(),
                totalStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        ss.setSpan(
                new RelativeSizeSpan(0.8f),
                StringUtil.length(songName) + spaceStr.length(),
                totalStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        binding.tvSongName.setText(ss);
    }

    public void showPlayingSong(RoomSong roomSong) {
        // state becomes Playing even for a null song, but showEmpty then overrides it with Empty.
        state = State.Playing;
        if (roomSong == null) {
            showEmpty();
            return;
        }
        this.roomSong = roomSong;
        binding.imgPlayPause.setImageResource(R.drawable.player_pause);
        // The tag records whether the button shows pause (true) or play (false).
        binding.imgPlayPause.setTag(true);
        if (ktvHelper.isMusicOn()) {
            binding.imgPlayPause.setVisibility(VISIBLE);
        } else {
            binding.imgPlayPause.setVisibility(GONE);
        }
        binding.musicCoverView.showCover(roomSong.song_avatar, true);
        binding.tvNoMusic.setVisibility(GONE);
        binding.tvSongName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.tvSongName.setVisibility(VISIBLE);
        String songName = " " + roomSong.song_name;
        String singerName = roomSong.singer_name + " ";

        String spaceStr = "  ";
        String totalStr = songName + spaceStr + singerName;

        // the text is repeated three times so the marquee scrolls continuously
        StringBuilder allStr = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            allStr.append(totalStr);
        }
        SpannableString ss = new SpannableString(allStr.toString());
        // Each copy starts at i times the length of one copy. With a copy length of 8, the singer
        // spans cover 5 to 8, 13 to 16 and 21 to 24.
        for (int i = 0; i < 3; i++) {
            int spanStart = i * totalStr.length();
            ss.setSpan(
                    new ForegroundColorSpan(singerTextColor),
                    spanStart + StringUtil.length(songName) + spaceStr.length(),
                    spanStart + totalStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            ss.setSpan(
                    new RelativeSizeSpan(0.8f),
                    spanStart + StringUtil.length(songName) + spaceStr.length(),
                    spanStart + totalStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        setTextMarquee(binding.tvSongName);
        binding.tvSongName.setText(ss);
    }

    /**
     * A marquee only scrolls on a single-line TextView that is selected, so these flags are set
     * together.
     */
    private void setTextMarquee(TextView tv) {
        if (tv != null) {
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine(true);
            tv.setSelected(true);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }

    /**
     * The no-music label changes at once; the singer span picks up the new color on the next
     * showPausedSong or showPlayingSong.
     */
    public void setSingerTextColor(@ColorInt int singerTextColor) {
        this.singerTextColor = singerTextColor;
        binding.tvNoMusic.setTextColor(singerTextColor);
    }

    public enum State {
        Empty, Pause, Playing
    }

    private OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == binding.imgPlayPause) {
                // Uses the helper's current song, falling back to the first pick-list entry
                // converted to a RoomSong. roomSong1 can still end up null.
                RoomSong roomSong1 = ktvHelper.getCurrentSong().getValue();
                if (roomSong1 == null) {
                    PickSongBean pickSongBean = CollectionUtil.getFirst(ktvHelper.getPickList().getValue());
                    if (pickSongBean != null) {
                        roomSong1 = pickSongBean.convert();
                    }
                }
                MusicState musicState = ktvHelper.getMusicState().getValue();
                // Playing: stop the song if music is on, set the shared state to Pause, then move
                // the song through playSong.
                if (musicState == MusicState.Playing) {
                    if (ktvHelper.isMusicOn()) {
                        ktvHelper.stopSong(roomSong1);
                    }
                    ktvHelper.getMusicState().setValue(MusicState.Pause);
                    playSong(roomSong1);
                } else if (musicState == MusicState.Pause) {
                    // Without microphone permission, the request starts and the tap ends. The
                    // callback returns null and does nothing, so the user must tap again after
                    // granting.
                    if (!PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                        WKPermission.INSTANCE.requestAudioPermission(((AppCompatActivity) ActivityHelper.getLatestActivity()), (Function1<? super Boolean, Unit>) r -> null);
                        return;
                    }
                    ktvHelper.addSongToQueue(roomSong1);
                    playSong(roomSong1);
                } else if (musicState == MusicState.On) {
                    if (!PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                        WKPermission.INSTANCE.requestAudioPermission(((AppCompatActivity) ActivityHelper.getLatestActivity()), (Function1<? super Boolean, Unit>) r -> null);
                        return;
                    }
                    ktvHelper.pickSong(roomSong1);
                }
            }
        }
    };

    /**
     * Moves the song by its song id and order id, but only when music is on and a song was found.
     */
    private void playSong(RoomSong roomSong1) {
        if (ktvHelper.isMusicOn()
                && null != roomSong1) {
            ktvHelper.moveSong(roomSong1.song_id, roomSong1.order_id);
        }
    }
}
