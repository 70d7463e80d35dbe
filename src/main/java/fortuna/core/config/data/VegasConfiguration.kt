/*
 * Groups six nullable string settings, each defaulting to null, so any subset can be passed by
 * name.
 */
package fortuna.core.config.data

data class VegasConfiguration(
    val apkUrl: String? = null,
    val packageName: String? = null,
    val playStorePackageName: String? = null,
    val icon: String? = null,
    val previewImage: String? = null,
    val mobileWebUrl: String? = null,
)
