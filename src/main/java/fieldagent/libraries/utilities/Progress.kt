package fieldagent.libraries.utilities

import kotlin.math.roundToInt

/**
 * Property holder for completed vs total values
 */
data class Progress(val completed: Int, val total: Int)
{
    /**
     * The percentage (out of 100) completed
     * @return (completed/total * 100.0f).roundToInt() or
     * 0 if total is 0 or less in value
     */
    fun getPercentage(): Int {
        // Guards against division by zero and negative totals. 1/3 gives 33.3, rounded to 33. 2/3
        // gives 67. No upper clamp, so 5/4 gives 125.
        return when (total <= 0) {
            true -> 0
            false ->
                ((completed / total.toFloat()) * 100.0f).roundToInt()
        }
    }
    override fun toString(): String {
        return "$completed/$total"
    }
}
