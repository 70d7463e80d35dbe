package melnotro.decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Extra margins of list rows.
 */
object ItemMargins {
    /**
     * An adapter that asks for extra space after some rows (the ticket detail: before its first
     * bonus bet). 0 means no extra space.
     */
    interface Provider {
        fun getFirstBonusMarginPx(position: Int, recyclerView: RecyclerView?): Int
    }
}
