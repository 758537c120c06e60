/*
 * Formats a zoom factor as a label: 0.5 becomes ".5x" and 2.0 becomes "2x".
 */
package fieldagent.features.jobexecute.media.v2.camera

data class ZoomConfig(
    val value: Float
) {
    val displayValue = when {
        value < 1 -> "${value.toString().trimStart('0')}x"
        else -> "${value.toString().trimEnd('0').trimEnd('.')}x"
    }
}
