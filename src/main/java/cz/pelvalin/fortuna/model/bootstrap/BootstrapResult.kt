/*
 * Closed set of bootstrap outcomes, so a when over it can be exhaustive. Access restriction
 * carries a geo position and a self-restriction flag; a version check carries VersionInfo.
 */
package cz.pelvalin.fortuna.model.bootstrap

import cz.pelvalin.fortuna.model.VersionInfo

sealed class BootstrapResult {
    object Loading : BootstrapResult()

    object Ok : BootstrapResult()

    data class AccessRestricted(
        val geoPosition: String?,
        val selfRestricted: Boolean
    ) : BootstrapResult()

    data class VersionCheckRequired(val versionInfo: VersionInfo) : BootstrapResult()

    /**
     * Callers can match any failure as Error, or each kind separately.
     */
    sealed class Error : BootstrapResult() {
        object NoInternet : Error()

        object ServerConnection : Error()

        object Configuration : Error()

        object AgeRestricted : Error()

        object SqlLite : Error()
    }
}
