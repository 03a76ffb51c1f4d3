/* Stand-in for Google Mobile Ads' native custom-template ad (see ../AdLoader.java). */
package com.google.android.gms.ads.formats;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;

import java.util.Map;

public interface NativeCustomTemplateAd {
    CharSequence getText(String assetName);

    Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }

    /**
     * Holds only a URI; the library's image also gives a drawable and a scale, and nothing is
     * loaded here.
     */
    final class Image {
        private final Uri uri;

        Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /** An ad served from the settings file; clicks and impressions are logged under the tag "Ads". */
    final class Served implements NativeCustomTemplateAd {
        private final String adUnitId;
        private final String templateId;
        private final Map<String, String> assets;

        public Served(String adUnitId, String templateId, Map<String, String> assets) {
            this.adUnitId = adUnitId;
            this.templateId = templateId;
            this.assets = assets;
        }

        @Override
        public CharSequence getText(String assetName) {
            return assets.get(assetName);
        }

        @Override
        public Image getImage(String assetName) {
            String uri = assets.get(assetName);
            return uri == null ? null : new Image(Uri.parse(uri));
        }

        @Override
        public void performClick(String assetName) {
            Log.i(AdLoader.TAG, "click " + adUnitId + " " + templateId + " " + assetName);
        }

        @Override
        public void recordImpression() {
            Log.i(AdLoader.TAG, "impression " + adUnitId + " " + templateId);
        }
    }
}
