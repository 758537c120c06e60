/*
 * Stored entity for a date-time trigger of a Job, holding a date, a message, a type string, a
 * scheduled flag and a ToOne link to its Job, plus a static helper that removes a list of these
 * triggers from their box.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

import net.brivovex.core.business.helpers.ObjectBox;

@Entity
public class JobTriggerDateTime {

// @formatter:off
    transient BoxStore __boxStore;

    @Id
    public long id;
    public Date date;

    public String message;
    public String dateTimeType;
    public boolean scheduled;

    public ToOne<Job> job = new ToOne<>(this, JobTriggerDateTime_.job);

    /**
     * A null list throws NullPointerException in the loop before anything is removed.
     */
    public static void delete(List<JobTriggerDateTime> triggers) {
        for (JobTriggerDateTime trigger : triggers) {
            // Result is not used
            trigger.isScheduled();
        }
        ObjectBox.boxFor(JobTriggerDateTime.class).remove(triggers);
    }

    public boolean isScheduled() {
        return this.scheduled;
    }
}
