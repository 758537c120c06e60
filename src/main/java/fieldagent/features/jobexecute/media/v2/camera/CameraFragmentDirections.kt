/*
 * Builds the navigation action from the camera screen to image review. reviewImage wraps two
 * strings in a NavDirections with action id R.id.review_image. Its arguments Bundle carries them
 * under "image_uri" and "delete_button". Both strings default to empty, and the private
 * constructor leaves the factory as the only entry point.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import fieldagent.features.jobexecute.R

class CameraFragmentDirections private constructor() {
    private data class ReviewImage(
        val imageUri: String = "",
        val deleteButton: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.review_image

        /**
         * Each read builds a fresh Bundle from the current fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("image_uri", this.imageUri)
                result.putString("delete_button", this.deleteButton)
                return result
            }
    }

    companion object {
        fun reviewImage(imageUri: String = "", deleteButton: String = ""): NavDirections =
            ReviewImage(imageUri, deleteButton)
    }
}
