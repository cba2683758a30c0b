/*
 * Routes one incoming socket command to a subclass handler: consume stores the body and error in
 * fields, then calls onConsume when there is no error and onError otherwise. Every subclass reads
 * and writes shared room state through engine, which the constructor takes from
 * VoiceRoomEngine.instance(). Two helpers look up profile data for uids the engine cannot resolve
 * yet. Each sends all such uids in a single request and merges the reply into the engine. When
 * nothing is missing, each helper notifies the existing observers instead.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import androidx.annotation.CallSuper;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * T is the concrete command body a subclass handles; the cast in consume ties each incoming body
 * to that type.
 */
public abstract class BaseConsumer<T extends AbsCmdInBody> {
    protected VoiceRoomEngine engine;
    /**
     * Holds the body of the latest consume call, so private helpers and onError can still read it
     * after onConsume has started; each call overwrites it.
     */
    protected T body;
    /**
     * Null on the onConsume path, because consume only calls onConsume when no error was passed.
     */
    protected CmdInError error;

    public BaseConsumer() {
        this.engine = VoiceRoomEngine.instance();
    }

    public abstract void onConsume(T t);

    public abstract void onError(CmdInError cmdInError);

    public void onFinish() {
    }

    @CallSuper
    public void consume(AbsCmdInBody body, CmdInError error) {
        // The cast is unchecked, so callers must pass a body of the subclass's type; a mismatch
        // fails with a ClassCastException when the subclass's onConsume is reached.
        this.body = (T) body;
        this.error = error;
        LogUtil.e("BaseConsumer", "consume, " + this.getClass().getSimpleName());
        // The body is stored even on the error path, which lets onError handlers republish it
        // together with the error.
        if (error == null) {
            this.onConsume((T) body);
        } else {
            this.onError(error);
        }

    }


    /**
     * Only the map's keys are used, as uids; the rank values are ignored. A null or empty map does
     * nothing. Example: keys {11, 22} where only 11 is a member gives one request for "22"; if
     * both were members, memberInfo observers are re-notified and no request is made.
     */
    public void fetchMissingUsers(Map<Long, Integer> gift_rank) {
        if (CollectionUtil.isMapEmpty(gift_rank)) {
            return;
        }
        List<Long> missingUids = new ArrayList<>();
        CollectionUtil.forEachItem(gift_rank.keySet(), new Executor<Long>() {
            @Override
            public void execute(Long uid) {
                if (!VoiceRoomEngine.instance().isMember(uid)) {
                    missingUids.add(uid);
                }
            }
        });
        if (CollectionUtil.isEmpty(missingUids)) {
            VoiceRoomEngine.instance().memberInfo.notifyObservers();
        } else {
            String userIds = CollectionUtil.joinMapped(missingUids, new Picker<Long, String>() {
                @Override
                public String pick(Long from) {
                    return String.valueOf(from);
                }
            });
            // The member lookup passes 0 and merges through mergeMemberInfo, whereas
            // fetchPlayerInfos passes 2 and merges through mergeAudienceInfo; failures here are
            // dropped with no message.
            ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(userIds, 0), new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(new DisposableBundle()) {
                @Override
                public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                    VoiceRoomEngine.instance().mergeMemberInfo(response.data);
                }

                @Override
                public void onFailure(NetworkThrowable networkThrowable) {

                }
            });
        }


    }

    /**
     * seatPlayers must hold a non-null map. A uid is requested when isAudience returns false for
     * it. Example: seats {0: uid 5, 1: uid 9} with only 5 known gives a request for "9".
     */
    public void fetchPlayerInfos() {
        List<String> userIds = new ArrayList<>();
        CollectionUtil.forEachItem(engine.seatPlayers.getValue().values(), new Executor<Player>() {
            @Override
            public void execute(Player player) {
                if (!VoiceRoomEngine.instance().isAudience(player.uid)) {
                    userIds.add(String.valueOf(player.uid));
                }
            }
        });
        if (CollectionUtil.isEmpty(userIds)) {
            VoiceRoomEngine.instance().audienceInfo.notifyObservers();
        } else {
            // The ids are already strings, so the picker hands each one back unchanged to be
            // joined.
            String uids = CollectionUtil.joinMapped(userIds, new Picker<String, String>() {
                @Override
                public String pick(String from) {
                    return from;
                }
            });
            ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uids, 2), new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(new DisposableBundle()) {
                @Override
                public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                    VoiceRoomEngine.instance().mergeAudienceInfo(response.data);
                }

                @Override
                public void onFailure(NetworkThrowable networkThrowable) {
                    // Unlike fetchMissingUsers, a failed lookup here is shown to the user as a
                    // toast.
                    ToastUtil.show2(networkThrowable.getMessage());
                }
            });
        }
    }

}
