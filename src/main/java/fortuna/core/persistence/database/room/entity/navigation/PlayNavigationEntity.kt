/*
 * Room entity mapping one row of the play_navigation table onto the NavigationEntity fields.
 */
package fortuna.core.persistence.database.room.entity.navigation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, so Room generates a key on insert; hot and loggedInOnly default to false
 * when omitted.
 */
@Entity(tableName = "play_navigation")
data class PlayNavigationEntity(
    @PrimaryKey(autoGenerate = true)
    override val id: Int = 0,
    @ColumnInfo(name = "order")
    override val order: Int,
    @ColumnInfo(name = "url")
    override val url: String,
    @ColumnInfo(name = "label")
    override val label: String,
    @ColumnInfo(name = "icon")
    override val icon: String?,
    @ColumnInfo(name = "hot")
    override val hot: Boolean = false,
    @ColumnInfo(name = "logged_in_only")
    override val loggedInOnly: Boolean = false,
) : NavigationEntity
