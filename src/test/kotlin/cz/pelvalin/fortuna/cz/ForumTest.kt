package cz.pelvalin.fortuna.cz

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
            start.draw()
            assertTrue(start.describe(), start.describe().contains("Anyone following the ATP Finals?"))
            assertTrue(start.type("Write a post", "Who else has the derby on their ticket?"))
            assertTrue(start.click("Send"))
            assertTrue(backend.requests.any { it.startsWith("POST") && it.endsWith("/forum/main") })
            start.draw()
            assertTrue(start.describe(), start.describe().contains("Who else has the derby on their ticket?"))
        }
    }
}
