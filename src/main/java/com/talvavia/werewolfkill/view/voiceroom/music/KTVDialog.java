/*
 * Bottom dialog for room songs: a header with the current song, role-dependent controls and a
 * progress bar, above a three-page ViewPager2 of picked songs, repo songs and collected songs.
 * onCreate sizes the pager, wires clicks, builds the pages, renders once from the helper's current
 * values and then subscribes to the pick list, progress and state, each change rerendering part of
 * the header. The controls shown depend on the helper: isMusicOn gives full controls,
 * isMusicPlaying gives song info, lyric toggle and progress bar, anyone else sees song info only.
 * onDetachedFromWindow undoes the subscriptions, removes created pages and stops the spinning
 * cover.
 */
package com.talvavia.werewolfkill.view.voiceroom.music;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.ui.widget.SeekView;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.KtvDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.SoftInputUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectFragment;
import com.talvavia.werewolfkill.view.voiceroom.music.pick.SongPickFragment;
import com.talvavia.werewolfkill.view.voiceroom.music.repo.SongRepoFragment;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.ArrayList;
import java.util.List;

public class KTVDialog extends BaseAppCompatDialog {

    /**
     * Source of every displayed value and target of every control action.
     */
    private final IKTVHelper helper;
    private KtvDialogBinding binding;
    /**
     * Page fragments are assigned inside createFragment, so each stays null until the pager first
     * builds that page; refreshUi and releaseFragment check for null.
     */
    private SongPickFragment songPickFragment;
    private SongRepoFragment songRepoFragment;
    private CollectFragment collectFragment;
    /**
     * Created on first play by obtainRotationAnimator; null means the cover has never spun, which
     * the show methods use to choose between start and resume.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Page index to open on, using the adapter's positions: 0 picked, 1 repo, 2 collected.
     */
    private final int initialTab;

    /**
     * Opens on the picked-songs page.
     */
    public KTVDialog(IKTVHelper helper) {
        this(helper, 0);
    }

    /**
     * The dialog's context comes from the helper, so the helper's getActivity must already return
     * a live activity.
     */
    public KTVDialog(IKTVHelper helper, int in) {
        super(helper.getActivity());
        this.helper = helper;
        this.initialTab = in;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KtvDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The pager gets a fixed height of 70% of the screen, e.g. 1400 px on a 2000 px screen.
        int height = (int) (DeviceUtil.screenHeight * 0.7f);
        ViewUtil.setLayoutSize(binding.viewPager2, -1, height);
        // Highlighting here covers tab 0; for other tabs the setCurrentItem below also reaches
        // onPageSelected, which highlights again.
        highlightTab(initialTab);

        bindListeners();
        setupPager();
        // Jumps without animation; tab 0 needs no call since the pager starts there.
        if (initialTab > 0) {
            binding.viewPager2.setCurrentItem(initialTab, false);
        }

        // ui updater
        updateProgress(helper.getProgress().getValue());
        refreshUi();

        // These three subscriptions are removed in onDetachedFromWindow; list and state changes
        // rerender the header, progress changes only move the bar.
        helper.getPickList().addObserver(pickObserver);
        helper.getProgress().addObserver(volumeObserver);
        helper.getMusicState().addObserver(stateObserver);
    }

    // 视图刷新
    private void refreshUi() {
        // Chooses the song to show: the current one, else the first picked entry converted to a
        // RoomSong. Example: nothing current and two picks shows the first pick; nothing current
        // and no picks, or any song with an empty song_url, shows the no-song layout.
        RoomSong song = helper.getCurrentSong().getValue();
        if (song == null) {
            PickSongBean bean = CollectionUtil.getFirst(helper.getPickList().getValue());
            if (bean != null) {
                song = bean.convert();
            }
        }
        MusicState state = helper.getMusicState().getValue();
        if (song == null || TextUtils.isEmpty(song.song_url)) {
            showNoSong();
        } else {
            // Roles are checked in this order, so a user for whom isMusicOn and isMusicPlaying are
            // both true gets the full controls.
            if (helper.isMusicOn()) { // 房主播放
                showPlayingUi(state);
                showSongInfo(song);
            } else if (helper.isMusicPlaying()) { // 自己上麦播放
                showPausedUi(state);
                showSongInfo(song);
            } else { // 观众
                showMinimalUi(state);
                showSongInfo(song);
            }
        }

        // 刷新点歌列表的 top item
        if (songPickFragment != null) {
            // The picked page exists only after the pager has created it.
            songPickFragment.refreshTopItem();
        }

        // 非上麦者不显示进度条
        if (helper.isMusicPlaying()) {
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progress.setVisibility(View.GONE);
        }
    }

