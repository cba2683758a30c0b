/*
 * Adapts socket command callbacks to a PacketStateView. Each incoming command goes to the view's
 * static dispatchReceivePacketResult with its body cast to CMD_4024_ReceivePacket, and that
 * method's boolean becomes this listener's return value.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4024_ReceivePacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class PacketStateCmdListener implements CmdListener {

   public final PacketStateView stateView;

   public PacketStateCmdListener(PacketStateView stateView) {
      this.stateView = stateView;
   }

   @Override
   public final boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
      // A body of another type throws ClassCastException here, while a null body passes the cast.
      return PacketStateView.dispatchReceivePacketResult(this.stateView, commandIn, (CMD_4024_ReceivePacket) body, error);
   }

}
