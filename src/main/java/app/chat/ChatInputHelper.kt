package app.chat

import android.os.IBinder
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.content.UserStateRepository
import app.dispatch.Localiser
import app.keyboard.KeyboardVisibilityHandler
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText
import fortuna.core.config.data.Configuration
import fortuna.core.forum.presentation.ForumItemState
import fortuna.core.localisation.domain.StringKey
import fortuna.support.JalvedorHelper
import melnotro.input.FocusListener
import melnotro.jalvedor3.LightTicketPreview

/**
 * Drives the forum's input controls (layout_forum_edit_text inside [controls]): the text field,
 * the ticket picker button, the send button with its progress, the comment being answered and the
 * tickets attached. Sending hands the text (with a detail link per attached ticket) to
 * [Listener.onSendMessage] together with the thread root and the answered comment's id; the
 * listener decides whether the user may post.
 */
class ChatInputHelper(
    private val controls: ViewGroup,
    private val listener: Listener,
    onTouchListener: View.OnTouchListener,
    private val keyboard: KeyboardVisibilityHandler,
    private val userRepository: UserStateRepository,
    private val host: ChatInputLayout.Host,
    private val translations: TranslationsRepository,
    private val localiser: Localiser,
) {
    interface Listener {
        fun onInputShown()

        fun onInputHidden()

        /** [videoId] is the thread root, [referenceId] the comment answered; both null for a new post. */
        fun onSendMessage(message: String, videoId: String?, referenceId: String?)

        fun onTicketsClick(inputField: KeyBoardAwareEditText)
    }

    /** What the user has typed, answers and attached; carried over when the controls are rebuilt. */
    data class State(
        val text: String,
        val response: ForumItemState?,
        val tickets: List<Parcelable>,
    )

    private val input: KeyBoardAwareEditText = controls.findViewById(R.id.forum_input)
    private val sendButton: View = controls.findViewById(R.id.forum_send)
    private val ticketsButton: View = controls.findViewById(R.id.forum_tickets)
    private val progress: ProgressBar = controls.findViewById(R.id.forum_progress)
    private val responseView: TextView = controls.findViewById(R.id.forum_response)
    private val ticketsView: TextView = controls.findViewById(R.id.forum_attached_tickets)

    private var response: ForumItemState? = null
    private val tickets = ArrayList<Parcelable>()

    init {
        input.setOnTouchListener(onTouchListener)
        input.listener = object : FocusListener {
            override fun onFocused(view: View) {
                keyboard.showKeyboard(view)
                listener.onInputShown()
            }

            override fun onUnfocused(windowToken: IBinder?) {
                windowToken?.let(keyboard::hideKeyboard)
                listener.onInputHidden()
            }
        }
        ticketsButton.setOnClickListener { listener.onTicketsClick(input) }
        (sendButton as? TextView)?.text = translations.getString("forum.send")
        sendButton.setOnClickListener { send() }
        // Tapping the answered comment's line stops answering it.
        responseView.setOnClickListener {
            response = null
            render()
        }
        render()
    }

    /**
     * [added] true starts answering [state] (the field takes focus); false stops answering it, if
     * it is the comment being answered.
     */
    fun setCommentResponse(state: ForumItemState, added: Boolean) {
        if (added) {
            response = state
            input.requestFocus()
            keyboard.showKeyboardDelayed(input)
        } else if (response?.id == state.id) {
            response = null
        }
        render()
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        input.isEnabled = false
    }

    fun hideProgress() {
        progress.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
        input.isEnabled = true
    }

    fun clearInput() {
        input.setText("")
        input.windowToken?.let(keyboard::hideKeyboard)
        input.clearFocus()
    }

    /** Forgets the answered comment and the attached tickets (after a successful post). */
    fun resetForm() {
        response = null
        tickets.clear()
        render()
    }

    fun addTickets(picked: List<Parcelable>) {
        picked.filterNot { it in tickets }.let(tickets::addAll)
        render()
    }

    fun currentState(): State = State(input.text?.toString().orEmpty(), response, ArrayList(tickets))

    fun restoreState(state: State?) {
        state ?: return
        input.setText(state.text)
        response = state.response
        tickets.clear()
        tickets.addAll(state.tickets)
        render()
    }

    private fun send() {
        val text = input.text?.toString()?.trim().orEmpty()
        val links = tickets.mapNotNull { ticketLink(it) }
        val message = (listOf(text) + links).filter { it.isNotEmpty() }.joinToString("\n")
        val answered = response
        listener.onSendMessage(message, answered?.let { it.root ?: it.id }, answered?.id)
    }

    private fun ticketLink(ticket: Parcelable): String? {
        val preview = ticket as? LightTicketPreview ?: return null
        return JalvedorHelper.buildDetailUrl(
            ConfigurationManager.getConfiguration()?.getExternalUrl(Configuration.URL_PREFIX_TICKET_DETAIL),
            preview.ticketId,
            preview.source,
            false,
        )
    }

    private fun render() {
        val answered = response
        responseView.visibility = if (answered != null) View.VISIBLE else View.GONE
        responseView.text = answered?.let { "\u21B3 ${it.nickname ?: it.author}" }.orEmpty()
        ticketsView.visibility = if (tickets.isNotEmpty()) View.VISIBLE else View.GONE
        ticketsView.text = tickets.mapNotNull { (it as? LightTicketPreview)?.shortCode ?: (it as? LightTicketPreview)?.ticketId }
            .joinToString(", ")
        // A logged-out user sees that commenting needs a login; touching the field asks for it.
        input.hint = localiser.translate(
            if (userRepository.isLoggedIn()) StringKey.FORUM_INPUT_POST_COMMENT else StringKey.FORUM_INPUT_COMMENT_DISABLED
        )
    }
}
