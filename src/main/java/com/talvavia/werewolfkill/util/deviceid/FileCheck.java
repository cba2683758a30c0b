/*
 * Pairs a file path with keywords to look for; both default to empty.
 */
package com.talvavia.werewolfkill.util.deviceid;

import java.util.ArrayList;
import java.util.List;

public class FileCheck {
    public String path = "";
    public List<String> keywords = new ArrayList<String>();
}
