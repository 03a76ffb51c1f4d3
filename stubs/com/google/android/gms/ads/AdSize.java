/* Stand-in for Google Mobile Ads' banner sizes (see AdLoader.java). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
