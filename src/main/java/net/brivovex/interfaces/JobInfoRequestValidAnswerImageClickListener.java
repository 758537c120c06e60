/*
 * Callback that receives the valid answer whose image was clicked.
 */
package net.brivovex.interfaces;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;

public interface JobInfoRequestValidAnswerImageClickListener {
    void onJobInfoRequestValidAnswerImageClicked(JobInfoRequestValidAnswer jobInfoRequestValidAnswer);
}
