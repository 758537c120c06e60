/*
 * Two Find Jobs tab choices, each mapped to a short label, "List" or "Map".
 */
package net.brivovex.core.helpers

enum class FindJobsPreference {
  ListViewTab,
  MapViewTab;

  val jobPreferenceLogValue: String
    get() {
      return when (this) {
        ListViewTab -> {
          "List"
        }

        MapViewTab -> {
          "Map"
        }
      }
    }
}
