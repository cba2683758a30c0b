/*
 * Declares no fields or methods; the class body is empty.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public class BeanConvertHelper {
}