    // 头像旋转动画，首次调用时创建
    private ObjectAnimator obtainRotationAnimator() {
        if (rotationAnimator == null) {
            // One full turn every 5000 ms at constant speed, i.e. 72 degrees per second,
            // restarting from 0 without end until paused or cancelled.
            rotationAnimator = ObjectAnimator.ofFloat(binding.imgAuthor, "rotation", 0, 360).setDuration(5000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        return rotationAnimator;
    }

    private void showSongInfo(RoomSong song) {
        // Null is ignored, leaving the previous text and image in place.
        if (song == null) {
            return;
        }
        binding.tvSongName.setText(song.song_name);
        binding.tvAuthorName.setText(song.singer_name);
        ImageLoadUtils.loadImageDefault(song.song_avatar, binding.imgAuthor);
    }

    //监听器
    private void bindListeners() {
        // One shared listener handles every button, telling them apart by view identity.
        binding.layoutTitle.setOnClickListener(clickListener);
        binding.layoutPickSong.setOnClickListener(clickListener);
        binding.tvMusicList.setOnClickListener(clickListener);
        binding.layoutCollect.setOnClickListener(clickListener);
        binding.imgPlayPause.setOnClickListener(clickListener);
        binding.imgNext.setOnClickListener(clickListener);
        binding.layoutSeek.setOnClickListener(clickListener);
        binding.imgVolume.setOnClickListener(clickListener);
        binding.tvLyric.setOnClickListener(clickListener);

        // The slider starts at the helper's current volume and passes every change straight to
        // setVolume.
        binding.seekVolume.setProgress(helper.getVolume());
        binding.seekVolume.setOnProgressListener(new SeekView.OnProgressListener() {
            @Override
            public void onProgressChanged(float seek) {
                helper.setVolume(seek);
            }
        });
    }

    private void setupPager() {
        // A limit of 3 on each side keeps all three pages alive once created instead of destroying
        // off-screen ones.
        binding.viewPager2.setOffscreenPageLimit(3);
        // Swipes and setCurrentItem both reach onPageSelected, keeping the tab highlight in step
        // with the page.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                highlightTab(position);
            }
        });
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Pages are hosted by the activity's fragment manager, not the dialog, which is why
        // onDetachedFromWindow removes them explicitly.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(helper.getActivity()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions match highlightTab's groups: 0 is the picked page, which also gets
                // this dialog and the pick-count view; 1 the repo page; anything else the
                // collected page, which gets the collect-count view.
                if (position == 0) {
                    songPickFragment = new SongPickFragment();
                    songPickFragment.setKtvHelper(helper);
                    songPickFragment.setDialog(KTVDialog.this);
                    songPickFragment.setCountText(binding.tvPickCount);
                    return songPickFragment;
                } else if (position == 1) {
                    songRepoFragment = new SongRepoFragment();
                    songRepoFragment.setKtvHelper(helper);
                    return songRepoFragment;
                } else {
                    collectFragment = new CollectFragment();
                    collectFragment.setKtvHelper(helper);
                    collectFragment.setCollectCountView(binding.tvCollectCount);
                    collectFragment.setKtvDialog(KTVDialog.this);
                    return collectFragment;
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
    }

    // 展示无歌
    private void showNoSong() {
        // Hides every song control and resets the bar to 0.
        binding.tvNoMusic.setVisibility(View.VISIBLE);
        binding.layoutSongInfo.setVisibility(View.GONE);
        binding.imgPlayPause.setVisibility(View.GONE);
        binding.imgNext.setVisibility(View.GONE);
        binding.imgVolume.setVisibility(View.GONE);
        binding.tvLyric.setVisibility(View.GONE);
        binding.progress.setProgress(0);
    }

