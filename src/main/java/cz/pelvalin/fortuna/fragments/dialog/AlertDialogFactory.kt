package cz.pelvalin.fortuna.fragments.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.ArrayAdapter
import app.dispatch.StringRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.adapters.EndpointSpinnerAdapter
import melnotro.databinding.DialogEndpointBinding
import melnotro.endpoints.EndpointsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app's alert dialogs, built with FtnAlertDialog: every text is a translation key, looked up
 * when the dialog is built. The dialogs are returned unshown unless the name says show.
 */
object AlertDialogFactory : KoinComponent {

    private fun t(key: String?): String? = key?.takeIf { it.isNotEmpty() }?.let { get<StringRepository>().translate(it) }

    private fun builder(context: Context, title: String?, message: String?) =
        FtnAlertDialog.Builder(context).setTitle(t(title)).setMessage(t(message))

    /** Title, message and buttons by key; an empty title leaves it out. */
    fun createDialog(
        context: Context,
        title: String = "",
        message: String = "notifications.settings.login.required",
        positiveButton: String = "general.yes",
        negativeButton: String = "general.no",
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?,
        cancelable: Boolean = true,
    ): FtnAlertDialog = builder(context, title, message)
        .setPositiveButton(t(positiveButton), positiveClickListener)
        .setNegativeButton(t(negativeButton), negativeClickListener)
        .setCancelable(cancelable)
        .create()

    /** A plain error message with one button. */
    fun createAlertDialog(context: Context): FtnAlertDialog =
        builder(context, null, "general.error").setPositiveButton(t("general.ok"), null).create()

    /** The action needs a login; [listener] opens it. */
    fun createLoginRequiredDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        builder(context, "dialog.login.required.title", "dialog.login.required.message")
            .setPositiveButton(t("general.login"), listener)
            .setNegativeButton(t("general.cancel"), null)
            .create()

    fun loginDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createLoginRequiredDialog(context, listener)

    fun createConfirmDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        createLoginRequiredDialog(context, listener)

    /** Confirms flagging a match or a post; [listener] is "do not ask again". */
    fun flagDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        builder(context, null, "dialog.flag.message")
            .setPositiveButton(t("dialog.flag.skip"), listener)
            .setNegativeButton(t("general.ok"), null)
            .create()

    fun createFlagDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        flagDialog(context, listener)

    fun showTicketAlert(context: Context) {
        builder(context, null, "ticket.alert.message").setPositiveButton(t("general.ok"), null).show()
    }

    /** The user's exclusion (self-exclusion or a block) is in force; [onDismiss] once it closes. */
    fun createExclusionDialog(context: Context, onDismiss: (DialogInterface?) -> Unit): FtnAlertDialog =
        builder(context, "dialog.exclusion.title", "dialog.exclusion.message")
            .setPositiveButton(t("general.ok"), null)
            .create()
            .apply { setOnDismissListener { onDismiss(it) } }

    /** Registration is not finished: finish it ([onRegister]) or log out ([onLogout]). */
    fun createPreregistrationDialog(
        context: Context,
        onRegister: (DialogInterface?, Int) -> Unit,
        onLogout: (DialogInterface?, Int) -> Unit,
    ): FtnAlertDialog = builder(context, "dialog.preregistration.title", "dialog.preregistration.message")
        .setPositiveButton(t("dialog.preregistration.confirm"), onRegister)
        .setNegativeButton(t("dialog.preregistration.logout"), onLogout)
        .setCancelable(false)
        .create()

    /** SK: the deposit limits must be set; [onDismiss] once it closes. */
    fun createLimitsDialog(context: Context, onDismiss: (DialogInterface) -> Unit): FtnAlertDialog =
        builder(context, "dialog.limits.title", "dialog.limits.message")
            .setPositiveButton(t("general.ok"), null)
            .create()
            .apply { setOnDismissListener(onDismiss) }

    /** Betting is restricted for this user; [listener] opens the page that says why. */
    fun createRestrictionDialog(context: Context, listener: DialogInterface.OnClickListener): FtnAlertDialog =
        builder(context, null, "dialog.restriction.message")
            .setPositiveButton(t("dialog.restriction.more"), listener)
            .setNegativeButton(t("general.close"), null)
            .create()

