/*
 * Display-ready account header values; score, accuracy and money amounts arrive already formatted
 * as strings by AccountRepository.
 */
package fieldagent.features.account

import androidx.annotation.DrawableRes

data class AccountViewConfig(
    val name: String,
    @DrawableRes val avatarDrawableResId: Int,
    val isNewAgent: Boolean,
    val score: String,
    val jobAccuracy: String,
    val lifeTimeEarnings: String,
    val balance: String,
    val isNewScoringEnabled: Boolean
)
