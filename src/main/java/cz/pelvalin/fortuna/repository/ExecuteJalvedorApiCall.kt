/*
 * Runs the given suspending call directly and returns its result unchanged.
 */
package cz.pelvalin.fortuna.repository

private suspend fun <T> executeJalvedorApiCall(call: suspend () -> T) = call()
