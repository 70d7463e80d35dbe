package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The csgo scoreboard page of a live match; its layout carries the title and score views it binds. */
class CsgoScoreboard(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "SCOREBOARD")
