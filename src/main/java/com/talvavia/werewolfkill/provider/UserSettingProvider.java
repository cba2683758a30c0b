/*
 * Holds the user's UserSettingInfo as this provider's value, through one shared instance.
 * fetchUserSetting loads it from the account service, stores it and posts a ConfigRefreshEvent.
 * requestUserSetting and its aliases fetch the same data but hand the response only to the
 * caller's observer, without storing it. Readers return false when nothing is stored, and
 * setGameMicSwitch saves in place and posts a GameMicSwitchChangeEvent.
 */
package com.talvavia.werewolfkill.provider;

import com.google.gson.reflect.TypeToken;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.UserSettingInfo;
import com.talvavia.werewolfkill.event.ConfigRefreshEvent;
import com.talvavia.werewolfkill.event.GameMicSwitchChangeEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class UserSettingProvider extends BaseProvider<UserSettingInfo> {

    private static UserSettingProvider instance = new UserSettingProvider();

    /**
     * Returns false for every caller, whatever the stored settings hold.
     */
    public boolean shouldSkipGuide() {
        return false;
    }

    private UserSettingProvider() {
    }

    public static UserSettingProvider getInstance() {
        return instance;
    }

    @Override
    protected Type getValueType() {
        return new TypeToken<UserSettingInfo>() {
        }.getType();
    }

    @Override
    protected String getStorageKey() {
        return "_CURRENT_USER_SETTING_";
    }

    public void setGameMicSwitch(boolean gameMicSwitch) {
        // With no stored settings the change is dropped and no event fires.
        UserSettingInfo userSettingInfo = getValue();
        if (userSettingInfo == null) {
            return;
        }
        userSettingInfo.game_mic_switch = gameMicSwitch;
        save();
        EventBus.getDefault().post(new GameMicSwitchChangeEvent());
    }

    public boolean isGameMicSwitchOn() {
        UserSettingInfo userSettingInfo = getValue();
        if (userSettingInfo == null) {
            return false;
        }
        return userSettingInfo.game_mic_switch;
    }

    public boolean canPopActWindow() {
        UserSettingInfo userSettingInfo = getValue();
        if (userSettingInfo == null) {
            return false;
        }
        return userSettingInfo.can_pop_act_window;
    }

    public void fetchUserSetting() {
        DisposableBundle bundle = new DisposableBundle();
        BaseAutoObserver<BaseResponse<UserSettingInfo>> observer = new BaseAutoObserver<BaseResponse<UserSettingInfo>>(bundle) {
            @Override
            public void onSuccess(BaseResponse<UserSettingInfo> response) {
                // response.data is stored as received, and then ConfigRefreshEvent listeners are
                // told to re-read.
                UserSettingProvider.getInstance().setValue(response.data);
                EventBus.getDefault().post(new ConfigRefreshEvent());
            }

            // A failure is ignored: the previous settings stay in place and no event is posted.
            @Override
            public void onFailure(NetworkThrowable throwable) {

            }
        };

        Observable<BaseResponse<UserSettingInfo>> observable = WKNetWorkApi.getAccountService().getUserSetting();
        ApiHelper.request(observable, observer);
    }

    /**
     * Nothing is stored here, so the caller's observer must call setSettings if it wants the
     * result kept.
     */
    public void requestUserSetting(BaseAutoObserver<BaseResponse<UserSettingInfo>> observer) {
        Observable<BaseResponse<UserSettingInfo>> observable = WKNetWorkApi.getAccountService().getUserSetting();
        ApiHelper.request(observable, observer);
    }

    /**
     * Same as requestUserSetting, as is requestSettings.
     */
    public void fetch(BaseAutoObserver<BaseResponse<UserSettingInfo>> observer) {
        requestUserSetting(observer);
    }

    public void requestSettings(BaseAutoObserver<BaseResponse<UserSettingInfo>> observer) {
        requestUserSetting(observer);
    }

    /**
     * Stores settings through setValue without posting ConfigRefreshEvent.
     */
    public void setSettings(UserSettingInfo settings) {
        setValue(settings);
    }

    /**
     * Whether the activity pop-up window may be shown.
     */
    public boolean isActionDialogEnabled() {
        return canPopActWindow();
    }
}
