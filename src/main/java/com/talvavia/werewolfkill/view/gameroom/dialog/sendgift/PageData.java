/*
 * Holds one page of gifts for the gift-sending dialog, as a plain list.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.werewolfkill.bean.config.AppConfig;

import java.util.List;

public class PageData {
    //礼物列表
    public List<AppConfig.GiftListBean> gift_list;
}
