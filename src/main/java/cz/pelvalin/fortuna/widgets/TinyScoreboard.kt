package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The collapsed scoreboard of the live detail header: the sport icon and the two teams' scores,
 * the serving team's (1 or 2; 0 for none) in bold.
 */
class TinyScoreboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val scores = LinearLayout(context).apply { orientation = VERTICAL }
    private val team1Score = TextView(context)
    private val team2Score = TextView(context)

    /** Drawable resource of the sport; 0 shows none. */
    var icon: Int = 0
        set(value) {
            field = value
            if (value == 0) iconView.setImageDrawable(null) else iconView.setImageResource(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        scores.addView(team1Score)
        scores.addView(team2Score)
        addView(scores)
    }

    fun setScores(team1: String?, team2: String?) {
        team1Score.text = team1 ?: ""
        team2Score.text = team2 ?: ""
    }

    fun setServing(server: Byte) {
        team1Score.setTypeface(null, if (server.toInt() == 1) Typeface.BOLD else Typeface.NORMAL)
        team2Score.setTypeface(null, if (server.toInt() == 2) Typeface.BOLD else Typeface.NORMAL)
    }
}
