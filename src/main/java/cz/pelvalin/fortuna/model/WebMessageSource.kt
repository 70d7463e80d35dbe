/*
 * Names the origin of a web message: homepage, prematch or live.
 */
package cz.pelvalin.fortuna.model

enum class WebMessageSource {
    HOMEPAGE, PREMATCH, LIVE
}
