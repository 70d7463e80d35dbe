package cz.pelvalin.fortuna.model.esport

/**
 * Answer of esport/{sport}/results; no caller reads its content.
 */
class ESportResponseResult
