/*
 * Receives the entered number as a single string.
 */
package com.talvavia.werewolfkill.widget;

/**
 * 数字输入的回调函数，包含输入的字符串
 */
public interface InputNumberCallback {
  void onNumberInput(String content);
}
