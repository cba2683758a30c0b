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
    return null;
  }
}
