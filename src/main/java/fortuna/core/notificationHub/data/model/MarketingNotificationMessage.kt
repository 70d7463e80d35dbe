/*
 * Holds a marketing message. Gson maps the JSON keys URL, categoryID and img onto urls, categoryId
 * and imageUrl, and any key that is missing stays null.
 */
package fortuna.core.notificationHub.data.model

import com.google.gson.annotations.SerializedName

data class MarketingNotificationMessage(
    val message: String? = null,
    val headline: String? = null,
    @SerializedName("URL") val urls: NotificationUrls? = null,
    @SerializedName("categoryID") val categoryId: String? = null,
    @SerializedName("img") val imageUrl: String? = null
    ) : NotificationMessage
