/*
 * Adapts a two-argument function into a Comparator. The function must return a Number, and that
 * Number's intValue becomes the comparison result.
 */
package app.reflect.cache;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public class DescriptorComparator<T> implements Comparator<T> {
    public final Function2 comparator;
    
    public DescriptorComparator(final Function2 comparator) {
        this.comparator = comparator;
    }
    
    @Override
    public int compare(final T first, final T second) {
        return ((Number) this.comparator.invoke(first, second)).intValue();
    }
}
