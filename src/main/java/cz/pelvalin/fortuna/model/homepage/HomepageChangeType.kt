/*
 * Operation an ItemChange of a HomepageChange applies to its live event.
 */
package cz.pelvalin.fortuna.model.homepage

enum class HomepageChangeType {
    CREATED,
    UPDATED,
    DELETED
}
