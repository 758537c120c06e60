/*
 * Lifecycle stages of a feature; release availability requires Production.
 */
package fieldagent.libraries.featureflags

enum class FeatureState {
    WorkInProgress,
    Alpha,
    Beta,
    Production
}
