/*
 * Stored entity for a Job trigger over a region given by latitude, longitude and radius, with
 * separate enter and exit flags and a ToOne link to its Job, plus a static helper that removes a
 * list of these triggers.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.List;

import net.brivovex.core.business.helpers.ObjectBox;

@Entity
public class JobTriggerGeoRegion {

// @formatter:off
    transient BoxStore __boxStore;

    @Id
    public long id;
    public double latitude;
    public double longitude;
    public double radius;

    public boolean enterTriggerEnabled;
    public boolean exitTriggerEnabled;

    public ToOne<Job> job = new ToOne<>(this, JobTriggerGeoRegion_.job);

    public static void delete(List<JobTriggerGeoRegion> triggers) {
        ObjectBox.boxFor(JobTriggerGeoRegion.class).remove(triggers);
    }
}
