package melnotro.earlycashout

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey

/**
 * Turns the end of an early cash-out into the snackbar the history shows: a success message after a
 * sale, an error after a failure, none when the sheet was only closed.
 */
class SnackbarStateMapper(private val localiser: Localiser) {

    data class State(val message: String, val isError: Boolean)

    fun map(result: EarlyCashOutResult): State? = when (result) {
        is EarlyCashOutResult.Success ->
            State(localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUCCESS_MESSAGE), false)
        EarlyCashOutResult.Failure ->
            State(localiser.translate(StringKey.TICKET_DETAIL_EARLYCASHOUT_PAYING_ERROR_TITLE), true)
        EarlyCashOutResult.Dismissed -> null
    }
}
