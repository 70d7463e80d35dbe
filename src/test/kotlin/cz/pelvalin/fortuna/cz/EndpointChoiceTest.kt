package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Endpoint choice at the start: with several endpoints in the list, the launcher asks which one to use. */
@RunWith(RobolectricTestRunner::class)
class EndpointChoiceTest {

    @Test fun severalEndpointsAskWhichOneToUse() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null, endpoints = "${backend.url},${backend.url}/other")
            assertEquals("LauncherActivity", start.current.javaClass.simpleName)
            assertTrue("endpoint dialog shown", ShadowDialog.getLatestDialog()?.isShowing == true)
            assertTrue(backend.requests.none { it.endsWith("/app/configuration") })
        }
    }
}
