/*
 * Builds the HTML for a match page and publishes it, along with a loading flag, as a state flow
 * for the UI. loadMatch picks the language from the current brand and the theme from the stored
 * dark-theme setting. It then stores the generated prematch page and leaves the loading flag as it
 * was. showLoading and hideLoading change only the flag and keep the HTML. Every update replaces
 * the value with a copied State.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator;
import cz.pelvalin.fortuna.persistence.PersistentData;

import fortuna.core.brand.model.Brand;

import app.logging.BrandProvider;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchViewModel extends ViewModel {

    public final BrandProvider loadBrand;
    public final UfcHtmlGenerator htmlGenerator;
    public final PersistentData persistentData;
    /**
     * mutableState and state are the same object; it is exposed only as a Flow through getState.
     */
    public final MutableStateFlow mutableState;
    public final Flow state;

    public MatchViewModel(BrandProvider loadBrand, UfcHtmlGenerator htmlGenerator, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        Intrinsics.checkNotNullParameter(htmlGenerator, "htmlGenerator");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.loadBrand = loadBrand;
        this.htmlGenerator = htmlGenerator;
        this.persistentData = persistentData;
        // Mask 3 applies both defaults, so the first state has html null and loadingVisible true:
        // loading shows before any page exists.
        MutableStateFlow mutableStateFlowA = StateFlowKt.MutableStateFlow(new State(null, false, 3, null));
        this.mutableState = mutableStateFlowA;
        this.state = mutableStateFlowA;
    }

    /**
     * RO and CP share "ro", and any brand without its own case falls back to "en".
     */
    public final String languageCode(Brand brand) {
        switch (brand) {
            case CZ:
                return "cs";
            case SK:
                return "sk";
            case RO:
            case CP:
                return "ro";
            case PL:
                return "pl";
            case HR:
                return "hr";
            default:
                return "en";
        }
    }

    public final Flow getState() {
        return this.state;
    }

    public final void hideLoading() {
        MutableStateFlow mutableStateFlow = this.mutableState;
        // Mask 1 keeps the current html and sets the flag to false, so State(h, true) becomes
        // State(h, false).
        mutableStateFlow.setValue(State.copy$default((State) mutableStateFlow.getValue(), null, false, 1, null));
    }

    public final void loadMatch(String eventId, String sportId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        MutableStateFlow mutableStateFlow = this.mutableState;
        // Mask 2 keeps the current loadingVisible and replaces only html, so loading stays visible
        // until hideLoading is called. The brand and theme are read afresh on each call, and
        // sportId is passed on unchecked.
        mutableStateFlow.setValue(State.copy$default((State) mutableStateFlow.getValue(), this.htmlGenerator.getPrematchMatch(languageCode(this.loadBrand.loadBrand()), eventId, sportId, this.persistentData.isDarkThemeEnabled() ? UfcHtmlGenerator.Theme.DARK : UfcHtmlGenerator.Theme.LIGHT), false, 2, null));
    }

    public final void showLoading() {
        MutableStateFlow mutableStateFlow = this.mutableState;
        mutableStateFlow.setValue(State.copy$default((State) mutableStateFlow.getValue(), null, true, 1, null));
    }

    public static final class State {
        public final String html;
        public final boolean loadingVisible;

        public State(String html, boolean loadingVisible) {
            this.html = html;
            this.loadingVisible = loadingVisible;
        }

        /**
         * Each set bit in mask replaces that argument with the current value: bit 1 for html, bit
         * 2 for loadingVisible. With mask 3 the result equals the original.
         */
        public static State copy$default(State state, String html, boolean loadingVisible, int mask, Object obj) {
            if ((mask & 1) != 0) {
                html = state.html;
            }
            if ((mask & 2) != 0) {
                loadingVisible = state.loadingVisible;
            }
            return state.copy(html, loadingVisible);
        }

        public final State copy(String html, boolean loadingVisible) {
            return new State(html, loadingVisible);
        }

        public final String getHtml() {
            return this.html;
        }

        public final boolean isLoadingVisible() {
            return this.loadingVisible;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            return Intrinsics.areEqual(this.html, state.html) && this.loadingVisible == state.loadingVisible;
        }

        public int hashCode() {
            String str = this.html;
            return ((str == null ? 0 : str.hashCode()) * 31) + (this.loadingVisible ? 1 : 0);
        }

        public String toString() {
            return "State(html=" + this.html + ", isLoadingVisible=" + this.loadingVisible + ")";
        }

        /**
         * Bit 1 forces html to null and bit 2 forces loadingVisible to true, whatever values are
         * passed.
         */
        public State(String html, boolean loadingVisible, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? null : html, (mask & 2) != 0 ? true : loadingVisible);
        }
    }
}
