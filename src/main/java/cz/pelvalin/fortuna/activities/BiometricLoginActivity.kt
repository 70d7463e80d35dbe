package cz.pelvalin.fortuna.activities

import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.android.ext.android.inject

/**
 * The login UserRepository.createLoginIntent opens while biometric login is set up: the system
 * fingerprint prompt (its subtitle the "login-message" translation key). Success logs in with the
 * stored credentials; cancelling or failing opens the password login instead, with the same extras
 * ("biometrics-switch", "login-message").
 */
class BiometricLoginActivity : FragmentActivity() {

    private val userRepository: UserRepository by inject()
    private val translations: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                userRepository.requestAutoLogin(true)
                finish()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                openPasswordLogin()
            }
        })
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(translations.translate("biometrics.login.title"))
            .setSubtitle(translations.translate(intent.getStringExtra("login-message") ?: "biometrics.login.request"))
            .setNegativeButtonText(translations.translate("biometrics.dialog.negative"))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
        prompt.authenticate(info)
    }

    /** The next createLoginIntent gives the password screen, as biometrics were asked for already. */
    private fun openPasswordLogin() {
        userRepository.setBiometricsLoginRequested(true)
        val onlyLoad = if (intent.hasExtra("biometrics-switch")) intent.getBooleanExtra("biometrics-switch", false) else null
        startActivity(userRepository.createLoginIntent(onlyLoad, intent.getStringExtra("login-message")))
        finish()
    }
}
