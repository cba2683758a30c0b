/*
 * Binds one song library row: lyric flag, name, singer and uploader line, a collect toggle and a
 * pick button. Collecting calls the social service with the current collected flag. Only on
 * success does it flip the flag on the item, swap the icon and post a CollectSongEvent. Picking
 * needs the RECORD_AUDIO permission and then asks the IKTVHelper to queue the song.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.repo;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.SongRepoItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;
import com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectSongEvent;

import org.greenrobot.eventbus.EventBus;

public class SongItemVH extends BaseRecyclerAdapter.BaseViewHolder<SongRepoItem> {
    private SongRepoItemBinding binding;
    /**
     * Shared with the fragment through the adapter; each collect request is registered with it.
     */
    private DisposableBundle disposables;
    private final IKTVHelper ktvHelper;

    public SongItemVH(SongRepoItemBinding b, DisposableBundle disposables, IKTVHelper ktvHelper) {
        super(b.getRoot());
        this.binding = b;
        this.disposables = disposables;
        this.ktvHelper = ktvHelper;
    }

    //收藏歌曲
    private void collectSong(SongRepoItem a) {
        // The flag sent is the state before the toggle: 1 when the song is already collected, 0
        // when it is not.
        ApiHelper.request(WKNetWorkApi.getSocialService().collectSong(a.id, a.collected ? 1 : 0), new BaseAutoObserver<BaseResponse<Void>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                //更新ui
                a.collected = !a.collected;
                // The item object itself is changed, so a later rebind of this row also shows the
                // new state.
                binding.imgCollect.setImageResource(a.collected ? R.drawable.ic_kt_collected : R.drawable.ic_kt_collected_empty);

                //通知收藏状态变化
                EventBus.getDefault().post(new CollectSongEvent());
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // On failure the flag and icon stay as they were.
                ToastUtil.show2(throwable.getMessage());
            }
        });
    }

    //点歌
    private void pickSong(SongRepoItem item) {
        // This row always passes 0 as the second argument.
        ktvHelper.sendSongRequest(item.id, 0);
    }

    @Override
    public void setData(SongRepoItem a) {
        super.setData(a);

        //歌词标识
        if (StringUtil.isEmpty(a.lyric_url)) {
            binding.tvLyricFlag.setVisibility(View.GONE);
        } else {
            binding.tvLyricFlag.setVisibility(View.VISIBLE);
        }

        //歌曲名称
        binding.tvSongName.setText(a.music_name);

        //歌曲信息
        String songInfo = a.singer_name + " " + ResUtil.getString(R.string.upload) + a.uploader_name;
        // The uploader name is joined as it is, unlike the pick row, which trims it.
        binding.tvSongInfo.setText(songInfo);

        //是否已收藏
        binding.imgCollect.setImageResource(a.collected ? R.drawable.ic_kt_collected : R.drawable.ic_kt_collected_empty);

        //收藏按钮
        binding.imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectSong(a);
            }
        });

        //点歌按钮
        binding.tvPick.setVisibility(ktvHelper.isMusicPlaying() ? View.VISIBLE : View.GONE);
        // The button is shown only while isMusicPlaying reports true, and each tap checks the
        // audio permission again.
        binding.tvPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionX.isGranted(WKApplication.getInstance(), "android.permission.RECORD_AUDIO")) {
                    pickSong(a);
                } else {
                    // The permission callback ignores the result, so after granting, the user has
                    // to tap pick again.
                    WKPermission.INSTANCE.requestAudioPermission((AppCompatActivity) ActivityHelper.getLatestActivity(), granted -> null);
                }
            }
        });
    }
}
