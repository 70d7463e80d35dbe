/*
 * Tests the live scoreboard in two ways. The first opens a live match by link and reads the score
 * from the described screen. It then finds the toolbar's title and back arrow in the Compose
 * semantics tree: tagged walks the view hierarchy down to a Compose root, and find searches that
 * root's nodes. The back arrow's click action is invoked directly, and the test checks that the
 * main shell is then current. The second test builds ScoreboardForComposeContent in a bare
 * activity with no-op collaborators. It hands it two matches one after the other, then reads
 * ViewPager's private listener list by reflection to count its page-change listeners.
 */
package cz.pelvalin.fortuna.cz

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import cz.pelvalin.fortuna.model.live.sport.LiveFloorball
import cz.pelvalin.fortuna.view.ScoreboardForComposeContent
import melnotro.statistics.StatisticViewListener
import melnotro.stream.StatisticsListeners
import melnotro.toolbar.ToolbarProxy
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import java.lang.reflect.Proxy

/** A live football match's detail shows its score, under the toolbar with the match's title and a back arrow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveScoreboardTest {

    @Test fun theFootballDetailShowsItsScoreUnderItsToolbar() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://live/9001")
            val detail = start.screen()
            assertTrue(detail, "id=scoreboard_score text=\"1 : 0\"" in detail)
            val toolbar = tagged(start.current.window.decorView, "Toolbar")
            // SemanticsProperties.Text holds a list of texts, so any one of them may carry the
            // title.
            assertNotNull(detail, toolbar?.let { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "FC Barcelona - Valencia" } == true } })
            val back = toolbar?.let { find(it) { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "BackArrowButton" } }
            // Invoking the OnClick semantics action acts as a tap without needing layout
            // coordinates.
            back!!.config[SemanticsActions.OnClick].action!!()
            // settle lets the detail finish and the screen below come back before the current
            // activity is read.
            start.settle()
            // Back leaves the detail for the screen below it, the main shell.
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
        }
    }

    /**
     * Walks the views depth first. At a Compose root it searches the unmerged semantics tree,
     * where nodes keep their own tags. If that finds nothing, or the view is not a Compose root,
     * its child views are tried in order, and the first match is returned.
     */
    private fun tagged(v: View, tag: String): SemanticsNode? =
        (v as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.TestTag) == tag } }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tagged(g.getChildAt(it), tag) } }

    /**
     * Pre-order depth-first search: a node is tested before its children, and null comes back when
     * nothing matches.
     */
    private fun find(node: SemanticsNode, pred: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(pred) ?: node.children.firstNotNullOfOrNull { find(it, pred) }

    @Test fun eachNewMatchLeavesThePagerOnePageListener() {
        // setup() brings the activity to the resumed state, so it can inflate views and host the
        // board.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Layouts are inflated with no parent, so they are not attached to the activity's window.
        val proxy = object : ToolbarProxy { override fun inflate(layoutRes: Int) = LayoutInflater.from(activity).inflate(layoutRes, null) }
        // Every call on this proxy returns null, so the video callbacks do nothing.
        val video = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatisticsListeners.ActionCallbacks::class.java)) { _, _, _ -> null } as StatisticsListeners.ActionCallbacks
        val stats = object : StatisticViewListener {
            override fun onVideoStateChanged(isVisible: Boolean, margin: Int) {}
            override fun onStatisticsRequested() {}
        }
        // The last argument is resolved from Koin's global context, so Koin has to be started
        // before this test runs.
        val board = ScoreboardForComposeContent(activity, proxy, video, stats, GlobalContext.get().get())
        board.updateMatch(Gson().fromJson("{\"id\":1}", LiveFloorball::class.java))
        // A second match with a different id comes in on the same board, as when the shown match
        // changes.
        board.updateMatch(Gson().fromJson("{\"id\":2}", LiveFloorball::class.java))
        val pager = board.getView().findViewById<ViewPager>(cz.pelvalin.fortuna.cz.R.id.viewPager_content)
        // mOnPageChangeListeners is private, so it is read by reflection. If each updateMatch
        // added a listener without dropping the old one, two matches would leave 2 and the check
        // would fail.
        val listeners = ViewPager::class.java.getDeclaredField("mOnPageChangeListeners").apply { isAccessible = true }.get(pager) as List<*>
        assertEquals(1, listeners.size)
    }
}
