package melnotro.jalvedor;

import androidx.fragment.app.Fragment;

import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData;
import fortuna.core.jalvedor.model.jalvedor.OveraskData;
import fortuna.core.utils.BHDetailsOrigins;

/**
 * Callbacks the jalvedor screen raises for navigation and UI; each implementation decides how every
 * call is shown or handled.
 */
public interface JalvedorNavigator {
    void onBack();

    void onDismiss();

    void onRefresh();

    void onReset();

    void openBetDetails(String ticketId, String ticketType, BHDetailsOrigins origin);

    void openUrl(String url);

    void onSubmit();

    void showFragment(Fragment fragment, String tag);

    void openWebViewForUrlKey(String urlKey);

    void showOverask(OveraskData overaskData);

    void showTemplate(JalvedorTemplateData jalvedorTemplateData);
}
