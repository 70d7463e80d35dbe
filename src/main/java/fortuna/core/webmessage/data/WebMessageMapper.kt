package fortuna.core.webmessage.data

import fortuna.core.webmessage.model.WebMessage

/**
 * Maps the transferred message to the app's one. An unknown or missing type counts as INFO, a
 * missing text as empty.
 */
class WebMessageMapper {
    fun toDomain(dto: WebMessageDto): WebMessage =
        WebMessage(
            id = WebMessage.Id(dto.id.orEmpty()),
            type = WebMessage.Type.entries.firstOrNull { it.name.equals(dto.type, ignoreCase = true) }
                ?: WebMessage.Type.INFO,
            text = dto.text.orEmpty(),
        )
}
