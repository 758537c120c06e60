// Stand-in for iovation FraudForce's FraudForceManager (com.iovation.mobile.android), which no
// registry serves: the members the app calls. It collects nothing, so its blackbox is empty.
package com.iovation.mobile.android;

import android.content.Context;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
    }

    public void refresh(Context context) {
    }

    public String getBlackbox(Context context) {
        return "";
    }
}
