/*
 * Groups footer link kinds and localised text keys; both lists default to empty.
 */
package fortuna.feature.home.model

import fortuna.core.localisation.domain.StringKey

data class FooterItems(
    val urls: List<FooterUrl> = emptyList(),
    val textKeys: List<StringKey> = emptyList()
)
