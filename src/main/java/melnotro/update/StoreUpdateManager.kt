package melnotro.update

import android.content.Context
import android.content.pm.PackageManager
import cz.pelvalin.fortuna.persistence.PersistentData
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Updates through the Huawei AppGallery store: possible where the store app is installed, and not
 * while an update of the app is already under way.
 */
class StoreUpdateManager(
    private val context: Context,
    private val persistentData: PersistentData,
) {
    fun isSupported(): Boolean =
        try {
            context.packageManager.getPackageInfo(APP_GALLERY_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun hasPendingUpdate(): Boolean = persistentData.isUpdating()

    private companion object {
        const val APP_GALLERY_PACKAGE = "com.huawei.appmarket"
    }
}

/** Binds the StoreUpdateManager that AppGalleryHelper injects. */
val storeUpdateModule: Module = module {
    single { StoreUpdateManager(androidContext(), get()) }
}