    /** A shared ticket of a kind this app does not know: open it on the web, or go on. */
    fun createOpenTicketDialog(
        context: Context,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
    ): FtnAlertDialog = builder(context, null, "dialog.forum.unknown.kind.desc")
        .setPositiveButton(t("dialog.forum.unknown.kind.open"), positive)
        .setNegativeButton(t("dialog.forum.unknown.kind.cancel"), negative)
        .setCancelable(false)
        .create()

    /**
     * The endpoint choice at launch: the endpoints of the setting, then a custom URL typed in
     * [binding]'s field; the partner API version; whether to skip the tutorial.
     */
    fun createEndpointDialog(
        context: Context,
        binding: DialogEndpointBinding,
        listener: DialogInterface.OnClickListener,
    ): FtnAlertDialog {
        val options: List<EndpointSpinnerAdapter.EndpointOption> =
            EndpointsProvider.getEndpoints().map { EndpointSpinnerAdapter.EndpointOption.ApiEndpointOption(it) } +
                EndpointSpinnerAdapter.EndpointOption.CustomOption.INSTANCE
        binding.spinnerUrl.adapter = EndpointSpinnerAdapter(options)
        binding.configPartners.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf("v4_22_0"))
        return FtnAlertDialog.Builder(context)
            .setTitle("Endpoint")
            .setView(binding.root)
            .setPositiveButton("OK", listener)
            .setCancelable(false)
            .create()
    }

    /** The terms to accept, as a page; [onClick] gets the button, [onDismiss] runs when it closes. */
    fun showTermsDialog(
        context: Context,
        url: String?,
        title: String?,
        confirm: String?,
        decline: String?,
        onClick: DialogInterface.OnClickListener,
        onDismiss: (DialogInterface) -> Unit,
    ) {
        val webView = WebView(context).apply { url?.let { loadUrl(it) } }
        FtnAlertDialog.Builder(context)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton(confirm, onClick)
            .setNegativeButton(decline, onClick)
            .setCancelable(false)
            .create()
            .apply { setOnDismissListener(onDismiss) }
            .show()
    }

    fun createResetPasswordDialog(
        context: Context,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
    ): FtnAlertDialog = builder(context, "dialog.reset.password.title", "dialog.reset.password.message")
        .setPositiveButton(t("dialog.reset.password.open"), positive)
        .setNegativeButton(t("general.close"), negative)
        .create()

    /** A login failure: [message] as given, else its key by [id]; [listener] opens the forgotten password page. */
    fun createLoginAlertDialog(
        context: Context,
        id: Int?,
        message: String?,
        title: String?,
        negative: DialogInterface.OnClickListener?,
        listener: DialogInterface.OnClickListener,
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message ?: t("login.error.$id"))
        .setPositiveButton(t("login.forgotten.password"), listener)
        .setNegativeButton(t("general.close"), negative)
        .create()

    /** [text] as given, else [message] by key; [title] by key. */
    fun createMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        text: String?,
        listener: DialogInterface.OnClickListener?,
    ): FtnAlertDialog = FtnAlertDialog.Builder(context)
        .setTitle(t(title))
        .setMessage(text ?: t(message ?: "general.error"))
        .setPositiveButton(t("general.ok"), listener)
        .create()

    fun createPhoneNumberDialog(context: Context, listener: DialogInterface.OnClickListener?): FtnAlertDialog =
        builder(context, null, "login.tfa.phone.number").setPositiveButton(t("general.ok"), listener).create()

    fun createNoTfaNumberDialog(context: Context, listener: DialogInterface.OnClickListener?): FtnAlertDialog =
        builder(context, null, "login.tfa.no.number").setPositiveButton(t("general.ok"), listener).create()

    /** A betting system error by its code: close, or contact support. */
    fun createBetsysErrorDialog(
        context: Context,
        betsysId: Int?,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
    ): FtnAlertDialog = builder(context, null, "login.betsys.error.$betsysId")
        .setPositiveButton(t("general.close"), positive)
        .setNegativeButton(t("login.betsys.contact"), negative)
        .setCancelable(false)
        .create()

    /** The new username is typed into [view]; [negativeKey] names the button that gives up. */
    fun createChangeUsernameDialog(
        context: Context,
        view: androidx.viewbinding.ViewBinding,
        negativeKey: String,
        negative: DialogInterface.OnClickListener,
    ): FtnAlertDialog = builder(context, "dialog.change.username.title", null)
        .setView(view.root as View)
        .setPositiveButton(t("dialog.change.username.confirm"), null)
        .setNegativeButton(t(negativeKey), negative)
        .setCancelable(false)
        .create()
}
