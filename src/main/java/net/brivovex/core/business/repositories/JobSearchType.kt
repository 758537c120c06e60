/*
 * Enumerates the three kinds of job search and gives each a fixed performance trace name.
 */
package net.brivovex.core.business.repositories

enum class JobSearchType {
    CurrentLocation,
    PostalCode,
    MapTarget;

    val performanceTraceName: String
        get() = when (this) {
            CurrentLocation -> "location"
            PostalCode -> "postal_code"
            MapTarget -> "map_target"
        }
}
