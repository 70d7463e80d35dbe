package cz.pelvalin.fortuna.cz

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 15, the ticket arena: its link opens the arena, which lists the tipsters' betslips the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArenaTest {

    @Test fun theArenaListsTheTipstersBetslips() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://evlafen")
            assertTrue(backend.requests.toString(), backend.requests.any { it.endsWith("/betslips") })
            // Drawn once, as the screen is: the list lays out the betslips that arrived after its last frame.
            val root = start.current.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            val texts = composeTexts(root)
            // The tabs, and the first betslip of the most attractive order with its tipster.
            assertTrue(texts.toString(), "Inspiration" in texts && "Settled" in texts)
            assertTrue(texts.toString(), texts.any { it.startsWith("zuzka_sk") })
        }
    }

    private fun composeTexts(v: View): List<String> =
        (if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() } else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeTexts(g.getChildAt(it)) } } ?: emptyList())
}
