package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The combined slip header's Delete: on a copied ticket's slip it asks for a confirmation; its cancel keeps
 * the slip, its confirm deletes the slip on the backend (`DELETE betslips/{id}`) and closes the slip's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class DeleteSlipTest {

    @Test fun theSlipIsDeletedOnlyWhenTheDeleteIsConfirmed() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()
            val slip = start.current

            // Cancelled: the confirmation goes, the slip stays with its legs.
            assertTrue(start.describe(), start.click("Delete"))
            assertTrue(start.describe(), start.awaitText("Delete the bet slip?") && start.awaitText("All selections will be removed from the bet slip."))
            assertTrue(start.describe(), start.click("CANCEL"))
            assertTrue(start.describe(), start.awaitScreen { "Delete the bet slip?" !in it && "\"3,96\"" in it })
            assertTrue(backend.requests.toString(), backend.requests.none { it.startsWith("DELETE") })

            // Confirmed: the slip is deleted on the backend and its screen closes.
            assertTrue(start.describe(), start.click("Delete"))
            assertTrue(start.describe(), start.awaitText("Delete the bet slip?") && start.click("DELETE"))
            assertTrue(start.describe(), start.awaitScreen { slip.isFinishing && "\"Place bet\"" !in it })
            assertTrue(backend.requests.toString(), backend.requests.any { it.matches(Regex("DELETE /betslip/v5/betslips/[^/]+")) })
        }
    }
}
