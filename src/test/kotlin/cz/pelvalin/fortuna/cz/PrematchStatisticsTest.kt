package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 6, the pre-match detail's statistics pages: the stake split tab shows the main market's odds with their shares,
 * the statistics tab the match's mutual matches; a tennis match's statistics tab is drawn by the tennis controller; a competition's statistics tab shows its table.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrematchStatisticsTest {

    @Test fun theStakeSplitAndStatisticsTabsShowTheirData() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1/MCZ5001")
            assertTrue("tabs:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"STATISTICS\"") })
            assertTrue(start.click("STAKE SPLIT"))
            assertTrue("stake split:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"0.0 %\"") })
            assertTrue(start.click("STATISTICS"))
            assertTrue("statistics:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"Mutual matches\"") && it.contains("\"1:2\"") })

            start.launch("ftncz://prematch/TENNIS/ATP/ATPVIE/MCZ5004")
            assertTrue("tennis tabs:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"STATISTICS\"") })
            assertTrue(start.click("STATISTICS"))
            assertTrue("tennis statistics:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"ATP Cincinnati\"") && it.contains("\"6:4 3:6 4:6\"") })

            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1")
            assertTrue("competition tabs:\n" + start.describe(), start.awaitText("Statistics"))
            assertTrue(start.click("Statistics"))
            assertTrue("competition statistics:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"Champions League\"") && it.contains("\"Everton\"") })
        }
    }
}
