/*
 * Formats dates with a new SimpleDateFormat per call, in the default locale and time zone.
 */
package com.xtkj.libmyapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }
}
