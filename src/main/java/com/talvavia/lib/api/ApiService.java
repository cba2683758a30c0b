/*
 * Process-wide registry that maps Api interfaces to their implementations through one static
 * instance. getService returns the registered object. When none is registered, it creates and
 * caches a proxy that returns default values.
 */
package com.talvavia.lib.api;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ApiService {

  private final static ApiService instance = new ApiService();

  //<接口class, 实现接口的class的实例>
  private final Map<Class<? extends Api>, Api> implMap = new HashMap<>();

  public static <T extends Api> T getService(final Class<T> clazz) {
    Api serviceImpl = instance.implMap.get(clazz);
    if (serviceImpl != null) {
      return clazz.cast(serviceImpl);
    }
    // The proxy is cached, so a later registerService for the same interface replaces it for
    // future lookups.
    serviceImpl = clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(),
        new Class[]{clazz}, new NoneImplHandler(clazz)));
    instance.implMap.put(clazz, serviceImpl);
    return (T) serviceImpl;
  }

  public static <T extends Api> void  registerService(Class<T> clazz, T serviceImpl) {
    instance.implMap.put(clazz, serviceImpl);
  }
}
