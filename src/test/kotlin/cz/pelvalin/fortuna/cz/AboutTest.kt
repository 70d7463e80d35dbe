package cz.pelvalin.fortuna.cz

import android.view.View
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The first start shows the welcome walkthrough once; About's More apps opens the configuration's page. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test fun firstStartShowsTheWalkthroughOnceAndMoreAppsOpensItsPage() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend).apply { tutorialSeen = false }
            start.launch(null)
            assertTrue(start.describe().contains("text=\"A new home\""))
            assertTrue(backend.requests.contains("GET /files/tutorial/homepage.png"))
            // Next through its pages; on the last one the button closes it and it counts as seen.
            repeat(12) { start.windows().first().findViewById<View>(R.id.tutorial_skip_btn)?.performClick(); start.settle() }
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
            assertTrue(KoinJavaComponent.get<PersistentData>(PersistentData::class.java).getSmartPopupBooleanByKey("newWelcomeTutorial"))

            start.launch("ftncz://about")
            assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
            assertTrue(start.click("More apps"))
            assertEquals(backend.url + "/page/more-apps", start.outside.last().dataString)
        }
    }
}
