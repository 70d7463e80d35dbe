package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The combined slip's payment kind sheet: on a copied ticket's slip the payment kind button ("Account")
 * opens the sheet with the client's balances (the account's 500,00 CZK, its 250 loyalty points); choosing the points
 * switches the slip's payment type, and the button then shows the points' title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class PaymentKindTest {

    @Test fun theSlipIsPaidWithThePointsChosenOnTheSheet() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()

            assertTrue(start.describe(), start.click("Account"))
            assertTrue(start.describe(), start.awaitText("Balance: 500,00 CZK") && start.awaitText("Balance: 250,00"))
            assertTrue(start.describe(), start.click("Loyalty points"))
            // The sheet closed; the slip, switched to the points, names them on its payment kind and place buttons.
            assertTrue(start.describe(), start.awaitScreen { "Pay with" !in it && "\"Loyalty points\"" in it && "\"Place bet with points\"" in it })
            assertTrue(backend.requests.toString(), backend.requests.count { it.endsWith("/switch-payment-type") } == 1)
        }
    }
}
