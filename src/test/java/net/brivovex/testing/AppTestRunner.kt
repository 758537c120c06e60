package net.brivovex.testing

import java.lang.reflect.Method
import org.junit.AssumptionViolatedException
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, started as a phone starts the app: the manifest's content providers (Firebase's,
 * androidx.startup's initializers with WorkManager) are created before the Application's onCreate.
 *
 * The app opens its ObjectBox database as it starts. ObjectBox's native library is served for Linux
 * x86-64 only: where it can't load, each test run with this runner is skipped, for that one reason.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.any { it is LinkageError && "objectbox" in it.message.orEmpty() }) {
                throw AssumptionViolatedException(NO_DATABASE, e)
            }
            throw e
        }
    }

    companion object {
        const val NO_DATABASE = "ObjectBox's native library is served for Linux x86-64 only, and can't load here"
    }
}
