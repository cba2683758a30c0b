/*
 * Lists prop cards by numeric id, each with an image address. fromId finds a card by its id, and
 * hasCard checks the card counts in the user info held by UserInfoProvider.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import java.util.Map;

public enum PropCardEnum {

    RE_NAME(90001, "https://assets.example/werewolf-minigame/card_change_name.png"), // 改名卡
    EXTRA_TIME(90002, "https://assets.example/werewolf-minigame/card_delay.png"), // 延时卡
    DOUBLE_EXP(90003, "https://assets.example/werewolf-minigame/card_double_xp.png"), // 双倍经验卡
    BROADCAST(90004, "https://assets.example/werewolf-minigame/card_broadcast.png"), //房间广播卡（救场卡）
    RECHARGE(90005, "https://assets.example/werewolf-minigame/card_recharge.png"), // 充值卡
    STAR_PIECE(90006, "https://assets.example/werewolf-minigame/card_star.png"), // 星缘碎片
    DISCOUNT_RING_CARD_8(90007, "https://assets.example/werewolf-minigame/card_ring.png"), // 戒指打折卡
    ;

    PropCardEnum(int id, String imageUrl){
        this.id = id;
        this.imageUrl = imageUrl;
    }

    /**
     * Matches the id exactly with no fallback, so an id outside the listed ones gets whatever
     * findArrayFiltered returns for no match.
     */
    public static PropCardEnum fromId(final int id){
        return CollectionUtil.findArrayFiltered(values(), new Filter<PropCardEnum>() {
            @Override
            public boolean accept(PropCardEnum pce) {
                return pce.id == id;
            }
        });
    }

    /**
     * Looks the card up by its id as a string, so DOUBLE_EXP reads key "90003". A count of 1 or
     * more gives true, while a missing user, map or key, or a count of 0 or below, gives false.
     */
    public static boolean hasCard(PropCardEnum card){
        boolean result = false;
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        if(userInfo != null){
            Map<String, Integer> cardMap = userInfo.prop_card;
            if(cardMap != null){
                Integer count = cardMap.get(String.valueOf(card.id));
                result = count != null && count > 0;
            }
        }
        return result;
    }

    public int id;
    public String imageUrl;
}
