/*
 * Static date and time helpers built on Date and Calendar in the device's default time zone. They
 * place a time onto today, yesterday or tomorrow, compare instants with now, measure millisecond
 * offsets and parse "yyyy-MM-dd HH:mm:ss" strings. The central routine, getDateFromTimeString,
 * turns an "HH:mm:ss" job-window time into a full Date. It compares the reservation and execution
 * windows, either of which may wrap past midnight, with the current time of day, then puts the
 * time on the right day. Time-of-day comparisons go through compareTimes, which reduces each Date
 * to seconds since midnight and applies an operation code through evaluateDiff.
 */
package net.brivovex.core.business.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

public class DateTimeHelper {
    // region Variables
    private static final int EQUAL_TO = 0;
    private static final int GREATER_THAN = 1;
    private static final int GREATER_THAN_OR_EQUAL_TO = 2;
    private static final int LESS_THAN = 3;
    private static final int LESS_THAN_OR_EQUAL_TO = 4;

    /**
     * Reserve versus Execute chooses which window's midnight rules apply, and Start versus Stop
     * chooses which way the day shifts.
     */
    public enum JobWindowType {
        ReserveStart, ReserveStop, ExecuteStart, ExecuteStop
    }
    // endregion

    // region Operations
    static Date updateNowWithMinutes(int minutes) {
        Calendar now = new GregorianCalendar();
        // Calendar carries the overflow into hours and days, so adding 90 minutes at 23:00 gives
        // 00:30 the next day; negative values move back.
        now.add(Calendar.MINUTE, minutes);
        return now.getTime();
    }

    static Calendar updateDateWithCurrentDayMonthYear(Date date) {
        Calendar today = Calendar.getInstance();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Only year, month and day are replaced; the input's hour, minute, second and milliseconds
        // are kept.
        calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        return calendar;
    }

