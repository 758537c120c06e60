/*
 * Holds the single BoxStore behind static accessors, and includes a pass that gives stored jobs a
 * default type. init must run before any other member, because get fails while the store is unset.
 */
package net.brivovex.core.business.helpers

import android.content.Context

import io.objectbox.Box
import io.objectbox.BoxStore

import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.MyObjectBox

object ObjectBox {
    private var boxStore: BoxStore? = null

    @JvmStatic
    fun init(context: Context) {
        // Later init calls do nothing; the application context keeps the store from holding an
        // activity.
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
        }
    }

    fun performCustomActions() {
        setJobType()
    }

    private fun setJobType() {
        val box = get().boxFor(Job::class.java)
        // Finds every job whose type is null, sets each to DEFAULT and writes all of them back in
        // one put.
        val jobs = box.query().isNull(Job_.type).build().find()
        for (job in jobs) {
            job.type = Job.JobType.DEFAULT
        }
        box.put(jobs)
    }

    @JvmStatic
    fun get(): BoxStore {
        // Throws NullPointerException if init has not yet run.
        return boxStore!!
    }

    @JvmStatic
    inline fun <reified T> box(): Box<T> {
        return get().boxFor(T::class.java)
    }

    @JvmStatic
    fun <T> boxFor(entity: Class<T>): Box<T> {
        return get().boxFor(entity)
    }

    @JvmStatic
    fun clearDatabase() {
        get().removeAllObjects()
    }
}
