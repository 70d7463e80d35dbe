package cz.pelvalin.fortuna.viewmodel

/**
 * The login screen's events of the reset-password and code-resend flows, next to [AccountEvent]
 * (LoginActivity handles both in one `when`).
 */
sealed class ViewModelEvent : AccountEvent() {
    class ShowSuccessResetDialog(val link: String) : ViewModelEvent()

    object OnRetrySend : ViewModelEvent()

    class LoginAlertDialog(val id: Int?, val message: String?) : ViewModelEvent()

    object OnNoTfaNumberDialog : ViewModelEvent()
}
