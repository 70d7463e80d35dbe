/*
 * Immutable tab summary of an overview page, holding its type, its name and its event count as the
 * badge, and compared on all three.
 */
package cz.pelvalin.fortuna.model.live.overview

class TabModel private constructor(
    val type: String?,
    val name: String?,
    val badge: Int
) {

    companion object {
        fun fromOverviewPage(page: OverviewPage): TabModel {
            return TabModel(page.type, page.name, page.getEventsCount())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabModel) return false

        val tabModel = other
        return badge == tabModel.badge &&
                type == tabModel.type && name == tabModel.name
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        // 961 is 31 squared; for example, a type hash of 1 and a badge of 2 give 963 before the
        // name hash is added.
        result = 961 * result + badge
        result += name?.hashCode() ?: 0
        return result
    }

}
