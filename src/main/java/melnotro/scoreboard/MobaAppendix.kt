package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The moba appendix (the period or set scores) page of a live match; its layout carries the title and score views it binds. */
class MobaAppendix(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "APPENDIX")
