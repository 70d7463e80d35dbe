package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older bet history list: with the history list flag off (the start's remote setting), My bets lists the
 * signed-in client's tickets and a tap opens the ticket's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class OlderHistoryListTest {

    @Test fun withTheHistoryListFlagOffMyBetsListsTheTicketsAndOpensOne() {
        System.setProperty("app.remote", "an_feature_jalvedor_history_list_enabled=false")
        try {
            StubBackend().start().use { backend ->
                val start = AppStart(backend)
                start.launch(null)
                start.signIn()
                start.click("Close")
                assertTrue(start.click("My bets"))
                assertTrue("tickets listed:\n" + start.describe(), start.awaitText("1001000001"))
                assertTrue(start.click("1001000001"))
                assertTrue("detail:\n" + start.describe(), start.awaitScreen { "Arsenal - Chelsea" in it && "Sparta - Kometa" in it })
            }
        } finally {
            System.clearProperty("app.remote")
        }
    }
}
