/*
 * Decides, for one Job, whether its reserve and execute time windows let it be shown, reserved or
 * worked now, and which window times to display. Restrictions apply only when all four reserve and
 * execute dates are set; otherwise the job's own start, stop and expire dates rule. Once the
 * execute window has passed but the job stop date still lies after the next reserve time, the
 * display getters shift to the following window. All date arithmetic goes through DateTimeHelper,
 * and a static check applies similar rules to raw job JSON.
 */
package net.brivovex.core.business.helpers;

import fieldagent.libraries.utilities.ElapsedTime;

import java.util.Arrays;
import java.util.Date;

import net.brivovex.core.business.models.v2.Job;

import org.json.JSONObject;

public class JobWindowHelper {
    // region Variables
    private Job job;
    // endregion

    // region Constructors/Init
    public JobWindowHelper(Job job) {
        this.job = job;
    }
    // endregion

    // region Public
    public boolean hasWindowRestrictions() {
        // A job with any of the four window dates missing is treated as an older, unrestricted job
        // by every check in this class.
        return this.job.reserveStartDateTime != null
                && this.job.reserveStopDateTime != null
                && this.job.executeStartDateTime != null
                && this.job.executeStopDateTime != null;
    }

    /**
     * A job is shown while its execute window has not passed; after that, it is shown only if it
     * stays visible for a later window.
     */
    public boolean isVisible() {
        return !isOutsideExecuteWindow() || isVisibleOutsideOfExecuteWindow();
    }

    /**
     * Without a job stop date, nothing is visible past the window. A restricted job past its
     * execute stop stays visible if its stop date falls after the next reserve time; in every
     * other case, it is visible until its stop date.
     */
    private boolean isVisibleOutsideOfExecuteWindow() {
        if (this.job.stopDateTime == null) {
            return false;
        }

        if (hasWindowRestrictions() && isOutsideExecuteWindow()) {
            return DateTimeHelper.isDateAfterDate(this.job.stopDateTime, getNextReserveDateTime());
        }

        return DateTimeHelper.isNowBeforeDate(this.job.stopDateTime);
    }

    /**
     * Expired and preview jobs are never inside the window. Unrestricted jobs are inside it
     * whenever they are neither, and restricted ones only while now lies between reserve start and
     * reserve stop.
     */
    public boolean isWithinReserveWindow() {
        // Old jobs (or non restricted)
        return !this.job.isExpired()
                && !this.job.isPreview()
                && (!hasWindowRestrictions()
                || DateTimeHelper.isNowWithinDateWindow(this.job.reserveStartDateTime, this.job.reserveStopDateTime));
    }

    /**
     * Same rule as the reserve window, applied to execute start and execute stop.
     */
    public boolean isWithinExecuteWindow() {
        // Old jobs (or non restricted)
        return !this.job.isExpired()
                && !this.job.isPreview()
                && (!hasWindowRestrictions()
                || DateTimeHelper.isNowWithinDateWindow(this.job.executeStartDateTime, this.job.executeStopDateTime));
    }

    /**
     * True only for a live, non-preview, restricted job whose execute stop has passed;
     * unrestricted jobs are never outside the window.
     */
    public boolean isOutsideExecuteWindow() {
        return !this.job.isExpired()
                && !this.job.isPreview()
                && hasWindowRestrictions()
                && DateTimeHelper.isNowAfterDate(this.job.executeStopDateTime);
    }

    /**
     * Checks whether now plus timeAllowed minutes runs past execute stop; for example, 120 minutes
     * allowed at 16:30 with execute stop at 17:00 gives true.
     */
    private boolean isTimeAllowedLimitedByExecuteStopTime() {
        if (hasWindowRestrictions()) {
            return DateTimeHelper.isDateAfterDate(DateTimeHelper.updateNowWithMinutes((int) this.job.timeAllowed), this.job.executeStopDateTime);
        }

        return false;
    }

