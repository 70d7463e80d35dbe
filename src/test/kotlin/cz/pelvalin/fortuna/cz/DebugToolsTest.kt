package cz.pelvalin.fortuna.cz

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 24, the testing options' screens: the remote-config overwrites list the values and set one; missing translations list the keys without a text. */
@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {

    @get:Rule val folder = TemporaryFolder()

    @Test fun remoteConfigOverwriteSetsAValueAndMissingTranslationsListsAKeyWithoutText() {
        // The stand-in's data with one text taken out.
        val data = folder.newFolder("data").also { File("stubs/data").copyRecursively(it, overwrite = true) }
        val account = File(data, "translations/account.json")
        account.writeText(Gson().fromJson(account.readText(), JsonObject::class.java).apply { remove("barcode.info") }.toString())
        // The stand-in's remote values turn the KYC banners on: this run reads the flag off, to turn it on here.
        System.setProperty("app.remote", "an_feature_kyc_banners=false")
        try { StubBackend(data).start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://remoteconfigoverwrite")
            assertTrue(start.describe().contains("text=\"an_feature_kyc_banners\""))
            assertTrue(start.click("an_feature_kyc_banners"))
            assertTrue(start.describe().contains("text=\"false -> true\""))
            val stored = start.current.getSharedPreferences("config_preferences", Context.MODE_PRIVATE)
            assertEquals("true", stored.getString("an_feature_kyc_banners", null))

            start.launch("ftncz://missingtranslations")
            val missing = start.describe()
            assertTrue(missing, missing.contains("mobile.android.barcode.info"))
            assertFalse(missing, missing.contains("mobile.android.barcode.title"))
        } } finally { System.clearProperty("app.remote") }
    }
}
