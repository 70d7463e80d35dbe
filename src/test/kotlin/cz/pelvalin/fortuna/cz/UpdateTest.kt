package cz.pelvalin.fortuna.cz

import android.app.DownloadManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A mandatory update named by the version answer stops the start at its dialog, which only Update leaves. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @Test fun theMandatoryUpdateCannotBeDismissedAndUpdateDownloadsIt() {
        System.setProperty("app.update", "mandatory")
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
            // Before the CMS words come, the dialog reads the bundled ones, which load as the process starts.
            assertTrue(start.describe().contains("text=\"App update\""))
            assertTrue(start.describe().contains("This version is needed to go on betting"))
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
            dialog.onBackPressed()
            start.settle()
            assertTrue(dialog.isShowing)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            start.settle()
            // No store on the device: the app downloads the package from the address the answer names.
            val downloads = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(DownloadManager::class.java))
            assertEquals(1, downloads.requestCount) // the host numbers its downloads from 0
            assertEquals(backend.url + "/files/update/update.apk", shadowOf(downloads.getRequest(0)).uri.toString())
            assertEquals(listOf("LauncherActivity"), start.started.map { it.javaClass.simpleName })
        }
    }
}
