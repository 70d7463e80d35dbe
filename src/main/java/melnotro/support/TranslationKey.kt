package melnotro.support

/**
 * Marks a key of [TranslationKeys]: the sites it applies to (none: every site) and the suffixes its
 * parametrised variants add to it (none: the key itself is looked up).
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class TranslationKey(
    val allowedCountries: Array<String> = [],
    val params: Array<String> = [],
)
