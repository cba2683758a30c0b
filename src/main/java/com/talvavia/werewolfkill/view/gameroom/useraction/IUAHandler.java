package com.talvavia.werewolfkill.view.gameroom.useraction;

/**
 * UserAction处理器，统一约定接口
 */
public interface IUAHandler {
}
