/*
 * Data holder pairing a DeadInfo with a seat number.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;

public class WolfBongRecord {

    public DeadInfo deadInfo;

    public int seatNo;

}