    // 房主 播放
    private void showPlayingUi(MusicState state) {
        binding.tvNoMusic.setVisibility(View.GONE);
        binding.layoutSongInfo.setVisibility(View.VISIBLE);
        binding.imgPlayPause.setVisibility(View.VISIBLE);
        binding.imgNext.setVisibility(View.VISIBLE);
        binding.imgVolume.setVisibility(View.VISIBLE);
        binding.tvLyric.setVisibility(View.VISIBLE);
        // While Playing the icon is ktv_play and the cover spins, starting the animator if new or
        // resuming it if paused, while a running animator is left alone; any other state shows
        // ktv_pause and pauses the spin.
        if (state == MusicState.Playing) {
            binding.imgPlayPause.setImageResource(R.mipmap.ktv_play);
            if (this.rotationAnimator == null) {
                obtainRotationAnimator().start();
            } else if (this.rotationAnimator.isPaused()) {
                obtainRotationAnimator().resume();
            }
        } else {
            binding.imgPlayPause.setImageResource(R.mipmap.ktv_pause);
            if (this.rotationAnimator != null) {
                this.rotationAnimator.pause();
            }
        }
        // The lyric button is highlighted while the lyric flag is on and white when off, the same
        // colors its click handler sets.
        if (helper.getLyricEnabled().getValue()) {
            binding.tvLyric.setTextColor(0xFF63EA86);
        } else {
            binding.tvLyric.setTextColor(Color.WHITE);
        }
    }

    // 上麦者 播放
    private void showPausedUi(MusicState state) {
        // An on-seat user sees song info and the lyric toggle but no play/pause, next or volume
        // buttons.
        binding.tvNoMusic.setVisibility(View.GONE);
        binding.layoutSongInfo.setVisibility(View.VISIBLE);
        binding.imgPlayPause.setVisibility(View.GONE);
        binding.imgNext.setVisibility(View.GONE);
        binding.imgVolume.setVisibility(View.GONE);
        binding.tvLyric.setVisibility(View.VISIBLE);
        // Same spin rule as showPlayingUi.
        if (state == MusicState.Playing) {
            if (this.rotationAnimator == null) {
                obtainRotationAnimator().start();
            } else if (this.rotationAnimator.isPaused()) {
                obtainRotationAnimator().resume();
            }
        } else {
            if (this.rotationAnimator != null) {
                this.rotationAnimator.pause();
            }
        }
        if (helper.getLyricEnabled().getValue()) {
            binding.tvLyric.setTextColor(0xFF63EA86);
        } else {
            binding.tvLyric.setTextColor(Color.WHITE);
        }
    }

    // 观众播放
    private void showMinimalUi(MusicState state) {
        // 观众 只播放
        binding.tvNoMusic.setVisibility(View.GONE);
        // Listeners see only the song info; the cover still spins with the playback state.
        binding.layoutSongInfo.setVisibility(View.VISIBLE);
        if (state == MusicState.Playing) {
            if (this.rotationAnimator == null) {
                obtainRotationAnimator().start();
            } else if (this.rotationAnimator.isPaused()) {
                obtainRotationAnimator().resume();
            }
        } else {
            if (this.rotationAnimator != null) {
                this.rotationAnimator.pause();
            }
        }
        binding.imgPlayPause.setVisibility(View.GONE);
        binding.imgNext.setVisibility(View.GONE);
        binding.imgVolume.setVisibility(View.GONE);
        binding.tvLyric.setVisibility(View.GONE);
    }

    // 进度条更新
    private void updateProgress(Float cur) {
        // cur is the helper's progress fraction, passed through unchanged; the bar is shown only
        // to on-seat users and hidden for everyone else.
        if (helper.isMusicPlaying()) {
            binding.progress.setProgress(cur);
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progress.setVisibility(View.GONE);
        }
    }

