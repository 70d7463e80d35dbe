package cz.pelvalin.fortuna.model.navipro.client

/** Whether the bank account the client entered is valid. */
data class ClientIbanResponse(
    val valid: Boolean? = null,
    val message: String? = null
)
