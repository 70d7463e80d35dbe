/*
 * Six brand codes for the ticket arena data layer.
 */
package fortuna.feature.ticketArena.data

enum class BrandDto {
    CZ, SK, PL, RO, HR, CP
}
