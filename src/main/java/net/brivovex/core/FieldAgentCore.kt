/*
 * Startup entry point; initialize currently just begins device fingerprint collection.
 */
package net.brivovex.core

class FieldAgentCore {
    companion object {
        fun initialize() {
            DeviceFingerprint.initialize()
        }
    }
}
