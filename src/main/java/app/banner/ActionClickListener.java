/*
 * Callback interface whose single method, openLink, receives a source string.
 */
package app.banner;

public interface ActionClickListener {
    void openLink(String source);
}
