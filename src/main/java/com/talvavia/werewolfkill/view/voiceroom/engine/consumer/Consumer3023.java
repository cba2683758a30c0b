/*
 * Drives the PK panel of a voice room from PK pushes. The first push starts a once-per-second
 * countdown on the main thread, and later pushes refresh the PK data. An end push or a used-up
 * countdown writes a result message, then after 3 seconds replaces the PK state with a closed,
 * ended one. Every path mutates the PkStateInfo held in engine.pkState and republishes it with
 * setValue. countdownTimer being non-null marks a tracked PK even after its subscription is
 * disposed, and only onFinish and the end timer set it back to null, which lets the next push
 * start a new PK.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3023_PKInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_SysTip;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class Consumer3023 extends BaseConsumer<CMD_3023_PKInfo> {

    //pk计时器
    private Disposable countdownTimer;
    //结束显示计时器
    private Disposable endTimer;
    //倒计时归零后的宽容次数
    private int graceTicks = 0;

    /**
     * Error pushes are ignored, so PK state only changes through onConsume.
     */
    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Both timers are stopped and countdownTimer is cleared, so a PK push after this starts a
        // fresh countdown instead of taking the update branch.
        cancelEndTimer();
        resetCountdown();
        countdownTimer = null;
    }

    /**
     * Disposes the tick subscription and zeroes the grace count but leaves countdownTimer set, so
     * onConsume still routes pushes to its update branch until onFinish or the end timer clears
     * the field.
     */
    private void resetCountdown() {
        FreeUtil.dispose(countdownTimer);
        graceTicks = 0;
    }

    /**
     * Nulling endTimer reopens showPkResult, whose guard skips any call while endTimer is set.
     */
    private void cancelEndTimer() {
        FreeUtil.dispose(endTimer);
        endTimer = null;
    }

    @Override
    public void onConsume(CMD_3023_PKInfo data) {
        if (data == null) {
            return;
        }
        // The state object is shared with observers and mutated in place, and every branch below
        // republishes that same instance; it must be non-null, as state.isEnd is read without a
        // check.
        PkStateInfo state = engine.pkState.getValue();
        //没有开始，开始PK
        if (countdownTimer == null) {
            //已经结束的pk，不响应再次结束
            if (state.isEnd && data.state == 2) {
                return;
            }
            state.pk = data.pk;
            state.openPkDialog = true;
            // An end push for a PK not yet tracked stores the pk and the end flag on the state
            // object and returns before any countdown is created.
            state.isEnd = data.state == 2;
            if (state.isEnd) return;
            //开始计算倒计时时长
            double elapsed = TimeUtil.getElapsedSinceServerTime() / 1000.0;
            //剩余时间 = pk时长 - 已经过去的时间
            state.current_time = state.pk.pk_time - Math.floor(elapsed - data.pk.pk_start_time);
            // current_time is the remaining seconds, e.g. pk_time 300, pk_start_time 1000 and an
            // elapsed value of 1040.7 give 300 - floor(40.7) = 260, published to
            // engine.musicVolume before the first tick.
            engine.musicVolume.setValue(state.current_time);
            //设置容错次数
            graceTicks = 10;
            // Once current_time reaches 0, each tick spends one of the 10 grace ticks instead, so
            // a PK with 2 s left ends on tick 12: ticks 1 and 2 count down to 0, and ticks 3 to 12
            // bring graceTicks from 10 to 0. A state 2 push in that window ends it earlier through
            // the update branch.
            countdownTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Reads the live engine value, not the captured state, so a cleared pk
                            // or an ended state, including the fresh one the end timer publishes,
                            // stops the ticking.
                            if (engine.pkState.getValue().pk == null || engine.pkState.getValue().isEnd) {
                                resetCountdown();
                                return;
                            }

                            // decrement current_time and grace ticks
                            if (state.current_time <= 0) {
                                graceTicks--;
                            } else
                                state.current_time--;

                            // handle end condition: countdown and grace ticks both used up
                            if (state.current_time <= 0 && graceTicks <= 0) {
                                // The isEnd check keeps a result already shown by an end push from
                                // being shown again.
                                if (!state.isEnd) {
                                    resetCountdown();
                                    // showPkResult sets isEnd before the state is republished, so
                                    // observers see the ended PK together with the result message.
                                    showPkResult(state);
                                    engine.pkState.setValue(state);
                                }
                            } else {
                                // While time or grace remains, the remaining seconds are
                                // republished each tick; during grace this value stays at 0 or
                                // below.
                                engine.musicVolume.setValue(state.current_time);
                            }
                        }
                    });
            // The cache lookup inside fetchPkUsers runs before the publish below, so that publish
            // already carries cached nicknames; fetched ones arrive later through another
            // setValue.
            fetchPkUsers(state, data.pk.pk_uids);
            engine.pkState.setValue(state);
        } else {
            // Any push while a PK is tracked refreshes pk. State 2 also stops the ticking and
            // shows the result.
            if (data.state == 2) {
                resetCountdown();
            }
            // current_time is not recomputed here, so a running countdown keeps its own count.
            state.pk = data.pk;
            state.openPkDialog = true;
            //收到结束状态时显示结果
            if (!state.isEnd && data.state == 2) {
                // The isEnd guard means an end push after the countdown already ended the PK adds
                // no second result message.
                showPkResult(state);
            }
            engine.pkState.setValue(state);
        }
    }

    private void showPkResult(PkStateInfo state) {
        //结束提示已在显示中
        if (endTimer != null) {
            return;
        }

        // Once isEnd is set, the tick callback stops on its next run if this state is still the
        // published one.
        state.isEnd = true;
        state.openPkDialog = true;

        PkInfo pk = state.pk;
        // pk_type 1 is the vote PK, 2 the gift PK (VoiceBottomPKDialog)
        boolean isCP = pk.pk_type == 1;

        // builder text
        String winnerText = "";
        UserInfoMini winnerInfo = null;
        int winnerIndex = 0;
        // A tie leaves winnerIndex 0 and winnerInfo null, so the draw text is used and side 0 is
        // listed first; scores [12, 30] instead pick index 1 and list that side first.
        if (pk.pk_score[0] == pk.pk_score[1]) {
            winnerText = ResUtil.getString(R.string.pk_draw);
        } else if (pk.pk_score[0] > pk.pk_score[1]) {
            winnerIndex = 0;
            winnerInfo = state.pkUserMap.get(pk.pk_uids[winnerIndex]);
        } else if (pk.pk_score[0] < pk.pk_score[1]) {
            winnerIndex = 1;
            winnerInfo = state.pkUserMap.get(pk.pk_uids[winnerIndex]);
        }
        // winnerInfo is also null when the winner's uid has no entry in pkUserMap, e.g. after a
        // failed user lookup; winnerText then stays empty.
        state.winner = winnerInfo;
        if (winnerInfo != null) {
            winnerText = ResUtil.getFormattedString(R.string.pk_winner, winnerInfo.nickname);
        }

        // Builds the winner text, then the winner's nickname with its score between the vote or
        // gift prefix and suffix, then the other side the same way; a missing nickname is left out
        // and only its score part remains.
        StringBuilder sb = new StringBuilder();
        sb.append(winnerText).append("。");
        UserInfoMini user = state.pkUserMap.get(pk.pk_uids[winnerIndex]);
        if (user != null)
            sb.append(user.nickname);
        sb.append(isCP ? ResUtil.getString(R.string.pk_vote_prefix) : ResUtil.getString(R.string.pk_gift_prefix))
                .append(pk.pk_score[winnerIndex])
                .append(isCP ? ResUtil.getString(R.string.pk_vote_suffix) : ResUtil.getString(R.string.pk_gift_suffix))
                .append("，");

        // winnerIndex == 1 ? 0 : 1 selects the other side.
        user = state.pkUserMap.get(pk.pk_uids[winnerIndex == 1 ? 0 : 1]);
        if (user != null) sb.append(user.nickname);
        sb.append(isCP ? ResUtil.getString(R.string.pk_vote_prefix) : ResUtil.getString(R.string.pk_gift_prefix))
                .append(pk.pk_score[winnerIndex == 1 ? 0 : 1])
                .append(isCP ? ResUtil.getString(R.string.pk_vote_suffix) : ResUtil.getString(R.string.pk_gift_suffix))
                .append("。");

        MsgVM_SysTip sys = new MsgVM_SysTip();
        String title = ResUtil.getFormattedString(R.string.pk_result_title, isCP ? ResUtil.getString(R.string.pk_vote_name) : ResUtil.getString(R.string.pk_gift_name));
        sys.setTitleAndContent(title, sb.toString());
        engine.addMessage(sys);


        // After 3000 ms, publishes a new PkStateInfo that closes the dialog and stays ended,
        // clears countdownTimer so the next push starts a new PK, and clears endTimer so a later
        // result can be shown.
        endTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        PkStateInfo state = new PkStateInfo();
                        state.openPkDialog = false;
                        state.isEnd = true;
                        engine.pkState.setValue(state);

                        resetCountdown();
                        countdownTimer = null;
                        cancelEndTimer();
                    }
                });
    }

    /**
     * Fills state.pkUserMap for uids it lacks, from the engine's cache first and then with one
     * request for the rest as a comma-joined list. For example, uids 101, 202 and 303 with only
     * 101 cached request "202,303". A null array or a fully cached list makes no request.
     */
    public void fetchPkUsers(PkStateInfo state, long[] uids) {
        if (uids == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (long uid : uids) {
            if (state.pkUserMap.get(uid) == null) {
                UserInfoMini userInfo = engine.getUserInfo(uid);
                if (userInfo != null) {
                    state.pkUserMap.put(uid, userInfo);
                } else {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(uid);
                }
            }
        }
        if (sb.length() == 0) {
            return;
        }
        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(sb.toString(), 0), new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(new DisposableBundle()) {
            @Override
            public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                // Each returned entry is keyed by its own uid, and the same state object is
                // republished; failures leave the map as it is, and showPkResult then omits those
                // nicknames.
                for (MultiUserSimpleInfo.Entry entry : response.data.entries) {
                    state.pkUserMap.put(entry.user_info.uid, entry.user_info);
                }
                engine.pkState.setValue(state);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
            }
        });
    }
}
