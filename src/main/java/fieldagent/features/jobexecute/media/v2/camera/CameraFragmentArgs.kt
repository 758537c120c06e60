/*
 * Typed camera arguments hold a maximum image count and a maximum image size. They are stored as
 * Ints under "max_images_allowed" and "max_image_size". Both are optional: a missing key falls
 * back to the same defaults as the constructor, so an empty Bundle yields CameraFragmentArgs(1,
 * 9999). The two readers differ only when a key is present. The Bundle path reads whatever getInt
 * returns, while the SavedStateHandle path rejects a stored null.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraFragmentArgs(
    val maxImagesAllowed: Int = 1,
    val maxImageSize: Int = 9999
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("max_images_allowed", this.maxImagesAllowed)
        result.putInt("max_image_size", this.maxImageSize)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("max_images_allowed", this.maxImagesAllowed)
        result.set("max_image_size", this.maxImageSize)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            val __maxImagesAllowed : Int
            if (bundle.containsKey("max_images_allowed")) {
                // getInt returns 0 when the stored value is not an Int. For example, a key set
                // with putString to "3" reads here as 0, not 3.
                __maxImagesAllowed = bundle.getInt("max_images_allowed")
            } else {
                __maxImagesAllowed = 1
            }
            val __maxImageSize : Int
            if (bundle.containsKey("max_image_size")) {
                __maxImageSize = bundle.getInt("max_image_size")
            } else {
                // This default must stay equal to the constructor default, or the two ways of
                // building the arguments would disagree.
                __maxImageSize = 9999
            }
            return CameraFragmentArgs(__maxImagesAllowed, __maxImageSize)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFragmentArgs
            {
            // The nullable local lets a stored null be detected and rejected before the non-null
            // constructor call.
            val __maxImagesAllowed : Int?
            if (savedStateHandle.contains("max_images_allowed")) {
                __maxImagesAllowed = savedStateHandle["max_images_allowed"]
                if (__maxImagesAllowed == null) {
                    throw IllegalArgumentException("Argument \"max_images_allowed\" of type integer does not support null values")
                }
            } else {
                // An absent key falls back to 1, matching the constructor default. Only a present
                // null is an error.
                __maxImagesAllowed = 1
            }
            val __maxImageSize : Int?
            if (savedStateHandle.contains("max_image_size")) {
                __maxImageSize = savedStateHandle["max_image_size"]
                if (__maxImageSize == null) {
                    throw IllegalArgumentException("Argument \"max_image_size\" of type integer does not support null values")
                }
            } else {
                __maxImageSize = 9999
            }
            return CameraFragmentArgs(__maxImagesAllowed, __maxImageSize)
        }
    }
}
