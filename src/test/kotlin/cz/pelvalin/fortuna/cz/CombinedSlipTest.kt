package cz.pelvalin.fortuna.cz

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The combined bet slip of a copied ticket (My bets, a ticket's "Copy ticket"): removing a leg leaves the
 * other one; on a new copy a stake below the minimum shows the backend's message and a stake of 50 places both legs
 * (the app's success; My bets lists the ticket with its stake and total odds).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class CombinedSlipTest {

    @Test fun aCopiedTicketIsPlacedFromTheCombinedSlip() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.click("Close")
            assertTrue(start.describe(), start.click("My bets"))
            start.drawn()
            assertTrue(start.describe(), start.click("Arsenal - Chelsea"))
            start.drawn()
            // Without Kometa one leg stays, at 1,80.
            copy(start)
            assertTrue(start.describe(), tapDescribed(start.current.window.decorView, "Sparta - Kometa"))
            assertTrue(start.describe(), start.awaitScreen { "Kometa" !in it })
            val slip = start.drawn()
            assertTrue(slip, slip.contains("Arsenal - Chelsea") && slip.contains("1,80") && !slip.contains("3,96"))

            // The ticket copied again: a stake below the minimum shows the backend's message, 50 places it.
            start.current.onBackPressed()
            start.settle()
            copy(start)
            assertTrue(start.describe(), start.type("Stake", "1"))
            assertTrue(start.describe(), start.awaitText("The stake is below the minimum of 5.00 CZK"))
            assertTrue(start.type("Stake", "50"))
            assertTrue(start.describe(), start.awaitScreen { "minimum" !in it } && start.click("Place bet"))
            assertTrue(start.describe(), start.awaitText("Bet placed"))

            start.launch("ftncz://myaccount/tickethistory")
            val list = start.drawn()
            // The newest ticket first: the placed one, its stake and total odds.
            val placed = list.substringAfter("\"Arsenal - Chelsea\"").substringBefore("Possible winnings")
            assertTrue(list, list.indexOf("Arsenal - Chelsea") < list.indexOf("Sinner - Alcaraz"))
            assertTrue(list, placed.contains("\"+50.00 CZK\"") && placed.contains("\"3.96\""))
        }
    }

    /** The ticket detail's "Copy ticket": the combined slip with the ticket's legs. */
    private fun copy(start: AppStart) {
        assertTrue(start.describe(), start.click("Copy ticket"))
        assertTrue(start.describe(), start.awaitText("3,96"))
    }

    /** Taps the Compose button whose icon is described as [description] (a leg's remove button names its match). */
    private fun tapDescribed(view: View, description: String): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        val roots = if (view is ViewRootForTest) listOf(view) else emptyList()
        (roots.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }?.config?.getOrNull(SemanticsActions.OnClick)?.action)
            ?.let { it(); return true }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapDescribed(g.getChildAt(it), description) } } ?: false
    }
}
