/*
 * Builds the navigation action from the job detail screen to its map destination, packing one job
 * target id into the action's arguments.
 */
package net.brivovex.ui.job.detail

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import net.brivovex.ui.R

class JobDetailFragmentDirections private constructor() {
  private data class FauiActionShowJobDetailMap(
    val jobTargetId: Long = 0L
  ) : NavDirections {
    override val actionId: Int = R.id.faui_action_show_job_detail_map

    /**
     * Builds a new Bundle on each access, using the same job_target_id key that
     * JobDetailFragmentArgs uses.
     */
    override val arguments: Bundle
      @Suppress("DEPRECATION")
      @SuppressLint("RestrictedApi")
      get() = Bundle().apply {
        this.putLong("job_target_id", this@FauiActionShowJobDetailMap.jobTargetId)
     }
  }

  companion object {
    fun fauiActionShowJobDetailMap(jobTargetId: Long = 0L): NavDirections =
        FauiActionShowJobDetailMap(jobTargetId)
  }
}
