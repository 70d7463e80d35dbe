package cz.pelvalin.fortuna.model.statistics.competition.overunder

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

/**
 * R is the row type shared by every table in this group; either field may be null.
 */
data class OverUnderTableGroup<R>(
    private val groupName: Map<String, String>? = null,
    val overUnderLadders: List<OverUnderTable<R>>? = null,
) {
    // Group name in the configured live locale, or null when no configuration is loaded
    fun getGroupName(): String? =
        if (ConfigurationManager.isConfiguration) groupName?.get(ConfigurationManager.configuration?.liveLocale) else null
}
