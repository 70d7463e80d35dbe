/*
 * The gender of a tennis ranking: men (M) or women (F).
 */
package cz.pelvalin.fortuna.model.statistics.sport.enums

enum class Gender {
    M,
    F
}
