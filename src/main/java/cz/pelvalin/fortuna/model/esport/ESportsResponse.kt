/*
 * Holds a server response time together with its e-sport item list.
 */
package cz.pelvalin.fortuna.model.esport

data class ESportsResponse(
    val responseTime: Long,
    val sports: List<ESportItem>
)
