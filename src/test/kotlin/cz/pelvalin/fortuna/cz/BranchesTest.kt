package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27, branches: with Google Play services the menu shows the branch row; the list holds the stand-in's offices, opened on one by its id. */
@RunWith(RobolectricTestRunner::class)
class BranchesTest {

    @Test fun theBranchRowOpensTheOfficesAndAnIdOpensOne() {
        System.setProperty("app.gms", "available")
        try {
            StubBackend().start().use { backend ->
                val start = AppStart(backend)
                start.launch(null)
                assertTrue(start.click("Menu"))
                assertTrue(start.click("Branches"))
                val list = start.describe()
                listOf("Praha - Wenceslas Square", "Brno - Freedom Square", "Ostrava - Masaryk Square").forEach { assertTrue(it, list.contains(it)) }
                assertTrue(backend.requests.any { it.endsWith("branchoffice/nearest") })

                start.launch("ftncz://branches?id=103")
                // The office opened first, with its hours and note.
                val office = start.describe()
                assertTrue(office, office.indexOf("Ostrava - Masaryk Square") < office.indexOf("Praha - Wenceslas Square"))
                assertTrue(office, office.contains("Stand-in office"))
            }
        } finally {
            System.clearProperty("app.gms")
        }
    }
}
