package fortuna.core.config.data

/**
 * One entry of the contact-and-help menu; entries are sorted by order.
 */
data class ContactAndHelp(
    val itemType: ItemType? = null,
    val visibility: Boolean = false,
    val order: Int? = null,
) {
    enum class ItemType {
        TICKET_SCANNER,
        CONTACT_US,
        HELP,
        SHOPS,
        CAREERS,
        ABOUT,
        RESPONSIBLE_GAMING,
    }
}