    private static Calendar updateDateWithYesterdayDayMonthYear(Date date) {
        Calendar today = Calendar.getInstance();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // On the 1st of a month the day becomes 0, which the lenient Calendar turns into the last
        // day of the previous month.
        calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE) - 1);
        return calendar;
    }

    static Calendar updateDateWithTomorrowDayMonthYear(Date date) {
        Calendar today = Calendar.getInstance();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Likewise, a day past the month's end rolls into the next month.
        calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE) + 1);
        return calendar;
    }

    static Date combineDateWithTime(Date date1, Date date2) {
        Calendar calDate1 = new GregorianCalendar();
        calDate1.setTime(date1);

        Calendar calDate2 = new GregorianCalendar();
        calDate2.setTime(date2);

        // Keeps date1's year, month, day and milliseconds, and takes only the hour, minute and
        // second from date2.
        calDate1.set(Calendar.HOUR_OF_DAY, calDate2.get(Calendar.HOUR_OF_DAY));
        calDate1.set(Calendar.MINUTE, calDate2.get(Calendar.MINUTE));
        calDate1.set(Calendar.SECOND, calDate2.get(Calendar.SECOND));

        return calDate1.getTime();
    }

    public static int getHourFromDate(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }
    // endregion

    // region Time comparison operations
    public static boolean isDateBeforeDate(Date date1, Date date2)
    {
        Calendar calDate = new GregorianCalendar();
        calDate.setTime(date1);
        Calendar date2Calendar = new GregorianCalendar();
        date2Calendar.setTime(date2);

        // Strict: equal instants give false.
        return calDate.before(date2Calendar);
    }

    public static boolean isDateAfterDate(Date date1, Date date2)
    {
        Calendar calDate = new GregorianCalendar();
        calDate.setTime(date1);
        Calendar date2Calendar = new GregorianCalendar();
        date2Calendar.setTime(date2);

        return calDate.after(date2Calendar);
    }

    public static boolean isDateBetween(Date date1, Date date2, Date date3) {
        Calendar calDate = new GregorianCalendar();
        calDate.setTime(date1);
        Calendar date2Calendar = new GregorianCalendar();
        date2Calendar.setTime(date2);
        Calendar date3Calendar = new GregorianCalendar();
        date3Calendar.setTime(date3);

        // Inclusive at both ends, so date1 equal to date2 or date3 counts as between.
        return !calDate.before(date2Calendar) && !calDate.after(date3Calendar);
    }

    static boolean isDateToday(Date date) {
        Calendar calNow = new GregorianCalendar();
        Calendar calDate = new GregorianCalendar();
        calDate.setTime(date);

        boolean sameYear = calNow.get(Calendar.YEAR) == calDate.get(Calendar.YEAR);
        boolean sameMonth = calNow.get(Calendar.MONTH) == calDate.get(Calendar.MONTH);
        boolean sameDay = calNow.get(Calendar.DAY_OF_MONTH) == calDate.get(Calendar.DAY_OF_MONTH);
        return sameYear && sameMonth && sameDay;
    }

    static boolean isDateInPast(Date testedDate) {
        Calendar calNow = new GregorianCalendar();

        Calendar testDate = new GregorianCalendar();
        testDate.setTime(testedDate);

        // Time of day is ignored and today counts as past. The result is true when now's year is
        // later, or the year is the same and now's month is later, or the month is also the same
        // and now's day is not earlier.
        boolean year = calNow.get(Calendar.YEAR) > testDate.get(Calendar.YEAR);
        boolean month = calNow.get(Calendar.MONTH) >= testDate.get(Calendar.MONTH);
        boolean day = calNow.get(Calendar.DAY_OF_MONTH) >= testDate.get(Calendar.DAY_OF_MONTH);

        boolean sameYear = calNow.get(Calendar.YEAR) == testDate.get(Calendar.YEAR);
        return year || (sameYear && month && (calNow.get(Calendar.MONTH) > testDate.get(Calendar.MONTH) || day));
    }

    private static Date getDateForTimeString(String dateStr) {
        // Parses only a time of day, so the result falls on the epoch day in the default zone;
        // unparseable text is logged and gives null.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            return df.parse(dateStr);
        } catch (ParseException ex) {
            FieldAgentEventLogger.logException(ex);
            return null;
        }
    }

    static boolean isNowWithinDateWindow(Date startDate, Date endDate) {
        Calendar calNow = new GregorianCalendar();
        Calendar calStartDate = new GregorianCalendar(); calStartDate.setTime(startDate);
        Calendar calEndDate = new GregorianCalendar(); calEndDate.setTime(endDate);

        // Exclusive: now exactly at either end gives false.
        return (calNow.after(calStartDate) && calNow.before(calEndDate));
    }

    public static boolean isNowAfterDate(Date otherDate) {
        Calendar calNow = new GregorianCalendar();
        Calendar calOtherDate = new GregorianCalendar();
        calOtherDate.setTime(otherDate);

        return calNow.after(calOtherDate);
    }

    public static boolean isNowBeforeDate(Date otherDate) {
        Calendar calNow = new GregorianCalendar();
        Calendar calOtherDate = new GregorianCalendar();
        calOtherDate.setTime(otherDate);

        return calNow.before(calOtherDate);
    }

    // For current time vs reservation dates
    public static boolean isNowWithinDateWindow(Calendar reserveStartDate, Calendar reserveEndDate) {
        Calendar now = Calendar.getInstance();
        // Same exclusive check as the Date version, but on Calendars the caller already holds.
        return now.after(reserveStartDate) && now.before(reserveEndDate);
    }
    // endregion

    // region Time in ms from now
    static long getTimeInMilliSecondsFromNow(Date utcDate) {
        long utcDateMillis = utcDate.getTime();
        long nowMillis = new Date().getTime();
        // Positive for future instants, negative for past ones.
        return utcDateMillis - nowMillis;
    }

    static long getMinTimeInMilliSecondsFromNowWithDates(List<Date> datetimes) {
        // An empty list returns Long.MAX_VALUE.
        long minTime = Long.MAX_VALUE;

        for (Date dateTime : datetimes) {
            long timeBetween = getTimeInMilliSecondsFromNow(dateTime);
            if (timeBetween < minTime) {
                minTime = timeBetween;
            }
        }

        return minTime;
    }

    public static long getMaxTimeInMilliSecondsFromNowWithDates(List<Date> datetimes) {
        // An empty list returns Long.MIN_VALUE+1. For example, instants 5 minutes ago and 10
        // minutes ahead give 600000.
        long maxTime = Long.MIN_VALUE+1;

        for (Date dateTime : datetimes) {
            long timeBetween = getTimeInMilliSecondsFromNow(dateTime);
            if (timeBetween > maxTime) {
                maxTime = timeBetween;
            }
        }

        return maxTime;
    }
    // endregion

    public static Date convertStringToDate(String dateStr) {
        return convertStringToDate(dateStr, "UTC");
    }

    public static Date convertStringToDate(String dateStr, String timeZoneId) {
        Date date = null;
        String stringFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(stringFormat, Locale.getDefault());
        // The string is read in the given zone, and an unrecognized ID falls back to GMT in
        // TimeZone.getTimeZone. A parse failure is logged and returns null.
        df.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        try {
            date = df.parse(dateStr);
        } catch (ParseException ex) {
            FieldAgentEventLogger.logException(ex);
        }
        return date;
    }

    // region Internal setUp
    private static boolean compareTimes(Date date1, int operation, Date date2) {
        // The deprecated getters read local time-of-day fields, so only the time is compared and
        // the dates are ignored. diff is negative when date1 is earlier in the day.
        long date1Seconds = (date1.getHours()*3600 + date1.getMinutes()*60 + date1.getSeconds());
        long date2Seconds = (date2.getHours()*3600 + date2.getMinutes()*60 + date2.getSeconds());
        long diff = date1Seconds - date2Seconds;
        return evaluateDiff(operation, diff);
    }

    /**
     * Checks that date1 op1 date2 and date2 op2 date3 both hold. For example, (min, <=, now, <=,
     * stop) holds when now is at or before stop.
     */
    private static boolean compareTimes(Date date1, int operation1, Date date2, int operation2, Date date3) {
        long date1Seconds = (date1.getHours()*3600 + date1.getMinutes()*60 + date1.getSeconds());
        long date2Seconds = (date2.getHours()*3600 + date2.getMinutes()*60 + date2.getSeconds());
        long date3Seconds = (date3.getHours()*3600 + date3.getMinutes()*60 + date3.getSeconds());

        long date1Minusdate2 = date1Seconds - date2Seconds;
        long date2Minusdate3 = date2Seconds - date3Seconds;

        return evaluateDiff(operation1, date1Minusdate2) && evaluateDiff(operation2, date2Minusdate3);
    }
    // endregion

    // region Date for string time
    public static Date getDateFromTimeString(String timeStr, JobWindowType jobWindowType, String reservationStart, String reservationStop, String executionStart, String executionStop) {
        // An empty or null time returns null before any window string is parsed.
        if (timeStr == null || timeStr.equals("")) { return null; }
        boolean isReservation = jobWindowType.equals(JobWindowType.ReserveStart) || jobWindowType.equals(JobWindowType.ReserveStop);
        boolean isExecution = jobWindowType.equals(JobWindowType.ExecuteStart) || jobWindowType.equals(JobWindowType.ExecuteStop);
        boolean isStartTime = jobWindowType.equals(JobWindowType.ReserveStart) || jobWindowType.equals(JobWindowType.ExecuteStart);

        Date reservationStartTime = getDateForTimeString(reservationStart);
        Date reservationStopTime = getDateForTimeString(reservationStop);
        Date executionStartTime = getDateForTimeString(executionStart);
        Date executionStopTime = getDateForTimeString(executionStop);
        Date nowTime = new Date();

        Date minTime = getDateForTimeString("00:00:00");
        Date maxTime = getDateForTimeString("23:59:59");

        // A start later in the day than the stop means the window wraps past midnight, as with
        // 22:00:00 to 02:00:00.
        boolean reservationSpansMidnight = compareTimes(reservationStartTime, GREATER_THAN, reservationStopTime);
        boolean executionSpansMidnight = compareTimes(executionStartTime, GREATER_THAN, executionStopTime);

        // Since 00:00:00 is at or before every time, this reduces to three checks. Now must be
        // later than the execution stop. The reservation stop or start must not be earlier than
        // the execution's. The final clause always holds.
        boolean nowWhereJobExecutionSpansMidnight = !compareTimes(minTime, LESS_THAN_OR_EQUAL_TO, nowTime, LESS_THAN_OR_EQUAL_TO, executionStopTime) && (compareTimes(reservationStopTime, GREATER_THAN_OR_EQUAL_TO, executionStopTime) || compareTimes(reservationStartTime, GREATER_THAN_OR_EQUAL_TO, executionStartTime)) && compareTimes(minTime, LESS_THAN_OR_EQUAL_TO, executionStartTime);
        // Since every time is at or before 23:59:59, this reduces to two checks: now is earlier
        // than the reservation start, and the reservation stop or start is earlier than the
        // execution's.
        boolean nowWhereJobReservationSpansMidnight = !compareTimes(reservationStartTime, LESS_THAN_OR_EQUAL_TO, nowTime, LESS_THAN_OR_EQUAL_TO, maxTime) && (compareTimes(reservationStopTime, LESS_THAN, executionStopTime) || compareTimes(reservationStartTime, LESS_THAN, executionStartTime)) && compareTimes(reservationStopTime, LESS_THAN_OR_EQUAL_TO, maxTime);

        // True when now falls strictly between the execution stop and the reservation start.
        boolean isStopTimeBeforeStartTime = compareTimes(executionStopTime, LESS_THAN, nowTime, LESS_THAN, reservationStartTime);

        Date jobWindow = getDateForTimeString(timeStr);
        if (isReservation && nowWhereJobReservationSpansMidnight && !reservationSpansMidnight && executionSpansMidnight && !isStopTimeBeforeStartTime) {
            return updateDateWithYesterdayDayMonthYear(jobWindow).getTime();  // The reservation doesn't span midnight but the execution does
        }
        else if (isExecution && nowWhereJobExecutionSpansMidnight && !executionSpansMidnight && reservationSpansMidnight) {
            return updateDateWithTomorrowDayMonthYear(jobWindow).getTime();  // The execution doesn't span midnight but the reservation does
        }
        else if (isReservation && reservationSpansMidnight) {
            // Now is after both the reservation and execution stop times and not yet past 23:59:59
            boolean beyondMidnight = compareTimes(reservationStopTime, LESS_THAN, nowTime, LESS_THAN_OR_EQUAL_TO, maxTime) && compareTimes(executionStopTime, LESS_THAN, nowTime, LESS_THAN_OR_EQUAL_TO, maxTime);
            // A true value means now is still in the evening part of the wrapping window, so a
            // stop time belongs to tomorrow; otherwise a start time belongs to yesterday.
            return updateDateForJobWindowThatSpansMidnight(jobWindow, beyondMidnight, isStartTime);
        }
        else if (isExecution && executionSpansMidnight) {
            // For example, take execution 20:00:00 to 01:00:00 and reservation 18:00:00 to
            // 19:00:00. For ExecuteStop at 23:00 this is true and the stop lands tomorrow at
            // 01:00. At 00:30 it is false and the stop lands today, while ExecuteStart lands
            // yesterday at 20:00.
            boolean beyondMidnight = compareTimes(executionStopTime, LESS_THAN, nowTime, LESS_THAN_OR_EQUAL_TO, maxTime);
            return updateDateForJobWindowThatSpansMidnight(jobWindow, beyondMidnight, isStartTime);
        }
        else {
            return updateDateWithCurrentDayMonthYear(jobWindow).getTime(); // default
        }
    }

    private static Date updateDateForJobWindowThatSpansMidnight(Date date, boolean beyondMidnight, boolean isStartTime) {
        return ((beyondMidnight) ? updateDateWhereNowIsBeforeMidnight(date, isStartTime) : updateDateWhereNowIsAfterMidnight(date, isStartTime));
    }

    private static Date updateDateWhereNowIsBeforeMidnight(Date date, boolean isStartTime) {
        // Before midnight, a start time goes on today and a stop time on tomorrow.
        return (isStartTime) ? updateDateWithCurrentDayMonthYear(date).getTime() : updateDateWithTomorrowDayMonthYear(date).getTime();
    }

    private static Date updateDateWhereNowIsAfterMidnight(Date date, boolean isStartTime) {
        // After midnight, a start time goes on yesterday and a stop time on today.
        return (isStartTime) ? updateDateWithYesterdayDayMonthYear(date).getTime() : updateDateWithCurrentDayMonthYear(date).getTime();
    }
    // endregion

    private static boolean evaluateDiff(int operation, long diff)
    {
        // Maps an operation code and a difference (first minus second) to a result; unknown codes
        // give false.
        switch (operation)
        {
            case LESS_THAN:
                return diff < 0L;
            case LESS_THAN_OR_EQUAL_TO:
                return diff <= 0L;
            case GREATER_THAN:
                return diff > 0L;
            case GREATER_THAN_OR_EQUAL_TO:
                return diff >= 0L;
            case EQUAL_TO:
                return diff == 0L;
            default:
                return false;
        }
    }
}
