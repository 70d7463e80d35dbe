/*
 * Builds the app's FtnAlertDialogs from fixed sets of translation keys. Most create* functions
 * hand their keys and listeners to createDialog. Some build straight on FtnAlertDialog.Builder to
 * pass ready texts or a custom view: the endpoint, change username, message, login alert and
 * betsys error dialogs. createConfirmDialog, loginDialog and flagDialog only forward to another
 * function and return the same dialog. showTermsDialog differs from the rest: it builds a dialog
 * around a WebView and shows it itself once the page has loaded.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.dispatch.StringRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.adapters.EndpointSpinnerAdapter
import melnotro.databinding.DialogEndpointBinding
import melnotro.endpoints.EndpointsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's simple alert dialogs. Texts are translation keys, looked up in the StringRepository; a key without a
 * translation shows as itself. Each create* returns the dialog unshown.
 */
object AlertDialogFactory : KoinComponent {

    /**
     * Resolved lazily by Koin on the first translation, so Koin must be started before any
     * translated dialog is built.
     */
    private val strings by inject<StringRepository>()

    /**
     * Translation happens when the dialog is built, so a dialog keeps the texts in effect at that
     * moment.
     */
    private fun tr(key: String): String = strings.translate(key)

    /** title, message and the two button texts are keys; an empty key leaves that part out. */
    fun createDialog(
        context: Context,
        titleKey: String = "dialog.login.required.title",
        messageKey: String = "dialog.login.required.message",
        positiveKey: String = "dialog.login.required.login",
        negativeKey: String = "general.cancel",
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?,
        cancelable: Boolean = true
    ): FtnAlertDialog {
        // An empty key skips its part without calling tr; createAlertDialog passes "" as the
        // negative key and so gets a single OK button.
        val builder = FtnAlertDialog.Builder(context)
        if (titleKey.isNotEmpty()) builder.setTitle(tr(titleKey))
        if (messageKey.isNotEmpty()) builder.setMessage(tr(messageKey))
        if (positiveKey.isNotEmpty()) builder.setPositiveButton(tr(positiveKey), positiveClickListener)
        if (negativeKey.isNotEmpty()) builder.setNegativeButton(tr(negativeKey), negativeClickListener)
        return builder.setCancelable(cancelable).create()
    }

    /**
     * Information only: one OK button and no listeners.
     */
    fun createAlertDialog(context: Context): FtnAlertDialog =
        createDialog(context, "dialog.alert.title", "dialog.alert.message", "general.ok", "", null, null)

    fun showTicketAlert(context: Context) {
        // Unlike the create* functions, this one shows the dialog immediately and keeps no
        // reference to it.
        createDialog(context, "ticket.alert.title", "ticket.alert.message", "general.ok", "", null, null).show()
    }

    /** Confirming goes to login. */
    fun createLoginRequiredDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createDialog(context, positiveClickListener = listener, negativeClickListener = null)

    /**
     * Uses the login-required texts and defaults, so confirming here also reads as going to login.
     */
    fun createConfirmDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createLoginRequiredDialog(context, listener)

    /**
     * Returns the same dialog as createLoginRequiredDialog.
     */
    fun loginDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createLoginRequiredDialog(context, listener)

    /** The listener runs on "do not show again"; OK just closes. */
    fun createFlagDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createDialog(context, "dialog.flag.title", "dialog.flag.message", "general.ok", "dialog.dontdisplayagain", null, listener)

    /**
     * Returns the same dialog as createFlagDialog.
     */
    fun flagDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createFlagDialog(context, listener)

    /** The listener opens the page that explains the restriction. */
    fun createRestrictionDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createDialog(context, "dialog.restriction.title", "dialog.restriction.message", "dialog.restriction.more", "general.close", listener, null)

    /**
     * The listener is attached as the dialog's dismiss listener, so it runs however the dialog
     * closes, including through OK, which has no click listener.
     */
    fun createExclusionDialog(context: Context, dismissListener: DialogInterface.OnDismissListener): FtnAlertDialog =
        createDialog(context, "dialog.exclusion.title", "dialog.exclusion.message", "general.ok", "", null, null)
            .apply { setOnDismissListener(dismissListener) }

    /**
     * Same pattern as the exclusion dialog: the caller learns of closing only through the dismiss
     * listener.
     */
    fun createLimitsDialog(context: Context, dismissListener: DialogInterface.OnDismissListener): FtnAlertDialog =
        createDialog(context, "dialog.limits.title", "dialog.limits.message", "general.ok", "", null, null)
            .apply { setOnDismissListener(dismissListener) }

