/*
 * Web page screen whose address is read from Country on every access.
 */
package net.brivovex.modules.web

import net.brivovex.core.api.helpers.Country

class WhatsNewFragment : WebViewFragment() {
    override val url get() = Country.getWhatsNewUrl()
}
