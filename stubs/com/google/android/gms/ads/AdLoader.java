/*
 * Stand-in for Google Mobile Ads (not served in the form the app uses). Native custom-template ads
 * come from a properties file keyed by ad unit id ("<unit id>.Headline=...", LinkURL,
 * IsBrowseInApp, IconText, AdvertiserName, MainImage as a uri): the file named by the system property
 * "ads.settings", or else ads.properties on the class path. A unit with no entry, and every banner
 * and interstitial request, fails through AdListener.onAdFailedToLoad. Results arrive on the main
 * thread, as with the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import settings.StandInSettings;

public final class AdLoader {
    public static final String TAG = "Ads";
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "request " + builder.adUnitId + " " + request.getCustomTargeting());
        Map<String, String> assets = assetsOf(builder.adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.templateListener != null && !assets.isEmpty()) {
                builder.templateListener.onCustomTemplateAdLoaded(
                        new NativeCustomTemplateAd.Served(builder.adUnitId, builder.templateId, assets));
                if (builder.adListener != null) {
                    builder.adListener.onAdLoaded();
                }
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    /** The assets that the settings file gives the unit, empty when it has no entry. */
    static Map<String, String> assetsOf(String adUnitId) {
        Properties properties = StandInSettings.load("ads.settings", "/ads.properties");
        Map<String, String> assets = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(adUnitId + ".")) {
                assets.put(key.substring(adUnitId.length() + 1), properties.getProperty(key));
            }
        }
        return assets;
    }

    public static final class Builder {
        private final String adUnitId;
        private String templateId;
        private NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener templateListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forCustomTemplateAd(String templateId,
                                           NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener listener,
                                           NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            this.templateId = templateId;
            this.templateListener = listener;
            return this;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
