package cz.pelvalin.fortuna.cz

import android.net.Uri
import android.view.View
import cz.pelvalin.fortuna.stubs.StubBackend
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 8 and 17: the live detail's forum tab shows the match's forum; its ticket button opens the ticket picker, which
 * lists the signed-in client's tickets, and the picked one is shared in a post.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class LiveForumPickerTest {

    @Test fun theLiveForumListsItsPostsAndSharesAPickedTicket() {
        // Frames come as the clock moves (the history list's loading shimmer asks for frames without end).
        ShadowChoreographer.setPaused(true)
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.click("Close") // the post-login bonus pop-up
            assertTrue(Navigation.startUri(start.current, Uri.parse("ftncz://live/9001")))
            start.settle()
            draw(start)
            assertTrue(start.describe(), start.click("Forum"))
            draw(start)
            // The match's forum (the stand-in's forum 9001) and, on its tab, the forum's inputs.
            assertTrue(start.describe(), start.describe().contains("What a start, the home side is pressing hard."))
            // The forum's ticket button opens the picker: the signed-in client's tickets of the history list.
            start.current.findViewById<View>(R.id.forum_tickets).performClick()
            start.settle()
            draw(start)
            assertTrue(start.describe(), start.describe().contains("Sinner - Alcaraz") && start.describe().contains("Arsenal - Chelsea"))
            assertTrue(start.click("Arsenal - Chelsea"))
            draw(start)
            assertTrue(start.describe(), start.click("SHARE"))
            draw(start)
            // Back on the forum, the picked ticket is attached to the post being written.
            assertTrue(start.describe(), start.describe().contains("text=\"1001000001\""))
            assertTrue(start.type("Write a post", "My ticket for tonight"))
            assertTrue(start.click("Send"))
            draw(start)
            assertTrue(backend.requests.toString(), backend.requests.any { it == "POST /native/api/v4_22_0/forum/9001" })
            // The post is listed with the shared ticket's link.
            assertTrue(start.describe(), start.describe().contains("My ticket for tonight\nhttps://www.sportsbook.example/nahled-tiketu?id="))
        }
    }

    /** Draws the screen once, as the device does, so the lists lay out what arrived since their last frame. */
    private fun draw(start: AppStart) {
        start.draw()
        start.settle(3_000)
    }
}
