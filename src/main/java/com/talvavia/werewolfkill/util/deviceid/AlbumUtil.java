/*
 * Holds one compiled pattern that matches any character, then "did", then one or more slashes,
 * then any remaining text.
 */
package com.talvavia.werewolfkill.util.deviceid;

import java.util.regex.Pattern;

class AlbumUtil {
    private static Pattern didPathPattern = Pattern.compile(".did/+.*");
}
