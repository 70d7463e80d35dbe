package melnotro.ui

/** What a "[...]" part of a StringWithAnnotations carries: ClickAnnotation runs onClick when the part is tapped. */
sealed class StringAnnotation {
    data class ClickAnnotation(val onClick: (() -> Unit)?) : StringAnnotation()
}
