/*
 * Resolves an implementation of a requested type from a Context. If the activity obtained through
 * ContextUtil.getActivity is an instance of that type, the activity itself is returned; otherwise
 * a fallback is used. For an interface the fallback is a dynamic proxy whose every method returns
 * null, built once per interface and cached in a static map. A non-interface type with no cached
 * instance resolves to null.
 */
package com.talvavia.lib.baseutil;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ContextHolder {
    /**
     * Shared cache of fallback proxies keyed by the requested type; nothing ever removes an entry.
     */
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    static class NoneImplHandler<T> implements InvocationHandler {
        private final Class<? extends T> targetInterface;

        public NoneImplHandler(Class<? extends T> targetInterface) {
            this.targetInterface = targetInterface;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            return null;
        }
    }

    private static <T> T createFallback(Class<T> target) {
        Map<Class<?>, Object> fallbacks = instances;
        Object impl = fallbacks.get(target);
        if (impl != null) {
            return target.cast(impl);
        }
        if (target.isInterface()) {
            T impl2 = target.cast(
                    Proxy.newProxyInstance(
                            target.getClassLoader(),
                            new Class[]{target},
                            new NoneImplHandler<>(target)
                    ));
            fallbacks.put(target, impl2);
            return impl2;
        }
        return null;
    }

    public static <T> T get(Context context, Class<T> target) {
        Activity activity = ContextUtil.getActivity(context);
        // A null activity fails isInstance and falls through to the fallback.
        if (target.isInstance(activity)) {
            return target.cast(activity);
        }
        return createFallback(target);
    }
}
