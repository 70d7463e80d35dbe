package fortuna.feature.menu.data

import fortuna.feature.menu.presentation.ItemType
import melnotro.settings2.DebugItemState
import melnotro.settingsdomain.DebugMenuRepository

/** One row per debug action, in the order of [ItemType]; the names are fixed, like the screen title. */
class DebugMenuRepositoryImpl : DebugMenuRepository {
    override fun load(): List<DebugItemState> = ItemType.values().map { DebugItemState(it, nameOf(it)) }

    private fun nameOf(type: ItemType): String = when (type) {
        ItemType.MISSING_TRANSLATION -> "Missing translations"
        ItemType.REMOTE_CONFIG_OVERWRITE -> "Remote config overwrite"
        ItemType.CHANGE_ENDPOINT -> "Change endpoint"
        ItemType.CRASH_TEST -> "Crash test"
    }
}
