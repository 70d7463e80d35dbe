package fortuna.core.ticket.data

/**
 * Marks a String that holds a prematch sport code (the ikonaApp icon key of a sport).
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PrematchSport
