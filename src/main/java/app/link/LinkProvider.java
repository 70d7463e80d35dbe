/*
 * Abstraction that supplies a link string and reports whether a link is available.
 */
package app.link;

public interface LinkProvider {
    String getLink();
    boolean isAvailable();
}
