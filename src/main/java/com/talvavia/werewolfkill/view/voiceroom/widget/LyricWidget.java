/*
 * Shows lyrics for the room's current song, driven by the IKTVHelper that the hosting activity
 * supplies. On creation it fetches the helper and starts shown or hidden, depending on whether the
 * helper reports looping. bindSong sets visibility from the helper's playing, looping and
 * lyric-enabled flags, and ties the lyric view's progress to the helper's play time. setLrcContent
 * loads parsed lines and switches between the lyric view and the no-lyric label.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.databinding.LyricViewBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelperProvider;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcView;

import java.util.List;

public class LyricWidget extends FrameLayout {
    public LyricViewBinding binding;
    public RoomSong roomSong;
    private IKTVHelper ktvHelper;

    public LyricWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context,
                          AttributeSet attrs) {
        binding = LyricViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The activity is found from the view's context. Only an activity that implements
        // IKTVHelperProvider yields a helper; otherwise a toast is shown and ktvHelper stays null.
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

        binding.imgClose.setOnClickListener(v -> {
            hide();
            // Besides hiding, the helper's flag is cleared, so later bindSong calls keep the
            // widget hidden.
            ktvHelper.getLyricEnabled().setValue(false);
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setLrcColors(@ColorInt int normalColor,
                             @ColorInt int highlightColor) {
        binding.lrcView.setColors(normalColor, highlightColor);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void bindSong(RoomSong roomSong) {
        // A song without a song URL is ignored, and neither the stored song nor visibility
        // changes.
        if (roomSong == null
                || TextUtils.isEmpty(roomSong.song_url)) {
            return;
        }
        this.roomSong = roomSong;
        String lyric_url = roomSong.lyric_url;
        // The widget shows only when music is playing, the helper is looping and lyrics are
        // enabled; if any of these fails, it is hidden.
        if (!ktvHelper.isMusicPlaying()) {
            hide();
            return;
        }
        if (!ktvHelper.isLooping()) {
            hide();
            return;
        }
        if (ktvHelper.getLyricEnabled().getValue()) {
            show();
            if (StringUtil.isEmpty(lyric_url)) {
                binding.lrcView.setVisibility(GONE);
                binding.tvNoLyric.setVisibility(View.VISIBLE);
            } else {
                binding.lrcView.setVisibility(VISIBLE);
                binding.tvNoLyric.setVisibility(View.GONE);
                // The lyric view reads the position from the helper's play time, so highlighting
                // follows playback.
                binding.lrcView.setProgressProvider(new LrcView.ProgressProvider() {
                    @Override
                    public int getProgress() {
                        return ktvHelper.getPlayTime();
                    }
                });
            }
        } else {
            hide();
        }
    }

    /**
     * The list goes to the lyric view first; when it is empty, the no-lyric label takes the lyric
     * view's place.
     */
    public void setLrcContent(List<LrcBean> lrcEntryList) {
        binding.lrcView.setLrcContent(lrcEntryList);
        if (CollectionUtil.isEmpty(lrcEntryList)) {
            binding.lrcView.setVisibility(View.GONE);
            binding.tvNoLyric.setVisibility(View.VISIBLE);
        } else {
            binding.lrcView.setVisibility(View.VISIBLE);
            binding.tvNoLyric.setVisibility(View.GONE);
        }
    }
}
