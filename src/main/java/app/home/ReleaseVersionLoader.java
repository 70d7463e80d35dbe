/*
 * Supplies a fixed list of two version tags through Loader<String>. Each call to load() builds the
 * list anew from a fresh array.
 */
package app.home;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class ReleaseVersionLoader implements Loader<String> {
    /**
     * The companion has no members and is created once when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public List<String> load() {
        return CollectionsKt.listOf(new String[]{"v4_21_0", "v4_22_0"});
    }

    public static final class Companion {
        /**
         * This constructor ignores its marker argument and delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
