/*
 * Supplies, through invoke, a Kotlin flow that emits lists of strings.
 */
package app.analytics;

import kotlinx.coroutines.flow.Flow;

public interface Provider {
    Flow<java.util.List<String>> invoke();
}
