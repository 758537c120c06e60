package net.brivovex.modules.web

import net.brivovex.core.api.helpers.Country

class FaqFragment : WebViewFragment() {
    /**
     * The getter reads Country.getFaqUrl() again on every access instead of storing it.
     */
    override val url get() = Country.getFaqUrl()
}
