/*
 * Bundles an outgoing command, an optional tag and a reply listener into one request object. The
 * nested Builder collects the three values through chained setters and copies them into a new
 * SocketRequest in build(). Any value not set stays null, and each build call returns a fresh
 * object.
 */
package com.talvavia.werewolfkill.socket.core;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public class SocketRequest {

    public CommandOut command;

    public String tag;
    public CmdListener<? extends AbsCmdInBody> listener;

    public static class Builder {
        private CommandOut command;
        private String tag;
        private CmdListener<?> listener;

        public Builder listener(CmdListener<? extends AbsCmdInBody> listener) {
            this.listener = listener;
            return this;
        }

        public Builder command(CommandOut commandOut) {
            this.command = commandOut;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Copies the builder's current values, so the same builder can produce further requests
         * later.
         */
        public SocketRequest build() {
            SocketRequest socketRequest = new SocketRequest();
            socketRequest.command = command;
            socketRequest.listener = listener;
            socketRequest.tag = tag;
            return socketRequest;
        }
    }
}
