package melnotro.statsmodels

import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * A ladder row (rank, team, won, tied, lost) of a sport whose tables may have ties or a rating;
 * the header row ([header], no row) uses the small text. Without ties the tie column stays empty.
 */
class OverviewLadderRowModel(
    tm: TranslationsRepository,
    header: Boolean,
    val isTiePossible: Boolean = false,
    val isRatingPresent: Boolean = false,
) : SportOverviewTieHolderModel(tm, header) {

    override fun id(key: CharSequence?): OverviewLadderRowModel = apply { super.id(key) }
}
