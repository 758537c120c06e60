package net.brivovex.core.api

import fieldagent.libraries.api.SerializedAppMessage
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.JobTrait

/**
 * The Repository Fetch Result Success
 */
sealed class RepositoryFetchResultSuccess {

    /**
     * An App Message fetch was successful
     */
    class AppMessage(val serializedAppMessage: SerializedAppMessage) : RepositoryFetchResultSuccess()

    /**
     * Jobs in [jobs] were successfully retrieved.
     */
    class Jobs(val jobs: List<Job>) : RepositoryFetchResultSuccess()

    /**
     * Job Display Groups in [jobDisplayGroups] were successfully fetched.
     */
    class JobDisplayGroups(val jobDisplayGroups: List<JobDisplayGroup>) : RepositoryFetchResultSuccess()

    /**
     * Job Traits in [jobTraits] were successfully retrieved.
     */
    class JobTraits(val jobTraits: List<JobTrait>) : RepositoryFetchResultSuccess()
}
