/*
 * Supplies the title, subtitle, button text and icon resource id of a header.
 */
package melnotro.content;

public interface HeaderContent {
    String getButtonText();

    int getIconRes();

    String getSubtitle();

    String getTitle();
}
