package cz.pelvalin.fortuna.cz

import android.net.Uri
import android.widget.EditText
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 17, the forum: it lists the stand-in's posts, and a post the signed-in client writes is sent and listed back. */
@RunWith(RobolectricTestRunner::class)
class ForumTest {

    @Test fun theForumListsItsPostsAndAWrittenPostIsListedBack() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://login")
            start.current.findViewById<EditText>(R.id.input_username).setText("standin")
            start.current.findViewById<EditText>(R.id.input_password).setText("Standin1")
            start.current.findViewById<android.view.View>(R.id.login_confirm_btn).performClick()
            start.settle()
            assertTrue("signed in", backend.signedIn)

            // The forum link, as the app opens it.
            assertTrue(Navigation.startUri(start.current, Uri.parse("ftncz://forum/main")))
            start.settle()
            assertTrue(start.describe(), start.describe().contains("Anyone following the ATP Finals?"))
            assertTrue(start.type("Write a post", "Who else has the derby on their ticket?"))
            assertTrue(start.click("Send"))
            assertTrue(backend.requests.any { it.startsWith("POST") && it.endsWith("/forum/main") })
            assertTrue(start.describe(), start.describe().contains("Who else has the derby on their ticket?"))
        }
    }
}
