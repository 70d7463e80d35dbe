package fortuna.core.ticket.data

/**
 * Marks a string that holds a pre-match sport's icon name (the key the sport icon is looked up by).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
)
annotation class PrematchSport
