/*
 * Binds one collected song row: a lyric flag, name, singer and uploader line, collect icon and a
 * pick button. The collect icon forwards clicks with the row position to the listener the adapter
 * supplies, which in CollectFragment un-collects the song. The pick button appears only while
 * ktvHelper reports music playing. It sends a song request through ktvHelper once microphone
 * permission is held; otherwise it asks for the permission first.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.collect;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.SongRepoItemBinding;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;

import java.util.List;

public class CollectVH extends BaseRecyclerAdapter.BaseViewHolder<SongRepoItem> {

    private SongRepoItemBinding binding;
    private OnItemClickListener<SongRepoItem> listener;
    private final IKTVHelper ktvHelper;

    public CollectVH(SongRepoItemBinding binding, OnItemClickListener<SongRepoItem> listener, IKTVHelper ktvHelper) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;
        this.ktvHelper = ktvHelper;
    }

    /**
     * The song id and 0 are passed straight to ktvHelper.
     */
    private void pickSong(SongRepoItem item) {
        ktvHelper.sendSongRequest(item.id, 0);
    }

    @Override
    public void setData(final SongRepoItem item) {
        super.setData(item);

        // The lyric flag appears only for songs with a non-empty lyric_url.
        if (StringUtil.isEmpty(item.lyric_url)) {
            binding.tvLyricFlag.setVisibility(View.GONE);
        } else {
            binding.tvLyricFlag.setVisibility(View.VISIBLE);
        }
        binding.tvSongName.setText(item.music_name);

        // Joins the singer, a space, the localized "uploaded by" label and the uploader name, with
        // no space after the label.
        String songInfo = item.singer_name + " " + ResUtil.getString(R.string.voice_room_uploaded_by) + item.uploader_name;
        binding.tvSongInfo.setText(songInfo);
        // CollectFragment sets collected to false on un-collect, so a rebind would show the off
        // icon.
        binding.imgCollect.setImageResource(item.collected ? R.drawable.ranking_icon_collec_on : R.drawable.ranking_icon_collect_off);
        // 收藏事件
        setClickListener(binding.imgCollect, item, position, listener);

        // Visibility is decided at bind time, so a change in playing state shows only after the
        // row is rebound.
        binding.tvPick.setVisibility(ktvHelper.isMusicPlaying() ? View.VISIBLE : View.GONE);
        binding.tvPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With RECORD_AUDIO already granted the song is picked at once. Otherwise
                // PermissionX asks from the latest activity, which must be an AppCompatActivity
                // for the cast to succeed.
                if (PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                    pickSong(item);
                } else {
                    PermissionX.init((AppCompatActivity) ActivityHelper.getLatestActivity()).permissions(android.Manifest.permission.RECORD_AUDIO)
                            .onForwardToSettings(new ForwardToSettingsCallback() {
                                @Override
                                public void onForwardToSettings(ForwardScope forwardScope, List<String> grantedList) {
                                    if (grantedList.contains(Manifest.permission.RECORD_AUDIO)) {
                                        ToastUtil.showById(R.string.voice_no_permission);
                                    }
                                }
                            })
                            .request(new RequestCallback() {
                                // The result callback does nothing, so granting here does not pick
                                // the song; the user has to tap again.
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                                }
                            });
                }
            }
        });
    }


}
