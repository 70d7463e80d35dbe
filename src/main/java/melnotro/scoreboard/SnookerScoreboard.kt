package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The snooker scoreboard page of a live match; its layout carries the title and score views it binds. */
class SnookerScoreboard(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "SCOREBOARD")
