package net.brivovex.core

import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager
import fieldagent.libraries.utilities.FieldAgentContext

/**
 * Every call goes through the FraudForceManager singleton with the app-wide context.
 */
class DeviceFingerprint {
    companion object {
        /**
         * Initialize the Fraud Force Manager
         *
         * This will start the detection of the unique fingerprint.
         */
        fun initialize() {
            // Uses the default configuration, with no options set.
            val configuration = FraudForceConfiguration.Builder().build()
            FraudForceManager.getInstance().initialize(configuration, FieldAgentContext.context)
        }

        /**
         * Refresh the device fingerprint value
         */
        fun refresh() {
            FraudForceManager.getInstance().refresh(FieldAgentContext.context)
        }

        /**
         * @return The blackbox value
         */
        fun getFingerprint(): String {
            // Returns the current blackbox string; call refresh first for an updated value.
            return FraudForceManager.getInstance().getBlackbox(FieldAgentContext.context)
        }
    }
}
