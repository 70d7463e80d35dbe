package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel

/**
 * The bet builder introduction page of a pre-match detail: its [title] over its [subtitle].
 * Stand-in: the bet builder's own introduction (and its entry into the builder) is not part of the
 * tree, so only the two texts are shown.
 */
@SuppressLint("ViewConstructor")
class BetBuilderInfoView(
    context: Context,
    title: String,
    subtitle: String,
    eventId: String,
    viewModel: BetBuilderInfoViewModel,
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = title })
        addView(TextView(context).apply { text = subtitle })
    }
}
