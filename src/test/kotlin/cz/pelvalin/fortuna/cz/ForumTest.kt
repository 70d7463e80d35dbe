/*
 * Checks the forum in two ways. The first test goes end to end through the UI: it signs in, opens
 * the forum by its link, and checks that the backend's posts show. It then checks that a typed
 * post is sent as a POST and listed back. The second test uses no UI. It builds
 * ForumRepositoryImpl on a Proxy ForumApi that counts its calls. A collecting coroutine stands for
 * a screen that shows the posts. Robolectric's main-looper clock is then moved on in one-minute
 * steps, and the call count shows whether requests repeat while the coroutine collects and stop
 * after it is cancelled.
 */
package cz.pelvalin.fortuna.cz

import android.net.Uri
import android.os.Looper
import app.content.BooleanSupplier
import app.content.StringSupplier
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.stubs.StubBackend
import fortuna.core.forum.data.ForumApi
import fortuna.core.forum.data.ForumPost
import fortuna.core.forum.data.ForumService
import fortuna.core.forum.domain.ForumLoadingState
import fortuna.feature.forum.domain.ForumRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Job 17, the forum: it lists the stand-in's posts, and a post the signed-in client writes is sent and listed back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForumTest {

    @Test fun theForumListsItsPostsAndAWrittenPostIsListedBack() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            // The later POST needs a signed-in client, so sign-in is confirmed on the backend
            // before going on.
            assertTrue("signed in", backend.signedIn)
            start.click("Close")

            // The forum link, as the app opens it.
            assertTrue(Navigation.startUri(start.current, Uri.parse("ftncz://forum/main")))
            start.settle()
            // Drawn before describe, so the list lays out the posts loaded since the link opened.
            start.draw()
            assertTrue(start.describe(), start.describe().contains("Anyone following the ATP Finals?"))
            assertTrue(start.type("Write a post", "Who else has the derby on their ticket?"))
            assertTrue(start.click("Send"))
            // The POST path ends in the forum name taken from the link, main.
            assertTrue(backend.requests.any { it.startsWith("POST") && it.endsWith("/forum/main") })
            start.draw()
            assertTrue(start.describe(), start.describe().contains("Who else has the derby on their ticket?"))
        }
    }

    @Test fun theForumAsksForUpdatesOnlyWhileAScreenShowsIt() {
        val calls = AtomicInteger()
        // Every ForumApi method, whichever is called, answers an empty successful Response and
        // bumps calls. The count therefore measures how often the repository asks, not what it
        // asks.
        val api = Proxy.newProxyInstance(ForumApi::class.java.classLoader, arrayOf(ForumApi::class.java)) { _, _, _ ->
            calls.incrementAndGet()
            Response.success(emptyList<ForumPost>())
        } as ForumApi
        val forum = ForumRepositoryImpl(ForumService(api), StringSupplier { "standin" }, BooleanSupplier { true }, "main")
        // Moves the main looper's clock on by one minute and runs what falls due. The short sleeps
        // on either side give the Dispatchers.IO coroutine time to act before and after the clock
        // moves.
        fun aMinute() {
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            Thread.sleep(300)
        }
        val screen = CoroutineScope(Dispatchers.IO).launch { forum.posts.collect {} }
        // Blocks until the first successful load, so the first call has happened before any clock
        // is moved.
        runBlocking { forum.posts.first { it?.state == ForumLoadingState.SUCCESS } }
        aMinute()
        // More than one call means at least one repeat request within the minute after the first
        // load.
        assertTrue(calls.get() > 1)
        // The screen is left.
        screen.cancel()
        // One idle minute after the cancel lets any request already under way finish before the
        // baseline is taken. The next minute must then add nothing to it.
        aMinute()
        val left = calls.get()
        aMinute()
        assertEquals(left, calls.get())
    }
}
