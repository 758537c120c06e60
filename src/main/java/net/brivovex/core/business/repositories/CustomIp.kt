package net.brivovex.core.business.repositories

/**
 * Class for dealing with a custom ip address
 *
 */
class CustomIp {

    var fullAddress: String? = null
    var ipAddress: String? = null
    var port: String? = null
    var httpProtocol: String? = null

    /**
     * Constructor for creating a custom ip from a full custom address
     *
     * @param customIpAddress Full ip address path
     */
    constructor(customIpAddress: String) {
        fullAddress = customIpAddress

        // Parse the full address as it should have all the parts
        parseFullAddress()
    }

    /**
     * Constructor for creating a custom ip from a protocol, ip address and port
     *
     * @param protocol HTTP Protocol
     * @param ipAddress IP Address
     * @param port Port
     */
    constructor(protocol: String, ipAddress: String, port: String) {
        httpProtocol = protocol
        this.ipAddress = ipAddress
        this.port = port

        // Build full address
        buildFullAddress()
    }

    /**
     * Build the full address based on the custom protocol, ip address and port
     */
    private fun buildFullAddress() {
        checkNotNull(port)

        fullAddress = if (port!!.isEmpty()) httpProtocol + ipAddress else httpProtocol + ipAddress + ":" + port
    }

    /**
     * Parse the full address into httpProtocol, ipAddress and port
     */
    private fun parseFullAddress() {
        checkNotNull(fullAddress)

        httpProtocol = if (!fullAddress!!.contains("http://")) {
            "https://"
        } else {
            "http://"
        }

        checkNotNull(httpProtocol)
        val splitValue = fullAddress!!.replace(
            httpProtocol!!, ""
        ).split(":".toRegex())
        ipAddress = splitValue[0]
        port = if (splitValue.size > 1) {
            splitValue[1]
        } else {
            ""
        }
    }

}
