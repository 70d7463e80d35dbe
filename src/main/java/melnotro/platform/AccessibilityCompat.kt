package melnotro.platform

import android.view.accessibility.AccessibilityManager
import androidx.annotation.RequiresApi

/**
 * Calls of AccessibilityManager that exist from Android Q on.
 */
@RequiresApi(29)
internal object AccessibilityCompat {
    fun recommendedTimeoutMillis(
        accessibilityManager: AccessibilityManager,
        originalTimeout: Int,
        uiContentFlags: Int
    ): Int = accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, uiContentFlags)
}
