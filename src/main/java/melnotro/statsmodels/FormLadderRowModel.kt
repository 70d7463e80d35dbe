package melnotro.statsmodels

import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * A form ladder row (rank, team, streak) of a sport whose tables may have ties; the header row
 * ([header], no row) uses the small text.
 */
class FormLadderRowModel(
    tm: TranslationsRepository,
    header: Boolean,
    val isTiePossible: Boolean = false,
) : BallSportOverviewFormHolderModel(tm, header) {

    override fun id(key: CharSequence?): FormLadderRowModel = apply { super.id(key) }
}
