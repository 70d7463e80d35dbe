package cz.pelvalin.fortuna.model.navipro.client

import fortuna.core.ticket.data.CurrencyCode
import org.joda.time.DateTime

/** The signed-in client's account as client/overview returns it. */
data class ClientOverview(
    val clientID: Int? = null,
    val userId: Long? = null,
    val clientNumber: String? = null,
    val agreementNumber: String? = null,
    val nickname: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val bankAccount: String? = null,
    val balance: Double? = null,
    val points: Int? = null,
    val currency: CurrencyCode? = null,
    val stateID: Int? = null,
    val status: ClientStatus? = null,
    val consentStatus: ConsentStatus? = null,
    val accountBusinessPhase: String? = null,
    val ageVerificationProcess: String? = null,
    val expirationDate: DateTime? = null,
    val button1: Double? = null,
    val button2: Double? = null,
    val button3: Double? = null
)
