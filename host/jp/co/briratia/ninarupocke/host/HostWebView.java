package jp.co.briratia.ninarupocke.host;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView (robolectric.properties names it): as on a device, a "javascript:" URL runs
 * its script in the page that is loaded and leaves the page's URL as it was. The scripts are kept
 * in the order they ran.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
    private final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            scripts.add(url.substring("javascript:".length()));
        } else {
            super.loadUrl(url);
        }
    }

    public List<String> getScripts() {
        return scripts;
    }
}
