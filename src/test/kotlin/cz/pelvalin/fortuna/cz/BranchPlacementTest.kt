package cz.pelvalin.fortuna.cz

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The combined slip placed in a branch. The switch beside "Place in a branch" switches the copied
 * slip's channel (`switch-channel`) and shows it on; "Place bet" then stores the slip for a branch (`store`, no
 * `submit`) and shows the prepared sheet with the ticket's short code, whose branches button opens the branches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class BranchPlacementTest {

    @Test fun theCombinedSlipIsPreparedForABranch() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()
            assertTrue(start.describe(), start.type("Stake", "50"))
            assertTrue(start.describe(), start.awaitScreen { "minimum" !in it })

            assertTrue(start.describe(), start.clickBeside("Place in a branch"))
            start.drawn()
            assertTrue(backend.requests.toString(), backend.requests.any { Regex("PATCH .*/v5/betslips/[^/]+/switch-channel").matches(it) })
            assertEquals(ToggleableState.On, switchBeside(start.current.window.decorView, "Place in a branch"))

            assertTrue(start.describe(), start.click("Place bet"))
            assertTrue(start.describe(), start.awaitScreen { Regex("\"Show this code at a branch: [0-9A-F]{8}\"").containsMatchIn(it) })
            val sheet = start.describe()
            assertTrue(sheet, sheet.contains("\"Bet prepared for a branch\"") && sheet.contains("\"Bet detail\"") && !sheet.contains("\"Bet placed\""))
            assertTrue(backend.requests.toString(), backend.requests.any { Regex("POST .*/v5/betslips/[^/]+/store").matches(it) })
            assertTrue(backend.requests.toString(), backend.requests.none { it.endsWith("/submit") })

            assertTrue(sheet, start.click("Branches"))
            assertTrue(start.describe(), start.awaitText("Praha - Wenceslas Square"))
        }
    }

    /** The state of the first switch drawn after the text [label] on the Compose screens under [view]. */
    private fun switchBeside(view: View, label: String): ToggleableState? {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        if (view is ViewRootForTest) {
            val nodes = all(view.semanticsOwner.unmergedRootSemanticsNode)
            val at = nodes.indexOfFirst { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (at >= 0) return nodes.drop(at + 1).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchBeside(g.getChildAt(it), label) } }
    }
}
