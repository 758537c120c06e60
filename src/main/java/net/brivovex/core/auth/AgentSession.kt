/*
 * Tracks which kind of agent session is active, storing the type as a lowercase string in
 * UserInformation. Credential, token and session checks go either to the stored username and
 * password plus TokenHelper, or to SparkSession. The type is reread from storage on every access,
 * so beginSession sets it before branching on it. endSession clears data for the current type
 * before resetting the type to DEFAULT.
 */
package net.brivovex.core.auth

object AgentSession {
    enum class SessionType {
        DEFAULT, SPARK;

        override fun toString(): String {
            // Lowercased names are what setSessionType stores, e.g. SPARK becomes "spark".
            return super.toString().lowercase()
        }
    }

    @JvmStatic
    val sessionType: SessionType
        get() {
            val str = UserInformation.getSessionType().uppercase()
            // An empty value or a stored "facebook" falls back to DEFAULT; any other name not in
            // the enum makes valueOf throw.
            return if (str.isNotEmpty() && str != "FACEBOOK") {
                SessionType.valueOf(str)
            } else {
                SessionType.DEFAULT
            }
        }

    @JvmStatic
    val sessionTypeString: String
        get() = when (val type = sessionType) {
            SessionType.DEFAULT -> ""
            else -> type.toString()
        }

    @JvmStatic
    fun setSessionType(sessionType: SessionType) {
        UserInformation.setSessionType(sessionType.toString())
    }

    @JvmStatic
    fun hasCredentials(): Boolean {
        return (!UserInformation.getUsername().isNullOrEmpty() &&
            !UserInformation.getPassword().isNullOrEmpty())
    }

    @JvmStatic
    var sessionTypeAccessToken: String
        get() = when (sessionType) {
            SessionType.DEFAULT -> ""
            SessionType.SPARK -> SparkSession.getAccessToken()
        }
        set(accessToken) {
            when (sessionType) {
                // Under DEFAULT the given token is ignored and the Spark token is cleared.
                SessionType.DEFAULT -> SparkSession.setAccessToken("")
                SessionType.SPARK -> SparkSession.setAccessToken(accessToken)
            }
        }

    @JvmStatic
    @JvmOverloads
    fun hasSession(sessionType: SessionType? = null): Boolean {
        // A requested type that differs from the stored one returns false without checking
        // credentials.
        if (sessionType != null && this.sessionType != sessionType) {
            return false
        }
        return when (this.sessionType) {
            SessionType.DEFAULT -> hasCredentials() || TokenHelper.hasAuthToken()
            SessionType.SPARK -> SparkSession.hasSession()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun beginSession(
        sessionType: SessionType,
        accessToken: String = "",
        userIdentifier: String = ""
    ) {
        setSessionType(sessionType)
        when (sessionType) {
            SessionType.DEFAULT -> {
                SparkSession.endSession()
            }

            SessionType.SPARK -> {
                SparkSession.beginSession(accessToken, userIdentifier)
            }
        }
    }

    @JvmStatic
    fun endSession() {
        when (sessionType) {
            SessionType.DEFAULT -> {
                UserInformation.setUsername("")
                UserInformation.setPassword("")
            }

            SessionType.SPARK -> {
                SparkSession.endSession()
            }
        }
        TokenHelper.setToken("")
        setSessionType(SessionType.DEFAULT)
    }
}
