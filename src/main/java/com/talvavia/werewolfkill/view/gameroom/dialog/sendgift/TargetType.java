/*
 * Names nine gift targets; SendGiftSense has identical constants in identical order.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

public enum TargetType {
    Player, Family, ChooseMasterGift, SingleChat, GroupChat, TorviNo, VoiceRoom, GameRoom,CocosRoom
}
