package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.dispatch.StringRepository
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.localisation.domain.StringKey

/**
 * The chat banner of the older screens (navigation content, login), shown above the bottom content; the screens set
 * its visibility and click handling.
 */
class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val text = TextView(context).also { addView(it) }

    /** Shows the banner's text for [mode]; without a mode (the chat reported none) the banner is hidden. */
    fun bind(mode: ChatBannerMode?, translations: StringRepository) {
        val key = when (mode) {
            ChatBannerMode.INBOUND -> StringKey.CHAT_BANNER_INBOUND
            ChatBannerMode.OUTBOUND -> StringKey.CHAT_BANNER_OUTBOUND
            null -> null
        }
        visibility = if (key == null) GONE else VISIBLE
        text.text = key?.let { translations.translate(it.identifier) }
    }
}
