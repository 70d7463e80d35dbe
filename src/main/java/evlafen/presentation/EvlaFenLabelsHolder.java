/*
 * View model that translates three localisation keys once, at construction, into a State of title,
 * active and settled labels, and publishes it through a state flow. Nothing in the class updates
 * the flow afterwards, so the labels stay as they were translated when the holder was created.
 */
package evlafen.presentation;

import fortuna.core.localisation.domain.StringKey;

import app.dispatch.Localiser;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

public final class EvlaFenLabelsHolder extends ViewModel {
    public final MutableStateFlow stateFlow;
    public final Flow state;

    public EvlaFenLabelsHolder(Localiser string) {
        super();
        Intrinsics.checkNotNullParameter(string, "string");


        // MutableStateFlow needs an initial value, so the three labels are translated eagerly
        // here. They are passed in title, active, settled order to match State's constructor.
        stateFlow = StateFlowKt.MutableStateFlow(
            new State(
                string.translate(StringKey.TICKET_ARENA_TOP_BETS_TITLE),
                string.translate(StringKey.TICKET_ARENA_LIST_ACTIVE),
                string.translate(StringKey.TICKET_ARENA_LIST_SETTLED)
            )
        );

        // state is the same flow object, exposed to collectors under the read-only Flow type.
        state = stateFlow;
    }

    public static final class State {
        public final String title;
        public final String activeLabel;
        public final String settledLabel;

        /**
         * There are no null checks here, so equals and hashCode below tolerate null labels.
         */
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
            if (!Intrinsics.areEqual(this.title, state.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activeLabel, state.activeLabel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.settledLabel, state.settledLabel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.title;
            // Each label hashes to 0 when null. For example, three null labels give ((0 * 31 + 0)
            // * 31) + 0 = 0.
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
