/*
 * Keeps a partner session in UserInformation: partner name, access token and user identifier,
 * reached through thin static wrappers. beginSession sets the partner to the fixed identifier and
 * stores the token. endSession clears all three to empty strings. hasSession requires both a
 * non-empty API key and a non-empty access token.
 */
package net.brivovex.core.auth

/**
 * Manages authentication via a partner service.
 */
object SparkSession {

	private const val partnerIdentifier = "spark"

	@JvmStatic
	fun setPartner(partner: String) {
		UserInformation.setThirdParty(partner)
	}

	@JvmStatic
	fun getAccessToken(): String {
		return UserInformation.getThirdPartyAccessToken()
	}

	@JvmStatic
	fun setAccessToken(accessToken: String) {
		UserInformation.setThirdPartyAccessToken(accessToken)
	}

	@JvmStatic
	fun getPartnerUserIdentifier(): String {
		return UserInformation.getThirdPartyEmail()
	}

	@JvmStatic
	fun setPartnerUserIdentifier(userIdentifier: String) {
		UserInformation.setThirdPartyEmail(userIdentifier)
	}

	@JvmStatic
	fun hasSession(): Boolean {
		return GlobalInformation.getApiKey().isNotEmpty() && getAccessToken().isNotEmpty()
	}

	@JvmStatic
	fun beginSession(accessToken: String, userIdentifier: String) {
		setPartner(partnerIdentifier)
		setAccessToken(accessToken)
		// An empty identifier leaves the previously stored identifier in place.
		if (userIdentifier.isNotEmpty()) {
			setPartnerUserIdentifier(userIdentifier)
		}
	}

	@JvmStatic
	fun endSession() {
		setPartner("")
		setAccessToken("")
		setPartnerUserIdentifier("")
	}

}
