/*
 * Stand-in for SVGAPlayer's SVGAParser: decodes SVGA files from a URL, an asset or a stream. The
 * stand-in has no decoder: every request completes, on the main thread, with an empty animation
 * (no frames), which an SVGAImageView plays to its end at once.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    /** Kotlin's companion object, as Java code reaches it: SVGAParser.Companion.shareParser(). */
    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARE_PARSER = new SVGAParser(null);

    /** The context is ignored: the stand-in reads no file, so it needs none. */
    public SVGAParser(Context context) {
    }

    /** Gives the shared parser its context; ignored, as the stand-in needs none. */
    public void init(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete(callback);
    }

    /**
     * As called (the library's minified name for a decode by name; which of its decoders it is
     * is not known).
     */
    public void n(String name, ParseCompletion callback, PlayCallback playCallback) {
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of a decoded animation; only ever passed as null here. */
    public interface PlayCallback {
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARE_PARSER;
        }
    }
}
