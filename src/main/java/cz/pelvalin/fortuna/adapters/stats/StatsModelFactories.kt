package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import melnotro.statsmodels.BallSportOverviewFormHolderModel
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel
import melnotro.statsmodels.MutualMatchesHolderModel
import melnotro.statsmodels.SportOverviewTieHolderModel

// The statistics models built with the argument names some sports' controllers give them; each
// makes the generated model with the same values in its own order.

/** Section header as the tennis controller names its arguments. */
@JvmName("tennisExpandCollapseHeader")
fun ExpandCollapseHeaderHolderModel(
    onExpand: Function3<*, *, *, Unit>,
    translationsRepository: TranslationsRepository,
    onFavorite: Function3<*, *, *, Unit>,
    showCollapsible: Boolean,
    type: StatsType,
    oddsScreen: Boolean,
    marketCollapsed: Boolean,
): ExpandCollapseHeaderHolderModel =
    ExpandCollapseHeaderHolderModel(onExpand, translationsRepository, onFavorite, showCollapsible, type, oddsScreen, marketCollapsed)

/** Section header as the futsal controller names its arguments. */
@JvmName("futsalExpandCollapseHeader")
fun ExpandCollapseHeaderHolderModel(
    onExpand: (TableType, String, Boolean) -> Unit,
    translations: TranslationsRepository,
    onFavorite: (TableType, String?, Boolean) -> Unit,
    supportsFavorites: Boolean,
    sportType: StatsType,
    isHorseRacing: Boolean,
    select: Boolean,
): ExpandCollapseHeaderHolderModel =
    ExpandCollapseHeaderHolderModel(onExpand, translations, onFavorite, supportsFavorites, sportType, isHorseRacing, select)

fun MutualMatchesHolderModel(translations: TranslationsRepository): MutualMatchesHolderModel =
    melnotro.statsmodels.MutualMatchesHolderModel(translations)

fun FilterHeader(type: TableType, strings: List<String>): FilterHeader =
    cz.pelvalin.fortuna.model.statistics.view.FilterHeader(type, strings)

/** A ladder row of a sport with ties; with [labels] it is the table's caption row. */
fun OverviewTieBaseModel(translations: TranslationsRepository, labels: Boolean): SportOverviewTieHolderModel =
    SportOverviewTieHolderModel(translations, labels)

fun OverviewRow(translations: TranslationsRepository, labels: Boolean): SportOverviewTieHolderModel =
    SportOverviewTieHolderModel(translations, labels)

fun FormRow(translations: TranslationsRepository, labels: Boolean): BallSportOverviewFormHolderModel =
    BallSportOverviewFormHolderModel(translations, labels)

fun FormTiedRow(translations: TranslationsRepository, labels: Boolean): BallSportOverviewFormHolderModel =
    BallSportOverviewFormHolderModel(translations, labels)
