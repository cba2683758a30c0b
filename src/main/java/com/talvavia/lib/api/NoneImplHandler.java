package com.talvavia.lib.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class NoneImplHandler implements InvocationHandler {

  private final Class<? extends Api> apiClass;

  public NoneImplHandler(Class<? extends Api> apiClass) {
    this.apiClass = apiClass;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    return defaultValue(method.getReturnType());
  }

  private static Object defaultValue(Class<?> type) {
    // Primitive returns need a boxed zero, because returning null from a proxy for a primitive
    // return type throws NullPointerException.
    if (type == boolean.class) return false;
    if (type == char.class) return '\0';
    if (type == byte.class) return (byte) 0;
    if (type == short.class) return (short) 0;
    if (type == int.class) return 0;
    if (type == long.class) return 0L;
    if (type == float.class) return 0f;
    if (type == double.class) return 0d;
    return null;
  }
}
