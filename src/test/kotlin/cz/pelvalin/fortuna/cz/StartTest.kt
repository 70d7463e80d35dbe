/*
 * Two start-up checks. The first launches with no deep link against a StubBackend and requires
 * MultiNavigationActivity with visible bottom tabs and a visible home fragment. The second builds
 * NoNetworkActivity directly with no active network and presses back. The Koin check runs before
 * any backend or activity exists, because the Application has already started Koin.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.application.FortunaApplication
import cz.pelvalin.fortuna.stubs.StubBackend
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.net.ConnectivityManager
import cz.pelvalin.fortuna.activities.base.NoNetworkActivity
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 1, the start: Application -> LauncherActivity -> bootstrap against the stand-in -> main shell. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test fun aCleanStartReachesTheMainShellWithItsBottomTabs() {
        // The manifest's Application runs first and starts Koin.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is FortunaApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
            // The configuration request shows that the bootstrap reached the backend before the
            // shell opened.
            assertTrue(backend.requests.any { it.endsWith("/app/configuration") })
            // One endpoint in the list: it is taken without asking.
            assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
            // getIdentifier returns 0 for an unknown name, so a missing id fails the assertion
            // instead of throwing.
            val tabs = start.current.resources.getIdentifier("bottomNavigationView", "id", start.current.packageName)
            assertTrue("bottom tabs shown", tabs != 0 && start.current.findViewById<android.view.View>(tabs)?.isShown == true)
            // The first tab's screen is shown under them.
            val container = start.current.resources.getIdentifier("frameLayout_container", "id", start.current.packageName)
            val home = (start.current as FragmentActivity).supportFragmentManager.findFragmentById(container)
            // The fragment in the container must be visible, not merely added.
            assertTrue("home tab shown", home?.isVisible == true)
        }
    }

    @Test fun backWhileOfflineKeepsTheNoNetworkScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A null active network makes the connectivity service report offline before the activity
        // is built.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(NoNetworkActivity::class.java).setup().get()
        screen.onBackPressed()
        // isFinishing stays false only if the activity handles back itself instead of finishing.
        assertFalse("offline, back keeps the no-network screen", screen.isFinishing)
    }
}
