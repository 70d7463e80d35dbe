/*
 * Six country codes that JalvedorMapper turns into Betslip.Country values.
 */
package fortuna.feature.ticketArena.data

enum class CountryDto {
    CZ, SK, PL, RO, HR, CP
}
