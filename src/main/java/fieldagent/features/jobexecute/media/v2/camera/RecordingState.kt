/*
 * Enumerates the recording states Preview, Record and Review.
 */
package fieldagent.features.jobexecute.media.v2.camera

enum class RecordingState {
    Preview,
    Record,
    Review,
}
