package cz.pelvalin.fortuna.cz

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 6, the pre-match offer: the Sports tab lists the stand-in's sports, a sport its leagues, each under its title. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrematchTest {

    @Test fun theSportsTabListsTheSportsAndASportItsLeagues() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Sports"))
            // The landing's widgets stand above the sports: the list scrolls down to them.
            assertTrue("sports listed:\n" + start.describe(), start.awaitScreen { start.scroll("Football") })
            assertTrue(start.click("Football"))
            assertTrue("leagues listed:\n" + start.describe(), start.awaitText("Premier League"))
            // A competition's name stands in the toolbar, and back gives the leagues' title back.
            assertTrue(start.click("Premier League"))
            assertTrue("competition's title:\n" + start.describe(), start.awaitScreen { "toolbar_title text=\"Premier League\"" in it })
            start.current.onBackPressed()
            assertTrue("leagues' title:\n" + start.describe(), start.awaitScreen { "toolbar_title text=\"Football\"" in it })
        }
    }
}

/**
 * Settles the screen until [text] shows. Compose lays a changed list out when it draws, which Robolectric's frames
 * do not do, so each round lays the Compose views out first.
 */
fun AppStart.awaitText(text: String): Boolean = awaitScreen { it.contains("\"$text\"") }

/** Settles the screen until its description is [done]. */
fun AppStart.awaitScreen(rounds: Int = 5, done: (String) -> Boolean): Boolean = (0 until rounds).any {
    layOutCompose(current.window.decorView)
    done(describe()).also { shown -> if (!shown) settle() }
}

@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun layOutCompose(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { layOutCompose(view.getChildAt(it)) }
}
