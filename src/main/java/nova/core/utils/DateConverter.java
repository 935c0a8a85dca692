/*
 * Converts server date strings and durations into values and labels for display. Server timestamps
 * have no zone, and the code treats them as UTC. Parsing adds getUtcOffset to shift them into
 * local time, and the EPG request dates subtract it so that the local wall clock prints as UTC.
 * Each parse method catches its own errors and returns a fallback: the current time, an empty
 * string or zero. The one exception is formatDuration, which does not catch an unparseable
 * duration. Day and month labels are built in Cyrillic, either from fixed tables or from the "BG"
 * locale's month names.
 */
package nova.core.utils;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nova.core.R;

import org.threeten.bp.Duration;

public class DateConverter {

    private static final String TAG = "DateConverter";
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SERVER_EPG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String SERVER_FOLLOW_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";


    /**
     * The result is the raw offset of the default zone in milliseconds, plus one fixed hour while
     * daylight time is in force. For example, a zone with a +2h raw offset during summer gives
     * 10800000.
     */
    public static int getUtcOffset() {
        int timeZoneOffset = TimeZone.getDefault().getRawOffset();
        Date now = new Date();
        if (TimeZone.getDefault().inDaylightTime(now)) {
            return timeZoneOffset + 60 * 60 * 1000;
        }
        return timeZoneOffset;
    }

    /**
     * The formatter works in the local zone, so subtracting the offset makes it print the UTC wall
     * clock. The 'Z' is a literal suffix. At 14:00 local with a +3h offset, the output shows
     * 11:00:00Z.
     */
    public static String getCurrentEPGDate() {
        SimpleDateFormat mModifiedDateFormat
                = new SimpleDateFormat(SERVER_EPG_DATE_FORMAT, Locale.getDefault());
        return mModifiedDateFormat.format(new Date(System.currentTimeMillis() - getUtcOffset()));
    }

    /**
     * This is the same UTC conversion as getCurrentEPGDate, moved 7 days, or 604800000 ms, ahead.
     */
    public static String getWeekEPGDate() {
        SimpleDateFormat mMModifiedDate
                = new SimpleDateFormat(SERVER_EPG_DATE_FORMAT, Locale.getDefault());
        return mMModifiedDate.format(new Date(System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000 - getUtcOffset()));
    }

    /**
     * Each field is padded to two digits, so hour 9 and minute 5 give "09:05". When parsing fails,
     * parseEPGDate returns the current time, and this method then shows the current local time.
     */
    public static String getEPGTimeOfDay(String broadcastDate) {
        Date date = parseEPGDate(broadcastDate);
        Calendar epgCal = Calendar.getInstance();
        epgCal.setTime(date);
        String hour = String.valueOf(epgCal.get(Calendar.HOUR_OF_DAY));
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        String min = String.valueOf(epgCal.get(Calendar.MINUTE));
        if (min.length() < 2) {
            min = "0" + min;
        }
        return hour + ":" + min;
    }

    /**
     * The text is read as local time and then moved forward by the local offset. The result is the
     * instant that the UTC reading of the text names. With a +2h offset, a server value of 10:00
     * shows locally as 12:00. Any failure returns the current time instead of null.
     */
    public static Date parseEPGDate(String broadcastDate) {
        final SimpleDateFormat mLocalEPGDateFormat
                = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());

