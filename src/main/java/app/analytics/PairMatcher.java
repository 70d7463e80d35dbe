/*
 * Single-method predicate that decides whether two strings match each other.
 */
package app.analytics;

public interface PairMatcher {
    boolean matches(String first, String second);
}
