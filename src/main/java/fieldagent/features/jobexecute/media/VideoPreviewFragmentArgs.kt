/*
 * Converts the single required media file path between a typed value and its Bundle or
 * SavedStateHandle form. Both writers store it under "media_file_path", and both readers look up
 * that same key. A round trip through either pair therefore returns an equal object. Because the
 * property is non-null and has no default, each reader throws IllegalArgumentException when the
 * key is absent or maps to null.
 */
package fieldagent.features.jobexecute.media

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoPreviewFragmentArgs(
    val mediaFilePath: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("media_file_path", this.mediaFilePath)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("media_file_path", this.mediaFilePath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPreviewFragmentArgs {
            // The class loader is set before any value is read, so unparcelling the bundle uses
            // this module's loader.
            bundle.classLoader = VideoPreviewFragmentArgs::class.java.classLoader
            val __mediaFilePath : String?
            if (bundle.containsKey("media_file_path")) {
                __mediaFilePath = bundle.getString("media_file_path")
                // A key that is present but holds null, for example from putString with a null
                // value, is rejected like a missing one.
                if (__mediaFilePath == null) {
                    throw IllegalArgumentException("Argument \"media_file_path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"media_file_path\" is missing and does not have an android:defaultValue")
            }
            return VideoPreviewFragmentArgs(__mediaFilePath)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoPreviewFragmentArgs {
            val __mediaFilePath : String?
            if (savedStateHandle.contains("media_file_path")) {
                // Reading through the nullable local lets the null check run before the non-null
                // constructor call. After the check, smart casting treats the value as String.
                __mediaFilePath = savedStateHandle["media_file_path"]
                if (__mediaFilePath == null) {
                    throw IllegalArgumentException("Argument \"media_file_path\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"media_file_path\" is missing and does not have an android:defaultValue")
            }
            return VideoPreviewFragmentArgs(__mediaFilePath)
        }
    }
}
