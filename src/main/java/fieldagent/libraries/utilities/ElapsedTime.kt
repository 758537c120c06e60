/*
 * Splits a millisecond span into day, hour, minute and second parts and renders them as short
 * text. Each part is the remainder left after subtracting all larger units, so the fields never
 * overlap. The two formatters differ only in how much detail they keep: format drops seconds
 * except for spans under ten minutes, while formatWithSeconds always shows them.
 */
package fieldagent.libraries.utilities

import java.util.Locale
import java.util.concurrent.TimeUnit

class ElapsedTime(val milliseconds: Long) {
    /**
     * Worked example: 90061000 ms gives days 1, hours 25-24=1, minutes 1501-60-1440=1 and seconds
     * 90061-60-3600-86400=1.
     */
    private val days: Long = TimeUnit.MILLISECONDS.toDays(milliseconds)
    private val hours: Long =
        TimeUnit.MILLISECONDS.toHours(milliseconds) - TimeUnit.DAYS.toHours(days)
    private val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
            TimeUnit.HOURS.toMinutes(hours) -
            TimeUnit.DAYS.toMinutes(days)
    private val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
            TimeUnit.MINUTES.toSeconds(minutes) -
            TimeUnit.HOURS.toSeconds(hours) -
            TimeUnit.DAYS.toSeconds(days)


    /**
     * Day-long spans show "1d 1h 1m". Spans under an hour show "7m 5s" below ten minutes and "12m"
     * from ten minutes on. Anything else shows "3h 20m".
     */
    fun format(): String =
        if (days > 0) {
            String.format(Locale.ROOT, "%dd %dh %dm", days, hours, minutes)
        } else if (days == 0L && hours == 0L) {
            if (minutes < 10) String.format(Locale.ROOT, "%dm %ds", minutes, seconds)
            else String.format(Locale.ROOT, "%dm", minutes)
        } else {
            String.format(Locale.ROOT, "%dh %dm", hours, minutes)
        }

    fun formatWithSeconds(): String =
        when {
            days > 0 -> {
                String.format(Locale.ROOT, "%dd %dh %dm %ds", days, hours, minutes, seconds)
            }
            days == 0L && hours == 0L && minutes < 10 -> {
                String.format(Locale.ROOT, "%dm %ds", minutes, seconds)
            }
            days == 0L && hours == 0L -> {
                String.format(Locale.ROOT, "%dm %ds", minutes, seconds)
            }
            else -> {
                String.format(Locale.ROOT, "%dh %dm %ds", hours, minutes, seconds)
            }
        }
}
