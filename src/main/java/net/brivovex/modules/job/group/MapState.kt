/*
 * Holds three map flags, all false by default; `reset` returns all three to false.
 */
package net.brivovex.modules.job.group

class MapState(
    var isReady: Boolean = false,
    var canBeLoaded: Boolean = false,
    var isLoaded: Boolean = false
) {
    fun reset() {
        isReady = false
        canBeLoaded = false
        isLoaded = false
    }
}
