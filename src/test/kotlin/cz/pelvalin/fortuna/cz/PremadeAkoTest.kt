package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pre-match landing's pre-made AKOs: a long press on one's odds puts its legs alone on the slip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class PremadeAkoTest {

    @Test fun aLongPressOnAPremadeAkoPutsItsLegsAloneOnTheSlip() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Sports"))
            assertTrue("pre-made AKOs:\n" + start.describe(), start.awaitText("Today's favourites") && start.awaitText("3.02"))
            assertTrue(start.longClick("3.02"))
            // Its two legs (1.95 x 1.55) stand on the slip: a win of 302,25 on the stake of 100.
            assertTrue("on the slip:\n" + start.describe(), start.awaitText("302,25"))
        }
    }
}
