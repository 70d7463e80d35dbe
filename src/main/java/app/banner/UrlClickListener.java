/*
 * Callback interface whose single method receives the clicked URL string.
 */
package app.banner;

public interface UrlClickListener {
    void onUrlClick(String url);
}
