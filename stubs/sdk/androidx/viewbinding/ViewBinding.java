package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the androidx.viewbinding library (not served from the registries this build reaches):
 * the one member its callers use, a binding's root view.
 */
public interface ViewBinding {
    View getRoot();
}
