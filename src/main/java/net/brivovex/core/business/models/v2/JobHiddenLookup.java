/*
 * Records, per job target, until when its jobs stay hidden, and clears lookups whose time has
 * passed so that their hidden jobs become available again.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brivovex.core.business.helpers.ObjectBox;

@Entity
public class JobHiddenLookup {

    public long id;

    public long jobTargetId;

    public Date hiddenUntilDateTime;

    public boolean hiddenByUser;


    /**
     * Finds lookups whose hiddenUntilDateTime is before now. For each one, the first job with a
     * matching jobTargetId and status HIDDEN_BY_AGENT or HIDDEN_BY_ERROR is set back to AVAILABLE.
     */
    public static void removeExpiredJobHiddenLookups() {
        Box<JobHiddenLookup> jhlBox = ObjectBox.boxFor(JobHiddenLookup.class);

        List<JobHiddenLookup> jhlSet = jhlBox.query()
                .less(net.brivovex.core.business.models.v2.JobHiddenLookup_.hiddenUntilDateTime, new Date())
                .build().find();

        Box<Job> jobBox = ObjectBox.boxFor(Job.class);

        List<Job> jobsToPut = new ArrayList<>();

        for (JobHiddenLookup jhl : jhlSet) {
            Job job = Job.jobQueryBuilder(jobBox)
                    .in(net.brivovex.core.business.models.v2.Job_.status, new int[] {Job.Status.HIDDEN_BY_AGENT.getValue(), Job.Status.HIDDEN_BY_ERROR.getValue()})
                    .equal(net.brivovex.core.business.models.v2.Job_.jobTargetId, jhl.jobTargetId)
                    .build()
                    .findFirst();

            if (job != null) {
                job.status = Job.Status.AVAILABLE.getValue();
                jobsToPut.add(job);
            }
        }

        // All changed jobs are put in one batch, then every expired lookup is removed, including
        // those that matched no job.
        jobBox.put(jobsToPut);
        jhlBox.remove(jhlSet);
    }

}
