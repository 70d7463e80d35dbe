package cz.pelvalin.fortuna.model.popup

/** The pop-ups shown over the app after sign-in and around bonuses. */
enum class PopupType {
    CONSENT,
    CONSENT_RESULT,
    OFFER_BONUS,
    ACTIVATED_BONUS,
    OFFER_BONUS_SUCCESS,
    OFFER_BONUS_FAIL,
    PROGRESS,
    EXCLUSION,
    UPDATE
}
