package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The pre-match analyses: the list shows the stand-in's analyses under their day tabs, and a tap on one opens its
 * match's detail on the analysis tab, which shows the analysis with its author.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalysesTest {

    @Test fun theListShowsAnAnalysisAndATapOpensIt() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://analyses")
            val arsenal = "Arsenal - Chelsea: the London derby at the Emirates"
            assertTrue("list:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"$arsenal\"") && it.contains("\"All\"") })
            assertTrue(start.click(arsenal))
            assertTrue("analysis:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"ANALYSIS\"") && it.contains("\"Tomas Novak\"") })
        }
    }
}
