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
 * Issue 48.1, the combined slip's bonuses: a copied two-leg ticket's slip offers the client's odds boost; its switch
 * sends the toggle and the slip's total odds grow by the boost (3,96 to 4,36); a second tap drops it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class BonusTest {

    @Test fun choosingABonusChangesTheSlipsTotalOdds() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.click("Close")
            assertTrue(start.describe(), start.click("My bets"))
            start.drawn()
            assertTrue(start.describe(), start.click("Arsenal - Chelsea"))
            start.drawn()
            assertTrue(start.describe(), start.click("Copy ticket"))
            assertTrue(start.describe(), start.awaitText("3,96"))
            if (!start.awaitText("Odds boost 10 %")) assertTrue(start.describe(), start.click("Bonuses"))
            assertTrue(start.describe(), start.awaitText("Odds boost 10 %"))

            assertTrue(start.describe(), toggleBeside(start.current.window.decorView, "Odds boost 10 %"))
            start.settle()
            assertTrue(start.describe(), start.awaitText("4,36"))
            assertTrue(backend.requests.toString(), backend.requests.count { it.endsWith("/bonuses/BOOST-10/toggle") } == 1)

            assertTrue(start.describe(), toggleBeside(start.current.window.decorView, "Odds boost 10 %"))
            start.settle()
            assertTrue(start.describe(), start.awaitScreen { "\"4,36\"" !in it && "\"3,96\"" in it })
            assertTrue(backend.requests.toString(), backend.requests.count { it.endsWith("/bonuses/BOOST-10/toggle") } == 2)
        }
    }

    /** Taps the switch (a node with a toggle state) of the row whose texts include [title]. */
    private fun toggleBeside(view: View, title: String): Boolean {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() + node.children.flatMap { texts(it) }
        fun switchOf(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } ?: node.children.firstNotNullOfOrNull { switchOf(it) }
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { title in texts(it) }?.let { switchOf(it) }
        val roots = if (view is ViewRootForTest) listOf(view) else emptyList()
        (roots.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }?.config?.getOrNull(SemanticsActions.OnClick)?.action)
            ?.let { it(); return true }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { toggleBeside(g.getChildAt(it), title) } } ?: false
    }
}
