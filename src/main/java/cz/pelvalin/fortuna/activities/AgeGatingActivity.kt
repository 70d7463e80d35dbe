package cz.pelvalin.fortuna.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.prefs.AgeGatingPrefs
import org.koin.android.ext.android.inject

/**
 * The age gate bootstrap ends in while AgeGatingPrefs is on: confirming the age turns it off and
 * starts the launcher again with the link it was given (intent data); leaving closes the app.
 */
class AgeGatingActivity : AppCompatActivity() {

    private val translations: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_age_gating)
        findViewById<TextView>(R.id.age_gating_text).text = translations.translate("agegating.title")
        findViewById<Button>(R.id.age_gating_confirm).apply {
            text = translations.translate("agegating.confirm")
            setOnClickListener {
                AgeGatingPrefs.INSTANCE.setAgeGatingEnabled(this@AgeGatingActivity, false)
                startActivity(
                    Intent(this@AgeGatingActivity, LauncherActivity::class.java)
                        .setData(intent.data)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }
        }
        findViewById<Button>(R.id.age_gating_leave).apply {
            text = translations.translate("agegating.leave")
            setOnClickListener { finishAffinity() }
        }
    }
}
