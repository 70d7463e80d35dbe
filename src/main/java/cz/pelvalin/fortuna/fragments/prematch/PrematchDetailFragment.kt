package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.presentation.model.PageType

/**
 * One pre-match event (ftncz://prematch/sport/group/comp/match, ftncz://prematch/x/match for its
 * analyses), opened on a tab when one is given.
 * Stand-in content: the screen itself is not in the tree, so the container shows its title
 * and keeps the arguments it was opened with.
 */
class PrematchDetailFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.detail.title"
    override val menuResId: Int = R.style.ToolbarTheme

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { Text(text = title) }
        }
    }

    companion object {
        private const val ARG_MATCH_ID = "matchId"
        private const val ARG_SPORT_ID = "preselectedSportIdFromGroupId"
        private const val ARG_START_SCREEN = "startScreen"
        private const val ARG_START_TAB = "startTab"

        fun newInstance(
            matchId: String,
            preselectedSportIdFromGroupId: String? = null,
            startScreen: String? = null,
            startTab: PageType? = null,
        ): PrematchDetailFragment =
            PrematchDetailFragment().apply {
                arguments = bundleOf(
                    ARG_MATCH_ID to matchId,
                    ARG_SPORT_ID to preselectedSportIdFromGroupId,
                    ARG_START_SCREEN to startScreen,
                    ARG_START_TAB to startTab?.name,
                )
            }
    }
}
