package melnotro.support;

import android.content.Context;
import android.util.TypedValue;

/**
 * View helpers of the older screens.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * dp in pixels for the context's display, rounded to the nearest pixel.
     */
    public static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
