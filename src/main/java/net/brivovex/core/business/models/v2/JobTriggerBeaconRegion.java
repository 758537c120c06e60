/*
 * Stores one beacon region for a Job, with its wait interval, major and minor values, UUID string,
 * proximity, message and last notification time. A static helper removes a list of regions.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.helpers.ObjectBox;

/**
 * A beacon region attached to a job.
*/
@Entity
public class JobTriggerBeaconRegion {
    public long id;

    /**
     * Built with this object as its owner and tied to the job relation metadata.
     */
    public ToOne<Job> job = new ToOne<>(this, JobTriggerBeaconRegion_.job);

    public int intervalWaitSeconds;

    public int majorValue;

    public int minorValue;

    public String proximityUUIDString;

    public String proximity;

    public String message;

    public Date lastNotificationTime;

    transient BoxStore __boxStore;

    /**
     * Hands the whole list to the entity's box in a single remove call.
     */
    public static void delete(ToMany<JobTriggerBeaconRegion> region) {
        ObjectBox.boxFor(JobTriggerBeaconRegion.class).remove(region);
    }
}
