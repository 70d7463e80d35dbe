package cz.pelvalin.fortuna.cz

import androidx.appcompat.widget.Toolbar
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 9, search opened from the home page: its back arrow leads back to the home page, and the app stays open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class SearchBackTest {

    @Test fun theSearchsBackArrowLeadsBackToTheHomePage() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            val shell = start.launch(null)
            val toolbar = shell.findViewById<Toolbar>(R.id.toolbar)
            assertTrue(toolbar.menu.performIdentifierAction(R.id.action_search, 0))
            start.settle()
            assertTrue("search:\n" + start.describe(), start.type("Search", "Arsenal") && start.awaitText("Arsenal - Chelsea"))
            // The search field's back arrow collapses it.
            toolbar.collapseActionView()
            start.settle()
            assertFalse(shell.isFinishing)
            assertTrue("home:\n" + start.describe(), start.scroll("Top competitions"))
        }
    }
}
