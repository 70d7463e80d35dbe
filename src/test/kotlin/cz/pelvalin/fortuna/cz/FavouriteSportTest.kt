package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A sport's favourite star: signed in, the Sports tab's star of Football pins it (PUT
 * client/favourite/sport/FOOTBALL); the list read back from the stand-in fills its star and lists it under Pinned. A
 * second tap unpins it (DELETE) and the star is empty again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class FavouriteSportTest {

    @Test fun theStarPinsTheSportAndASecondTapUnpinsIt() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.click("Close")
            assertTrue(start.describe(), start.click("Sports"))
            assertTrue(start.describe(), start.awaitScreen { start.scroll("☆") })
            assertTrue(start.describe(), start.click("☆"))
            assertTrue(backend.requests.toString(), start.awaitScreen { "\"★\"" in it })
            assertTrue(backend.requests.toString(), "PUT /native/api/v4_22_0/client/favourite/sport/FOOTBALL" in backend.requests)
            val pinned = start.drawn()
            // Football stands in the Pinned group, its star filled; Ice hockey's stays empty.
            assertTrue(pinned, pinned.substringAfter("\"Pinned\"").substringBefore("\"★\"").contains("\"Football\""))
            assertTrue(pinned, pinned.substringAfter("\"Ice hockey\"").contains("\"☆\""))

            assertTrue(start.describe(), start.click("★"))
            assertTrue(start.describe(), start.awaitScreen { "\"★\"" !in it && "\"Pinned\"" !in it })
            assertTrue(backend.requests.toString(), "DELETE /native/api/v4_22_0/client/favourite/sport/FOOTBALL" in backend.requests)
        }
    }
}
