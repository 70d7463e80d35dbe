/*
 * Replaces everything an ArrayAdapter shows with a collection in one call. It clears the adapter
 * first, then adds each element in the collection's iteration order.
 */
package melnotro.click;

import android.widget.ArrayAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public abstract class ArrayAdapterKt {
    public static final void replaceItems(ArrayAdapter arrayAdapter, Collection collection) {
        Intrinsics.checkNotNullParameter(arrayAdapter, "<this>");
        Intrinsics.checkNotNullParameter(collection, "collection");
        arrayAdapter.clear();
        arrayAdapter.addAll(collection);
    }
}
