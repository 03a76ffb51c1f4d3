/* Stand-in for Google Mobile Ads' request (see AdLoader.java): carries the custom targeting. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle customTargeting;

    protected AdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(new Bundle());
        }
    }
}
