/*
 * Drives the pre-game countdown screen. On a trigger it returns the game-over view to ready, hides
 * the ready controls and counts down once a second in the "starting soon" text. It then plays a
 * sound, records a game-start statistic and fetches dress data for every player in the room. The
 * countdown subscription is held in a single field, so a new trigger or onStop can cancel it
 * before another one starts.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.stat.StatHelper;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerGameOver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 准备阶段
 * 游戏开始倒计时
 */
@GameHandlerAnnotation
public class GameStateHandler102 extends BaseGameStateHandler {

    /**
     * Subscription of the running countdown. It is null before the first trigger, is set in
     * onSubscribe, and is disposed by interval and by onStop.
     */
    private Disposable disposable;

    public GameStateHandler102(GameRoomActivity activity,
                               GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Cancels any earlier countdown first, so two timers never write to the same text view. It
     * then leaves the countdown text as the only visible view in the ready area.
     */
    private void interval(int start) {
        //游戏就绪
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        grp.centerNormalBinding.tvGameStartSoon.setVisibility(View.VISIBLE);
        grp.centerNormalBinding.layoutReadyButton.setVisibility(View.INVISIBLE);
        grp.centerNormalBinding.layoutReadyCount.setVisibility(View.INVISIBLE);
        grp.centerNormalBinding.imgReadyButton.setVisibility(View.GONE);
        grp.centerNormalBinding.layoutReadyLeftTime.setVisibility(View.INVISIBLE);
        grp.centerNormalBinding.imgPlayerIncoming.setVisibility(View.INVISIBLE);

        // Emits ticks 0 through start+1, the first at once and then one per second on the main
        // thread, so the views can be updated directly. For start 10 it runs 12 ticks over about
        // 11 seconds.
        Observable.intervalRange(0, start + 2, 0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a later interval call or onStop can cancel the timer before
                        // it completes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // The shown value is start minus the tick. For example, start 10 shows 10
                        // on tick 0 and 7 on tick 3.
                        String text = ResUtil.getFormatString(R.string.gameroom_ready_start_soon_time, start - tick);
                        grp.centerNormalBinding.tvGameStartSoon.setText(text);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the timer runs out without being disposed, and hides
                        // the text after the last tick.
                        grp.centerNormalBinding.tvGameStartSoon.setVisibility(View.INVISIBLE);
                    }
                });
    }


    private void requestMultiUserSprite() {
        // Builds the id parameter from each room player's uid, converted to a string.
        String ids = CollectionUtil.joinMapped(grp.roomInfo.player_list, new Picker<Player, String>() {
            @Override
            public String pick(Player player) {
                return player.uid + "";
            }
        });

        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserDress(9, ids),
                new BaseActivityObserver<BaseResponse<UserSprite[]>>(gra) {
                    @Override
                    public void onSuccess(BaseResponse<UserSprite[]> resp) {
                        // Publishes the returned sprites to the presenter's LiveData, where
                        // observers pick them up.
                        grp.spritesLiveData.setValue(resp.data);
                    }

                    @Override
                    public void onFailure(NetworkThrowable error) {

                    }
                }
        );
    }

    //游戏开始的统计
    private void statGameStart() {
        Map<String, String> map = new HashMap<>();
        map.put("gameType", String.valueOf(grp.getGameType().server_type_value));
        // Integer division truncates toward zero. For example, 125,900 ms since
        // StatHelper.startTime gives 125 seconds.
        long second = (System.currentTimeMillis() - StatHelper.startTime) / 1000;
        map.put("onlineTime", String.valueOf(second));
        StatInst.track("gameStart", map);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Null;
    }

    @Override
    public void onStop(GameState old_game_state, GameState new_game_state) {
        // Stops any running countdown and hides its text when this state ends.
        super.onStop(old_game_state, new_game_state);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        grp.centerNormalBinding.tvGameStartSoon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd, GameState old_game_state, GameState new_game_state) {
        super.onTrigger(cmd, old_game_state, new_game_state);
        // Clears the session counter at the start of each new game.
        StatHelper.sessionCount = 0;

        // Puts the game-over view back to its ready state before the countdown hides the ready
        // controls.
        grp.findUAHandler(UAHandlerGameOver.class).returnToReady();
        // The server's left_time becomes the countdown's starting value.
        interval(cmd.left_time);

        //观众没有说话按钮
        if (grp.isNotAudience()) {
            // Audience members have no speak button, so only seated players get it reset.
            gra.binding.layoutBottom.btnSpeak.resetState();
        }

        AudioPlayerInst.getInstance().playGameStartSoon();
        gra.binding.layoutBottom.imgInvite.setVisibility(View.INVISIBLE);
        statGameStart();
        // Runs last, after the UI and sound updates, because the request completes asynchronously.
        requestMultiUserSprite();
    }


}
