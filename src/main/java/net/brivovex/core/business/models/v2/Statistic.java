/*
 * Holds an agent's score, completed and accepted job counts, and a ToMany list of StatisticJob
 * objects, and rebuilds them from a JSON response. update reads the three counters from the
 * agentStats object and deletes the stored StatisticJob objects. It then creates and puts one
 * StatisticJob for each element of responseGroups and adds it to statisticJobs.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class Statistic {

    transient BoxStore __boxStore;

    @Id()
    public long id;

    public long score;
    public long completedJobs;
    public long acceptedJobs;

    public ToMany<StatisticJob> statisticJobs = new ToMany<>(this, Statistic_.statisticJobs);

    public void update(JSONObject statisticJson) {
        JSONObject agentStats = statisticJson.optJSONObject("agentStats");

        // agentStats must be present, because optJSONObject gives null when it is missing. Each
        // counter must hold a decimal integer string, or Long.valueOf throws
        // NumberFormatException.
        score = Long.valueOf(agentStats.optString("score"));
        completedJobs = Long.valueOf(agentStats.optString("completedJobs"));
        acceptedJobs = Long.valueOf(agentStats.optString("acceptedJobs"));

        // removeAll empties the whole StatisticJob box, including jobs linked to any other
        // Statistic, before the list is rebuilt.
        ObjectBox.boxFor(StatisticJob.class).removeAll();
        statisticJobs.clear();

        updateStatisticJobs(statisticJson.optJSONArray("responseGroups"));
    }

    private void updateStatisticJobs(JSONArray statisticJobsJson) {
        // responseGroups must be present, since optJSONArray gives null when it is missing and
        // length() is called on the result.
        for (int index = 0; index < statisticJobsJson.length(); index++) {
            JSONObject statisticJobJson = statisticJobsJson.optJSONObject(index);
            StatisticJob job = new StatisticJob();

            job.nameLine1 = statisticJobJson.optString("nameLine1");
            job.nameLine2 = statisticJobJson.optString("nameLine2");
            job.nameLine3 = statisticJobJson.optString("nameLine3");
            job.nameLine4 = statisticJobJson.optString("nameLine4");
            job.status = StatisticJob.Status.forValue(statisticJobJson.optString("status")).getValue();

            // Each job is put on its own first, so it gets an id; the link to this Statistic is
            // written only when the Statistic itself is put through StatisticCursor.put.
            ObjectBox.boxFor(StatisticJob.class).put(job);

            statisticJobs.add(job);
        }
    }
}
