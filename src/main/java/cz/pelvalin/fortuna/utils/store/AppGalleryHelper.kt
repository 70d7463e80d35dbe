/*
 * Decides whether a store rating prompt applies and opens an app's page through the appmarket URI
 * scheme. It uses a StoreUpdateManager injected on first use.
 */
package cz.pelvalin.fortuna.utils.store

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.utils.openExternalUrl
import melnotro.update.StoreUpdateManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("MagicNumber")
object AppGalleryHelper : KoinComponent {
    /**
     * Koin resolves the manager on first access, not when the object is initialised.
     */
    private val managerLazy = inject<StoreUpdateManager>()
    private val updateManager: StoreUpdateManager
        get() = managerLazy.value

    fun isStoreRatingEligible(): Boolean {
        // All three checks must pass. && short-circuits, so a pending update skips the support and
        // site checks.
        return !updateManager.hasPendingUpdate() &&
            updateManager.isSupported() &&
            LocalConfig.isSite("PL")
    }

    fun openAppGalleryPage(context: Context, packageName: String = context.packageName) {
        context.openExternalUrl("appmarket://details?id=$packageName")
    }
}
