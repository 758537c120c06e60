/*
 * Shared pool where at most two background tasks run at once.
 */
package fieldagent.libraries.utilities

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val BACKGROUND_THREAD: ExecutorService = Executors.newFixedThreadPool(2)
