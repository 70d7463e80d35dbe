package cz.pelvalin.fortuna.activities.base

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.koin.android.ext.android.inject

/**
 * A start error (server unreachable, database failed) with a retry. Extras: "titleInfoKey", the
 * translation key of the message; "autoClose": retrying closes this screen, so the launcher under it
 * runs bootstrap again on resume; without it the app restarts.
 */
class ErrorActivity : AppCompatActivity() {

    private val translations: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        val titleKey = intent.getStringExtra("titleInfoKey") ?: "connection.server.failed"
        val autoClose = intent.getBooleanExtra("autoClose", false)
        findViewById<TextView>(R.id.error_title).text = translations.translate(titleKey)
        findViewById<Button>(R.id.error_retry).apply {
            setText(R.string.errorTryAgainButton)
            setOnClickListener {
                if (autoClose) finish() else Navigation.restartApp(this@ErrorActivity)
            }
        }
    }

    override fun onBackPressed() {
        // Leaving the error screen leaves the app: the launcher under it cannot go on.
        finishAffinity()
    }
}
