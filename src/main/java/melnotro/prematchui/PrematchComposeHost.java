package melnotro.prematchui;

import androidx.compose.runtime.Composer;

import fortuna.feature.prematch.ui.state.ContentState;
import fortuna.feature.prematch.ui.state.FooterState;

public interface PrematchComposeHost {
    /**
     * Renders content and footer states into the given Composer.
     */
    void renderContent(ContentState state, Composer composer, int flags);

    void renderFooter(FooterState footerState, Composer composer, int flags);
}
