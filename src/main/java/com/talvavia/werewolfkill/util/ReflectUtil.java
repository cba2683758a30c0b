/*
 * Builds an object through its no-argument constructor, printing the stack trace and returning
 * null on any failure.
 */
package com.talvavia.werewolfkill.util;

/**
 * 反射
 */
public class ReflectUtil {

    /**
     * 用无参构造函数创建实例，失败时返回 null
     */
    public static <T> T newInstance(Class<T> cls) {
        if (cls == null) {
            return null;
        }
        try {
            // A missing or inaccessible constructor, or an abstract class, ends in the catch.
            return cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