    /**
     * For restricted jobs, returns execute stop when expire lies after it, so the earlier of the
     * two is used; unrestricted jobs use expire alone.
     */
    public Date getExpireDateTime() {
        if (hasWindowRestrictions()) {
            if (DateTimeHelper.isDateAfterDate(this.job.expireDateTime, this.job.executeStopDateTime)) {
                return this.job.executeStopDateTime;
            }

            return this.job.expireDateTime;
        }

        return this.job.expireDateTime;
    }

    /**
     * Restricted jobs pass both expire and execute stop to DateTimeHelper, so the countdown can
     * end at either one; unrestricted jobs count down to expire only.
     */
    public long getMillisecondsToEndOfReservedJob() {
        if (hasWindowRestrictions()) {
            return DateTimeHelper.getMinTimeInMilliSecondsFromNowWithDates(Arrays.asList(this.job.expireDateTime, this.job.executeStopDateTime));
        }

        return DateTimeHelper.getTimeInMilliSecondsFromNow(this.job.expireDateTime);
    }

    /**
     * Returns 0 for unrestricted jobs and for jobs already inside their execute window; otherwise
     * returns the time from now until execute start.
     */
    public long getMillisecondsToStartOfReservedJob() {
        if (hasWindowRestrictions() && !isWithinExecuteWindow()) {
            return DateTimeHelper.getTimeInMilliSecondsFromNow(this.job.executeStartDateTime);
        }

        return 0;
    }

    public String getFormattedTimeAllowed() {
        long now = new Date().getTime();
        ElapsedTime timeAllowed;
        // timeAllowed is in minutes, so 90 becomes 5,400,000 ms.
        long timeAllowedMilliseconds = this.job.timeAllowed * 60000L;

        // The cap applies to a non-preview, restricted job that is still before its execute stop
        // or is not carried into a later window. If the allowance would run past execute stop,
        // only the time left until then is shown: 15 minutes before stop shows 15 minutes even
        // with 90 allowed.
        if (!this.job.isPreview()
                && hasWindowRestrictions()
                && (!isOutsideExecuteWindow() || !isVisibleOutsideOfExecuteWindow())) {
            if (isTimeAllowedLimitedByExecuteStopTime()) {
                timeAllowedMilliseconds = this.job.executeStopDateTime.getTime() - now;
            }
        }

        // Once execute stop has passed, the difference is negative, so it is clamped to zero
        // before formatting.
        timeAllowedMilliseconds = timeAllowedMilliseconds < 0 ? 0 : timeAllowedMilliseconds;
        timeAllowed = new ElapsedTime(timeAllowedMilliseconds);

        return timeAllowed.format();
    }

    /**
     * Jobs carried over to a later window show the next reserve time; all others show the current
     * one.
     */
    public Date getReservationDateTimeForDisplay() {
        if (isOutsideExecuteWindow() && isVisibleOutsideOfExecuteWindow()) {
            return getNextReserveDateTime();
        } else {
            return getCurrentReserveDateTime();
        }
    }

    /**
     * Unrestricted jobs use startDateTime. Restricted preview jobs with a start date get the
     * reserve start's time of day placed on that date, and other restricted jobs use reserve start
     * directly.
     */
    private Date getCurrentReserveDateTime() {
        Date currentReserveDateTime = this.job.startDateTime;

        if (hasWindowRestrictions()) {
            if (currentReserveDateTime != null && this.job.isPreview()) {
                currentReserveDateTime = DateTimeHelper.combineDateWithTime(this.job.startDateTime, this.job.reserveStartDateTime);
            } else {
                currentReserveDateTime = this.job.reserveStartDateTime;
            }
        }

        return currentReserveDateTime;
    }

    /**
     * Unrestricted jobs simply return startDateTime. The current reserve time is read twice, but
     * it depends only on the job's fields, so both reads agree.
     */
    private Date getNextReserveDateTime() {
        Date nextReserveDateTime = this.job.startDateTime;

        if (hasWindowRestrictions()) {
            // If today, then update to tomorrow ... otherwise the current day
            if (DateTimeHelper.isDateToday(getCurrentReserveDateTime())) {
                nextReserveDateTime = DateTimeHelper.updateDateWithTomorrowDayMonthYear(getCurrentReserveDateTime()).getTime();
            } else {
                nextReserveDateTime = DateTimeHelper.updateDateWithCurrentDayMonthYear(getCurrentReserveDateTime()).getTime();
            }
        }

        return nextReserveDateTime;
    }