    // 点击
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch compares the clicked view by identity against the bound views.
            if (v == binding.layoutTitle) {
                dismiss();
            } else if (v == binding.layoutPickSong) {
                selectTab(0);
            } else if (v == binding.tvMusicList) { // 已在曲库页时刷新曲库
                // Tapping the repo tab while already on it reloads the repo list; this relies on
                // the pager having created that page.
                if (binding.viewPager2.getCurrentItem() == 1) {
                    songRepoFragment.requestRepoSongs();
                } else {
                    selectTab(1);
                }
            } else if (v == binding.layoutCollect) {
                selectTab(2);
            } else if (v == binding.imgPlayPause) {
                helper.togglePlayPause();
            } else if (v == binding.imgNext) {
                helper.nextSong();
            } else if (v == binding.layoutSeek) {
                // The volume overlay closes on a tap on itself and opens from the volume icon.
                binding.layoutSeek.setVisibility(View.GONE);
            } else if (v == binding.imgVolume) {
                binding.layoutSeek.setVisibility(View.VISIBLE);
            } else if (v == binding.tvLyric) {
                BaseLiveData1<Boolean> ol = helper.getLyricEnabled();
                // The shared flag is flipped first, so the color and the show or hide call below
                // follow the new value.
                ol.setValue(!ol.getValue());
                if (ol.getValue()) {
                    binding.tvLyric.setTextColor(0xFF63EA86);
                    helper.showLyric();
                } else {
                    binding.tvLyric.setTextColor(Color.WHITE);
                    helper.hideLyric();
                }
            }
        }
    };

    private BaseObserver1<List<PickSongBean>> pickObserver = new BaseObserver1<List<PickSongBean>>() {
        @Override
        public void onValueChanged(List<PickSongBean> value) {
            // A change to the picked list can change which song the header shows when nothing is
            // current.
            refreshUi();
        }
    };

    // 进度条
    private BaseObserver1<Float> volumeObserver = new BaseObserver1<Float>() {
        @Override
        public void onValueChanged(Float value) {
            updateProgress(value);
        }
    };

    //播放状态刷新ui
    private BaseObserver1<MusicState> stateObserver = new BaseObserver1<MusicState>() {

        @Override
        public void onValueChanged(MusicState value) {
            // Any state change rerenders the header, e.g. Playing to Pause swaps the host's icon
            // and pauses the spin.
            refreshUi();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the subscriptions added in onCreate; without this the helper's live values would
        // keep calling into a dismissed dialog.
        helper.getPickList().removeObserver(pickObserver);
        helper.getProgress().removeObserver(volumeObserver);
        helper.getMusicState().removeObserver(stateObserver);

        // The pages belong to the activity's fragment host, so each created one is removed from it
        // here. Pages never created are null and skipped.
        releaseFragment(songPickFragment);
        releaseFragment(songRepoFragment);
        releaseFragment(collectFragment);

        // Null means the cover never spun; cancel ends the infinite repeat.
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
        }
    }

    private void releaseFragment(Fragment collectFragment) {
        if (collectFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where a plain commit would throw.
            helper.getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(collectFragment).commitAllowingStateLoss();
        }
    }

    public void highlightTab(int tab) {
        // Group index equals the pager position: picked title and count, repo label, collected
        // title and count.
        List<TextView[]> tvs = new ArrayList<>();
        tvs.add(new TextView[]{binding.tvPickCountTitle, binding.tvPickCount});
        tvs.add(new TextView[]{binding.tvMusicList});
        tvs.add(new TextView[]{binding.tvCollectListTitle, binding.tvCollectCount});

        for (int i = 0; i < CollectionUtil.listSize(tvs); i++) {
            TextView[] views = tvs.get(i);
            for (TextView tx : views) {
                // A view is selected and bold only in the group matching tab, e.g. tab 2 bolds the
                // collected title and count and sets the rest normal; a tab outside 0 to 2 leaves
                // every label unselected.
                tx.setSelected(tab == i);
                if (tx.isSelected()) {
                    tx.setTypeface(null, Typeface.BOLD); // 加粗
                } else {
                    tx.setTypeface(null, Typeface.NORMAL); // 不加粗
                }
            }
        }
    }

    public void selectTab(int tab) {
        // Moves with the pager's default smooth scroll, unlike the instant jump in onCreate, then
        // hides any open soft keyboard.
        binding.viewPager2.setCurrentItem(tab);
        SoftInputUtil.hideSoftInput(binding.getRoot());
    }

}
