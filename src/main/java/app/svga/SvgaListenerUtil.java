/*
 * Holds one static method that accepts an SVGA drawable end listener and ignores it.
 */
package app.svga;

import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;

public final class SvgaListenerUtil {
    public static void bindEndListener(SvgaDrawableEndListener listener) {
        // Intentionally does nothing.
    }
}
