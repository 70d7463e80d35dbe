package cz.pelvalin.fortuna.model.ufc

/**
 * Authorisation for the UFC stream, loaded from live/ufc; no caller reads its content.
 */
class UfcStreamAuthToken
