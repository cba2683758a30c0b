/*
 * Parses LRC-style lyric text into an ordered list of LrcBean, one for each line that has a time
 * tag and text. Each line's tag is cut at fixed positions and summed into milliseconds, and each
 * new bean closes the window of the bean before it.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.lyric;

import com.talvavia.lib.baseutil.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LrcUtil {

    public static  List<LrcBean> parseLrc(String lrc) {
        List<LrcBean> lrcList = new ArrayList<>();
        // Input that mentions "xml" or ".lrc" is not parsed and yields an empty list.
        if (lrc.contains("xml")
                || lrc.contains(".lrc")
                || StringUtil.isEmpty(lrc)) {
            return lrcList;
        }
        String[] array = lrc.split("\n");

        for (int i = 0; i < array.length; i++) {
            String line = array[i];
            if (StringUtil.isEmpty(line)){
                continue;
            }
            // Text starts just after the first ']'; with no ']' the start index is 0 and the whole
            // line is kept. Lines with nothing after the tag are dropped.
            String text = StringUtil.substringFrom(line, line.indexOf("]") + 1);
            if (StringUtil.isEmpty(text)) {
                continue;
            }

            try {
                // Fixed-width fields: for "[01:23.45]Hi" minute is "01", second "23" and mms "45",
                // giving 60000 + 23000 + 45 = 83045 ms; the fraction digits count as plain
                // milliseconds.
                String minute = StringUtil.substringRange(line,line.indexOf("[") + 1,line.indexOf("[") + 3);
                String second = StringUtil.substringRange(line,line.indexOf(":") + 1,line.indexOf(":") + 3);
                String mms = null;
                if (line.indexOf("]") > 0) {
                    mms = StringUtil.substringRange(line,line.indexOf(".")+1,line.indexOf("]"));
                }else{
                    mms = StringUtil.substringRange(line,line.indexOf(".")+1,line.indexOf(".")+4);
                }
                long startTime = parseTime(minute, second, mms);
                LrcBean lrcBean = new LrcBean();
                lrcBean.setStartTime(startTime);
                lrcBean.setText(text);
                lrcList.add(lrcBean);
                // The bean before this one ends where this one starts. The bean from the final input
                // line ends 100000 ms after its start.
                if(lrcList.size()>1 ) {
                    lrcList.get(lrcList.size()-2).setEndTime(startTime);
                }
                // The end time is set here only when the last array element parses; if that
                // element is blank or skipped, the last bean keeps endTime 0.
                if (i == array.length -1) {
                        lrcList.get(lrcList.size() - 1).setEndTime(startTime + 100000);
                }
            } catch (Exception indexOutOfBoundsException) {
                continue;
            }

        }
        return lrcList;
    }

    private static long parseTime(String minute, String second, String mms) {
        return parseLongSafe(minute) * 60 * 1000 +
                parseLongSafe(second) * 1000 + parseLongSafe(mms);
    }

    /**
     * Any unparsable field, null included, counts as 0 instead of rejecting the line.
     */
    private static long parseLongSafe(String num) {
        long result = 0;
        try {
            result = Long.parseLong(num);
        } catch (Exception e) {
            return result;
        }
        return result;
    }
}
