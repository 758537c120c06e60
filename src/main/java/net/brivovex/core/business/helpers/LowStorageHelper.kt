/*
 * Classifies usable storage, in megabytes, against two remote-config thresholds into a warning
 * level, and decides whether a job needs the warning and shows its dialog. get picks the level,
 * shouldDisplayWarningUi checks it against the job's photo and video needs, and showAlert builds
 * the dialog. Both thresholds are read once, when the companion is first used.
 */
package net.brivovex.core.business.helpers

import android.content.Context

import androidx.appcompat.app.AlertDialog

import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.utilities.getUsableStorageInMegabytes

import net.brivovex.core.R
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.models.v2.Job

enum class LowStorageHelper {
  Videos, PhotosAndVideos;

  companion object {

    /**
     * A missing config value becomes 0, so that level applies only when usable storage is below
     * zero.
     */
    private val videoThreshold : Long = FieldAgentRemoteConfig.getStorageMinVideoThreshold() ?: 0
    private val photoAndVideoThreshold : Long = FieldAgentRemoteConfig.getStorageMinPhotoThreshold() ?: 0

    fun get(context: Context) : LowStorageHelper? {
      val storageInMb = getUsableStorageInMegabytes(context)
      // PhotosAndVideos is tested first. Example with a photo threshold of 200 and a video
      // threshold of 500: 150 MB gives PhotosAndVideos, 300 MB gives Videos and 600 MB gives null.
      // If the photo threshold is at least the video threshold, Videos is never returned.
      return if (storageInMb < photoAndVideoThreshold){
        PhotosAndVideos
      } else if (storageInMb < videoThreshold){
        Videos
      } else null
    }
  }

  private val threshold : Long
    get() {
      return when (this){
        Videos -> {
          videoThreshold
        }
        PhotosAndVideos -> {
          photoAndVideoThreshold
        }
      }
    }

  fun getMessage(context: Context) : String {
    return when (this){
      Videos -> {
        // The item label fills the warning string's format argument.
        String.format(context.getString(R.string.facore_low_storage_warning),context.getString(R.string.facore_videos))
      }
      PhotosAndVideos -> {
        String.format(context.getString(R.string.facore_low_storage_warning),context.getString(R.string.facore_photos_or_videos))
      }
    }
  }

  private fun isBelowStorageThreshold(context: Context): Boolean {
    // Storage is read again at check time, so it can differ from the value get used.
    val storageInMB = getUsableStorageInMegabytes(context)

    return storageInMB < threshold
  }

  fun shouldDisplayWarningUi(context: Context, job: Job) : Boolean {
    // Videos warns only for jobs that need video; PhotosAndVideos warns for jobs that need photos
    // or video.
    return isBelowStorageThreshold(context) && ((this == Videos && job.videoRequired)
        || (this == PhotosAndVideos
        && (job.photoRequired || job.videoRequired)))
  }

  /**
   * Both buttons log the usable storage at the moment of the press; only the positive button runs
   * the callback.
   */
  fun showAlert(context: Context, onPositiveButtonPressed : () -> Unit) {
      AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
          .setTitle(context.getString(R.string.facore_low_storage))
          .setMessage(getMessage(context))
          .setNegativeButton(android.R.string.cancel) { _, _ ->
           FieldAgentEventLogger.logLowStorageAlertCancel(getUsableStorageInMegabytes(context))
          }
          .setPositiveButton(context.getString(R.string.facore_continue)) { _, _ ->
            FieldAgentEventLogger.logLowStorageAlertContinue(getUsableStorageInMegabytes(context))
            onPositiveButtonPressed()
          }
          .show()

  }
}
