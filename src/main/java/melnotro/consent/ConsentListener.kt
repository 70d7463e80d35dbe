package melnotro.consent

import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus

/**
 * What the post-login pop-ups (consent, bonus benefits) report to the activity that shows them.
 */
interface ConsentListener {
    /** The login a pop-up asked for is over; [handled] when the login flow itself took care of the pop-up. */
    fun onLoginFinished(handled: Boolean)

    fun onBenefitAccepted(benefitId: String)

    fun onBenefitDeclined(benefitId: String)

    /** The consent dialog's answer: agreed, or closed (pending, or ignored for good). */
    fun onConsentStatusChanged(status: ConsentStatus)

    /** A link in the consent text; it opens outside the dialog. */
    fun openConsentUrl(url: String)

    fun onPopupDismissed()
}
