/*
 * Holds a start date and an end date, either of which may be null.
 */
package fieldagent.features.jobexecute.v2

import java.util.Date

data class TimerDates(val startDate: Date?, val endDate: Date?)
