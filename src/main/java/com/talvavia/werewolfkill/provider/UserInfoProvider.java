/*
 * Holds the current user's UserInfoDTO as this provider's value and offers read helpers and local
 * edits on it. Readers go through getValue or getUserInfo and fall back to 0, false or null when
 * the data is missing. Local edits change the cached DTO in place and call save(), and most then
 * post a UserInfoRefreshEvent on the default EventBus so listeners re-read. fetchUserInfo replaces
 * the whole DTO with the server's copy. Prop cards live in the prop_card map, keyed by strings,
 * and many public methods are plain aliases of others.
 */
package com.talvavia.werewolfkill.provider;

import com.google.gson.reflect.TypeToken;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.CareInfo;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.TeenMode;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.TimeUtil;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoProvider extends BaseProvider<UserInfoDTO> {

    /**
     * Created eagerly, and the private constructor leaves getInstance as the only way to reach it.
     */
    private static UserInfoProvider instance = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return instance;
    }

    @Override
    protected Type getValueType() {
        return new TypeToken<UserInfoDTO>() {
        }.getType();
    }

    @Override
    protected String getStorageKey() {
        return "_CURRENT_USER_";
    }

    /**
     * 当前用户是否有某种道具卡
     *
     * @param pce 道具
     */
    public boolean hasPropCard(PropCardEnum pce) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || userInfo.prop_card == null || pce == null) {
            return false;
        }

        // The lookup key is the card's id as a string, so id 3 reads key "3". A missing key, or a
        // count of zero or below, means the user lacks the card.
        Integer num = userInfo.prop_card.get(String.valueOf(pce.id));
        if (num == null) {
            return false;
        }
        return num > 0;
    }

    // 以负数扣除，即增加金币
    public long spendCoin(int coin) {
        // For example, spendCoin(5) calls spendCoins(-5), so a balance of 10 becomes 15.
        return spendCoins(-1 * coin);
    }

    public long spendCoins(long coins) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        // Subtracts and then clamps at zero, so a balance of 10 spending 15 ends at 0, which is
        // returned. A negative argument adds coins, and with no user info it returns 0 without
        // saving.
        userInfo.coin -= coins;
        if (userInfo.coin < 0) {
            userInfo.coin = 0;
        }
        save();
        notifyUserInfoChanged();
        return userInfo.coin;
    }

    public boolean isTeenModeOn() {
        TeenMode teenMode = getValue().teen_mode;
        if (teenMode == null) {
            return false;
        }
        // Teen mode counts as on when either the open flag or the verified-teen flag is set.
        return teenMode.isOpen || teenMode.isVerifyTeen;
    }

    public boolean shouldShowTeenTips() {
        UserInfoDTO dto = getValue();
        if (dto == null || dto.teen_mode == null) {
            return false;
        }

        // Tips show only when teen mode is off, the user is not verified, and the time stored
        // under the tips key is not today. user_info must be non-null at this point.
        boolean isOn = isTeenModeOn();
        boolean verified = dto.user_info.verified;
        boolean today = TimeUtil.isToday(StorageUser.getLong2("__TEEN_MODE_TIPS_TIME__", 0L));
        return !isOn && !verified && !today;
    }

    public UserInfo getUserInfo() {
        UserInfoDTO dto = getValue();
        if (dto == null) {
            return null;
        }
        return dto.user_info;
    }

    public int getFreeUpdateNum() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        return userInfo.free_update_num;
    }

    public boolean hasTeenMode() {
        if (getValue().teen_mode == null) {
            return false;
        }
        return isTeenModeOn();
    }

    /**
     * 获取当前用户是否处于青少年模式拦截时间
     */
    public boolean isTeenIntercepting() {
        TeenMode teenMode = getValue().teen_mode;
        if (teenMode == null) {
            return false;
        }
        // The server's intercept-time flag wins outright. Otherwise, interception needs teen mode
        // on and TimeUtil reporting restricted hours.
        if (teenMode.isTeenInterceptTime) {
            return true;
        }
        return isTeenModeOn() && TimeUtil.isInTeenModeRestrictedHours();
    }

    /**
     * 查询某个uid是否为当前用户
     *
     * @param uid 单个用户
     */
    public boolean isCurrentUser(long uid) {
        // With no stored user getUid returns 0, so isCurrentUser(0) is then true.
        return getUid() == uid;
    }

    public long getFamilyId() {
        UserInfoDTO dto = getValue();
        if (dto == null) {
            return 0;
        }

        FamilyInfo family = dto.family_info;
        // Returns 0 when either the DTO or its family info is absent.
        return family == null ? 0 : family.fid;
    }

    public long getUid() {
        UserInfoDTO dto = getValue();
        if (dto == null) {
            return 0;
        }

        UserInfo userInfo = dto.user_info;
        return userInfo == null ? 0 : userInfo.uid;
    }

    public String getUidString() {
        return getUid() + "";
    }

    public CareInfo getCareInfo() {
        UserInfoDTO dto = getValue();
        if (dto == null) {
            return null;
        }

        CareInfo careInfo = dto.care_info;
        // A care info with a blank avatar is reported as null, the same as having none.
        if (careInfo == null || StringUtil.isBlank(careInfo.avatar)) {
            return null;
        }
        return dto.care_info;
    }

    public String getNickname() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.nickname;
    }

    public int getPropCardCount(PropCardEnum pce) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || userInfo.prop_card == null) {
            return 0;
        }

        // pce must be non-null, and the stored count is returned even when it is zero or negative.
        Integer num = userInfo.prop_card.get(String.valueOf(pce.id));
        if (num == null) {
            return 0;
        }
        return num;
    }

    public int consumeFreeUpdate(int free_update) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        // Clamps at zero like spendCoins but posts no refresh event, so 2 free edits minus 3
        // leaves 0.
        userInfo.free_update_num -= free_update;
        if (userInfo.free_update_num < 0) {
            userInfo.free_update_num = 0;
        }
        save();
        return userInfo.free_update_num;
    }

    public void usePropCard(PropCardEnum pce) {
        deductPropCard(String.valueOf(pce.id), 1);
    }

    /**
     * Shared by usePropCard and consumeSpecialProp. A missing user info, map or key makes it a
     * no-op. Otherwise num is subtracted from the stored count with no floor at zero, then the
     * change is saved and broadcast.
     */
    private void deductPropCard(String propKey, int num) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || userInfo.prop_card == null) {
            return;
        }

        Integer ownedNum = userInfo.prop_card.get(propKey);
        if (ownedNum == null) {
            return;
        }
        userInfo.prop_card.put(propKey, ownedNum - num);
        save();
        notifyUserInfoChanged();
    }

    public int deductBean(int bean) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        // Clamped at zero like coins. Returns the new balance, or 0 without saving when there is
        // no user.
        userInfo.bean -= bean;
        if (userInfo.bean < 0) {
            userInfo.bean = 0;
        }
        save();
        notifyUserInfoChanged();
        return userInfo.bean;
    }

    public void refreshUserInfo() {
        fetchUserInfo(null);
    }

    public void fetchUserInfo(DataCallback<UserInfoDTO> listener) {
        // The request carries the current uid string and the session id from SidProvider, so with
        // no stored user it sends "0".
        Observable<BaseResponse<UserInfoDTO>> observable = WKNetWorkApi.getAccountService().getUserInfo(getInstance().getUidString(), SidProvider.getInstance().getValue());

        BaseAutoObserver<BaseResponse<UserInfoDTO>> observer = new BaseAutoObserver<BaseResponse<UserInfoDTO>>(new DisposableBundle()) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> response) {
                // response.data replaces the cached DTO whatever it holds, and then the refresh
                // event is posted.
                UserInfoProvider.getInstance().setValue(response.data);
                notifyUserInfoChanged();
                if (listener != null) {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // A failure reaches the listener as onSuccess(null) and leaves the cache
                // unchanged, so callers detect failure by a null result.
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }
        };
        ApiHelper.request(observable, observer);
    }

    public void setNeedGuide(boolean needGuide) {
        // These setters read getValue() directly and return early only when user_info is null, so
        // the DTO itself must already be present. setNeedGuide saves without posting an event.
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.need_guide = needGuide;
        save();
    }

    public void updateCurrentTitle(int currTitleId, boolean isEquip) {
        if (getInstance().getValue().user_info == null) {
            return;
        }

        // A null title list is replaced by a new empty list attached to the user, so the add below
        // lands in the DTO.
        List<Integer> currentTitles = getInstance().getValue().user_info.current_title;
        if (currentTitles == null) {
            currentTitles = new ArrayList<>();
            getInstance().getValue().user_info.current_title = currentTitles;
        }

        boolean contains = CollectionUtil.containsItem(currentTitles, currTitleId, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        // Equipping an id already listed, or unequipping one that is absent, returns without
        // saving. For example, from [4], (7, true) gives [4, 7] and (4, false) then gives [7].
        if (contains) {
            if (isEquip) {
                return;
            }
            CollectionUtil.removeMatchItem(currentTitles, currTitleId, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
        } else {
            if (!isEquip) {
                return;
            }
            currentTitles.add(currTitleId);
        }
        save();
        notifyUserInfoChanged();
    }

    public void setCurrentAvatar(int avatarIdx) {
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.current_avatar = avatarIdx;
        save();
        notifyUserInfoChanged();
    }

    public void setCurrentBubble(int bubble) {
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.current_bubble = bubble;
        save();
        notifyUserInfoChanged();
    }

    public void setCurrentMic(int mic) {
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.current_mic = mic;
        save();
        notifyUserInfoChanged();
    }

    public void setCurrentHomeCard(int cardIdx) {
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.current_home_card = cardIdx;
        save();
        notifyUserInfoChanged();
    }

    public void setPhone(String phone) {
        if (getInstance().getValue().user_info == null) {
            return;
        }
        getInstance().getValue().user_info.phone = phone;
        save();
        notifyUserInfoChanged();
    }

    /**
     * 通知更新信息
     */
    private void notifyUserInfoChanged() {
        EventBus.getDefault().post(new UserInfoRefreshEvent());
    }

    public int getSpecialPropCount(int keyId) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || userInfo.prop_card == null) {
            return 0;
        }

        // Special props share the prop_card map under the key "9" followed by keyId, so keyId 12
        // reads key "912".
        Integer num = userInfo.prop_card.get("9" + keyId);
        if (num == null) {
            return 0;
        }
        return num;
    }

    public void consumeSpecialProp(int keyId, int count) {
        deductPropCard("9" + keyId, count);
    }

    public void consumeSpecialPropAndCoins(int keyId, int count, int coins) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The prop count drops only if its key exists, while the coins are subtracted without
        // clamping. Both changes go out in one save and one event.
        if (userInfo.prop_card != null) {
            String key = "9" + keyId;
            Integer num = userInfo.prop_card.get(key);
            if (num != null) {
                userInfo.prop_card.put(key, num - count);
            }
        }
        userInfo.coin -= coins;
        save();
        notifyUserInfoChanged();
    }

    /**
     * Alias of getInstance.
     */
    public static UserInfoProvider getInst() {
        return getInstance();
    }

    public UserInfoDTO getUserInfoDTO() {
        return getValue();
    }

    public void updateUserInfo(UserInfoDTO dto) {
        // Replaces the whole DTO through setValue without posting the refresh event.
        setValue(dto);
    }

    /**
     * The uid as a string, for statistics.
     */
    public String getUserId() {
        return getUidString();
    }

    public boolean isSelf(long uid) {
        return isCurrentUser(uid);
    }

    /**
     * The user info holds the prop cards (prop_card).
     */
    public UserInfo getPropInfo() {
        return getUserInfo();
    }

    public void refresh() {
        refreshUserInfo();
    }

    /**
     * Saves a DTO changed in place and posts the refresh event.
     */
    public void notifyChanged() {
        save();
        notifyUserInfoChanged();
    }

    public int getFreeEditCount() {
        return getFreeUpdateNum();
    }

    /**
     * Alias of consumeFreeUpdate, so the result is clamped at zero.
     */
    public int decreaseFreeEditCount(int count) {
        return consumeFreeUpdate(count);
    }
}
