/*
 * The shapes a message body can take: an object or a basic value, either single or as a list.
 */
package com.talvavia.werewolfkill.parse;

/**
 * 消息Body类型
 */
public enum BodyType {
    Object,
    ObjectList,
    Basic,
    BasicList
}
