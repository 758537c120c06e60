/*
 * Turns a deep link into a short Firebase Dynamic Link and reports the result through a callback.
 * The title, description and image for the social preview are read from remote config each time a
 * link is made.
 */
package net.brivovex.thirdparty

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import fieldagent.libraries.analytics.FieldAgentDynamicLinkImplementation
import fieldagent.libraries.analytics.FieldAgentRemoteConfig

class DynamicLinkImplementation : FieldAgentDynamicLinkImplementation {
    override fun createDynamicLink(
        deepLinkUri: Uri,
        onComplete: (Boolean, Uri?, Throwable?) -> Unit
    ) {
        val shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(deepLinkUri)
            .setDomainUriPrefix("https://links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("IOS_BUNDLE_ID")
                .setAppStoreId("APP_STORE_ID")
                .build())
            .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(FieldAgentRemoteConfig.getInviteSocialMediaTitle())
                .setDescription(FieldAgentRemoteConfig.getInviteSocialMediaDescription())
                .setImageUrl(Uri.parse(FieldAgentRemoteConfig.getInviteSocialMediaImageUrl()))
                .build())
            .buildShortDynamicLink()
        // At most one of these two listeners fires, so onComplete runs once, with the short link
        // on success or the error on failure. Both listeners run on the main thread, since no
        // executor is given.
        shortLinkTask.addOnSuccessListener {
            onComplete(true, it.shortLink, null)
        }
        shortLinkTask.addOnFailureListener {
            onComplete(false, null, it)
        }
    }
}
