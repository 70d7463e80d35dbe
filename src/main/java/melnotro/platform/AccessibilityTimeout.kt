/*
 * Adjusts a UI timeout for the user's accessibility settings, given what the content holds. From
 * Android Q on, it asks the AccessibilityManager through AccessibilityCompat, using flags built
 * from the icons, text and controls arguments. On older versions it returns Long.MAX_VALUE only
 * when there are controls and touch exploration is on, and otherwise returns the timeout
 * unchanged.
 */
package melnotro.platform

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager

public class AccessibilityTimeout(context: Context) : TimeoutAdjuster {

    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun recommendedTimeout(
        originalTimeout: Long,
        containsIcons: Boolean,
        containsText: Boolean,
        containsControls: Boolean
    ): Long {
        // timeouts at or above Int.MAX_VALUE are returned unchanged
        if (originalTimeout >= Int.MAX_VALUE) {
            return originalTimeout
        }

        // Example: icons and controls without text give FLAG_CONTENT_ICONS or
        // FLAG_CONTENT_CONTROLS. With no content flags set, the value stays 0.
        var interactiveTypes = if (containsIcons) AccessibilityManager.FLAG_CONTENT_ICONS else 0
        if (containsText) interactiveTypes = interactiveTypes or AccessibilityManager.FLAG_CONTENT_TEXT
        if (containsControls) interactiveTypes = interactiveTypes or AccessibilityManager.FLAG_CONTENT_CONTROLS

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val timeout = AccessibilityCompat.recommendedTimeoutMillis(
                accessibilityManager,
                originalTimeout.toInt(),
                interactiveTypes
            )
            // Int.MAX_VALUE is widened to Long.MAX_VALUE, so callers get the same value that the
            // pre-Q branch and the guard above return.
            if (timeout == Int.MAX_VALUE)
                Long.MAX_VALUE
            else
                timeout.toLong()
        } else {
            // pre Q we return Long.MAX_VALUE if there are controls and touch exploration is enabled
            if (containsControls && accessibilityManager.isTouchExplorationEnabled) {
                Long.MAX_VALUE
            } else {
                originalTimeout
            }
        }
    }
}