    /**
     * Execute stop follows the same current-or-next choice as the reservation time, so all
     * displayed times come from the same window.
     */
    public Date getExecuteStopDateTimeForDisplay() {
        if (isOutsideExecuteWindow() && isVisibleOutsideOfExecuteWindow()) {
            return getNextExecuteStopDateTime();
        } else {
            return getCurrentExecuteStopDateTime();
        }
    }

    public Date getExecuteStartDateTimeForDisplay() {
        if (isOutsideExecuteWindow() && isVisibleOutsideOfExecuteWindow()) {
            return getNextExecuteStartDateTime();
        } else {
            return getCurrentExecuteStartDateTime();
        }
    }

    /**
     * Same rule as the current reserve time, combining startDateTime with the execute start's time
     * of day for previews.
     */
    private Date getCurrentExecuteStartDateTime() {
        Date executeStartDateTime = this.job.startDateTime;

        if (hasWindowRestrictions()) {
            if (executeStartDateTime != null && this.job.isPreview()) {
                executeStartDateTime = DateTimeHelper.combineDateWithTime(this.job.startDateTime, this.job.executeStartDateTime);
            } else {
                executeStartDateTime = this.job.executeStartDateTime;
            }
        }

        return executeStartDateTime;
    }

    /**
     * Unlike the start getters, this one falls back to the job stop date and, for previews, places
     * execute stop's time of day on that date.
     */
    private Date getCurrentExecuteStopDateTime() {
        Date executeStopDateTime = this.job.stopDateTime;

        if (hasWindowRestrictions()) {
            if (executeStopDateTime != null && this.job.isPreview()) {
                executeStopDateTime = DateTimeHelper.combineDateWithTime(this.job.stopDateTime, this.job.executeStopDateTime);
            } else {
                executeStopDateTime = this.job.executeStopDateTime;
            }
        }

        return executeStopDateTime;
    }

    /**
     * Rolls the current execute start forward the same way the next reserve time is derived.
     */
    private Date getNextExecuteStartDateTime() {
        Date nextExecuteStartDateTime = this.job.startDateTime;

        if (hasWindowRestrictions()) {
            // If today, then update to tomorrow ... otherwise the current day
            if (DateTimeHelper.isDateToday(getCurrentExecuteStartDateTime())) {
                nextExecuteStartDateTime = DateTimeHelper.updateDateWithTomorrowDayMonthYear(getCurrentExecuteStartDateTime()).getTime();
            } else {
                nextExecuteStartDateTime = DateTimeHelper.updateDateWithCurrentDayMonthYear(getCurrentExecuteStartDateTime()).getTime();
            }
        }

        return nextExecuteStartDateTime;
    }

    /**
     * Rolls the current execute stop forward the same way, so the next start and stop stay on the
     * same day.
     */
    private Date getNextExecuteStopDateTime() {
        Date nextExecuteStopDateTime = this.job.stopDateTime;

        if (hasWindowRestrictions()) {
            // If today, then update to tomorrow ... otherwise the current day
            if (DateTimeHelper.isDateToday(getCurrentExecuteStopDateTime())) {
                nextExecuteStopDateTime = DateTimeHelper.updateDateWithTomorrowDayMonthYear(getCurrentExecuteStopDateTime()).getTime();
            } else {
                nextExecuteStopDateTime = DateTimeHelper.updateDateWithCurrentDayMonthYear(getCurrentExecuteStopDateTime()).getTime();
            }
        }

        return nextExecuteStopDateTime;
    }

