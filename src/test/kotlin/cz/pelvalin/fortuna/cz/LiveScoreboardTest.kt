package cz.pelvalin.fortuna.cz

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A live football match's detail shows its score, under the toolbar with the match's title and a back arrow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveScoreboardTest {

    @Test fun theFootballDetailShowsItsScoreUnderItsToolbar() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://live/9001")
            val detail = start.screen()
            assertTrue(detail, "id=scoreboard_score text=\"1 : 0\"" in detail)
            val toolbar = tagged(start.current.window.decorView, "Toolbar")
            assertNotNull(detail, toolbar?.let { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "FC Barcelona - Valencia" } == true } })
            val back = toolbar?.let { find(it) { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "BackArrowButton" } }
            back!!.config[SemanticsActions.OnClick].action!!()
            start.settle()
            // Back leaves the detail for the screen below it, the main shell.
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
        }
    }

    private fun tagged(v: View, tag: String): SemanticsNode? =
        (v as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.TestTag) == tag } }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tagged(g.getChildAt(it), tag) } }

    private fun find(node: SemanticsNode, pred: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(pred) ?: node.children.firstNotNullOfOrNull { find(it, pred) }
}
