/*
 * Carries the camera screen's navigation arguments, a camera mode, a question id and a maximum
 * duration, and moves them into and out of a Bundle or a SavedStateHandle under the keys
 * max_duration, camera_mode and question_id. Each writer and its matching reader use the same
 * keys, so a value written by toBundle reads back through fromBundle, and the same holds for the
 * saved-state pair. Only max_duration is optional, falling back to 10000 when its key is absent; a
 * missing or null camera_mode or question_id throws IllegalArgumentException. How camera_mode is
 * stored depends on whether CameraMode implements Parcelable or Serializable, which is checked at
 * run time.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CameraXFragmentArgs constructor(
  val cameraMode: CameraMode,
  val questionId: Long,
  val maxDuration: Int = 10000
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putInt("max_duration", this.maxDuration)
    // Parcelable is tried before Serializable. An enum class takes the Serializable branch,
    // because Java enums implement Serializable. A type that is neither throws
    // UnsupportedOperationException, and the partly filled Bundle is never returned.
    if (Parcelable::class.java.isAssignableFrom(CameraMode::class.java)) {
      __outBundle.putParcelable("camera_mode", this.cameraMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CameraMode::class.java)) {
      __outBundle.putSerializable("camera_mode", this.cameraMode as Serializable)
    } else {
      throw UnsupportedOperationException(CameraMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __outBundle.putLong("question_id", this.questionId)
    return __outBundle
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle entry for entry, storing values by key in the handle instead of through
    // typed put calls.
    val __outSavedStateHandle = SavedStateHandle()
    __outSavedStateHandle["max_duration"] = this.maxDuration
    if (Parcelable::class.java.isAssignableFrom(CameraMode::class.java)) {
      __outSavedStateHandle["camera_mode"] = this.cameraMode as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(CameraMode::class.java)) {
      __outSavedStateHandle["camera_mode"] = this.cameraMode as Serializable
    } else {
      throw UnsupportedOperationException(CameraMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __outSavedStateHandle["question_id"] = this.questionId
    return __outSavedStateHandle
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): CameraXFragmentArgs {
      // The class loader is set before any read, so a Parcelable camera mode can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(CameraXFragmentArgs::class.java.classLoader)
      val __maxDuration : Int
      if (bundle.containsKey("max_duration")) {
        __maxDuration = bundle.getInt("max_duration")
      } else {
        // Matches the constructor's default, so an absent key and an omitted argument give the
        // same duration.
        __maxDuration = 10000
      }
      val __cameraMode : CameraMode?
      if (bundle.containsKey("camera_mode")) {
        if (Parcelable::class.java.isAssignableFrom(CameraMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraMode::class.java)) {
          // Read through the untyped get and cast; a stored value of another type fails the cast
          // with ClassCastException.
          __cameraMode = bundle.get("camera_mode") as CameraMode?
        } else {
          throw UnsupportedOperationException(CameraMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cameraMode == null) {
          throw IllegalArgumentException("Argument \"camera_mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"camera_mode\" is missing and does not have an android:defaultValue")
      }
      val __questionId : Long
      if (bundle.containsKey("question_id")) {
        __questionId = bundle.getLong("question_id")
      } else {
        throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
      }
      return CameraXFragmentArgs(__cameraMode, __questionId, __maxDuration)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraXFragmentArgs {
      val __maxDuration : Int?
      if (savedStateHandle.contains("max_duration")) {
        __maxDuration = savedStateHandle["max_duration"]
        // Here a key that is present but holds null throws, instead of being treated like an
        // absent key.
        if (__maxDuration == null) {
          throw IllegalArgumentException("Argument \"max_duration\" of type integer does not support null values")
        }
      } else {
        __maxDuration = 10000
      }
      val __cameraMode : CameraMode?
      if (savedStateHandle.contains("camera_mode")) {
        if (Parcelable::class.java.isAssignableFrom(CameraMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraMode::class.java)) {
          __cameraMode = savedStateHandle["camera_mode"]
        } else {
          throw UnsupportedOperationException(CameraMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both a null stored value and a missing key end in IllegalArgumentException, so a
        // returned instance always has a camera mode.
        if (__cameraMode == null) {
          throw IllegalArgumentException("Argument \"camera_mode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"camera_mode\" is missing and does not have an android:defaultValue")
      }
      val __questionId : Long?
      if (savedStateHandle.contains("question_id")) {
        __questionId = savedStateHandle["question_id"]
        if (__questionId == null) {
          throw IllegalArgumentException("Argument \"question_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"question_id\" is missing and does not have an android:defaultValue")
      }
      return CameraXFragmentArgs(__cameraMode, __questionId, __maxDuration)
    }
  }
}
