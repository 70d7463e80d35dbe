package cz.pelvalin.fortuna.model.navipro.client

/** The client's answer to the marketing consent. */
enum class ConsentStatus {
    AGREED,
    PENDING,
    IGNORED
}
