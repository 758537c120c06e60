/*
 * ObjectBox entity for one allowed answer to a job info request, holding its label, value, sort
 * order, exclusive flag and a selection state, plus optional standard and large image URLs and
 * their downloaded local paths. Image files on disk can be shared between answers.
 * setImagePathIfExists copies still-existing paths from another answer with the same standard URL,
 * and downloadImages fetches the files and saves the paths. The companion delete removes each
 * answer's files only when no other answer on a different job still points at them, then removes
 * the entities. Selection changes go through setSelectedAndNotify so the attached listener can
 * react.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.query.QueryBuilder
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.io.File
import java.io.IOException
import java.net.URL
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.ImageUtil
import net.brivovex.core.business.helpers.ObjectBox

@Entity
class JobInfoRequestValidAnswer {
    @Id
    @JvmField
    var id: Long = 0

    @JvmField
    var sortOrder = 0
    @JvmField
    var label = ""
    @JvmField
    var value = ""
    @JvmField
    var exclusive = false
    /**
     * Marked transient so it is never stored; it sits alongside the ToOne relation below, which is
     * built with this entity as its owner.
     */
    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField
    var jobInfoRequest: ToOne<JobInfoRequest> = ToOne(this, JobInfoRequestValidAnswer_.jobInfoRequest)
    /**
     * Unlike the listener, this is stored with the entity, but setSelectedAndNotify only changes
     * it in memory.
     */
    var selected = false
    @JvmField
    var standardImageURL: String? = null
    @JvmField
    var largeImageURL: String? = null
    @JvmField
    var standardImagePath: String? = null
    @JvmField
    var largeImagePath: String? = null

    @Transient
    var listener: JobInfoRequestValidAnswerListener? =
        null // Only used by the UI during a session, not persisted.

    /**
     * Depends on the standard path alone; a set largeImagePath with an empty standard path still
     * counts as not downloaded.
     */
    val isDownloaded: Boolean
        get() = standardImagePath != null && standardImagePath!!.isNotEmpty()

    interface JobInfoRequestValidAnswerListener {
        fun isSelectedChanged()
    }

    /**
     * Reuses files already downloaded for another answer rather than downloading again. Example:
     * answers 5 and 7 share a URL and only 7 has files; calling this on 5 copies 7's paths,
     * checking each file separately, and saves 5. Nothing is written when the URL is empty or no
     * file exists.
     */
    fun setImagePathIfExists(
        jobInfoRequestValidAnswerBox: Box<JobInfoRequestValidAnswer> =
            ObjectBox.get()
                .boxFor(JobInfoRequestValidAnswer::class.java)
    ) {
        if (standardImageURL != null && standardImageURL!!.isNotEmpty()) {
            val queryBuilder = jobInfoRequestValidAnswerBox.query()
            // Leaves this answer out so it cannot match its own stored record.
            queryBuilder.notEqual(JobInfoRequestValidAnswer_.id, id)
            queryBuilder.equal(
                JobInfoRequestValidAnswer_.standardImageURL,
                standardImageURL,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            val query = queryBuilder.build()
            // Only the first match is used; if its files are gone, other matches with the same URL
            // are not tried.
            val sameImagePathValidAnswer = query.findFirst()
            if (sameImagePathValidAnswer != null) {
                val standardImageFileExists =
                    fileExists(sameImagePathValidAnswer.standardImagePath)
                if (standardImageFileExists) {
                    standardImagePath = sameImagePathValidAnswer.standardImagePath
                }
                val largeImageFileExists = fileExists(sameImagePathValidAnswer.largeImagePath)
                if (largeImageFileExists) {
                    largeImagePath = sameImagePathValidAnswer.largeImagePath
                }
                if (standardImageFileExists || largeImageFileExists) {
                    val box = ObjectBox.get().boxFor(
                        JobInfoRequestValidAnswer::class.java
                    )
                    box.put(this)
                }
            }
        }
    }

    /**
     * Blocking download of the standard image, then the large image only when its URL is non-empty
     * and differs from the standard one; otherwise both paths point at the same file. If the large
     * download throws, the new standardImagePath is already set in memory but is never put.
     */
    @Throws(IOException::class)
    fun downloadImages() {
        if (standardImageURL != null && standardImageURL!!.isNotEmpty()) {
            standardImagePath =
                ImageUtil.streamDownloadImage(URL(standardImageURL)).absolutePath
            largeImagePath =
                if (largeImageURL != null && largeImageURL!!.isNotEmpty()
                    && standardImageURL != largeImageURL
                ) ImageUtil.streamDownloadImage(URL(largeImageURL))
                    .absolutePath else standardImagePath
            val box = ObjectBox.get().boxFor(JobInfoRequestValidAnswer::class.java)
            box.put(this)
        }
    }

    /**
     * A null path counts as missing.
     */
    private fun fileExists(filePath: String?): Boolean {
        filePath?.let {
            return File(it).exists()
        }
        return false
    }

    /**
     * Deletes this answer's image files unless another stored answer with the same exact path
     * belongs to a different job. Answers with no job, or with the same job, do not keep a file
     * alive.
     */
    private fun deleteImages(
        jobInfoRequestValidAnswerBox: Box<JobInfoRequestValidAnswer> =
            ObjectBox.get()
                .boxFor(JobInfoRequestValidAnswer::class.java)
    ) {
        standardImagePath?.let { filePath ->
            val standardImageFile = File(filePath)
            if (standardImageFile.exists()) {
                val queryBuilder = jobInfoRequestValidAnswerBox.query()
                // Excludes this answer so its own record does not count as another user of the
                // file.
                queryBuilder.notEqual(JobInfoRequestValidAnswer_.id, id)
                queryBuilder.equal(
                    JobInfoRequestValidAnswer_.standardImagePath,
                    filePath,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                val query = queryBuilder.build()
                val sameImagePathValidAnswers = query.find()
                if (!anySameImagePathValidAnswersLinkToDifferentJob(
                        sameImagePathValidAnswers
                    )
                ) {
                    FileUtil.deleteFile(standardImageFile)
                }
            }
        }
        largeImagePath?.let { filePath ->
            val largeImageFile = File(filePath)
            if (largeImageFile.exists()) {
                val queryBuilder = jobInfoRequestValidAnswerBox.query()
                queryBuilder.notEqual(JobInfoRequestValidAnswer_.id, id)
                queryBuilder.equal(
                    JobInfoRequestValidAnswer_.largeImagePath,
                    filePath,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                val query = queryBuilder.build()
                val sameImagePathValidAnswers = query.find()
                if (!anySameImagePathValidAnswersLinkToDifferentJob(
                        sameImagePathValidAnswers
                    )
                ) {
                    FileUtil.deleteFile(largeImageFile)
                }
            }
        }
    }

    /**
     * Returns true at the first other answer whose job has a different jobTargetId. Example: this
     * answer's job has jobTargetId 10 and another's has 12, so the file is kept. If either answer
     * has no job, that pair does not count.
     */
    private fun anySameImagePathValidAnswersLinkToDifferentJob(sameImagePathValidAnswers: MutableList<JobInfoRequestValidAnswer>): Boolean {
        sameImagePathValidAnswers.forEach { otherJobInfoRequestValidAnswer ->
            otherJobInfoRequestValidAnswer.jobInfoRequest?.target?.job?.target?.let { otherJob ->
                // Only counts when this answer is linked to a job as well
                val linksToDifferentJob = jobInfoRequest?.target?.job?.target?.let { job ->
                    otherJob.jobTargetId != job.jobTargetId
                }
                if (linksToDifferentJob == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Updates the flag in memory and notifies the listener, if one is set; nothing is put to the
     * store.
     */
    fun setSelectedAndNotify(isSelected: Boolean) {
        selected = isSelected
        listener?.isSelectedChanged()
    }

    companion object {
        /**
         * Image files are checked while every answer in the list is still stored, so a list member
         * on a different job still protects a shared file; the entities are removed only after all
         * checks.
         */
        @JvmStatic
        fun delete(jobInfoRequestValidAnswers: ToMany<JobInfoRequestValidAnswer>) {
            val box = ObjectBox.get().boxFor(
                JobInfoRequestValidAnswer::class.java
            )
            for (jobInfoRequestValidAnswer in jobInfoRequestValidAnswers) {
                jobInfoRequestValidAnswer.deleteImages(box)
            }
            box.remove(jobInfoRequestValidAnswers)
        }
    }
}
