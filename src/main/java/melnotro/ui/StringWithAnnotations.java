package melnotro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import melnotro.theme.AppTheme;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Text in which each "[...]" pair gets the link color and may carry click handlers. annotations
 * holds one list per bracket pair, in the order the pairs appear.
 */
public final class StringWithAnnotations {

    public static final int stable = 8;
    /**
     * Filled by getAnnotatedString and read by handleClick. Each getAnnotatedString call appends
     * again, and nothing here clears it.
     */
    public List annotationRanges;
    public final List annotations;
    public final String value;

    public StringWithAnnotations(String value, List annotations) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        this.value = value;
        this.annotations = annotations;
        this.annotationRanges = new ArrayList();
    }

    public final AnnotatedString getAnnotatedString(Composer composer, int changed) {
        composer.startReplaceableGroup(-126831850);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-126831850, changed, -1, "fortuna.core.compose.ui.StringWithAnnotations.GetAnnotatedString (TextWithAnnotations.kt:77)");
        }
        long linkColor = AppTheme.INSTANCE.getColors(composer, 6).getLinkColor();
        String value = this.value;
        Iterable<List> groups = (Iterable<List>) this.annotations;

        ArrayList spans = new ArrayList();
        int index = 0;
        for (List group : groups) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            // Each group of annotations belongs to the next "[...]" pair; only that pair's brackets are removed
            int indexOf = StringsKt.c0(value, '[', 0, false, 6, null);
            // Example: "a [b] c" gives indexOf 2. Without the '[' the text is "a b] c", so
            // endIndex is 3 and str is "a b c".
            String replace = indexOf >= 0 ? value.substring(0, indexOf) + value.substring(indexOf + 1) : value;

            int endIndex = replace.indexOf(']');
            String str = endIndex >= 0 ? replace.substring(0, endIndex) + replace.substring(endIndex + 1) : replace;

            List ranges = this.annotationRanges;
            Iterable<StringAnnotation> annotationGroup = (Iterable<StringAnnotation>) group;

            ArrayList clickAnnotations = new ArrayList();
            for (Object obj : annotationGroup) {
                if (obj instanceof StringAnnotation.ClickAnnotation) {
                    clickAnnotations.add(obj);
                }
            }

            Collection rangeEntries = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(clickAnnotations, 10));
            Iterator it = clickAnnotations.iterator();
            while (it.hasNext()) {
                StringAnnotation.ClickAnnotation clickAnnotation = (StringAnnotation.ClickAnnotation) it.next();
                // A missing bracket gives -1, which is clamped to 0.
                rangeEntries.add(
                        TuplesKt.to(new IntRange(
                                Math.max(0, indexOf),
                                Math.max(0, endIndex)), clickAnnotation));
            }
            // Only click annotations get ranges, one entry each even when several share a bracket
            // pair.
            ranges.addAll(rangeEntries);

            // Every annotation in the group adds one link-colored span over the same offsets.
            Collection spanRanges = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(annotationGroup, 10));
            Iterator spanIterator = annotationGroup.iterator();
            while (spanIterator.hasNext()) {
                spanIterator.next();
                spanRanges.add(new AnnotatedString.Range(new androidx.compose.ui.text.SpanStyle(linkColor, 0L, null, null, null, null,
                        null,
                        0L, null, null,
                        null, 0L, null, null,
                        null, null, 65534, null), Math.max(0, indexOf), Math.max(0, endIndex)));
            }
            CollectionsKt.addAll(spans, spanRanges);
            // Later pairs are searched in text whose earlier brackets are already removed, so
            // their offsets match the final string.
            value = str;
            index = nextIndex;
        }

        AnnotatedString result = new AnnotatedString(value, spans, null, 4, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return result;
    }

    /**
     * The first stored range holding offset wins, with both ends inclusive. No match, or an
     * annotation without onClick, does nothing.
     */
    public final void handleClick(int offset) {
        Object obj = null;
        Iterator it = ((Iterable) this.annotationRanges).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            Object next = it.next();

            if (offset <= ((IntRange) ((Pair) next).c()).getLast() && ((IntRange) ((Pair) next).c()).getFirst() <= offset) {

                obj = next;
                break;
            }
        }

        Pair pair = (Pair) obj;
        if (pair != null) {
            StringAnnotation.ClickAnnotation clickAnnotation = (StringAnnotation.ClickAnnotation) pair.d();
            if (clickAnnotation != null) {
                Function0 onClick = clickAnnotation.getOnClick();

                if (onClick != null) {
                    onClick.invoke();
                }
            }
        }
    }
}
