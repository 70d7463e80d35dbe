package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import melnotro.detail.DetailViewModelProvider

/**
 * The analyses page of a pre-match detail (the event [eventId]). Stand-in: the analyses list is
 * not part of the tree, so this page draws nothing.
 */
@SuppressLint("ViewConstructor")
class MarketsAnalyticsView(
    context: Context,
    eventId: String,
    oddsViewModel: OddsViewModel,
    lifecycleOwner: LifecycleOwner,
    detailViewModelProvider: DetailViewModelProvider,
    showStakeSplit: () -> Unit,
) : FrameLayout(context)
