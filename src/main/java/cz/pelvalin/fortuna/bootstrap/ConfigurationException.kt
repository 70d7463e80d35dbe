package cz.pelvalin.fortuna.bootstrap

/**
 * The app configuration could not be loaded (no body or an API error); bootstrap reports it as a configuration error.
 */
class ConfigurationException : Exception()
