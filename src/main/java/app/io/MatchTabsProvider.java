/*
 * Builds the two match detail tabs in a fixed order, an overview tab with a plain title followed
 * by a chat tab tied to the event id, both titled with translated strings.
 */
package app.io;

import fortuna.core.localisation.domain.StringKey;

import app.dispatch.Localiser;
import app.ui.state.TitledState;

import java.util.List;

public final class MatchTabsProvider {
    public final Localiser stringProvider;

    public MatchTabsProvider(Localiser stringProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringProvider, "string");
        this.stringProvider = stringProvider;
    }

    public final List<TitledState> buildTabs(String eventId) {
        // A null eventId becomes an empty string, so the chat tab is always created.
        return kotlin.collections.CollectionsKt.listOf(new TitledState[]{new TitledState.PlainTitleState(this.stringProvider.translate(StringKey.MATCH_DETAIL_OVERVIEW)), new TitledState.EventState(eventId != null ? eventId : "", this.stringProvider.translate(StringKey.MATCH_DETAIL_CHAT))});
    }
}
