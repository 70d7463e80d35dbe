/*
 * Builds a contact form in Compose and sends it to the help desk. onViewCreated builds the topic
 * list and picks the starting topic, then draws the topics, the message field, the send button and
 * the last result. All of these read three snapshot states held as fragment fields. send() checks
 * the message, builds a ContactForm and calls the client service. Both callback branches log to
 * analytics and go through showDialog, which stores the text in result and shows a dialog only
 * while the fragment is attached.
 */
package cz.pelvalin.fortuna.fragments.contacts

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.dialog.ContactFormDialog
import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.model.MailResponse
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import melnotro.request.ApiCallback
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject

/**
 * The contact form (ftncz://contactus/form), with a preselected topic: the topics the configuration
 * offers, a message, and sending it to the help desk (ClientService.sendContactForm); an empty
 * message is not sent and the app's missing-value message shows instead.
 */
class ContactFormFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "contact.form.title"
    override val menuResId: Int = R.menu.toolbar

    private val clientService: ClientService by inject()
    /**
     * These states live on the fragment, not in the saved-instance bundle, so they survive a
     * recreated view but a recreated fragment starts with them empty.
     */
    private val topic = mutableStateOf("")
    private val message = mutableStateOf("")
    private val result = mutableStateOf("")

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computed once per view; a null titleKey gives an empty title.
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        // Order is the preselected topic, then the configured subject names, then
        // DEPOSITWITHDRAWAL, with duplicates removed keeping the first. Preselected "B" with
        // configured [A, B] gives [B, A, DEPOSITWITHDRAWAL]. The constant is always appended, so
        // the list is never empty.
        val topics = (listOfNotNull(arguments?.getString(ARG_PRESELECTED)) +
            ConfigurationManager.getConfiguration()?.contactFormSubjects.orEmpty().map { it.name } + DEPOSIT_WITHDRAWAL).distinct()
        // Only an empty topic is reset, so a choice made before the view was recreated stays
        // selected; first() cannot fail, as the list always has the constant.
        if (topic.value.isEmpty()) topic.value = topics.first()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Column(Modifier.padding(16.dp)) {
                    Text(text = title, fontWeight = FontWeight.Bold)
                    // Each topic's label key is built from its lowercased name, so
                    // "DEPOSITWITHDRAWAL" reads "contactform.subject.depositwithdrawal". Reading
                    // topic.value here bolds the selected topic and recomposes on each tap.
                    topics.forEach { name ->
                        Text(
                            text = translations.getString("contactform.subject." + name.lowercase()),
                            fontWeight = if (name == topic.value) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.fillMaxWidth().clickable { topic.value = name }.padding(vertical = 8.dp),
                        )
                    }
                    // The field is controlled by the message state, so clearing that state after a
                    // successful send also empties the field.
                    TextField(value = message.value, onValueChange = { message.value = it }, modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = translations.getString("contactform.message")) })
                    Button(onClick = { send(title) }) { Text(text = translations.getString("contactus.contactform.send")) }
                    // Keeps the last validation, success or error text visible under the button
                    // after its dialog is closed.
                    Text(text = result.value)
                }
            }
        }
    }

    private fun send(title: String) {
        // A message that is empty or whitespace only is never sent; the user sees the localized
        // missing-value text instead.
        if (message.value.isBlank()) {
            showDialog(title, localizer.translate(StringKey.COMBINED_BETSLIPS_SETTINGS_MISSING_VALUE_INPUT))
            return
        }
        // Only nickname, topic, the callFrom argument and the message are filled; the other form
        // fields stay null.
        val form = ContactForm(null, null, userViewModel.userRepository.getNickname(), null, topic.value,
            arguments?.getString(ARG_CALL_FROM), message.value, null)
        clientService.sendContactForm(form, object : ApiCallback() {
            // The message is cleared only on success, so a failed send keeps the text for another
            // try. A response that is not a MailResponse shows an empty text.
            override fun onData(data: Any?) {
                log(form, true)
                message.value = ""
                showDialog(title, (data as? MailResponse)?.message.orEmpty())
            }

            // Here the parameter message shadows the message state field, so inside this callback
            // it is the error text, not the form's text.
            override fun onError(errorCode: Int, errorBody: ResponseBody?, message: String) {
                log(form, false)
                showDialog(title, message)
            }
        })
    }

    /**
     * The analytics record copies the form's ticket number, user name, topic and message, and adds
     * whether the send succeeded.
     */
    private fun log(form: ContactForm, success: Boolean) =
        Analytics.logContactForm(Analytics.ContactFormInfo(form.ticketNumber, form.username, null, null, null, form.topic, form.message, success))

    private fun showDialog(title: String, text: String) {
        result.value = text
        // The answer can arrive after the fragment is detached; result is still updated, but the
        // dialog needs an attached fragment for childFragmentManager.
        if (isAdded) ContactFormDialog.newInstance(title, text).show(childFragmentManager, "contactFormDialog")
    }

    companion object {
        private const val ARG_PRESELECTED = "preselected"
        private const val ARG_CALL_FROM = "callFrom"
        private const val DEPOSIT_WITHDRAWAL = "DEPOSITWITHDRAWAL"

        /**
         * Without a preselected topic, the first configured subject, or the deposit/withdrawal
         * topic, is selected at first.
         */
        fun newInstance(preselected: String? = null, callFrom: String? = null): ContactFormFragment =
            ContactFormFragment().apply { arguments = bundleOf(ARG_PRESELECTED to preselected, ARG_CALL_FROM to callFrom) }
    }
}
