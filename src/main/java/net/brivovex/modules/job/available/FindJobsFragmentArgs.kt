/*
 * Holds three navigation arguments for the job-finding screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed snake_case keys. The to* methods write all three keys
 * every time. The from* methods read them back, and when a key is absent they substitute the same
 * defaults the constructor declares, so a round trip gives back an equal instance. The key strings
 * must match across all four methods, or values are silently replaced by defaults.
 */
package net.brivovex.modules.job.available

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults here are -1, false and false, and they are repeated literally in both readers
 * below, so changing one means changing all three places.
 */
data class FindJobsFragmentArgs(
  val jobDisplayGroupId: Long = -1,
  val shouldShowMaps: Boolean = false,
  val isDashboardEnabled: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // All keys are written unconditionally, so a Bundle from toBundle always passes every
    // containsKey check in fromBundle.
    __result.putLong("job_display_group_id", this.jobDisplayGroupId)
    __result.putBoolean("should_show_maps", this.shouldShowMaps)
    __result.putBoolean("is_dashboard_enabled", this.isDashboardEnabled)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("job_display_group_id", this.jobDisplayGroupId)
    __result.set("should_show_maps", this.shouldShowMaps)
    __result.set("is_dashboard_enabled", this.isDashboardEnabled)
    return __result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): FindJobsFragmentArgs {
      // The class loader is set before any read so that values unparcelled from the bundle resolve
      // against this class's loader.
      bundle.setClassLoader(FindJobsFragmentArgs::class.java.classLoader)
      val __jobDisplayGroupId : Long
      // An explicit containsKey branch is needed because getLong on a missing key returns 0, not
      // the -1 default, so a missing id would otherwise arrive as 0.
      if (bundle.containsKey("job_display_group_id")) {
        __jobDisplayGroupId = bundle.getLong("job_display_group_id")
      } else {
        __jobDisplayGroupId = -1
      }
      val __shouldShowMaps : Boolean
      if (bundle.containsKey("should_show_maps")) {
        __shouldShowMaps = bundle.getBoolean("should_show_maps")
      } else {
        __shouldShowMaps = false
      }
      val __isDashboardEnabled : Boolean
      if (bundle.containsKey("is_dashboard_enabled")) {
        __isDashboardEnabled = bundle.getBoolean("is_dashboard_enabled")
      } else {
        __isDashboardEnabled = false
      }
      return FindJobsFragmentArgs(__jobDisplayGroupId, __shouldShowMaps, __isDashboardEnabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FindJobsFragmentArgs {
      val __jobDisplayGroupId : Long?
      if (savedStateHandle.contains("job_display_group_id")) {
        // SavedStateHandle holds boxed values, so a key that is present but mapped to null throws
        // here instead of falling back to the default used for a missing key.
        __jobDisplayGroupId = savedStateHandle["job_display_group_id"]
        if (__jobDisplayGroupId == null) {
          throw IllegalArgumentException("Argument \"job_display_group_id\" of type long does not support null values")
        }
      } else {
        __jobDisplayGroupId = -1
      }
      val __shouldShowMaps : Boolean?
      if (savedStateHandle.contains("should_show_maps")) {
        __shouldShowMaps = savedStateHandle["should_show_maps"]
        if (__shouldShowMaps == null) {
          throw IllegalArgumentException("Argument \"should_show_maps\" of type boolean does not support null values")
        }
      } else {
        __shouldShowMaps = false
      }
      val __isDashboardEnabled : Boolean?
      if (savedStateHandle.contains("is_dashboard_enabled")) {
        __isDashboardEnabled = savedStateHandle["is_dashboard_enabled"]
        if (__isDashboardEnabled == null) {
          throw IllegalArgumentException("Argument \"is_dashboard_enabled\" of type boolean does not support null values")
        }
      } else {
        __isDashboardEnabled = false
      }
      // Because the null checks above threw, the nullable locals are smart-cast to non-null types
      // for the constructor.
      return FindJobsFragmentArgs(__jobDisplayGroupId, __shouldShowMaps, __isDashboardEnabled)
    }
  }
}
