package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 6, a statistics page: the pre-match detail's stake split tab shows the main market's odds with their shares. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StakeSplitTest {

    @Test fun theStakeSplitTabShowsTheMainMarketsShares() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1/MCZ5001")
            assertTrue("tabs:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"STAKE SPLIT\"") })
            assertTrue(start.click("STAKE SPLIT"))
            assertTrue("stake split:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"0.0 %\"") })
            assertTrue(backend.requests.any { it.contains("liability/stakeDistribution") })
        }
    }
}
