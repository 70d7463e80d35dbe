/*
 * Declares showing a title alone, or a message with seven string details.
 */
package melnotro.prematchui;

public interface ErrorView {
    void showTitle(String str);

    void showMessage(String subtitle, String title, String videoUrl, String posterUrl, String analyticsId, String id, String position);
}
