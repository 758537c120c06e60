// Stand-in for iovation FraudForce's FraudForceConfiguration (com.iovation.mobile.android), which
// no registry serves: the builder the app calls.
package com.iovation.mobile.android;

public final class FraudForceConfiguration {
    private FraudForceConfiguration() {
    }

    public static final class Builder {
        public FraudForceConfiguration build() {
            return new FraudForceConfiguration();
        }
    }
}
