package app.navigation;

import java.util.Map;

/**
 * Opens the quick bet for a clicked odd of the live or the prematch offer: the tip, its label,
 * its odds value and the market info of the card it was clicked on.
 */
public interface Navigation {
    void openLiveEvent(String tipId, String info, double value, Map marketInfo);

    void openPrematchEvent(String tipId, String info, double value, Map marketInfo);
}
