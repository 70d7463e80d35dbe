package cz.pelvalin.fortuna.cz

import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link opens its own screen on top of the main shell (the launcher starts both at once). */
@RunWith(RobolectricTestRunner::class)
class LinkTest {

    @Test fun aLinkOpensItsOwnScreenOnTopOfTheShell() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://about")
            assertEquals(listOf("LauncherActivity", "MultiNavigationActivity", "SingleNavigationActivity"), start.started.map { it.javaClass.simpleName })
            val container = start.current.resources.getIdentifier("frameLayout_container", "id", start.current.packageName)
            val shown = (start.current as FragmentActivity).supportFragmentManager.findFragmentById(container)
            assertTrue("about screen shown", shown is AboutFragment && shown.isVisible)
            // Its texts are the stand-in's words, not their keys.
            assertTrue(start.describe().contains("text=\"Check for updates\""))
        }
    }
}
