package cz.pelvalin.fortuna.fragments.prematch

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.cz.R

/**
 * The UFC fight statistics page of a pre-match detail. Stand-in: the fight statistics screen is
 * not part of the tree, so the fragment shows its empty container and keeps its arguments.
 */
class UfcMatchStatisticsFragment : Fragment(R.layout.compose_container) {
    companion object {
        fun newInstance(eventId: String, competitionId: String?) = UfcMatchStatisticsFragment().apply {
            arguments = bundleOf("eventId" to eventId, "competitionId" to competitionId)
        }
    }
}