        try {
            // parse(String) can stop before the end of the text, so input that carries a trailing
            // 'Z' still parses with this pattern.
            Date date = mLocalEPGDateFormat.parse(broadcastDate);
            if (date != null) {
                long time = date.getTime();
                int utcOffset = getUtcOffset();
                time += utcOffset;
                date.setTime(time);
                return date;
            } else {
                LogUtils.logE(TAG, "parseEPGDate -> Could not parse Date.");
            }
        } catch (ParseException e) {
           LogUtils.logE(TAG,"Could not parse Date.", e);
        }
        return new Date();
    }

    /**
     * Only the part before the first "T" is parsed, and no offset is applied. A value whose date
     * falls on a Monday, the 15th, gives "пн 15". A parse error returns "".
     */
    public static String getDayAndDate(String date) {
        String[] parts = date.split("T");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD, Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = simpleDateFormat.parse(parts[0]);
            Calendar calendar = Calendar.getInstance();
            // If parse returns null, the calendar keeps the current time, so today's day name and
            // number are shown.
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }else {
                LogUtils.logE(TAG,"getDayAndDate -> Could not parse Date.");
            }
            return getBgName(calendar.get(Calendar.DAY_OF_WEEK)) + " " + calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * No offset is applied. The label is the day of month followed by the full month name from the
     * "BG" locale. Any exception, including a null input, gives "".
     */
    public static String getFormattedDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
        Date parsedDate;
        try {
            parsedDate = simpleDateFormat.parse(date);
            if (parsedDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsedDate);
                return calendar.get(Calendar.DAY_OF_MONTH) + " " + getMonth(calendar.get(Calendar.MONTH), Locale.forLanguageTag("BG"));
            } else {
                LogUtils.logE(TAG, "getFormattedDate -> Could not parse Date.");
            }
            } catch (Exception e) {
            LogUtils.logE(TAG, "getFormattedDate -> Could not parse Date.", e);
        }
        return "";
    }

    /**
     * month is the zero-based Calendar.MONTH value. A value outside the returned array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonth(int month, Locale locale) {
        return new DateFormatSymbols(locale).getMonths()[month];
    }


    /**
     * The end time is shifted by the local offset, and the time left is divided by 86400000 with
     * truncation, so 36 hours ahead gives 1. Null, empty, unparseable, past or current times all
     * give 0.
     */
    public static long getTimeIntervalInDays(String endDate) {
        if (endDate != null && !endDate.isEmpty()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
            Date parsedDate;
            try {
                parsedDate = simpleDateFormat.parse(endDate);
                if (parsedDate != null) {
                    long result = (parsedDate.getTime() + getUtcOffset()) - System.currentTimeMillis();
                    if (result > 0) {
                        return result / (24 * 60 * 60 * 1000);
                    }
                } else {
                    LogUtils.logE(TAG, "getTimeIntervalInDays -> Could not parse Date.");
                }
            } catch (Exception e) {
                LogUtils.logE(TAG, "getTimeIntervalInDays -> Could not parse Date.", e);
            }
        }
        return 0;
    }

    /**
     * This uses the same rules as getTimeIntervalInDays, but divides by 3600000, so 90 minutes
     * ahead gives 1.
     */
    public static long getTimeIntervalInHours(String endDate) {
        if (endDate != null && !endDate.isEmpty()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
            Date parsedFollowDate;
            try {
                parsedFollowDate = simpleDateFormat.parse(endDate);
                if (parsedFollowDate != null) {
                    long result = (parsedFollowDate.getTime() + getUtcOffset()) - System.currentTimeMillis();
                    if (result > 0) {
                        return result / (60 * 60 * 1000);
                    }
                } else {
                    LogUtils.logE(TAG, "getTimeIntervalInHours -> Could not parse Date.");
                }
            } catch (Exception e) {
                LogUtils.logE(TAG, "getTimeIntervalInHours -> Could not parse Date.", e);
            }
        }
        return 0;
    }

    /**
     * This uses the same rules again, dividing by 60000, so 150 seconds ahead gives 2.
     */
    public static long getTimeIntervalInMinutes(String endDate) {
        if (endDate != null && !endDate.isEmpty()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
            Date parsedFollowDate;
            try {
                parsedFollowDate = simpleDateFormat.parse(endDate);
                if (parsedFollowDate != null) {
                    long result = (parsedFollowDate.getTime() + getUtcOffset()) - System.currentTimeMillis();
                    if (result > 0) {
                        return result / (60 * 1000);
                    }
                } else {
                    LogUtils.logE(TAG, "getTimeIntervalInHours -> Could not parse Date.");
                }
            } catch (Exception e) {
                LogUtils.logE(TAG, "getTimeIntervalInHours -> Could not parse Date.", e);
            }
        }
        return 0;
    }

    /**
     * Only null is handled here. Text that is not ISO-8601 makes Duration.parse throw
     * DateTimeParseException to the caller.
     */
    public static String formatDuration(Context context, String stringDate) {
        if (stringDate == null) {
            LogUtils.logE(TAG, "Could not parse duration. Duration is null.");
            return "";
        }

        Duration duration = Duration.parse(stringDate);
        long durationInMinutes = duration.toMinutes();
        // Durations under one full minute use the seconds string, so "PT45S" passes 45. Longer
        // durations are truncated to whole minutes, so "PT1M30S" passes 1.
        if (durationInMinutes < 1) {
            return context.getString(R.string.seconds, duration.getSeconds());
        } else {
            return context.getString(R.string.minutes, durationInMinutes);
        }
    }


    /**
     * A null date falls back to the current date. The result is day of month, short month name and
     * year, separated by spaces.
     */
    public static String getDateForSubscriptions(Date dateP) {
        Calendar calendar = Calendar.getInstance();
        if (dateP != null) {
            calendar.setTime(dateP);
        } else {
            Log.d(TAG, "getDayAndDate -> Could not parse Date.");
        }
        String month = getShortMonthBGName(calendar.get(Calendar.MONTH));
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + month + " " + calendar.get(Calendar.YEAR);
    }

    /**
     * The input is a Calendar.DAY_OF_WEEK constant. Any other value gives "".
     */
    private static String getBgName(int day) {
        switch (day) {
            case Calendar.MONDAY:
                return "пн";
            case Calendar.TUESDAY:
                return "вт";
            case Calendar.WEDNESDAY:
                return "ср";
            case Calendar.THURSDAY:
                return "чт";
            case Calendar.FRIDAY:
                return "пт";
            case Calendar.SATURDAY:
                return "сб";
            case Calendar.SUNDAY:
                return "нд";
            default:
                return "";
        }
    }

    /**
     * The input is the zero-based Calendar.MONTH constant, and values outside JANUARY to DECEMBER
     * give "".
     */
    private static String getShortMonthBGName(int month) {
        switch (month) {
            case Calendar.JANUARY:
                return "Яну";
            case Calendar.FEBRUARY:
                return "Фев";
            case Calendar.MARCH:
                return "Мар";
            case Calendar.APRIL:
                return "Апр";
            case Calendar.MAY:
                return "Май";
            case Calendar.JUNE:
                return "Юни";
            case Calendar.JULY:
                return "Юли";
            case Calendar.AUGUST:
                return "Авг";
            case Calendar.SEPTEMBER:
                return "Сеп";
            case Calendar.OCTOBER:
                return "Окт";
            case Calendar.NOVEMBER:
                return "Ное";
            case Calendar.DECEMBER:
                return "Дек";
            default:
                return "";
        }
    }


}
