/*
 * Shows a batch of messages as one toast list on the navigation activity after a short delay. It
 * does this only when no blacklisted fragment is present. Null messages are dropped. Error
 * messages get the alert icon and error background, and the rest get the info icon and blue
 * background.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.binding.ActivityNavigationMultiBinding
import melnotro.toast.ToastItem
import fortuna.viewmodel.types.ToastMessage
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun NavigationActivity.showMessageToasts(
    blacklistedFragments: List<Class<*>>,
    messages: List<ToastMessage?>
) {
    if (hasNoBlacklistedFragments(blacklistedFragments)) {
        delay(100.milliseconds)

        // The list is kept in messageToast before it is shown. Its bottom padding is the bottom
        // inset plus the bottom navigation bar height, or just the inset when the content layout
        // is not the multi-navigation binding.
        messageToast = FtnToast.createList(
            context = this,
            items = messages.mapNotNull { message ->
                message?.let {
                    ToastItem(
                        text = it.message,
                        colors = ContextCompat.getColor(this, R.color.white) to ContextCompat.getColor(this, if (it.isError) R.color.toastErrorBg else R.color.ftn_blue_middle),
                        iconRes = if (it.isError) R.drawable.ic_alert_white else R.drawable.ic_arena_info
                    )
                }
            },
            fullWidth = false,
            bottomPadding = bottomInset + ((contentViewLayout as? ActivityNavigationMultiBinding)?.bottomNavigationView?.height ?: 0)
        )
        messageToast?.show(anchor = binding.toastAnchor)
    }
}
