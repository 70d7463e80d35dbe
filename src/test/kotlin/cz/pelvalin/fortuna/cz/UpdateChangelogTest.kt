package cz.pelvalin.fortuna.cz

import com.google.gson.Gson
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 1, a mandatory update: its changelog shows whole when it names something in brackets before a coloured line. */
@RunWith(RobolectricTestRunner::class)
class UpdateChangelogTest {

    @get:Rule val folder = TemporaryFolder()

    @Test fun aChangelogWithBracketedTextBeforeAColourShowsWhole() {
        // The stand-in's data with a changelog that names its date in brackets before a coloured line.
        val data = folder.newFolder("data").also { File("stubs/data").copyRecursively(it, overwrite = true) }
        val info = File(data, "version-info-mandatory.json")
        info.writeText(Gson().fromJson(info.readText(), JsonObject::class.java).apply {
            addProperty("description", "<p>What is new (2026):</p><p><span style=\"color:rgb(255, 0, 0);\">Faster bet slip</span></p>")
        }.toString())
        System.setProperty("app.update", "mandatory")
        try { StubBackend(data).start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.describe(), start.describe().contains("What is new (2026):"))
            assertTrue(start.describe(), start.describe().contains("Faster bet slip"))
        } } finally { System.clearProperty("app.update") }
    }
}
