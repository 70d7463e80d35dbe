/*
 * Checks whether an odd is selected for one ticket kind, using the OddsSelectionHolder fetched
 * once in the constructor.
 */
package app.auth;

import app.analytics.PairMatcher;

import cz.pelvalin.fortuna.model.OddsSelectionHolder;

import fortuna.core.ticket.data.TicketKind;

import kotlin.jvm.internal.Intrinsics;

public final class OddsSelectionFilter implements PairMatcher {
    public final OddsSelectionHolder oddsSelectionHolder;

    public OddsSelectionFilter(TicketKind ticketKind) {
        this.oddsSelectionHolder = OddsSelectionHolder.Companion.get(ticketKind);
    }

    @Override // app.analytics.PairMatcher
    public boolean matches(String info, String value) {
        // Only value is used as the lookup key, and info is ignored. A match needs the stored
        // entry to equal value itself, and a null value never matches.
        String heldValue = value != null ? this.oddsSelectionHolder.get(value) : null;
        return heldValue != null && Intrinsics.areEqual(heldValue, value);
    }
}
