/*
 * Static error hook for data callbacks; its body is empty, so each call does nothing.
 */
package callback.util;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

public final class DataCallbackHelper<T> {
    public static void handleError(DataCallback callback, Throwable t, int errorCode, String message) {}
}
