package melnotro.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import melnotro.theme.AppTheme

/**
 * Text in which each "[...]" pair gets the link color and may carry click handlers. annotations
 * holds one list per bracket pair, in the order the pairs appear.
 */
class StringWithAnnotations(val value: String, val annotations: List<*>) {

    /**
     * Filled by toAnnotatedString and read by handleClick. Each toAnnotatedString call appends
     * again, and nothing here clears it.
     */
    var annotationRanges: MutableList<Pair<IntRange, StringAnnotation.ClickAnnotation>> = ArrayList()

    @Composable
    fun toAnnotatedString(): AnnotatedString {
        val linkColor = AppTheme.colors.linkColor
        var value = this.value
        val spans = ArrayList<AnnotatedString.Range<SpanStyle>>()
        for (group in annotations) {
            // Each group of annotations belongs to the next "[...]" pair; only that pair's brackets are removed
            val indexOf = value.indexOf('[')
            // Example: "a [b] c" gives indexOf 2. Without the '[' the text is "a b] c", so
            // endIndex is 3 and str is "a b c".
            val replace = if (indexOf >= 0) value.substring(0, indexOf) + value.substring(indexOf + 1) else value

            val endIndex = replace.indexOf(']')
            val str = if (endIndex >= 0) replace.substring(0, endIndex) + replace.substring(endIndex + 1) else replace

            val annotationGroup = group as List<*>
            // Only click annotations get ranges, one entry each even when several share a bracket
            // pair. A missing bracket gives -1, which is clamped to 0.
            annotationGroup.filterIsInstance<StringAnnotation.ClickAnnotation>().forEach { clickAnnotation ->
                annotationRanges.add(IntRange(maxOf(0, indexOf), maxOf(0, endIndex)) to clickAnnotation)
            }

            // Every annotation in the group adds one link-colored span over the same offsets.
            annotationGroup.forEach { _ ->
                spans.add(AnnotatedString.Range(SpanStyle(color = linkColor), maxOf(0, indexOf), maxOf(0, endIndex)))
            }
            // Later pairs are searched in text whose earlier brackets are already removed, so
            // their offsets match the final string.
            value = str
        }
        return AnnotatedString(value, spans)
    }

    /**
     * The first stored range holding offset wins, with the end offset excluded. No match, or an
     * annotation without onClick, does nothing.
     */
    fun handleClick(offset: Int) {
        val pair = annotationRanges.firstOrNull { offset >= it.first.first && offset < it.first.last }
        pair?.second?.onClick?.invoke()
    }

    companion object {
        const val STABLE = 8
    }
}
