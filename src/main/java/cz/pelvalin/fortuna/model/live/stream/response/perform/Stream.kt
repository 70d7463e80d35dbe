/*
 * The Perform stream of one MediaFormat, holding only its launch code, which may be null.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

data class Stream(
    val streamLaunchCode: String?
)
