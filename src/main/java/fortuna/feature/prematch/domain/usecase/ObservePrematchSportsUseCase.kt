/*
 * Turns the stream of prematch sports into display groups: a pinned group, a popular group of the
 * first maxPopularSports sports by name, and one group per first title letter for the rest. Pinned
 * comes first and popular second. The maximum is read from config on every emission, while the
 * collator is fixed at construction from the brand's language. observe() re-maps the same groups
 * into the sports screen's group and event types.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.core.localisation.domain.StringKey
import app.logging.BrandProvider
import app.dispatch.Localiser
import melnotro.sport.Sport
import melnotro.model.SportGroup
import melnotro.prematchui.StakeSplitInteractor
import melnotro.repository.PrematchSportsRepository
import melnotro.sports.SportEvent
import app.prematch.GetConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.text.Collator
import java.util.Locale

class ObservePrematchSportsUseCase(
    private val repository: StakeSplitInteractor,
    private val string: Localiser,
    private val getPrematchConfigUseCase: GetConfigUseCase,
    loadBrand: BrandProvider,
) {
    /**
     * Created once per instance, so locale-aware title order always uses the brand language read
     * at construction.
     */
    private val collator = Collator.getInstance(Locale(loadBrand.loadBrand().language))

    operator fun invoke(): Flow<List<SportGroup>> = repository.splitFlow()
        .map { sports ->

            val maxPopularSports = getPrematchConfigUseCase.getConfig().maxPopularSports
            val pinned = SportGroup(
                title = string.translate(StringKey.PREMATCH_TITLE_PINNED),
                sports = sports.filter { it.isPinned },
            )
            // Pinned sports are removed after take, so popular can hold fewer than
            // maxPopularSports; e.g. max 3 with names A, B, C, D, E and B pinned gives pinned [B]
            // and popular [A, C].
            val popular = SportGroup(
                title = string.translate(StringKey.PREMATCH_TITLE_POPULAR),
                sports = sports
                    .sortedWith(SportNameComparator())
                    .take(
                        n = maxPopularSports,
                    )
                    .filterNot { it.isPinned },
            )
            // everything beyond the popular ones, sorted alphabetically for the locale
            val allGroups = sports
                .asSequence()
                .sortedWith(SportTitleComparator())
                .filterIndexed { index, _ ->
                    index > maxPopularSports.minus(1)
                }
                .filterNot { it.isPinned }
                .sortedWith(
                    FunctionComparator { sportA, sportB ->
                        collator.compare(sportA.title, sportB.title)
                    }
                )

            // one group per first letter of the title
            val allGroupsList = allGroups.groupBy { it.title[0].toString() }.map {
                SportGroup(it.key, it.value)
            }.toMutableList<SportGroup>()

            if (popular.sports.isNotEmpty()) {
                // Popular is inserted at index 0 before pinned is, so pinned ends up first and
                // popular second; empty groups are skipped.
                allGroupsList.add(0, popular)
            }
            if (pinned.sports.isNotEmpty()) {
                allGroupsList.add(0, pinned)
            }

            allGroupsList
        }

    /**
     * Adapts a lambda to Comparator so the collator can drive the title sort above.
     */
    private class FunctionComparator(private val function: (Sport, Sport) -> Int) : Comparator<Sport> {
        override fun compare(p0: Sport, p1: Sport): Int {
            return function(p0, p1)
        }
    }

    private class SportNameComparator : Comparator<Sport> {
        override fun compare(p0: Sport, p1: Sport): Int {
            return compareValues(p0.name, p1.name)
        }
    }

    /**
     * Orders by name just like SportNameComparator, so the popular take and the index filter split
     * the same sorted list.
     */
    private class SportTitleComparator : Comparator<Sport> {
        override fun compare(p0: Sport, p1: Sport): Int {
            return compareValues(p0.name, p1.name)
        }
    }

    /** The same groups as the sports screen shows them: each sport with its id, pin and match count. */
    fun observe(): Flow<List<melnotro.sports.SportGroup>> = invoke().map { groups ->
        groups.map { group ->
            melnotro.sports.SportGroup(
                group.title,
                group.sports.map { SportEvent(it.id.value, it.name, it.favourite, it.matchesCount, it.icon) },
            )
        }
    }
}

/** The app binds its PrematchSportsRepository as StakeSplitInteractor; the sports list is its sports data. */
private fun StakeSplitInteractor.splitFlow(): Flow<List<Sport>> = (this as PrematchSportsRepository).getSportsData()
