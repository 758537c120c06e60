/*
 * Lists the two capture kinds, Video and Photo.
 */
package fieldagent.features.jobexecute.media.v2.camera

enum class CameraMode {
    Video,
    Photo
}
