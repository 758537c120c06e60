/*
 * Typed getters and setters over one private SharedPreferences file. The three enum preferences
 * are stored by entry name and fall back to ListViewTab, LocationGroupHalfScreen and Bounty when
 * unset. Job filters are booleans keyed by the filter's toString and default to false. Every write
 * uses apply(), which updates memory at once and writes to disk in the background.
 */
package net.brivovex.core.helpers

import android.content.Context
import android.content.SharedPreferences
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.business.helpers.JobFilter

object UserPreferences {
	/**
	 * Opened on first use of the object, so FieldAgentContext.context must already be set by then.
	 */
	private val sharedPreferences: SharedPreferences = FieldAgentContext.context.getSharedPreferences(
		"FieldAgent_SharedPreferences",
		Context.MODE_PRIVATE
	)

	/**
	 * valueOf throws IllegalArgumentException if the stored name matches no entry, so renaming an
	 * entry breaks reading older saved values; the elvis only covers a null result.
	 */
	var findJobsTabPreference: FindJobsPreference
		get() = FindJobsPreference.valueOf(
			sharedPreferences.getString(
				"findJobsTabPreference",
				FindJobsPreference.ListViewTab.toString()
			) ?: FindJobsPreference.ListViewTab.toString()
		)

		set(findJobsPreference) {
			sharedPreferences.edit().putString(
				"findJobsTabPreference",
				findJobsPreference.toString()
			).apply()
		}

	var locationGroupVisibilityPreference: LocationGroupPreference
		get() = LocationGroupPreference.valueOf(
			sharedPreferences.getString(
				"locationGroupVisibilityPreference",
				LocationGroupPreference.LocationGroupHalfScreen.toString()
			) ?: LocationGroupPreference.LocationGroupHalfScreen.toString()
		)

		set(locationGroupPreference) {
			sharedPreferences.edit().putString(
				"locationGroupVisibilityPreference",
				locationGroupPreference.toString()
			).apply()
		}

	var dashboardJobCategoryDetailSortPreference: DashboardJobCategoryDetailSortPreference
		get() = DashboardJobCategoryDetailSortPreference.valueOf(
			sharedPreferences.getString(
				"dashboardJobCategoryDetailSortPreference",
				DashboardJobCategoryDetailSortPreference.Bounty.toString()
			) ?: DashboardJobCategoryDetailSortPreference.Bounty.toString()
		)

		set(detail) {
			sharedPreferences.edit().putString(
				"dashboardJobCategoryDetailSortPreference",
				detail.toString()
			).apply()
		}

	/**
	 * A filter whose toString equals another key in this file would share that stored value.
	 */
	fun getJobFilterPreference(jobFilter: JobFilter): Boolean =
		sharedPreferences.getBoolean(jobFilter.toString(), false)

	fun setJobFilterPreference(jobFilter: JobFilter, isEnabled: Boolean) {
		sharedPreferences.edit().putBoolean(jobFilter.toString(), isEnabled).apply()
	}

	enum class DashboardJobCategoryDetailSortPreference {
		Bounty,
		Distance,
		Name
	}

	@Suppress("EnumEntryName")
	enum class LocationGroupPreference {
		LocationGroupFullScreen,
		LocationGroupHalfScreen,
		LocationGroupHidden,
	}
}
