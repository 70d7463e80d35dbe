package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The basketball3x3 scoreboard page of a live match; its layout carries the title and score views it binds. */
class Basketball3x3Scoreboard(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "SCOREBOARD")
