/*
 * A process-wide map from source string to parsed SVGA entity. Entries are held through soft
 * references, so the garbage collector can drop them under memory pressure.
 */
package com.talvavia.werewolfkill.common.imageloader;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SVGACache {

    public static final SVGACache instance = new SVGACache();

    public Map<String, SoftReference<SVGAVideoEntity>> entries = new HashMap<>();

    private SVGACache() {
    }

    public static SVGACache getInstance() {
        return instance;
    }

    /**
     * Returns null both for unknown keys and for collected entities. A cleared reference stays in
     * the map until a put overwrites it.
     */
    public SVGAVideoEntity get(String key) {
        SoftReference<SVGAVideoEntity> reference = entries.get(key);
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    public void put(String key, SVGAVideoEntity videoEntity) {
        // A null entity is ignored, which leaves any existing entry for the key in place.
        if (videoEntity == null) {
            return;
        }
        SoftReference<SVGAVideoEntity> reference = new SoftReference<>(videoEntity);
        entries.put(key, reference);
    }
}
