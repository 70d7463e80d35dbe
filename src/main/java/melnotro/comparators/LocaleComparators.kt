package melnotro.comparators

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import java.text.Collator
import java.util.Locale

/**
 * Orders the live events of an overview page: by the competition order the offer sends, then by competition name
 * in the given locale (collated for its language), then by the match order and start; events of one competition
 * thus stay together.
 */
object LocaleComparators {

    fun comparatorFor(locale: String?): Comparator<LiveEventTreeItem> {
        val collator = Collator.getInstance(locale?.let { Locale(it) } ?: Locale.getDefault())
        return compareBy<LiveEventTreeItem> { it.order ?: Int.MAX_VALUE }
            .thenBy(collator) { locale?.let(it::getCompetitionName) ?: "" }
            .thenBy { it.matchOrder ?: Int.MAX_VALUE }
            .thenBy { it.start }
    }
}
