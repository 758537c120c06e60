/*
 * Exposes one SharedPreferences key as LiveData. The key is read whenever observers become active,
 * and changes are tracked through a listener registered only while active.
 */
package fieldagent.libraries.utilities

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class SharedPreferenceLiveData<T>(private val sharedPreferences: SharedPreferences, private val keyString: String, private val fallback: T): LiveData<T>() {
    /**
     * Kept in a field because SharedPreferences holds listeners only weakly. It ignores other
     * keys, including the null key newer Android versions send on clear().
     */
    private val sharedPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, stringKey ->
        if (stringKey == keyString)
        {
            // The getter is chosen by the fallback's runtime type, and any other type is read as a
            // String defaulting to the fallback's text.
            @Suppress("UNCHECKED_CAST")
            value = when (fallback) {
                is Float -> { sharedPreferences?.getFloat(keyString, fallback) }
                is String -> { sharedPreferences?.getString(keyString, fallback) }
                is Boolean -> { sharedPreferences?.getBoolean(keyString, fallback) }
                else -> { sharedPreferences?.getString(keyString, fallback.toString()) }
            } as T
        }
    }
    override fun onActive() {
        super.onActive()

        // Reread on every activation, so changes made while no listener was registered still reach
        // observers.
        @Suppress("UNCHECKED_CAST")
        value = when (fallback)
        {
            is Float -> { sharedPreferences.getFloat(keyString, fallback) }
            is String -> { sharedPreferences.getString(keyString, fallback) }
            is Boolean -> { sharedPreferences.getBoolean(keyString, fallback) }
            else -> { sharedPreferences.getString(keyString, fallback.toString()) }
        } as T

        sharedPreferences
            .registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }
    override fun onInactive() {
        super.onInactive()
        sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }
}
