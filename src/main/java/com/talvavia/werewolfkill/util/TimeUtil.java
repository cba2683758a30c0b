/*
 * Turns timestamps into display strings and keeps estimates of two server clocks. The pattern
 * formatters all go through formatTime, while formatChatTime and formatRelativeTime combine period
 * names, 12-hour times, weekday names and resource strings. Two static offsets, written by the
 * update methods and read by the elapsed getters, currentTimeMillis and
 * isInTeenModeRestrictedHours, turn device time into server time. Date parts are read in the
 * device's default time zone.
 */
package com.talvavia.werewolfkill.util;

import android.util.Log;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class TimeUtil {
    /**
     * Device time minus server time in ms, set by updateServerTimeOffset; it is 0 until then, so
     * the server-time readers return plain device time.
     */
    private static long serverTimeOffset = 0;
    /**
     * Same as above for the chat server clock, set by updateServerChatTimeOffset.
     */
    private static long serverChatTimeOffset = 0;

    public static String formatTime(long timestamp, String pattern) {
        try {
            // A new SimpleDateFormat is built per call with the default locale and time zone; an
            // invalid pattern is logged and yields an empty string.
            return new SimpleDateFormat(pattern).format(new Date(timestamp));
        } catch (Exception e) {
            Log.d("", e.getMessage());
            return "";
        }
    }

    public static String formatTime12Hour(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        // HOUR runs 0 to 11, so 0 becomes 12: both 00:05 and 12:05 give 12:05, and the hour is
        // unpadded, as in 9:07. No AM or PM marker is added.
        int hour = instance.get(Calendar.HOUR);
        int hour_12 = hour == 0 ? 12 : hour;
        return hour_12 + ":" + String.format("%02d", instance.get(Calendar.MINUTE));
    }


    public static String formatHourMinute(long timestamp) {
        return formatTime(timestamp, "HH:mm");
    }

    public static String formatMonthDayTime(long timestamp) {
        return formatTime(timestamp, "MM月dd日 HH:mm");
    }

    public static String formatMonthDaySlashTime(long timestamp) {
        return formatTime(timestamp, "MM/dd HH:mm");
    }

    public static String formatDuration(long durationMillis) {
        // Whole seconds with uncapped minutes: 125000 ms gives 2:05 and 3725000 ms gives 62:05.
        long totalSecond = durationMillis / 1000;
        long minute = totalSecond / 60;
        long sec = totalSecond % 60;
        return minute + ":" + (sec > 9 ? String.valueOf(sec) : ("0" + sec));
    }

    public static String formatDotDate(long timestamp) {
        return formatTime(timestamp, "yyyy.MM.dd");
    }

    public static String formatDashDate(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd");
    }

    public static String formatDate(long timestamp) {
        return formatDashDate(timestamp);
    }

    public static String formatSlashDate(long timestamp) {
        return formatTime(timestamp, "yyyy/MM/dd");
    }

    public static String formatDashDateTime(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String formatDashDateTimeMinute(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String formatSlashDateTime(long timestamp) {
        return formatTime(timestamp, "yyyy/MM/dd HH:mm");
    }

    public static String formatDashDateTimeSeconds(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Takes a timestamp in seconds, not milliseconds, and compares it with device time.
     */
    public static String formatRelativeTime(long timestampSeconds) {
        long now = System.currentTimeMillis();
        long timestampMillis = timestampSeconds * 1000;
        long diff = now - timestampMillis;

        // Each step is truncated by integer division before rounding: a 90-second gap gives 1
        // minute and a 119-minute gap gives 1 hour. A future timestamp has a negative gap and
        // reads as just now; gaps over 15 days fall back to a full date-time.
        if (diff <= 60 * 1000) {
            return ResUtil.getString(R.string.time_just_now);
        } else if (diff <= 60 * 60 * 1000) {
            int minutes = Math.round(diff / (60 * 1000));
            return ResUtil.getFormattedString(R.string.time_minutes_ago, minutes);
        } else if (diff <= 24 * 60 * 60 * 1000) {
            int hours = Math.round(diff / (60 * 60 * 1000));
            return ResUtil.getFormattedString(R.string.time_hours_ago, hours);
        } else if (diff <= 15L * 24 * 60 * 60 * 1000) {
            int days = Math.round(diff / (24 * 60 * 60 * 1000));
            return ResUtil.getFormattedString(R.string.time_days_ago, days);
        } else {
            return formatDashDateTimeSeconds(timestampMillis);
        }
    }

    /**
     * Prefixes apply only when both dates share getYear(). A getDayOfYear() gap of 1 or 2 picks a fixed prefix,
     * under 7 the weekday name, else the dash date, joined without a separator.
     */
    public static String formatChatTime(long timestamp) {
        // The period name and 12-hour time form the tail in every branch; only the prefix varies.
        String name = getDayPeriodName(timestamp);
        String time12Hour = formatTime12Hour(timestamp);
        String displayString = name + " " + time12Hour;
        LocalDate now = LocalDate.now();
        LocalDate targetDate = toLocalDate(timestamp);
        // Across a year boundary this test fails, so a message from the last day of one year
        // viewed on the first day of the next shows the dash date rather than the yesterday
        // prefix.
        if (now.getYear() == targetDate.getYear()) {
            if (now.getDayOfYear() == targetDate.getDayOfYear()) {
                return displayString;
            } else {
                if (now.getDayOfYear() == targetDate.getDayOfYear() + 1) {
                    return ResUtil.getString(R.string.time_yesterday_prefix) + displayString;
                }
                if (now.getDayOfYear() == targetDate.getDayOfYear() + 2) {
                    return ResUtil.getString(R.string.time_day_before_yesterday_prefix) + displayString;
                }
                // Given the checks above, this is reached for gaps of 3 to 6 days in the same
                // year; a target later in the year than today gives a negative gap and also lands
                // here.
                if (now.getDayOfYear() - targetDate.getDayOfYear() < 7) {
                    return getWeekdayName(timestamp, false) + displayString;
                }
                return formatDashDate(timestamp) + displayString;
            }
        } else {
            return formatDashDate(timestamp) + displayString;
        }
    }

    public static int daysSince(long timestamp) {
        long currentTime = System.currentTimeMillis();
        long difference = currentTime - timestamp;
        // Partial days round up: 1 ms elapsed counts as 1 day, exactly 24 hours as 1, and 0 as 0.
        return (int) Math.ceil((float) difference / (float) (24 * 60 * 60 * 1000));
    }

    public static String getDayPeriodName(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        // The branches cover 0–5, 6–11, 12–18 and 19–23.
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if (hour <= 5) {
            return ResUtil.getString(R.string.time_night);
        } else if (hour < 12) {
            return ResUtil.getString(R.string.time_morning);
        } else if (hour <= 18) {
            return ResUtil.getString(R.string.time_afternoon);
        } else {
            return ResUtil.getString(R.string.time_evening);
        }
    }


    public static long getElapsedSinceServerChatTime() {
        // With offset = device minus server, this estimates chat server time: an update at device
        // 1000 and server 900 stores 100, and at device 2000 this returns 1900.
        return System.currentTimeMillis() - serverChatTimeOffset;
    }

    public static long getElapsedSinceServerTime() {
        return System.currentTimeMillis() - serverTimeOffset;
    }

    /**
     * The current time on the server clock, in milliseconds.
     */
    public static long currentTimeMillis() {
        return getElapsedSinceServerTime();
    }

    public static String getWeekdayName(long timestamp, boolean isShort) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        // DAY_OF_WEEK has Sunday = 1, so index 0 is Sunday. Both arrays need seven entries.
        int day = (instance.get(Calendar.DAY_OF_WEEK) - 1) % 7;
        String[] stringArray;
        if (isShort) {
            stringArray = ResUtil.getStringArray(R.array.week_days_short);
        } else {
            stringArray = ResUtil.getStringArray(R.array.week_days);
        }
        return stringArray[day];
    }

    public static boolean isInTeenModeRestrictedHours() {
        AppConfig appConfig = ConfigProvider.getInstance().getValue();
        AppConfig.ExtraBean.TeenModeConfig teenModeConfig = appConfig.extra.teen_mode;
        if (teenModeConfig == null) return false;
        List<Integer> list = teenModeConfig.hour_range;
        if (list == null) return false;
        // Defaults of 6 and 22 apply when hour_range has fewer than two entries; entries beyond
        // the first two are ignored.
        int hourStart = 6;
        int hourEnd = 22;
        if (list.size() > 1) {
            hourStart = teenModeConfig.hour_range.get(0);
            hourEnd = teenModeConfig.hour_range.get(1);
        }
        // A range of 0 to 0 switches the restriction off.
        if (hourStart == 0 && hourEnd == 0) return false;

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(getElapsedSinceServerTime());
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        // Restricted hours lie outside the half-open range from start to end: with 6 and 22, hours
        // 22, 23 and 0 to 5 return true and 6 to 21 return false.
        if (currentHour < hourStart || currentHour >= hourEnd) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long timestamp) {
        LocalDate now = LocalDate.now();
        LocalDate target = toLocalDate(timestamp);
        return now.getYear() == target.getYear() && now.getDayOfYear() == target.getDayOfYear();
    }

    public static boolean isYesterday(long timestamp) {
        LocalDate now = LocalDate.now();
        LocalDate yesterday = toLocalDate(timestamp);
        // Like the chat prefix, this is false across New Year because the years must match.
        return now.getYear() == yesterday.getYear() && now.getDayOfYear() == yesterday.getDayOfYear() + 1;
    }

    public static LocalDate toLocalDate(long timestamp) {
        Instant instant = Instant.ofEpochMilli(timestamp);
        ZoneId zoneId = ZoneId.systemDefault();
        return instant.atZone(zoneId).toLocalDate();
    }

    public static void updateServerChatTimeOffset(long serverChatTime) {
        // Zero is accepted here but rejected by updateServerTimeOffset; only negative chat times
        // are ignored.
        if (serverChatTime < 0) {
            return;
        }
        serverChatTimeOffset = System.currentTimeMillis() - serverChatTime;
        WSLogUtil.logInfoTagged("TimeUtil", "heartbeat serverChatTime=" + serverChatTime + " localTime=" + System.currentTimeMillis());
    }

    public static void updateServerTimeOffset(long serverTime) {
        // Zero and negative server times are ignored, leaving the previous offset in place.
        if (serverTime <= 0) {
            return;
        }
        serverTimeOffset = System.currentTimeMillis() - serverTime;
        WSLogUtil.logInfoTagged("TimeUtil", "heartbeat serverTime=" + serverTime + " localTime=" + System.currentTimeMillis());
    }
}
