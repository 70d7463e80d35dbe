package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 17, the forum: it lists the stand-in's posts, and a post the signed-in client writes is sent and listed back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForumTest {

    @Test fun theForumListsItsPostsAndAWrittenPostIsListedBack() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            assertTrue("signed in", backend.signedIn)
            start.click("Close")

            // The forum link, as the app opens it.
            assertTrue(Navigation.startUri(start.current, Uri.parse("ftncz://forum/main")))
            start.settle()
            draw(start)
            assertTrue(start.describe(), start.describe().contains("Anyone following the ATP Finals?"))
            assertTrue(start.type("Write a post", "Who else has the derby on their ticket?"))
            assertTrue(start.click("Send"))
            assertTrue(backend.requests.any { it.startsWith("POST") && it.endsWith("/forum/main") })
            draw(start)
            assertTrue(start.describe(), start.describe().contains("Who else has the derby on their ticket?"))
        }
    }

    /** Draws the screen once, as the device does, so the list lays out the posts that arrived since its last frame. */
    private fun draw(start: AppStart) {
        val root = start.current.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
}
