/*
 * Covers the live overview when no match is live. The first test copies the backend's data to a
 * temporary folder and empties its live list. It then opens the Live tab and checks that no live
 * team shows. The second test builds the overview model directly. It checks that
 * FilteredPage.createSnapshot flattens a sport into a sport header, a competition header and then
 * its events, in that order.
 */
package cz.pelvalin.fortuna.cz

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveSportData
import cz.pelvalin.fortuna.model.live.overview.FilteredPage
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Live overview (job 7) when nothing is live: the Live tab opens on an overview without sports. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class LiveOverviewEmptyTest {

    @get:Rule val folder = TemporaryFolder()

    @Test fun theLiveTabOpensWhenNothingIsLive() {
        val data = folder.newFolder("data").also { File("stubs/data").copyRecursively(it, overwrite = true) }
        val offer = File(data, "offer.json")
        // The file goes through Gson so that only the live key is replaced by an empty array.
        // Every other key keeps its value.
        offer.writeText(Gson().fromJson(offer.readText(), JsonObject::class.java).apply { add("live", JsonArray()) }.toString())
        StubBackend(data).start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Live"))
            val live = start.screen()
            // Valencia plays in the default data's live match, so its absence shows that the
            // emptied list reached the tab.
            assertTrue(live, "Valencia" !in live)
        }
    }

    @Test fun aFilteredPageSnapshotListsTheSportsEventsUnderTheirCompetition() {
        val event = LiveEventTreeItem("e1", competitionNames = mapOf("en" to "La Liga"), streamMediaType = null)
        val sport = LiveSportData("xx_soccer", mapOf("en" to "Soccer"), liveEvents = mutableListOf(event))
        // compareBy orders the sports by id, and "en" picks the names to show. With one sport
        // holding one event, three rows are expected.
        val snapshot = FilteredPage("ALL", "All", listOf(sport), compareBy { it.id }, null).createSnapshot("en")
        // Only the class names are compared, so this checks the order of the row kinds, not their
        // texts.
        assertEquals(listOf("LiveSportHeader", "LiveCompetitionHeader", "LiveEventTreeItem"), snapshot.map { it.javaClass.simpleName })
    }
}
