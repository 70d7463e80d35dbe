package melnotro.annotations

/**
 * Source-only marker put on a data class property; it carries no behaviour.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker
