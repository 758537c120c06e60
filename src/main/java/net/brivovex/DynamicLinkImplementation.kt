/*
 * Builds a shortened Firebase dynamic link around a deep link and reports the outcome through a
 * callback. The social preview title, description and image are read from FieldAgentRemoteConfig
 * on each call.
 */
package net.brivovex

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import fieldagent.libraries.analytics.FieldAgentDynamicLinkImplementation
import fieldagent.libraries.analytics.FieldAgentRemoteConfig

class DynamicLinkImplementation : FieldAgentDynamicLinkImplementation {

    override fun createDynamicLink(
        deepLinkUri: Uri,
        onComplete: (success: Boolean, shortenedLinkResponse: Uri?, error: Throwable?) -> Unit,
    ) {

        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        // The Android parameters use the builder's defaults, the iOS parameters name a bundle ID
        // and an App Store ID, and buildShortDynamicLink returns an asynchronous task rather than
        // a URI.
        val dynamicLinkTask = dynamicLinks.createDynamicLink()
            .setLink(deepLinkUri)
            .setDomainUriPrefix("https://links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(
                DynamicLink.IosParameters.Builder("net.brivovex.fieldagent")
                    .setAppStoreId("APP_STORE_ID").build()
            )
            .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(FieldAgentRemoteConfig.getInviteSocialMediaTitle())
                .setDescription(FieldAgentRemoteConfig.getInviteSocialMediaDescription())
                .setImageUrl(Uri.parse(FieldAgentRemoteConfig.getInviteSocialMediaImageUrl()))
                .build())
            .buildShortDynamicLink()

        // Only one of the two listeners fires: success passes true with the short link and a null
        // error, and failure passes false with a null link and the exception.
        dynamicLinkTask.addOnSuccessListener{
            onComplete(true, it.shortLink, null)
        }.addOnFailureListener {
            onComplete(false, null, it)
        }
    }
}
