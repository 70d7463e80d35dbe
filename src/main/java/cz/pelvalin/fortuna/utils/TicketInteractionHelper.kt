package cz.pelvalin.fortuna.utils

import android.content.Context
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Text of the ticket messages the server returns: each message is the translation of its betsys
 * error code ("betsys.invoker.errorcode" + code) with its parameters, one message a line.
 */
object TicketInteractionHelper : KoinComponent {

    private val translations: TranslationsRepository by inject()

    /** Messages whose betsys id is in ignoredIds are left out. */
    fun buildMessages(messages: List<TicketMessage>?, ignoredIds: IntArray = intArrayOf()): StringBuilder {
        val builder = StringBuilder()
        messages.orEmpty()
            .filter { message -> message.betSysId.let { it == null || it !in ignoredIds } }
            .forEach { message ->
                if (builder.isNotEmpty()) builder.append('\n')
                builder.append(
                    translations.formatWithSuffix(
                        "betsys.invoker.errorcode",
                        message.betSysId?.toString(),
                        *message.params.orEmpty(),
                    ),
                )
            }
        return builder
    }

    fun format(context: Context, messages: List<TicketMessage>?): StringBuilder = buildMessages(messages)

    /** Null when there is no message to show. */
    fun getMessagesText(context: Context, messages: List<TicketMessage>?): String? =
        format(context, messages).toString().ifEmpty { null }
}
