package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 29 and 30, the link screens: each web page opens the stand-in's page, the sister app's screen shows its texts, and a menu row opens its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class LinkScreensTest {

    @Test fun eachLinkScreenShowsWhatTheTreeHoldsForIt() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            mapOf("betbuilder" to "betbuilder", "esports" to "esports", "creditslip" to "creditslip", "vegasinstructions" to "vegas-instructions")
                .forEach { (link, page) ->
                    start.launch("ftncz://$link")
                    assertTrue(link, start.describe().contains("url=${backend.url}/page/$page"))
                }
            start.launch("ftncz://vegas")
            assertTrue(start.describe().contains("Open the casino app"))
            // The virtual games' address is the signed-in client's: the login comes first.
            start.launch("ftncz://virtualgames")
            assertTrue(start.type("User name", "standin") && start.type("Password", "Standin1") && start.click("Log in"))
            assertTrue(start.describe().contains("url=${backend.url}/page/virtual-games"))
            // A play row of the menu opens its link as the link does.
            start.launch(null)
            assertTrue(start.click("Menu"))
            start.screen()
            assertTrue(start.click("eSports"))
            assertTrue(start.describe().contains("url=${backend.url}/page/esports"))
        }
    }
}
