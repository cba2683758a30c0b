/*
 * Joins user profile data and player seat data in one type, so a single object can serve both.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.werewolfkill.view.chat.bean.IUser;

public interface IUserPlayer extends IUser, IPlayer {
}
