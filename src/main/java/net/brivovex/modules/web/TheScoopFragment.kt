package net.brivovex.modules.web

import net.brivovex.core.api.helpers.Country

class TheScoopFragment : WebViewFragment() {
    /**
     * The custom getter re-reads Country.getTheScoopUrl() each time the URL is requested.
     */
    override val url get() = Country.getTheScoopUrl()
}
