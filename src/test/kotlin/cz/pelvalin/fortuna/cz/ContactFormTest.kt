/*
 * Checks two things by driving the app through AppStart against a StubBackend: the contact form,
 * and the export of the app's log. Screens are opened by deep link and operated by their visible
 * texts. The sent messages are read back from the mails list of the backend's single MenuRoutes
 * part. Order matters: the empty Send has to leave that list empty, so that the filled Send can be
 * shown to add exactly one entry. The log export is checked through the last chooser intent that
 * AppStart saw leave the app, and through the zip file in the cache directory.
 */
package cz.pelvalin.fortuna.cz

import android.content.Intent
import android.net.Uri
import cz.pelvalin.fortuna.stubs.MenuRoutes
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.zip.ZipInputStream

/** Job 27, contact: the contact form sends a topic and a typed message, an empty one is stopped; Send log zips the app's log. */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {

    @Test fun theContactFormSendsItsMessageAndSendLogZipsTheLogFiles() {
        // use closes the backend even when an assertion inside fails.
        StubBackend().start().use { backend ->
            val mails = backend.parts.filterIsInstance<MenuRoutes>().single().mails
            val start = AppStart(backend)
            start.launch("ftncz://contactus/form")
            assertTrue(start.click("Send"))
            // The app's own message for an empty field; nothing is sent.
            assertTrue(start.describe().contains("Fill in the value"))
            assertTrue(mails.isEmpty())

            // Launching the form again gives a new form for the filled-in case.
            start.launch("ftncz://contactus/form")
            assertTrue(start.click("A ticket"))
            assertTrue(start.type("Your message", "Where is my ticket?"))
            assertTrue(start.click("Send"))
            // single() also fails if the empty Send had recorded a message or the message went out
            // twice.
            assertEquals("Where is my ticket?", mails.single()["message"])
            assertFalse(mails.single()["topic"].isNullOrBlank())
            assertTrue(start.describe().contains("Your message was sent to the help desk."))

            start.launch("ftncz://about")
            assertTrue(start.click("Send the app's log"))
            assertTrue(start.click("Yes"))
            start.settle()
            // last takes the newest chooser, should earlier steps have sent one out too.
            val chooser = start.outside.last { it.action == Intent.ACTION_CHOOSER }
            @Suppress("DEPRECATION")
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            @Suppress("DEPRECATION")
            val zip = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("ftnlogs.zip", zip.lastPathSegment)
            // The entry names are read from the file itself, not through the shared Uri. The
            // sequence ends when nextEntry returns null.
            val entries = ZipInputStream(java.io.File(start.current.cacheDir, "ftnlogs.zip").inputStream()).use { z ->
                generateSequence { z.nextEntry?.name }.toList()
            }
            // The app's log file of today, written since the start.
            assertTrue(entries.toString(), entries.any { it.endsWith(".log") })
        }
    }
}
