package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

/**
 * The statistics page of a pre-match detail. Stand-in: the match statistics screen is not part of
 * the tree, so [refresh] draws nothing.
 */
@SuppressLint("ViewConstructor")
class MarketsStatisticsView(context: Context) : FrameLayout(context) {
    fun refresh() = Unit
}
