package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The volleyball scoreboard page of a live match; its layout carries the title and score views it binds. */
class VolleyballScoreboard(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "SCOREBOARD")
