package evlafen.presentation;

import fortuna.core.localisation.domain.StringKey;

import app.dispatch.Localiser;
import melnotro.p10.c;
import melnotro.p10.i;
import melnotro.p10.s;
import melnotro.ry.m;
import melnotro.x4.z;

/**
 * Holds the three Ticket Arena labels. They are translated once, when the holder is built.
 */
public final class EvlaFenLabelsHolder extends z {
    public final i stateFlow;
    public final c state;

    public EvlaFenLabelsHolder(Localiser string) {
        m.l(string, "string");

        super();

        // The strings are fetched only here. Nothing in this class writes a new State later, so
        // the labels keep the values translated at construction.
        stateFlow = s.a(
            new State(
                string.translate(StringKey.TICKET_ARENA_TOP_BETS_TITLE),
                string.translate(StringKey.TICKET_ARENA_LIST_ACTIVE),
                string.translate(StringKey.TICKET_ARENA_LIST_SETTLED)
            )
        );

        // state refers to the same object as stateFlow and exposes it under the c type.
        state = stateFlow;
    }

    public static final class State {
        public final String title;
        public final String activeLabel;
        public final String settledLabel;

        public State(String title, String activeLabel, String settledLabel) {
            this.title = title;
            this.activeLabel = activeLabel;
            this.settledLabel = settledLabel;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            if (!m.g(this.title, state.title)) {
                return false;
            }
            if (!m.g(this.activeLabel, state.activeLabel)) {
                return false;
            }
            if (!m.g(this.settledLabel, state.settledLabel)) {
                return false;
            }
            return true;
        }

        /**
         * Each null label adds 0 to the hash, matching equals, which treats null labels as equal
         * values.
         */
        @Override
        public int hashCode() {
            String str = this.title;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.activeLabel;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.settledLabel;
            return hashCode2 + (str3 != null ? str3.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "State(title=" + this.title + ", activeLabel=" + this.activeLabel + ", settledLabel=" + this.settledLabel + ")";
        }
    }
}
