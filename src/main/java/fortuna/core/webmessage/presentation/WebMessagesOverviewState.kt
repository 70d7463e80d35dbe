package fortuna.core.webmessage.presentation

import fortuna.core.webmessage.model.WebMessage as WebMessageModel

/** What the web message overview shows of each message (built by WebMessagesOverviewMapper.toOverviewMessage). */
object WebMessagesOverviewState {

    /** One shown message: its icon and background follow its type; only some types can be dismissed. */
    data class WebMessage(
        val id: WebMessageModel.Id,
        val icon: Icon,
        val background: Background,
        val dismissible: Boolean,
        val title: String,
        val text: String,
    ) {
        enum class Background {
            EMERGENCY,
            CRITICAL_ERROR,
            ERROR,
            INFO,
            MARKETING,
        }

        enum class Icon {
            WARNING,
            ERROR,
            INFO,
        }
    }
}
