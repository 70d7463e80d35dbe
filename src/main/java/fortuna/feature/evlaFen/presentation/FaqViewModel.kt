/*
 * Loads the FAQ for "ticket-arena" through the repository and turns each entry into a Faq whose
 * answer is flagged when it contains an href attribute. The latest network result is held in one
 * StateFlow, and the indices of expanded questions are held in another. uiState combines the two
 * into one EvlaFenState on Dispatchers.Default. onRefresh runs once at construction and again from
 * the retry button on the error screen. toggleExpanded changes only the expanded indices, so
 * expanding a question never refetches.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.ApiResult
import fortuna.feature.ticketArena.data.faq.FaqRepository
import evlafen.presentation.EmptyScreenState
import melnotro.search.model.Answer
import melnotro.search.model.Faq
import melnotro.resources.Drawables
import fortuna.feature.ticketArena.presentation.EvlaFenState
import app.dispatch.Localiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FaqViewModel(
    private val faqRepository: FaqRepository,
    private val string: Localiser
) : ViewModel() {

    // Matches an HTML href attribute; answers containing one are shown as rich text.
    private val hrefPattern = "href=[\"']([^\"']*)[\"']"
    /**
     * Starts as a successful empty list, so a collector that arrives before onRefresh sets Loading
     * sees Success with no questions.
     */
    private val networkStateFlow = MutableStateFlow<ApiResult<List<Faq>>>(ApiResult.Success(emptyList()))
    /**
     * Holds expanded question positions, not question values, and onRefresh never clears it, so
     * the same positions stay expanded after a reload.
     */
    private val expandedIndices = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Re-evaluates whenever either flow emits. Empty and Error both become EvlaFenState.Error and
     * differ only in their texts and retry button, while Loading becomes Idle.
     */
    val uiState = combine(networkStateFlow, expandedIndices) { apiResult, list ->
        when (apiResult) {
            is ApiResult.Error -> getErrorState()
            is ApiResult.Empty -> getEmptyState()
            is ApiResult.Success -> EvlaFenState.Success(apiResult.data, list)
            is ApiResult.Loading -> EvlaFenState.Idle.INSTANCE
        }
    }.flowOn(Dispatchers.Default)

    init {
        onRefresh()
    }

    /**
     * The button slot is null, so the empty screen offers no retry.
     */
    private fun getEmptyState() = EvlaFenState.Error(
        EmptyScreenState(
            Drawables.emptyStateIcon,
            string.translate(StringKey.TICKET_ARENA_FAQ_EMPTY),
            string.translate(StringKey.TICKET_ARENA_FAQ_EMPTY_SUBTITLE),
            null
        )
    )

    /**
     * The button calls onRefresh, which sets Loading and fetches again.
     */
    private fun getErrorState() = EvlaFenState.Error(
        EmptyScreenState(
            Drawables.emptyStateIcon,
            string.translate(StringKey.TICKET_ARENA_FAQ_ERROR),
            string.translate(StringKey.TICKET_ARENA_FAQ_ERROR_SUBTITLE),
            ButtonState(
                title = string.translate(StringKey.TICKET_ARENA_ERROR_BUTTON),
                onClick = ::onRefresh
            )
        )
    )

    /**
     * Builds a new Regex from hrefPattern on each call.
     */
    private fun String.containsAnyHrefTag(): Boolean {
        val tagRegex = Regex(hrefPattern)
        return tagRegex.containsMatchIn(this)
    }

    /**
     * For example, "Read <a href='x'>this</a>" gives Answer(text, true), while plain text gives
     * Answer(text, false).
     */
    private fun String.createRichText(): Answer {
        return if (containsAnyHrefTag())
            Answer(this, true)
        else
            Answer(this, false)
    }

    /**
     * Works on a copy so that assigning a new list makes the StateFlow emit. For example, [0, 2]
     * toggled at 2 gives [0], and toggled at 1 gives [0, 2, 1].
     */
    fun toggleExpanded(index: Int) {
        expandedIndices.value.toMutableList().apply {
            if (contains(index)) {
                remove(index)
            } else {
                add(index)
            }
        }.let {
            expandedIndices.value = it
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            networkStateFlow.value = ApiResult.Loading()

            // Only the first element's questions are used. Questions that are null or blank are
            // dropped, and null answers become empty strings.
            val result = faqRepository.getFaq("ticket-arena")
            when (result) {
                is ApiResult.Success -> result.data.firstOrNull()?.questions
                    ?.filter { it.question.isNullOrBlank().not() }
                    ?.map { dto ->
                        Faq(
                            dto.question.orEmpty(),
                            dto.answer.orEmpty().createRichText()
                        )
                    }
                    ?.let {
                        // If every question was filtered out, this still stores Success with an
                        // empty list rather than Empty.
                        networkStateFlow.value = ApiResult.Success(it)
                    }
                    ?: run {
                        // Reached when the response list is empty or its first element has null
                        // questions.
                        networkStateFlow.value = ApiResult.Empty()
                    }

                is ApiResult.Error -> networkStateFlow.value = ApiResult.error(result.message, null)

                else -> Unit
            }
        }
    }

    companion object
}
