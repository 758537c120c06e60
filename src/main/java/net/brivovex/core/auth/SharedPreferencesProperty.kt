/*
 * Enumerates the delegate's preference keys, each with its default: IsStaff false,
 * IncludeDraftJobs true.
 */
package net.brivovex.core.auth

@Deprecated(message = "Shared Preferences is deprecated. Use AppSharedPreferences instead.")
enum class SharedPreferencesProperty {
	IsStaff,
	IncludeDraftJobs;

	@Suppress("UNCHECKED_CAST")
	fun <T> defaultValue(): T = when (this) {
		IsStaff -> false
		IncludeDraftJobs -> true
	} as T
}
