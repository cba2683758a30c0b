/*
 * Static handler with an empty body; calling it has no effect.
 */
package unicorn.util;

import com.qiyukf.unicorn.g.k_2;
import com.qiyukf.unicorn.ui.a.b_2;

public final class UnicornEmptyHandler {
    public static void handle(k_2 bitmap, b_2 callbacks) {}
}
