/*
 * Common fields that navigation table rows expose under one shared type.
 */
package fortuna.core.persistence.database.room.entity.navigation

interface NavigationEntity {
    val id: Int
    val order: Int
    val url: String
    val icon: String?
    val label: String
    val hot: Boolean
    val loggedInOnly: Boolean
}
