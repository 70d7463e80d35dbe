/*
 * Runs the app against a stub backend and reads the bottom banner's text twice: after a plain
 * launch it must hold "Responsible gaming", and after sign-in it must not.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main shell's bottom banner (BottomBannerActivity into cv_bottom_banner): signed out, the responsible-gaming
 * banner that the stand-in's configuration turns on; signed in, none.
 */
@RunWith(RobolectricTestRunner::class)
class BottomBannerTest {

    /**
     * Keeps only the description between the banner's id and the spacer's id, so the same words
     * elsewhere on screen don't count; if an id is missing, substringAfter or substringBefore
     * returns the whole string.
     */
    private fun AppStart.bottomBanner() = describe().substringAfter("id=cv_bottom_banner").substringBefore("id=cv_bottom_spacer")

    @Test fun theBannerShowsSignedOutOnly() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            val signedOut = start.bottomBanner()
            assertTrue(start.describe(), signedOut.contains("Responsible gaming"))

            start.signIn()
            start.click("Close")
            // Closing what sign-in leaves open must land on MultiNavigationActivity, or the second
            // read would describe another screen.
            assertTrue(start.current.javaClass.simpleName, start.current.javaClass.simpleName == "MultiNavigationActivity")
            val signedIn = start.bottomBanner()
            assertFalse(start.describe(), signedIn.contains("Responsible gaming"))
        }
    }
}
