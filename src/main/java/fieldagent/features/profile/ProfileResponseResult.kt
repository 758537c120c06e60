/*
 * Holds a single flag that tells whether a profile response succeeded.
 */
package fieldagent.features.profile

data class ProfileResponseResult(val successful: Boolean)
