package com.talvavia.werewolfkill.common.imageloader;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;

import org.jetbrains.annotations.NotNull;

/**
 * The parse result is shown only if url still matches the view's tag.
 */
class ImageLoadUtilsX$10 implements SVGAParser.ParseCompletion {

                    String url;
                    SVGAImageView imageView;
                    SvgaDrawableEndListener listener;
                    String dynamicKey;
                    String dynamicValue;
    @Override public void onError() {

    }

    /**
     * Stale results for a rebound view are dropped. Otherwise listener.onEnd fires before the
     * drawable is set, and playback is fixed at one loop.
     */
    @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                        if (StringUtil.notEquals(url, (String) imageView.getTag(R.id.tag_1))) {
                            return;
                        }

                        if (listener != null) {
                            listener.onEnd();
                        }
                        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                        dynamicItem.setDynamicImage(dynamicKey, dynamicValue);
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicItem);
                        imageView.setImageDrawable(drawable);
                        imageView.setLoops(1);
                        imageView.startAnimation();
    }
}
