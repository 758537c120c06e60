/*
 * Carries the two string arguments of the image review screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "image_uri" and "delete_button". A missing key falls
 * back to an empty string, while a key that is present but holds null is rejected with
 * IllegalArgumentException. The keys written by toBundle and toSavedStateHandle match those read
 * by fromBundle and fromSavedStateHandle, so a round trip yields an equal instance.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ImageReviewFragmentArgs(
    val imageUri: String = "",
    val deleteButton: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("image_uri", this.imageUri)
        result.putString("delete_button", this.deleteButton)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("image_uri", this.imageUri)
        result.set("delete_button", this.deleteButton)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageReviewFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = ImageReviewFragmentArgs::class.java.classLoader
            val __imageUri : String?
            if (bundle.containsKey("image_uri")) {
                __imageUri = bundle.getString("image_uri")
                if (__imageUri == null) {
                    throw IllegalArgumentException("Argument \"image_uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                __imageUri = ""
            }
            val __deleteButton : String?
            if (bundle.containsKey("delete_button")) {
                __deleteButton = bundle.getString("delete_button")
                if (__deleteButton == null) {
                    throw IllegalArgumentException("Argument \"delete_button\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deleteButton = ""
            }
            return ImageReviewFragmentArgs(__imageUri, __deleteButton)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImageReviewFragmentArgs {
            val __imageUri : String?
            if (savedStateHandle.contains("image_uri")) {
                // Follows the same missing-versus-null rule as fromBundle.
                __imageUri = savedStateHandle.get<String?>("image_uri")
                if (__imageUri == null) {
                    throw IllegalArgumentException("Argument \"image_uri\" is marked as non-null but was passed a null value")
                }
            } else {
                __imageUri = ""
            }
            val __deleteButton : String?
            if (savedStateHandle.contains("delete_button")) {
                __deleteButton = savedStateHandle.get<String?>("delete_button")
                if (__deleteButton == null) {
                    throw IllegalArgumentException("Argument \"delete_button\" is marked as non-null but was passed a null value")
                }
            } else {
                __deleteButton = ""
            }
            return ImageReviewFragmentArgs(__imageUri, __deleteButton)
        }
    }
}