    /** Positive opens the preregistration form, negative logs out; neither can be skipped. */
    fun createPreregistrationDialog(
        context: Context,
        formListener: DialogInterface.OnClickListener,
        logoutListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = createDialog(
        context, "dialog.preregistration.title", "dialog.preregistration.message",
        "dialog.preregistration.form", "dialog.preregistration.logout", formListener, logoutListener, false
    )

    /**
     * Not cancelable, and both buttons report back, so the caller always learns which choice was
     * made.
     */
    fun createOpenTicketDialog(
        context: Context,
        openListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = createDialog(
        context, "dialog.open.ticket.title", "dialog.open.ticket.message", "dialog.open.ticket.open", "general.cancel",
        openListener, cancelListener, false
    )

    /**
     * The close button's listener is a click listener despite its name, called alongside the open
     * button's.
     */
    fun createResetPasswordDialog(
        context: Context,
        openListener: DialogInterface.OnClickListener,
        dismissListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = createDialog(
        context, "dialog.reset.password.title", "dialog.reset.password.message", "dialog.reset.password.open", "general.close",
        openListener, dismissListener, false
    )

    /**
     * The binding's root is the dialog's content: the endpoints of the setting, then a custom URL, and the partner
     * API version; confirming hands the choice to the listener.
     */
    fun createEndpointDialog(context: Context, binding: DialogEndpointBinding, listener: DialogInterface.OnClickListener): FtnAlertDialog {
        // Every endpoint the provider lists becomes an option, and the custom URL option is always
        // placed last.
        binding.spinnerUrl.adapter = EndpointSpinnerAdapter(
            EndpointsProvider.getEndpoints().map { EndpointSpinnerAdapter.EndpointOption.ApiEndpointOption(it) } +
                EndpointSpinnerAdapter.EndpointOption.CustomOption.INSTANCE
        )
        // The partner API version spinner offers a single fixed entry.
        binding.configPartners.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf("v4_22_0"))
        // Title and button are plain strings, not translation keys, and the dialog cannot be
        // cancelled, so the endpoint choice goes through the OK listener.
        return FtnAlertDialog.Builder(context)
            .setTitle("Endpoint")
            .setView(binding.root)
            .setPositiveButton("OK", listener)
            .setCancelable(false)
            .create()
    }

    /**
     * The confirm button gets no listener, and only the negative button's text is chosen by the
     * caller through a key.
     */
    fun createChangeUsernameDialog(
        context: Context,
        binding: ViewBinding,
        negativeKey: String,
        negativeListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(tr("dialog.change.username.title"))
        .setView(binding.root)
        .setPositiveButton(tr("dialog.change.username.confirm"), null)
        .setNegativeButton(tr(negativeKey), negativeListener)
        .setCancelable(false)
        .create()

    /** message is shown as given; without one, titleKey/messageKey (or the login error texts) are used. */
    fun createMessageDialog(
        context: Context,
        titleKey: String?,
        messageKey: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(tr(titleKey ?: "dialog.login.error.title"))
        .setMessage(message ?: tr(messageKey ?: "dialog.login.error.message"))
        .setPositiveButton(tr("general.ok"), listener)
        .create()

    /** The login error with its id; the positive button leads to the forgotten password page. */
    fun createLoginAlertDialog(
        context: Context,
        id: Int?,
        message: String?,
        titleKey: String?,
        negativeKey: String?,
        forgottenPasswordListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(tr(titleKey ?: "dialog.login.error.title"))
        .setMessage(message ?: tr("betsys.error.$id"))
        .setPositiveButton(tr("dialog.login.forgotten.password"), forgottenPasswordListener)
        .setNegativeButton(tr(negativeKey ?: "general.close"), null)
        .create()

    /**
     * The single OK button carries the listener, which may be null.
     */
    fun createPhoneNumberDialog(context: Context, listener: DialogInterface.OnClickListener?): FtnAlertDialog =
        createDialog(context, "dialog.phone.number.title", "dialog.phone.number.message", "general.ok", "", listener, null)

    /**
     * Same shape as the phone number dialog, with the no two-factor number texts.
     */
    fun createNoTfaNumberDialog(context: Context, listener: DialogInterface.OnClickListener?): FtnAlertDialog =
        createDialog(context, "dialog.no.tfa.number.title", "dialog.no.tfa.number.message", "general.ok", "", listener, null)

    /** The text of a betsys error code; the negative button leads to the contacts. */
    fun createBetsysErrorDialog(
        context: Context,
        betsysId: Int?,
        okListener: DialogInterface.OnClickListener,
        contactListener: DialogInterface.OnClickListener
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(tr("dialog.login.error.title"))
        .setMessage(tr(if (betsysId != null) "betsys.error.$betsysId" else "betsys.error.unknown"))
        .setPositiveButton(tr("general.ok"), okListener)
        .setNegativeButton(tr("dialog.contacts"), contactListener)
        .setCancelable(false)
        .create()

    /**
     * Loads the terms page and shows it in a dialog once loaded; onLoaded runs then (the caller's loading state
     * ends). Both buttons go to listener, which tells them apart by which.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun showTermsDialog(
        context: Context,
        termsUrl: String?,
        title: String,
        confirm: String,
        decline: String,
        listener: DialogInterface.OnClickListener,
        onLoaded: () -> Unit
    ) {
        // The WebView is both the page loader and the dialog's content, so the dialog shows
        // exactly the page that finished loading.
        val webView = WebView(context)
        // Both buttons share one listener, which tells them apart by the which argument; the
        // dialog cannot be cancelled, so one of them must be pressed.
        val dialog = FtnAlertDialog.Builder(context)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton(confirm, listener)
            .setNegativeButton(decline, listener)
            .setCancelable(false)
            .create()
        // The client is set before loadUrl, so the first page finish is not missed.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // onPageFinished can fire again while the dialog is open, for example after a link
                // followed inside it; the isShowing check keeps onLoaded and show to the first
                // finish.
                if (!dialog.isShowing) {
                    // onLoaded runs just before showing, so the caller's loading state ends as the
                    // dialog appears.
                    onLoaded()
                    dialog.show()
                }
            }
        }
        // A page that never finishes loading leaves the dialog unshown and onLoaded never called.
        webView.loadUrl(termsUrl.orEmpty())
    }
}
