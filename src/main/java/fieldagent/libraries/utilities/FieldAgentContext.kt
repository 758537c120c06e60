/*
 * Holds one application Context for code that has none and derives a device identifier from it.
 * init must run before deviceID is read outside tests, because context is lateinit.
 */
package fieldagent.libraries.utilities

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * A simple context holder for convenience.
 * Wrapped by application context.
 */
object FieldAgentContext {

    lateinit var context: Context

    fun init(context: Context) {
        // Any context that is not an Application throws, so nothing shorter-lived is kept.
        when(context !is Application){
            true -> throw NotImplementedError("FieldAgentContext must be an application context.")
            false -> this.context = context
        }
    }

    fun initForTest(context: Context) = init(context)

    val deviceID: String
        get() {
            return when {
                isRunningTests() -> "fa-unit-tests-robolectric"
                else -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
            }
        }

    private fun isRunningTests(): Boolean =
        android.os.Build.DEVICE == "robolectric" && Build.PRODUCT == "robolectric"
}
