package cz.pelvalin.fortuna.cz

import android.net.Uri
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 16, the tipster profile: an arena betslip's tipster opens the profile, and follow changes the stand-in's state and the button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TipsterProfileTest {

    @Test fun aTipsterOpensTheProfileAndFollowFollows() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            // Signed in (a tipster can be followed only then), the arena link as the app opens it.
            start.signIn()
            start.click("Close") // the post-login bonus pop-up
            assertTrue(Navigation.startUri(start.current, Uri.parse("ftncz://evlafen")))
            start.settle()
            start.draw()
            assertTrue(start.describe(), start.click("zuzka_sk"))
            start.draw()
            assertTrue(backend.requests.toString(), backend.requests.any { it.endsWith("/followinfo/zuzka_sk") })
            // The header's counters: the following count comes first, then the followers count, each under its own label.
            start.describe().let { assertTrue(it, it.indexOf("text=\"Following\"") in 0 until it.indexOf("text=\"Followers\"")) }
            assertTrue(start.describe(), start.click("Follow"))
            start.draw()
            assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("POST") && it.endsWith("/follow/zuzka_sk") })
            // The button now says the client follows the tipster (next to the profile's "Following" count).
            assertTrue(start.describe(), start.describe().split("text=\"Following\"").size > 2)
        }
    }
}
