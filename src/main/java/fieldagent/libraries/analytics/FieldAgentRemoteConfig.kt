package fieldagent.libraries.analytics

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every getter falls back to a default while no implementation is set: an empty string, null, an
 * empty JSON value, or no fetch.
 */
object FieldAgentRemoteConfig {
    /**
     * Nothing here sets this, so reads before it is assigned get the defaults.
     */
    var implementation: FieldAgentRemoteConfigImplementation? = null

    /** Get a string or an empty string. */
    fun getString(key: String): String {
        // A missing key and an unset implementation both give "", the same as a stored empty
        // string.
        return this.implementation?.getString(key) ?: ""
    }

    /** Get the boolean, or null if it does not exist. */
    fun getBoolean(key: String): Boolean? {
        return this.implementation?.getBoolean(key)
    }

    /** Get the number as a long integer, or null if it does not exist. */
    fun getLong(key: String): Long? {
        return this.implementation?.getLong(key)
    }

    /** Get the JSON object from the remote config. */
    fun getJSON(key: String): JSONObject {
        // A missing key and text that will not parse both give an empty object, so callers cannot
        // tell them apart.
        return try {
            val jsonString = this.implementation?.getString(key)
            if (jsonString == null) {
                JSONObject()
            } else {
                // Text that is not a JSON object, such as an array, throws here and falls back to
                // the empty object.
                JSONObject(jsonString)
            }
        } catch (exception: Exception) {
            // could not convert the json value. Return an empty JSON object.
            JSONObject()
        }
    }

    /** Get the JSON array from the remote config. */
    fun getJSONArray(key: String): JSONArray {
        return try {
            val jsonArrayString = this.implementation?.getString(key)
            if (jsonArrayString == null) {
                JSONArray()
            } else {
                // Text that is not a JSON array, such as an object, throws here and falls back to
                // the empty array.
                JSONArray(jsonArrayString)
            }
        } catch (exception: Exception) {
            // could not convert the json array value. Return an empty JSON array.
            JSONArray()
        }
    }

    // Call this to cause the latest remote config values to be fetched.
    @JvmStatic
    @JvmOverloads
    fun fetch(useCache: Boolean = true) {
        // With no implementation set this does nothing, and useCache is passed on unchanged.
        this.implementation?.fetch(useCache)
    }

    /** Use job restriction groups unless it is explicitly set to false in the remote config. */
    @JvmStatic
    fun isUsingJobRestrictionGroups(): Boolean {
        // A missing key or unset implementation counts as true.
        return this.getBoolean("uses_job_restriction_groups") ?: true
    }

    /** Don't skip the profile on account creation unless it is explicitly set to true in the remote config. */
    @JvmStatic
    fun getShouldSkipProfileOnAccountCreation(): Boolean {
        return this.getBoolean("skip_profile_on_account_creation") ?: false
    }

    /**
     * Gives "" when no variant is set.
     */
    @JvmStatic
    fun getNewAgentRetentionPaidJobExperimentVariant(): String {
        return this.getString("new_agent_retention_paid_job_experiment_variant")
    }

    @JvmStatic
    fun getNewAgentRetentionProductTrialExperimentVariant(): String {
        return this.getString("new_agent_retention_product_trial_experiment_variant")
    }

    /** Get the social share properties for the invite screen. */
    @JvmStatic
    fun getInviteSocialMediaImageUrl(): String = this.getString("invite_social_media_image_url")
    @JvmStatic
    fun getInviteSocialMediaDescription(): String = this.getString("invite_social_media_description")
    @JvmStatic
    fun getInviteSocialMediaTitle(): String = this.getString("invite_social_media_title")

    /** Get the message used when sharing an invite. */
    @JvmStatic
    fun getInviteShareMessage(): String = this.getString("invite_share_message")

    /** Get the explanation shown about the rewards. */
    @JvmStatic
    fun getInviteRewardExplanation(): String = this.getString("invite_reward_explanation")

    /** Get the minimum storage threshold for photos, or null if it does not exist. */
    @JvmStatic
    fun getStorageMinPhotoThreshold(): Long? = this.getLong("storage_min_photo")

    /** Get the minimum storage threshold for videos, or null if it does not exist. */
    @JvmStatic
    fun getStorageMinVideoThreshold(): Long? = this.getLong("storage_min_video")
}
