/*
 * Parses and formats timestamps in one fixed UTC pattern with a literal Z and milliseconds,
 * building a fresh formatter for every call.
 */
package com.rallerex.app.billing.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO-8601 dates in UTC ("2021-06-01T10:00:00.000Z") for devices whose SimpleDateFormat lacks the
 * "X" zone letter (before API 24).
 */
public class ISO8601Converter {

    public static Date fromISO8601UTC(String dateStr) throws ParseException {
        return createFormat().parse(dateStr);
    }

    public static String toISO8601UTC(Date date) {
        return createFormat().format(date);
    }

    /**
     * A new instance each call, because SimpleDateFormat is not thread-safe; Locale.US keeps the
     * digits ASCII. Input without milliseconds, or with an offset other than Z, fails to parse.
     */
    private static DateFormat createFormat() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df;
    }
}
