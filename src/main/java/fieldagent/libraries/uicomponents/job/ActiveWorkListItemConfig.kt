/*
 * Holds the values for one active-work list row: four name lines, distance text with a visibility
 * flag, execute window start and stop text, a storage warning flag and the row's view type.
 */
package fieldagent.libraries.uicomponents.job

data class ActiveWorkListItemConfig(
    val jobTargetId: Long,
    val nameLine1: String,
    val nameLine2: String,
    val nameLine3: String,
    val nameLine4: String,
    val distanceText: String,
    val isDistanceVisible: Boolean,
    val executeStartTimeString: String,
    val executeStopTimeString: String,
    val lowStorageWarningVisibility: Boolean,
    val viewType: ActiveWorkViewType,
    /**
     * Epoch millis for job expiration
     */
    val expireDateTimeMillis: Long
)
