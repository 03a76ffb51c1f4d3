/* Stand-in for Ad Manager's request (see ../AdLoader.java). */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Bundle customTargeting) {
        super(customTargeting);
    }

    public static final class Builder extends AdRequest.Builder {
        private final Bundle customTargeting = new Bundle();

        /**
         * Only the single-value form exists; Ad Manager also accepts a list of values per key.
         */
        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
