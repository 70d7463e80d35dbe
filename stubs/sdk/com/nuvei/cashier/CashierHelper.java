package com.nuvei.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Stand-in for the Nuvei cashier SDK, which is not served from the registries this build reaches:
 * the three static members the web view calls (under the SDK's own short names). No payment
 * provider exists here, so every deposit stays unpaid: no URL is taken over by the SDK, no result
 * is claimed as a payment result, and the web view gets no payment bridge.
 */
public final class CashierHelper {
    private CashierHelper() {
    }

    /** Hooks the SDK into the cashier web view; the stand-in adds nothing. */
    public static void q(WebView webView, Activity activity) {
    }

    /** Whether the SDK handled this activity result as a payment: never, the deposit stays unpaid. */
    public static boolean t(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Whether the SDK opens this URL itself (a payment page): never here. */
    public static boolean u(Uri uri, Activity activity) {
        return false;
    }
}
