/*
 * An ObjectBox entity holding the remote URLs and local file paths of a help image that several
 * jobs can share. downloadImages fetches both sizes and stores the resulting paths. delete removes
 * files and rows only for images that are not linked to more than one job.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.ImageUtil
import net.brivovex.core.business.helpers.ObjectBox
import java.io.File
import java.io.IOException
import java.net.URL

@Entity
class HelpImage {
    @Id @JvmField var id: Long = 0
    @JvmField var standardURL: String? = null
    @JvmField var largeURL: String? = null
    @JvmField var standardFilePath: String? = null
    @JvmField var largeFilePath: String? = null

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var jobs: ToMany<Job>? = null

    @Throws(IOException::class)
    fun downloadImages() {
        this.standardFilePath = ImageUtil.streamDownloadImage(URL(this.standardURL)).absolutePath
        // When both URLs are equal, the standard file is reused, so both paths name one file.
        if (this.standardURL == this.largeURL) {
            this.largeFilePath = this.standardFilePath
        } else {
            this.largeFilePath = ImageUtil.streamDownloadImage(URL(this.largeURL)).absolutePath
        }
        // The entity is saved through the global store from ObjectBox.get(), not through
        // __boxStore.
        val helpImageBox = ObjectBox.get().boxFor(HelpImage::class.java)
        helpImageBox.put(this);
    }

    // Files are kept while the image is still shared by more than one job.
    private fun deleteImageFiles() : Boolean {
        var shouldRemove = true
        // reset drops the cached relation, so the size below is reloaded from stored links.
        jobs?.reset()
        jobs?.let {
            // With 2 linked jobs, files and row are both kept. With 0 or 1, both are deleted.
            if (it.size > 1) {
                shouldRemove = false
            }
        }

        standardFilePath?.let {
            val file = File(it)
            if(file.exists() && shouldRemove) {
                FileUtil.deleteFile(file)
            }
        }
        largeFilePath?.let {
            val file = File(it)
            // If both paths name one file, the exists check skips this second delete.
            if(file.exists() && shouldRemove) {
                FileUtil.deleteFile(file)
            }
        }

        return shouldRemove
    }

    fun isDownloaded() : Boolean {
        // A null or empty standard path means not downloaded. The large path is not checked.
        return standardFilePath != null && standardFilePath!!.isNotEmpty()
    }

    companion object {
        @JvmStatic
        fun delete(helpImages: ToMany<HelpImage>) {
            val helpImagesToRemove = ArrayList<HelpImage>()
            helpImages.forEach {
                // Only images whose files were cleared are removed from the box, so shared images
                // keep their rows.
                helpImage -> if(helpImage.deleteImageFiles()) {
                    helpImagesToRemove.add(helpImage)
                }
            }
            val helpImageBox = ObjectBox.get().boxFor(HelpImage::class.java)
            helpImageBox.remove(helpImagesToRemove)
        }
    }
}
