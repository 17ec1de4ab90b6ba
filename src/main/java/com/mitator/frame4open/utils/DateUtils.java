package com.mitator.frame4open.utils;

import java.util.Locale;

public class DateUtils {

    /**
     * Seconds as a clock: "mm:ss", or "HH:mm:ss" from an hour on; e.g. 75 gives "01:15".
     */
    public static String FormatMiss(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
