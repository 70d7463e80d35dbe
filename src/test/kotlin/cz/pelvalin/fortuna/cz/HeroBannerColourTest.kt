/*
 * Checks that the home page's hero banner still shows a page whose title colour is an empty
 * string. A copy of the backend's data is made in a temporary folder, the banner JSON is edited as
 * plain text, and the backend is started on that copy.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Home page (job 5): a hero banner page with an empty title colour shows in the default colour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeroBannerColourTest {

    @get:Rule val folder = TemporaryFolder()

    @Test fun aHeroBannerWithAnEmptyTitleColourShows() {
        val data = folder.newFolder("data").also { File("stubs/data").copyRecursively(it, overwrite = true) }
        val banners = File(data, "get/cms/hero-banner-carousel.json")
        // Every occurrence of `"order": 1,` gets an empty titleColor added after it. The rest of
        // the file stays as written.
        banners.writeText(banners.readText().replace("\"order\": 1,", "\"order\": 1, \"titleColor\": \"\","))
        StubBackend(data).start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://home")
            // The banner turns its pages, so awaitScreen is used to wait for that title rather
            // than reading the screen once.
            assertTrue("hero banner:\n" + start.describe(), start.awaitScreen(20) { "The London derby, today in the Premier League" in it })
        }
    }
}
