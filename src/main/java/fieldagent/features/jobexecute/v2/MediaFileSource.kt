/*
 * Short string codes for whether media came from the camera or the camera roll.
 */
package fieldagent.features.jobexecute.v2

internal enum class MediaFileSource(val value: String) {
    CAMERA("C"),
    CAMERA_ROLL("CR")
}
