/*
 * Adds a Context extension that builds a SharedPreferencesDelegate, using the reified type and the
 * enum default when none is passed.
 */
package net.brivovex.core.auth

import android.content.Context

@Deprecated(message = "Shared Preferences is deprecated. Use AppSharedPreferences instead.")
inline fun <reified T : Any> Context.sharedPreferences(property: SharedPreferencesProperty, defaultValue: T? = null) =
	SharedPreferencesDelegate(T::class, this, property, defaultValue ?: property.defaultValue())
