package melnotro.interceptor

import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Watches the answers for the playing-time reminder: when the server names the minutes played
 * (header auto-reminder), AutoReminderPopup is told, and the activity shows the reminder.
 */
class PopupInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.header(HEADER)?.toIntOrNull()?.let { AutoReminderPopup.post(it) }
        return response
    }

    private companion object {
        const val HEADER = "auto-reminder"
    }
}
