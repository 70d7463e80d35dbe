/*
 * A suspending lookup of a jalvedor by type and key that returns a UrlResult.
 */
package app.urlresult

interface JalvedorLookup {
    suspend fun findJalvedor(type: String, key: String): UrlResult
}
