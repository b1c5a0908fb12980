package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the advanced web view library's view (not served by Maven Central): a plain WebView.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        // Nothing is set up here, unlike the library's view, which turns on JavaScript when it is
        // built.
        super(context, attrs);
    }
}
