/*
 * Builds the navigation actions that leave the job-execution screen. Each companion factory wraps
 * its arguments in a private NavDirections data class, whose arguments getter packs them into a
 * Bundle under fixed string keys. Actions without arguments use ActionOnlyNavDirections instead. A
 * NavController reads actionId and arguments from the returned object, so each key must match the
 * name the destination reads back.
 */
package fieldagent.features.jobexecute

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fieldagent.features.jobexecute.media.v2.camera.CameraMode
import java.io.Serializable

/**
 * The private constructor blocks instances, so callers reach these actions only through the
 * companion factories.
 */
class JobExecuteFragmentDirections private constructor() {
  private data class ActionEditFreeFormQuestion(
    val questionId: Long,
    val isExplain: Boolean = false
  ) : NavDirections {
    /**
     * This ID picks the action in the navigation graph that the controller follows.
     */
    override val actionId: Int = R.id.action_edit_free_form_question

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so a caller that changes one result does not affect
        // later reads.
        val result = Bundle()
        result.putLong("question_id", this.questionId)
        result.putBoolean("is_explain", this.isExplain)
        return result
      }
  }

  private data class ActionEditNumericQuestion(
    val questionId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_edit_numeric_question

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("question_id", this.questionId)
        return result
      }
  }

  private data class ActionShowFragmentCameraX(
    val questionId: Long,
    val cameraMode: CameraMode,
    val maxDuration: Int = 10000
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_fragment_camera_x

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("question_id", this.questionId)
        // The branch is chosen at runtime from CameraMode's type. An enum implements Serializable,
        // so it lands in the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(CameraMode::class.java)) {
          result.putParcelable("camera_mode", this.cameraMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraMode::class.java)) {
          result.putSerializable("camera_mode", this.cameraMode as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the action is built.
          throw UnsupportedOperationException(CameraMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("max_duration", this.maxDuration)
        return result
      }
  }

  private data class ActionShowFragmentVideoPreview(
    val mediaFilePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_fragment_video_preview

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("media_file_path", this.mediaFilePath)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, which keeps the concrete data classes
   * private.
   */
  companion object {
    fun actionEditFreeFormQuestion(questionId: Long, isExplain: Boolean = false): NavDirections =
        ActionEditFreeFormQuestion(questionId, isExplain)

    fun actionEditNumericQuestion(questionId: Long): NavDirections =
        ActionEditNumericQuestion(questionId)

    fun actionShowJobInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_job_info)

    fun actionShowConfirmSubmission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_confirm_submission)

    /**
     * Callers see the factory's maxDuration default, and it is forwarded explicitly, so the data
     * class default is not used from here.
     */
    fun actionShowFragmentCameraX(
      questionId: Long,
      cameraMode: CameraMode,
      maxDuration: Int = 10000
    ): NavDirections = ActionShowFragmentCameraX(questionId, cameraMode, maxDuration)

    fun actionShowFragmentVideoPreview(mediaFilePath: String): NavDirections =
        ActionShowFragmentVideoPreview(mediaFilePath)
  }
}
