/*
 * Lists the four footer link kinds that FooterItems can carry.
 */
package fortuna.feature.home.model

enum class FooterUrl {
    ANPC,
    JOC,
    ONJN,
    PLUS18
}
