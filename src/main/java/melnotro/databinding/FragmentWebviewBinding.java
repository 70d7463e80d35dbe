/*
 * Binds the web page fragment layout: a LinearLayout root with a responsible-gaming text, a
 * content loading bar, an error text, and a WebView with its own container frame. inflate creates
 * the tree, attaches it to the parent only when asked, and calls bind. bind looks the five
 * children up one at a time and stops at the first absent one.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_webview: a web page with its loading bar, countdown and error text.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView responsibleGamingInfo;
    public final ContentLoadingProgressBar progressBar;
    public final TextView errorText;
    public final FrameLayout webviewContainer;
    public final WebView webview;

    private FragmentWebviewBinding(LinearLayout rootView, TextView responsibleGamingInfo, ContentLoadingProgressBar progressBar, TextView errorText, FrameLayout webviewContainer, WebView webview) {
        this.rootView = rootView;
        this.responsibleGamingInfo = responsibleGamingInfo;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.webviewContainer = webviewContainer;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is given to the inflater for layout params while attachment stays under the flag.
     * The same method therefore serves callers that add the view themselves and callers that want
     * it added now.
     */
    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Order matters only for errors: when several views are absent, the message names the earliest
     * one in this sequence. The ids in the messages are fixed text, not read from resources.
     */
    public static FragmentWebviewBinding bind(View view) {
        TextView responsibleGamingInfo = ViewBindings.findChildViewById(view, R.id.responsible_gaming_info);
        if (responsibleGamingInfo == null) {
            throw new NullPointerException("Missing required view with ID: responsible_gaming_info");
        }
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        TextView errorText = ViewBindings.findChildViewById(view, R.id.error_text);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: error_text");
        }
        FrameLayout webviewContainer = ViewBindings.findChildViewById(view, R.id.webview_container);
        if (webviewContainer == null) {
            throw new NullPointerException("Missing required view with ID: webview_container");
        }
        // The WebView is found from the root, not from webviewContainer, so this binding does not
        // itself require it to sit inside the container.
        WebView webview = ViewBindings.findChildViewById(view, R.id.webview);
        if (webview == null) {
            throw new NullPointerException("Missing required view with ID: webview");
        }
        return new FragmentWebviewBinding((LinearLayout) view, responsibleGamingInfo, progressBar, errorText, webviewContainer, webview);
    }
}
