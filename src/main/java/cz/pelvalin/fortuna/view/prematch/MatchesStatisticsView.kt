package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel

/**
 * The statistics tab of a competition. Stand-in: the statistics screen of [viewModel]'s
 * competition is not part of the tree yet, so [update] draws nothing.
 */
@SuppressLint("ViewConstructor")
class MatchesStatisticsView(context: Context, private val viewModel: MatchesViewModel) : FrameLayout(context) {
    fun update() = Unit
}
