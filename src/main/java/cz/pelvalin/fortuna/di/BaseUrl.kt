package cz.pelvalin.fortuna.di

/**
 * Site root used when the configuration names no endpoint; the REST API lies under restapi/ of it.
 */
fun getBaseUrl(): String = "https://sportsbook.example/"
