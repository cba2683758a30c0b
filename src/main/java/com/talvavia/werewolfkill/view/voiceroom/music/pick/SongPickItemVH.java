/*
 * Binds one queued song row and connects its actions to the IKTVHelper. Row 0 counts as the song
 * now playing: it gets a playing icon added at runtime and can be neither removed nor moved to the
 * top. Row 1 can be removed but not moved up. Button visibility depends on whether isMusicOn
 * reports true and whether the request belongs to the current user. Removal goes through
 * sendPlayMode with the song id and order id, from both the delete button and the long-press
 * confirm dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.pick;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.SongPickItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;

public class SongPickItemVH extends BaseRecyclerAdapter.BaseViewHolder<PickSongBean> {
    private final IKTVHelper ktvHelper;
    public SongPickItemBinding binding;

    public SongPickItemVH(IKTVHelper ktvHelper, SongPickItemBinding b) {
        super(b.getRoot());
        this.ktvHelper = ktvHelper;
        this.binding = b;
    }

    private void pickSongAction(PickSongBean a) {
        // Same call as the delete button, with the song id and its order id.
        ktvHelper.sendPlayMode(a.song.id, a.song.order_id);
    }

    private void updatePlayingIcon() {
        // The icon is looked up by id on the recycled root, so a holder adds it at most once and
        // can drop it when rebound to another row.
        ImageView imageView = binding.getRoot().findViewById(R.id.song_playing_icon);
        if (position == 0) {
            if (imageView == null) {
                imageView = new ImageView(binding.getRoot().getContext());
                imageView.setId(R.id.song_playing_icon);

                imageView.setImageResource(R.drawable.anim_playing);
                // 20 dp square with a 10 dp start margin; LinearLayout params because the icon is
                // appended directly to the root view.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dpToPx(20), DimenUtil.dpToPx(20));
                layoutParams.setMarginStart(DimenUtil.dpToPx(10));
                imageView.setLayoutParams(layoutParams);
                binding.getRoot().addView(imageView);
            }

            // With no helper the icon keeps whatever visibility it already had.
            if (ktvHelper != null) {
                // The animation restarts on each bind while the state is Playing; any other state
                // hides the icon.
                if (ktvHelper.getMusicState().getValue() == MusicState.Playing) {
                    imageView.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) imageView.getDrawable()).start(); //播放动画
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        } else {
            // A holder that once showed row 0 still carries the icon when recycled, so the icon is
            // removed here.
            if (imageView != null) {
                binding.getRoot().removeView(imageView);
            }
        }
    }

    //确认弹窗
    private void showDeleteDialog(Context context, PickSongBean bean) {
        // Without a song there is no name for the message, so no dialog is shown. Row 0, the
        // playing song, is never removed.
        if (bean == null || bean.song == null || position == 0) {
            return;
        }

        MessageDialog.Config config = new MessageDialog.Config();
        config.showCancel = true;
        config.title = ResUtil.getString(R.string.info);
        config.message = ResUtil.getFormattedString(R.string.kt_confirm_remove, bean.song.song_name);
        config.confirmText = ResUtil.getString(R.string.confirm);
        config.confirmListener = () -> {
            pickSongAction(bean);
        };
        new MessageDialog(context, config).show();
    }

    @Override
    public void setDataAt(PickSongBean a, int position) {
        super.setDataAt(a, position);

        //歌词标识
        if (a.song != null && !StringUtil.isEmpty(a.song.lyric_url)) {
            binding.tvLyricFlag.setVisibility(View.VISIBLE);
        } else {
            binding.tvLyricFlag.setVisibility(View.GONE);
        }

        //申请人头像
        ImageLoadUtils.loadImageDefault(a.avatar, binding.imgAvatar);
        binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ktvHelper != null) {
                    ktvHelper.showPlayerDialog(a.uid);
                }
            }
        });

        //歌曲名称
        binding.tvSongName.setText(a.song.song_name);

        //歌曲信息
        String uploaderName = StringUtil.trimToEmpty(a.song.uploader_name);
        // Singer name, four spaces, the upload label, then the uploader; only the uploader name
        // goes through trimToEmpty.
        String songInfo = a.song.singer_name + "    " + ResUtil.getString(R.string.upload) + uploaderName;
        binding.tvSongInfo.setText(songInfo);

        //置顶按钮
        binding.imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ktvHelper != null) {
                    ktvHelper.seekTo(a.song.id, a.song.order_id);
                }
            }
        });

        //删除按钮
        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ktvHelper != null) {
                    ktvHelper.sendPlayMode(a.song.id, a.song.order_id);
                }
            }
        });

        //是否有操作权限
        boolean isHost = false;
        if (ktvHelper != null) {
            // The isMusicOn result serves as the flag that allows managing every row of the queue.
            isHost = ktvHelper.isMusicOn();
        }
        // Example: a user for whom isMusicOn is true sees delete from row 1 down and top from row
        // 2 down. Any other user sees only delete, and only on their own requests from row 1 down.
        boolean isSelf = UserInfoProvider.getInstance().isCurrentUser(a.uid);
        //删除按钮
        binding.imgDelete.setVisibility(((isHost || isSelf) && position > 0) ? View.VISIBLE : View.GONE);
        //置顶按钮
        binding.imgTop.setVisibility((isHost && position > 1) ? View.VISIBLE : View.GONE);

        //long press
        binding.layoutSongInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                showDeleteDialog(v.getContext(), a);
                return false;
            }
        });

        //第一个歌曲显示动画
        updatePlayingIcon();
    }
}
