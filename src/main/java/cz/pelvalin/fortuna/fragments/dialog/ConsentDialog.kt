/*
 * Two helpers that show WebView-based dialogs. showConsentDialog builds a non-cancelable consent
 * dialog. Its body is a translated HTML template filled with the agreement and terms URLs from
 * configuration, with a style block added, and the dialog is shown only after the page finishes
 * loading. Button presses and link taps go to the ConsentListener. showWebPopup loads a URL into a
 * popup with no title and also shows it when the page finishes loading. It uses the Koin-injected
 * translations, while showConsentDialog uses the repository passed in.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.click.DebouncedDialogClickListener
import melnotro.consent.ConsentListener
import melnotro.utils.DisplayUtils
import melnotro.utils.prepareUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ConsentDialog : KoinComponent {

    private val translations by inject<TranslationsRepository>()

    /**
     * Puts a style block right after the first "<head>", making body text white and links the
     * highlight color. Without "<head>", indexOf returns -1, so the insertion index is 5.
     */
    private fun addHighlightStyle(context: Context, src: String): String {
        // Masking drops the alpha byte so the color formats as six hex digits, e.g. 0xFF33AAFF
        // becomes "#33AAFF".
        val highlightColor = ContextCompat.getColor(context, R.color.textColorHighlighted) and 0xFFFFFF
        val insertAfterIndex = src.indexOf("<head>") + "<head>".length
        val stringBuilder = StringBuilder(src)
        val color = String.format("#%06X", highlightColor)
        return stringBuilder.insert(insertAfterIndex, "<style type=\"text/css\">body{color: #fff; }a{ color: $color}</style>").toString()
    }

    fun showConsentDialog(context: Context, listener: ConsentListener, translations: TranslationsRepository) {
        val consentDialogBuilder = FtnAlertDialog.Builder(context, R.style.BaseDialog)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.fragmentdialog_consent, null)

        consentDialogBuilder.setView(dialogView)
        consentDialogBuilder.setTitle(translations.getString("popup.consent.title"))

        val showNoMoreCheckbox = dialogView.findViewById(R.id.checkbox_show_no_more) as CheckBox
        showNoMoreCheckbox.text = translations.getString("popup.consent.checkbox")

        // The checkbox is read at press time: checked maps to IGNORED, unchecked to PENDING.
        consentDialogBuilder.setNegativeButton(translations.getString("popup.consent.close"),
            object: DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    if(showNoMoreCheckbox.isChecked) {
                        listener.onConsentStatusChanged(ConsentStatus.IGNORED)
                    } else {
                        listener.onConsentStatusChanged(ConsentStatus.PENDING)
                    }
                }
            })

        consentDialogBuilder.setPositiveButton(translations.getString("popup.consent.agree"),
            object: DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    listener.onConsentStatusChanged(ConsentStatus.AGREED)
                }
            })

        consentDialogBuilder.setCancelable(false)

        val dialog = consentDialogBuilder.build()
        // The dialog is built but not shown here; onPageFinished shows it once the HTML has
        // rendered. A background color of 0 is fully transparent.
        dialogView.findViewById<WebView>(R.id.webview_body).also {
            it.setBackgroundColor(0)
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Assumes the context is an Activity, since any other Context makes this cast
                    // throw; the show is skipped while the activity is finishing.
                    if (!(context as Activity).isFinishing) {
                        dialog.show()
                    }
                }

                // Every link tap goes to the listener, and returning true keeps the WebView from
                // navigating itself.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    listener.openConsentUrl(request.url.toString())
                    return true
                }
            }
            // Base URL and history URL are null; the two prepared configuration URLs fill the
            // translated template's arguments.
            it.loadDataWithBaseURL(
                null,
                addHighlightStyle(
                    context,
                    translations.getString(
                        "popup.consent.body.configurable",
                        prepareUrl(ConfigurationManager.configuration?.getExternalUrl("agreement")),
                        prepareUrl(ConfigurationManager.configuration?.getExternalUrl("termsAndConditions"))
                    )
                ),
                "text/html; charset=utf-8",
                "utf-8",
                null
            )
        }
    }

    fun showWebPopup( context: Context, url: String) {
        val alert = FtnAlertDialog.Builder(context, R.style.BaseDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.fragmentdialog_webview_popup, null)
        val webView = view.findViewById<WebView>(R.id.popup_webview)
        view.findViewById<View>(R.id.popup_title).visibility = View.GONE
        alert.setView(view)
        alert.setPositiveButton(translations.getString("popup.consent.condition.close"), null)

        val dialog = alert.build()

        webView.also {
            it.setBackgroundColor(0)
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Runs on every page-finished callback. If the reported content height is zero
                    // or less, the WebView is sized to 60% of the screen height, e.g. 2000 px
                    // gives 1200.
                    dialog.show()
                    if (view.contentHeight <= 0) {
                        webView.layoutParams.height =
                            (DisplayUtils.getScreenHeight(context) * 0.6f).toInt()
                    }
                }

                // Returning true blocks every navigation away from the loaded page inside the
                // popup.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return true
                }
            }
        }
        // When prepareUrl returns null nothing loads, so onPageFinished never runs and the dialog
        // is not shown.
        prepareUrl(url)?.let { webView.loadUrl(it) }
    }
}
