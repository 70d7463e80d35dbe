package fortuna.core.forum.presentation

import melnotro.forum.ForumListItem
import kotlinx.collections.immutable.ImmutableList
import melnotro.forum.PopupAction
data class ForumItemState(
    @get:JvmName("idValue") val id: String,
    val updated: String,
    val author: String,
    val nickname: String?,
    val body: String,
    val level: Int,
    val root: String?,
    val parent: String?,
    val blocked: Boolean,
    val containsTicketLink: Boolean,
    val likes: Int,
    val isOwn: Boolean,
    val popupActions: ImmutableList<PopupAction>,
    val postedByAdmin: Boolean,
    val adminBadgeText: String,
) : ForumListItem() {

    // The base class is Java, so its id is a getter, not a property to override.
    override fun getId(): String = id

    // Appends "&origin=chat" to every token parameter in the body that lacks it.
    val bodyWithOrigin: String
        get() {
            val originToken = "token="
            // A match ends before the first & or ', or at the end of body, so "x?token=ab&y=1"
            // becomes "x?token=ab&origin=chat&y=1".
            return """($originToken[^&']*?)(?=&|'|${'$'})""".toRegex().replace(body) { matchResult ->
                val group = matchResult.value
                val rest = body.substring(matchResult.range.last + 1).substringBefore('\'')
                // The matched token text and the parameters after it in the same link are checked.
                if (group.contains("origin=chat") || rest.split('&').contains("origin=chat")) {
                    group
                } else {
                    "$group&origin=chat"
                }
            }
        }
}
