/*
 * Wraps another throwable as its cause and also keeps it in a private field.
 */
package cz.pelvalin.fortuna.services.rest.exception

class UnexpectedException(private val source: Throwable) : Exception(source)
