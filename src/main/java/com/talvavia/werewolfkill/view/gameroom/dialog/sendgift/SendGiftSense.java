/*
 * Names nine gift-sending contexts; TargetType has identical constants in identical order.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

public enum SendGiftSense {
    Player, Family, ChooseMasterGift, SingleChat, GroupChat, TorviNo, VoiceRoom, GameRoom, CocosRoom
}
