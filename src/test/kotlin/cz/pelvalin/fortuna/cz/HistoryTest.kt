package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 12, bet history: signed out, My bets shows the sign-in placeholder; signed in, it lists the stand-in's tickets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {

    /** Signs the stand-in client in through the app's own login call. */
    private fun signIn(start: AppStart) {
        GlobalContext.get().get<UserRepository>().login("standin", "Standin1", false, ClientService.LoginType.MANUAL_LOGIN)
        start.settle()
    }

    /** The screen after one drawn frame (Compose lays a lazy list's new items out when it draws). */
    private fun screen(start: AppStart): String {
        val decor = start.current.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        start.settle()
        return start.describe()
    }

    @Test fun myBetsAsksToSignInThenListsAHeldTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            start.click("My bets")
            val signedOut = screen(start)
            assertTrue(signedOut, signedOut.contains("betsliphistoryoverview.NOT_LOGGED_IN") || signedOut.contains("Not signed in"))
            assertFalse(signedOut, signedOut.contains("Arsenal - Chelsea"))
            signIn(start)
            val list = screen(start)
            assertTrue(list, list.contains("Arsenal - Chelsea") && list.contains("+100.00"))
        }
    }
}
