package net.brivovex.testing

import java.lang.reflect.Method
import java.util.Collections
import java.util.WeakHashMap
import org.junit.AssumptionViolatedException
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, started as a phone starts the app: the manifest's content providers (Firebase's,
 * androidx.startup's initializers with WorkManager) are created before the Application's onCreate.
 * A sandbox is one process to the libraries (their singletons outlive a test), so this happens once
 * a sandbox; each test still starts its own Application.
 *
 * The app opens its ObjectBox database as it starts. ObjectBox's native library is served for Linux
 * x86-64 only: where it can't load, each test run with this runner is skipped, for that one reason.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Crashlytics, started with the providers, ends the process on an uncaught exception when no
        // handler was there before it; on the JVM that ends every test. With this one, an exception
        // on a library's thread (Firebase sessions' client, which Robolectric binds to no service) is
        // printed and the test goes on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}: ${e.stackTraceToString()}") }
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val installProviders = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        installProviders.invoke(environment, started.add(sandbox))
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.any { it is LinkageError && it.message.orEmpty().contains("objectbox", ignoreCase = true) }) {
                throw AssumptionViolatedException(NO_DATABASE, e)
            }
            throw e
        } finally {
            installProviders.invoke(environment, false)
        }
    }

    companion object {
        private val started = Collections.newSetFromMap(WeakHashMap<Sandbox, Boolean>())

        const val NO_DATABASE = "ObjectBox's native library is served for Linux x86-64 only, and can't load here"
    }
}
