/*
 * Implements a Kotlin property delegate that reads and writes one SharedPreferences key, named
 * after the enum constant, in a private preferences file that is opened lazily on first access.
 * getValue picks the typed getter that matches the stored KClass. setValue reads the current value
 * first and returns early when it is equal; otherwise it writes through an editor with apply.
 */
package net.brivovex.core.auth

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@Deprecated(message = "Shared Preferences is deprecated. Use AppSharedPreferences instead.")
class SharedPreferencesDelegate<T : Any>(
	private val type: KClass<T>,
	private val context: Context,
	private val sharedPreferencesProperty: SharedPreferencesProperty,
	private val defaultValue: T = sharedPreferencesProperty.defaultValue()
) : ReadWriteProperty<Any?, T> {

	private val fileName = "FieldAgent_SharedPreferences"

	private val sharedPreferences: SharedPreferences by lazy {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
	}

	override fun getValue(thisRef: Any?, property: KProperty<*>): T {
		val prefKey = sharedPreferencesProperty.name
		val result = when (type) {
			// The casts assume defaultValue has the same type as type; a Boolean delegate given a
			// String default would throw ClassCastException here.
			Boolean::class -> sharedPreferences.getBoolean(prefKey, defaultValue as Boolean)
			String::class -> sharedPreferences.getString(prefKey, defaultValue as String)
			Int::class -> sharedPreferences.getInt(prefKey, defaultValue as Int)
			Float::class -> sharedPreferences.getFloat(prefKey, defaultValue as Float)
			Long::class -> sharedPreferences.getLong(prefKey, defaultValue as Long)
			else -> defaultValue
		} as T

		return result
	}

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		// Because getValue returns the default for a missing key, writing the default to an absent
		// key is also skipped.
		if (value == getValue(thisRef, property)) {
			return
		}

		val prefKey = sharedPreferencesProperty.name
		when (type) {
			// apply updates the in-memory preferences immediately and writes to disk
			// asynchronously.
			Boolean::class -> sharedPreferences.edit().putBoolean(prefKey, value as Boolean).apply()
			String::class -> sharedPreferences.edit().putString(prefKey, value as String).apply()
			Int::class -> sharedPreferences.edit().putInt(prefKey, value as Int).apply()
			Float::class -> sharedPreferences.edit().putFloat(prefKey, value as Float).apply()
			Long::class -> sharedPreferences.edit().putLong(prefKey, value as Long).apply()
		}

	}

}
