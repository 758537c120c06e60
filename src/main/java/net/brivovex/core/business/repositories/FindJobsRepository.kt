/*
 * Keeps the job-search settings. Search type, the camera flag and two coordinates live in a
 * private preferences file. Sort, display, proximity, zip and radius pass straight through to
 * AccountManager, and draft inclusion goes through SharedPreferencesDelegate. Each getter reads
 * storage again, so nothing is cached in this object, and the setters here call apply, which
 * writes in the background.
 */
package net.brivovex.core.business.repositories

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.maps.model.LatLng

import fieldagent.libraries.utilities.FieldAgentContext

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import net.brivovex.core.AccountManager
import net.brivovex.core.AccountManager.DisplayPreference
import net.brivovex.core.AccountManager.ProximityPreference
import net.brivovex.core.AccountManager.SortPreference
import net.brivovex.core.auth.SharedPreferencesDelegate
import net.brivovex.core.auth.SharedPreferencesProperty

class FindJobsRepository {

    private val sharedPreferences: SharedPreferences = FieldAgentContext.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)

    var jobSearchType: JobSearchType
        get() {
            // A missing or empty value falls back to CurrentLocation, but a stored text that names
            // no constant makes valueOf throw IllegalArgumentException.
            val raw = sharedPreferences.getString("job_search_type", "") ?: ""
            return if (raw.isNotEmpty()) {
                JobSearchType.valueOf(raw)
            }
            else {
                JobSearchType.CurrentLocation
            }
        }
        set(value) {
            // The getter reads this text back with valueOf, so it round-trips only while toString
            // returns the constant's name.
            sharedPreferences.edit().putString("job_search_type", value.toString()).apply()
        }

    /**
     * This is true until something stores false.
     */
    var shouldMoveMapCamera: Boolean
        get() = sharedPreferences.getBoolean("should_move_map_camera", true)
        set(value) {
            sharedPreferences.edit().putBoolean("should_move_map_camera", value).apply()
        }

    /**
     * Saved under "cameraTarget_latitude" and "cameraTarget_longitude", so renaming the property
     * leaves old values unread.
     */
    var cameraTarget : LatLng? by SharedPreferencesLatLng()

    var lastSearchLatLng : LatLng? by SharedPreferencesLatLng()

    var sortByOption: SortPreference
        get() {
            return AccountManager.getSortPreference()
        }
        set(value) {
            return AccountManager.setSortPreference(value)
        }

    var displayPreference: DisplayPreference
        get() {
            return AccountManager.getDisplayPreference()
        }
        set(value) {
            AccountManager.setDisplayPreference(value)
        }

    var proximityPreference: ProximityPreference
        get() {
            return AccountManager.getProximityPreference()
        }
        set(value) {
            AccountManager.setProximityPreference(value)
        }

    var searchZipCode: String
        get() {
            return AccountManager.getZipPreference()
        }
        set(value) {
            AccountManager.setZipPreference(value)
        }

    var searchRadius: Int
        get() {
            return AccountManager.getSearchRadius()
        }
        set(value) {
            AccountManager.setSearchRadius(value)
        }

    var includeDraftJobs: Boolean by SharedPreferencesDelegate(Boolean::class, FieldAgentContext.context, SharedPreferencesProperty.IncludeDraftJobs, SharedPreferencesProperty.IncludeDraftJobs.defaultValue())


    // Stores a LatLng as two string preferences keyed by the property name.
    private class SharedPreferencesLatLng : ReadWriteProperty<FindJobsRepository, LatLng?> {

        // The keys come from property.name, so the cameraTarget and lastSearchLatLng properties
        // share one delegate class without clashing.
        override fun getValue(thisRef: FindJobsRepository, property: KProperty<*>): LatLng? {
            val lat = thisRef.sharedPreferences.getString(property.name + "_latitude", null)
            val lng = thisRef.sharedPreferences.getString(property.name + "_longitude", null)

            // Both halves must be present; if either is missing, the result is null rather than a
            // partial point.
            return if (lat != null && lng != null)
                LatLng(lat.toDouble(), lng.toDouble())
            else
                null
        }

        override fun setValue(thisRef: FindJobsRepository, property: KProperty<*>, value: LatLng?) {
            // Setting null writes null strings, which SharedPreferences treats as removing both
            // keys, so the getter then returns null.
            thisRef.sharedPreferences.edit()
                    .putString(property.name + "_latitude", value?.latitude?.toString())
                    .putString(property.name + "_longitude", value?.longitude?.toString())
                    .apply()
        }
    }
}
