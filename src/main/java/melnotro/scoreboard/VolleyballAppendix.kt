package melnotro.scoreboard

import android.view.View
import cz.pelvalin.fortuna.repository.TranslationsRepository

/** The volleyball appendix (the period or set scores) page of a live match; its layout carries the title and score views it binds. */
class VolleyballAppendix(view: View, @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository) :
    GenericScoreboard(view, "APPENDIX")
