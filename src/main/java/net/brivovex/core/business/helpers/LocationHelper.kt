/*
 * Caches one device location and hands it to listeners, reading a fresh fix from the fused
 * location provider when the cache can't be used. fetchLocation registers the caller's listener,
 * dropping any with the same id, and wraps it with registered. It then either reports the cached
 * location or calls startLocationUpdates, which checks permission and location settings, then
 * requests updates and removes them after the first result. The cache, the lazily made client and
 * the listener list are shared by every caller, and the wrapper resumes the optional continuation
 * once with the final outcome.
 */
package net.brivovex.core.business.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper

import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import fieldagent.libraries.analytics.FieldAgentPerformanceMonitor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * FieldAgent Location Helper object serves as a utility for fetching and managing location service.
 */
object LocationHelper {

    /**
     * Created on the first fetchLocation call from that call's context, and reused by every later
     * fetch.
     */
    internal var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Asks for a fix every 1000 ms at balanced power, but the callback removes its updates after
     * the first result, so in practice one fix is taken per fetch.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = 1000
        fastestInterval = 1000
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }
    val currentLocation
        get() : Location? {
            return location
        }

    /**
     * Written by updateLocation, by the last-known-location read and by each fresh fix; read by
     * currentLocation and by the mock check.
     */
    private var location : Location? = null

    private val listeners = mutableListOf<LocationEventListener>()

    /**
     * Matches by id, not by instance, so any listener with the same id is dropped. With the
     * default id (the class name), two instances of one class replace each other.
     */
    fun removeListener(locationEventListener: LocationEventListener) {
        listeners.removeAll { it.locationEventListenerId == locationEventListener.locationEventListenerId }
    }

    /**
     * Passes each callback on while the listener is still registered, and resumes the continuation
     * once with the fetch's outcome.
     */
    private fun registered(listener: LocationEventListener, continuation: Continuation<Location?>?) = object : LocationEventListener {
        // Guards the continuation so it resumes at most once, even if more than one final callback
        // reaches this wrapper.
        private var resumed = false
        // The listener's callback runs only while the original listener object is still in the
        // list; the continuation resumes on the first final outcome whether or not the listener
        // was removed, so a suspended caller is not left waiting.
        private fun ifRegistered(outcome: Location?, final: Boolean, call: LocationEventListener.() -> Unit) {
            if (listeners.contains(listener)) listener.call()
            if (final && !resumed) { resumed = true; continuation?.resume(outcome) }
        }
        override val locationEventListenerId get() = listener.locationEventListenerId
        // Progress, trace and settings callbacks are forwarded without ending the fetch.
        override fun onFetchingLocationChanged(status: Boolean) = ifRegistered(null, false) { onFetchingLocationChanged(status) }
        override fun onFetchingLocationSucceeded(location: Location) = ifRegistered(location, true) { onFetchingLocationSucceeded(location) }
        override fun onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId: Int?) = ifRegistered(null, false) { onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId) }
        override fun onFetchingLocationFailed() = ifRegistered(null, true) { onFetchingLocationFailed() }
        override fun onUnsatisfiedSettings(exception: ResolvableApiException) = ifRegistered(null, false) { onUnsatisfiedSettings(exception) }
        // A missing permission ends the fetch, and the continuation resumes with null.
        override fun onMissingPermission() = ifRegistered(null, true) { onMissingPermission() }
        override fun onAlreadyHaveLocation(location: Location) = ifRegistered(location, true) { onAlreadyHaveLocation(location) }
    }


    /**
     * Checks the cached fix, not a new one: API 31 and above use isMock, older versions the
     * provider flag. With no cached location the answer is false.
     */
    private fun isMockLocation(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (location?.isMock == true){
                return true
            }
        } else {
            if (location?.isFromMockProvider == true){
                return true
            }
        }
        return false
    }
    /**
     * API 28 and above read the manager directly; older versions go through LocationManagerCompat.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            LocationManagerCompat.isLocationEnabled(locationManager)
        }
    }

    /**
     * Passing null clears the cache, so the next shouldFetchLocation returns true.
     */
    fun updateLocation(location: Location?) {
        this.location = location
    }
    /**
     * A fetch is needed if either permission is denied, not only both. Example: coarse granted and
     * fine denied gives true here, yet startLocationUpdates lets coarse through, so such a device
     * asks for a fresh fix on every call even with a cached location.
     */
    fun shouldFetchLocation(context: Context): Boolean {
        return currentLocation == null
                || ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED
                || ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_DENIED
                || !isLocationEnabled(context)
                || isMockLocation()
    }

    fun fetchLocation(
        context : Context,
        fetchJobsTraceId : Int? = null,
        locationEventListener: LocationEventListener,
        getLocationContinuation: Continuation<Location?>? = null
    ) {
        // Removing before adding keeps one entry per id; the raw listener is stored, and the
        // wrapper checks for that exact object.
        removeListener(locationEventListener)
        listeners.add(locationEventListener)
        // Shadowing sends every later callback through the wrapper, so the continuation is resumed
        // and removed listeners stay silent.
        @Suppress("NAME_SHADOWING")
        val locationEventListener = registered(locationEventListener, getLocationContinuation)
        if (fusedLocationClient == null){
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        // A local copy lets the null check smart-cast, and the value that is checked is the same
        // one that gets reported.
        val currentLocation = currentLocation
        // Cached path: the fetching flag is cleared, then onAlreadyHaveLocation resumes the
        // continuation with the cached location.
        if (!shouldFetchLocation(context) && currentLocation != null){
            fetchJobsTraceId?.let {
                FieldAgentPerformanceMonitor.putAttribute(it, "fetched_location", "false")
                FieldAgentPerformanceMonitor.putAttribute(it, "system_requirements_satisfied", "true")
            }
            locationEventListener.onFetchingLocationChanged(false)
            locationEventListener.onAlreadyHaveLocation(currentLocation)
        } else {
            // The fetching flag is set before the asynchronous work begins, and each path in
            // startLocationUpdates clears it later.
            locationEventListener.onFetchingLocationChanged(true)
            fetchJobsTraceId?.let {
                FieldAgentPerformanceMonitor.putAttribute(it, "fetched_location", "true")
            }
            startLocationUpdates(context, locationEventListener, fetchJobsTraceId)
        }
    }
    private fun startLocationUpdates(
        context: Context,
        locationEventListener : LocationEventListener,
        fetchJobsTraceId : Int?
    ) {
        // This trace is separate from `fetchJobsTraceId`. It is stopped when a fix arrives, the
        // permission is missing, or the settings check fails.
        val traceId = FieldAgentPerformanceMonitor.newTrace("job_search_get_location")
        // Started before the permission check so that the missing-permission branch records its
        // attribute on a running trace.
        FieldAgentPerformanceMonitor.start(traceId)
        // Ensure that the context has location permission before proceeding
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The order is: stop the trace, report the unmet requirement, clear the fetching flag,
            // then end the fetch with onMissingPermission.
            FieldAgentPerformanceMonitor.putAttribute(traceId, "has_location_permission", "false")
            FieldAgentPerformanceMonitor.stop(traceId)
            locationEventListener.onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId = fetchJobsTraceId)
            locationEventListener.onFetchingLocationChanged(false)
            locationEventListener.onMissingPermission()
            return
        }
        FieldAgentPerformanceMonitor.putAttribute(traceId, "has_location_permission", "true")

        // Try to get the last known location if available
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                // Updates only the cache and notifies no listener. It runs separately from the
                // settings check, so whichever of this and the fresh fix arrives later is the one
                // left in the cache.
                this.location = it
            }
        }

        // Set up the location settings request
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        // The settings are checked against the same request that is later used for updates.
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            FieldAgentPerformanceMonitor.putAttribute(traceId, "location_available", "true")
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // The callback unregisters itself on its first result, so each successful
                    // settings check yields one callback.
                    fusedLocationClient?.removeLocationUpdates(this)
                    FieldAgentPerformanceMonitor.stop(traceId)
                    fetchJobsTraceId?.let {
                        FieldAgentPerformanceMonitor.putAttribute(it, "system_requirements_satisfied", "true")
                    }
                    val lastLocation = locationResult.lastLocation
                    // A result with no fix leaves the cached location as it was.
                    if (lastLocation != null) location = lastLocation
                    locationEventListener.onFetchingLocationChanged(false)
                    // If the result has no fix, the fetching state is still cleared, the cached
                    // location is kept and the failure callback fires instead.
                    if (lastLocation != null) locationEventListener.onFetchingLocationSucceeded(lastLocation) else locationEventListener.onFetchingLocationFailed()
                }
            }
            // Request location updates
            fusedLocationClient?.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }

        // Handle failure to check location settings (e.g., location services disabled)
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Only resolvable failures are passed on as unsatisfied settings, which gives the
                // caller the exception to act on; other failures skip straight to the shared
                // failure steps below.
                locationEventListener.onLocationRequirementNotSatisfiedStopTrace(fetchJobsTraceId = fetchJobsTraceId)
                locationEventListener.onUnsatisfiedSettings(exception)
            }
            // Every settings failure stops the trace and ends with onFetchingLocationFailed, which
            // resumes the continuation with null.
            FieldAgentPerformanceMonitor.putAttribute(traceId, "location_available", "false")
            FieldAgentPerformanceMonitor.stop(traceId)
            locationEventListener.onFetchingLocationChanged(false)
            locationEventListener.onFetchingLocationFailed()
        }
    }
}
