package net.brivovex.ui.job.detail

import net.brivovex.core.business.helpers.ProfileHelper

/**
 * Navigation action for required profile questions
 */
internal object RequiredQuestionsNavigation : () -> Unit {
    /**
     * Holds no state, so one shared instance serves every caller as a callback.
     */
    override fun invoke() {
        ProfileHelper.navigateToUnansweredRequiredProfileQuestions()
    }
}