    /**
     * Works from raw JSON rather than a Job: missing keys read as empty strings, previews outside
     * the window default to allowed, and the server timezone defaults to UTC. A job passes when
     * now is inside its reserve or execute window, before reserve start with previews allowed, or
     * past execute stop while its stop date still lies after the next reserve start.
     */
    public static boolean isJobWindowValid(JSONObject json) {
        boolean isPreview = json.optBoolean("isPreview", false);
        boolean allowPreviewOutsideWindow = json.optBoolean("allowPreviewOutsideWindow", true);
        String executeStopTime = json.optString("executeStopTime");
        String stopDateTime = json.optString("stopDateTime");
        String serverTimeZone = json.optString("serverTimezone", "UTC");

        // If a preview or no execute stop time (old jobs) then don't check the windows
        if (isPreview || executeStopTime.isEmpty()) {
            return true;
        }

        String jsonReserveStartTime = json.optString("reserveStartTime", "");
        String jsonReserveStopTime = json.optString("reserveStopTime", "");
        String jsonExecuteStartTime = json.optString("executeStartTime", "");

        // Each window date is built from its own time string with all four strings passed along,
        // which lets DateTimeHelper place the dates relative to one another.
        Date reserveStartDateTime = DateTimeHelper.getDateFromTimeString(jsonReserveStartTime,
                DateTimeHelper.JobWindowType.ReserveStart, jsonReserveStartTime, jsonReserveStopTime,
                jsonExecuteStartTime, executeStopTime);
        Date reserveStopDateTime = DateTimeHelper.getDateFromTimeString(jsonReserveStopTime,
                DateTimeHelper.JobWindowType.ReserveStop, jsonReserveStartTime, jsonReserveStopTime,
                jsonExecuteStartTime, executeStopTime);
        Date executeStartDateTime = DateTimeHelper.getDateFromTimeString(jsonExecuteStartTime,
                DateTimeHelper.JobWindowType.ExecuteStart, jsonReserveStartTime, jsonReserveStopTime,
                jsonExecuteStartTime, executeStopTime);
        Date executeStopDateTime = DateTimeHelper.getDateFromTimeString(executeStopTime,
                DateTimeHelper.JobWindowType.ExecuteStop, jsonReserveStartTime, jsonReserveStopTime,
                jsonExecuteStartTime, executeStopTime);

        // NOTE: These aren't mutually exclusive. e.g. A postponed job (past execute stop)
        // will have current time both after (one day) executeStopDateTime but also between (future day)
        // the reserveStartDateTime and reserveStopDateTime
        boolean isNowWithinReserveWindow = DateTimeHelper.isDateBetween(new Date(), reserveStartDateTime, reserveStopDateTime);
        boolean isNowWithinExecuteWindow = DateTimeHelper.isDateBetween(new Date(), executeStartDateTime, executeStopDateTime);
        boolean isNowBeforeReserveStartTime = DateTimeHelper.isNowBeforeDate(reserveStartDateTime);       // Right now the job hasn't started
        boolean isNowPastExecuteStopDateTime = DateTimeHelper.isNowAfterDate(executeStopDateTime);

        boolean canPullDownJob = false;
        // Without a stop date, a job past its execute stop can never be pulled down.
        if (!stopDateTime.isEmpty()) {
            Date stopDate = DateTimeHelper.convertStringToDate(stopDateTime, serverTimeZone);
            // Rolls reserve start forward as getNextReserveDateTime does, so a 09:00 reserve start
            // today becomes 09:00 tomorrow, and one in the past moves to today.
            if (DateTimeHelper.isDateToday(reserveStartDateTime)) {
                reserveStartDateTime = DateTimeHelper.updateDateWithTomorrowDayMonthYear(reserveStartDateTime).getTime();
            } else if (DateTimeHelper.isDateInPast(reserveStartDateTime)) {
                reserveStartDateTime = DateTimeHelper.updateDateWithCurrentDayMonthYear(reserveStartDateTime).getTime();
            }
            // The job can be pulled down only if its stop date is after that next reserve start
            // and previews outside the window are allowed.
            canPullDownJob = DateTimeHelper.isDateAfterDate(stopDate, reserveStartDateTime) && allowPreviewOutsideWindow;
        }

        return isNowWithinReserveWindow
                || isNowWithinExecuteWindow
                || (isNowBeforeReserveStartTime && allowPreviewOutsideWindow)
                || (isNowPastExecuteStopDateTime && canPullDownJob);
    }
    // endregion
}
