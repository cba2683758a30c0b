/*
 * Reacts to command 5101 by loading user info for the command's uid list through UserCacheManager
 * into the engine's userInfoCache. When the load returns users, each UserInfoMini is wrapped in a
 * MultiUserSimpleInfo entry and the whole batch is merged into the engine's audience info. An
 * empty result, a failed load or a command error changes nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Mapper;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5101_RefreshUserCache;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.List;

public class Consumer5101 extends BaseConsumer<CMD_5101_RefreshUserCache> {

    @Override
    public void onConsume(final CMD_5101_RefreshUserCache body) {
        // A new DisposableBundle is created for each command and not kept, and the engine is
        // reached through VoiceRoomEngine.instance().
        UserCacheManager.loadUsers(VoiceRoomEngine.instance().userInfoCache,
                new DisposableBundle(), body.getUidList(),
                new UserCacheManager.OnRequestDoneListener() {
                    @Override
                    public void onLoaded(List<UserInfoMini> userInfoMinis) {
                        if (CollectionUtil.isNotEmpty(userInfoMinis)) {
                            MultiUserSimpleInfo audienceInfo = new MultiUserSimpleInfo();
                            // Entries keep the order of the loaded list, and only user_info is
                            // filled in; every other Entry field stays as the constructor leaves
                            // it.
                            audienceInfo.entries = CollectionUtil.mapList(userInfoMinis, new Mapper<UserInfoMini, MultiUserSimpleInfo.Entry>() {
                                @Override
                                public MultiUserSimpleInfo.Entry transform(UserInfoMini userInfo) {
                                    MultiUserSimpleInfo.Entry entry = new MultiUserSimpleInfo.Entry();
                                    entry.user_info = userInfo;
                                    return entry;
                                }
                            });
                            VoiceRoomEngine.instance().mergeAudienceInfo(audienceInfo);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });


    }

    @Override
    public void onError(CmdInError error) {

    }
}
