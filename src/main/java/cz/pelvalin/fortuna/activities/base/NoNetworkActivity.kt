/*
 * Full-screen offline notice whose retry button, Back key and Home arrow all run the same
 * connectivity check. When the device reports a connection, it tells the ErrorHandler the
 * connection is restored and closes itself; otherwise it shows a translated toast and stays open.
 * Both collaborators are fetched from Koin lazily, on first use.
 */
package cz.pelvalin.fortuna.activities.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.binding.ActivityNoNetworkBinding
import melnotro.errors.ErrorHandler
import melnotro.network.NetworkUtils
import org.koin.android.ext.android.get

/**
 * Shown when the server cannot be reached; lets the user retry the connection.
 */
class NoNetworkActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoNetworkBinding
    private val networkManager: ErrorHandler by lazy {
        get<ErrorHandler>()
    }
    private val translationsRepository: TranslationsRepository by lazy {
        get<TranslationsRepository>()
    }

    private fun retryConnection() {
        if (NetworkUtils.isConnected(this)) {
            networkManager.onConnectionRestored()
            finish()
        } else {
            val toast =
                FtnToast.create(
                    this,
                    translationsRepository.getString("connection.unavailable"),
                )
            toast.show(null)
        }
    }

    /**
     * Back only retries the connection: the screen closes once it is back, and stays while offline.
     */
    override fun onBackPressed() {
        retryConnection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be assigned before setupViews runs, because reading the lateinit field
        // earlier throws.
        binding = ActivityNoNetworkBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.errorText.setText(R.string.connectionServerFailed)
        binding.retryButton.setText(R.string.errorTryAgainButton)
        binding.retryButton.setOnClickListener { retryConnection() }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            retryConnection()
        }
        // Home is not consumed here: the superclass result is returned, so Home both retries and
        // still reaches the default handling.
        return super.onOptionsItemSelected(menuItem)
    }
}
