/*
 * Stored work task of one type, tied to a job and identified by a UUID. getOrCreate reuses the
 * task that job.getWorkTask returns for that type, or creates one, links it to the job and saves
 * both. It then makes the task's UUID match the one passed in. The delete helpers remove tasks
 * through the global store.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID
import net.brivovex.core.business.getWorkTask
import net.brivovex.core.business.helpers.ObjectBox

@Entity
class JobWorkTask {

    @Id
    var id: Long = 0
    var uuid: UUID? = null
    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var job: ToOne<Job> = ToOne(this, JobWorkTask_.job)
    var type: WorkTaskType? = null

    companion object {
        fun getOrCreate(
            jobBox: Box<Job>,
            jobWorkTaskBox: Box<JobWorkTask>,
            job: Job,
            uuid: UUID,
            workTaskType: WorkTaskType
        ): JobWorkTask {
            when (workTaskType) {
                // The UNKNOWN type is rejected before any lookup or write.
                WorkTaskType.UNKNOWN -> throw IllegalStateException("cannot create a work task with unknown type")
                else -> {
                    var workTask = job.getWorkTask(workTaskType)
                    if (workTask == null) {
                        workTask = JobWorkTask()
                        workTask.type = workTaskType
                        workTask.uuid = uuid
                        workTask.job.target = job
                        // The task is put first so it gets its id; it is then added to the job's
                        // relation and the job is put. reset drops the cached list so the next
                        // read reloads it from the store.
                        jobWorkTaskBox.put(workTask)
                        job.jobWorkTasks.add(workTask)
                        jobBox.put(job)
                        job.jobWorkTasks.reset()
                    }
                    // A newly created task already has this UUID and skips this step; an existing
                    // task with another UUID is overwritten and saved.
                    if (workTask.uuid != uuid) {
                        workTask.uuid = uuid
                        jobWorkTaskBox.put(workTask)
                        job.jobWorkTasks.reset()
                    }
                    return workTask
                }
            }

        }

        fun delete(jobWorkTasks: List<JobWorkTask>) {
            val jobWorkTaskBox = ObjectBox.get().boxFor(JobWorkTask::class.java)
            jobWorkTaskBox.remove(jobWorkTasks)
        }

        fun delete(jobWorkTask: JobWorkTask) {
            val jobWorkTaskBox = ObjectBox.get().boxFor(JobWorkTask::class.java)
            jobWorkTaskBox.remove(jobWorkTask)
        }


    }
}
