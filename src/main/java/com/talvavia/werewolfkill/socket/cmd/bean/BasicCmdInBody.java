/*
 * Adds an untyped body field to the header; subclasses narrow getBody by casting it.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

public abstract class BasicCmdInBody extends AbsCmdInBody {

    // 保存后台传递来的body数据
    protected Object body;

    public void setBody(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
