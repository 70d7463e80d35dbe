/*
 * Gives every item a null content type, whatever the input.
 */
package fortuna.feature.live.ui

object NullContentType : Function1<Any?, Nothing?> {

    override operator fun invoke(p1: Any?): Nothing? = null
}
