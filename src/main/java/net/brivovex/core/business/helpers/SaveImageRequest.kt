/*
 * Saves the picked image cropped to the question's response size, optionally deletes the original,
 * and wraps the saved file's path in an answer update.
 */
package net.brivovex.core.business.helpers

import android.net.Uri
import androidx.core.net.toFile
import net.brivovex.core.business.models.v2.JobInfoRequest

data class SaveImageRequest(
    val question: JobInfoRequest,
    val answer: String?,
    val mediaFileUri: Uri,
    val mediaFileSource: String,
    val deleteOriginal: Boolean = false,
) {
    fun toUpdateAnswerRequest(): UpdateAnswerRequest {
        val croppedImage = ImageUtil.saveImage(mediaFileUri, question.responseImageSize)
        // The original is removed only when the saved copy exists, so a failed save never loses
        // the source image.
        if (deleteOriginal && croppedImage?.exists() == true) {
            mediaFileUri.toFile().delete()
        }
        // A null or missing saved file yields a null media path rather than a stale one.
        val imagePath = croppedImage
            ?.takeIf { it.exists() }
            ?.absolutePath
        return UpdateAnswerRequest(
            question = question,
            answer = answer,
            mediaFilePath = imagePath,
            mediaFileSource = mediaFileSource,
        )
    }
}
