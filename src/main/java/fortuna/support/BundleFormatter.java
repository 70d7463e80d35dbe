/*
 * Formats a Bundle as {key=value,...}, writing each value with String.valueOf; a null bundle or an
 * empty key set gives {}.
 */
package fortuna.support;

import android.os.Bundle;

public final class BundleFormatter {
    public static final BundleFormatter INSTANCE = new BundleFormatter();

    public final String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");

        if (bundle != null && bundle.keySet() != null) {
            for (String key : bundle.keySet()) {
                // A length above 1 means an entry already follows the opening brace, so commas go
                // only between entries.
                if (sb.length() > 1)
                    sb.append(",");
                sb.append(key).append("=").append(bundle.get(key));
            }
        }

        sb.append("}");
        return sb.toString();
    }

}
