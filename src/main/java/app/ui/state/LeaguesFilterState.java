package app.ui.state;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot of the leagues filter: title and clear labels, confirm button, the selected
 * and all leagues, and the clear and save callbacks. Equality and hash also compare clearAll and
 * saveResult, so new callback objects make otherwise equal states differ.
 */
public final class LeaguesFilterState {

    public final String title;
    public final String clearLabel;
    public final ButtonState confirmButton;
    public final String overflowCount;
    public final ImmutableList selectedLeagues;
    public final ImmutableList leagues;
    public final Function0 clearAll;
    public final Function2 saveResult;

    public LeaguesFilterState(String title, String clearLabel, ButtonState confirmButton, String overflowCount, ImmutableList selectedLeagues, ImmutableList leagues, Function0 clearAll, Function2 saveResult) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearLabel, "clearLabel");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(clearAll, "clearAll");
        Intrinsics.checkNotNullParameter(saveResult, "saveResult");
        this.title = title;
        this.clearLabel = clearLabel;
        this.confirmButton = confirmButton;
        // overflowCount is the one field that may be null: hashCode guards it, while every other
        // field is dereferenced there.
        this.overflowCount = overflowCount;
        this.selectedLeagues = selectedLeagues;
        this.leagues = leagues;
        this.clearAll = clearAll;
        this.saveResult = saveResult;
    }

    /**
     * A set bit in i keeps that field from leaguesFilterState: 1 title, 2 clearLabel, 4
     * confirmButton, 8 overflowCount, 16 selectedLeagues, 32 leagues, 64 clearAll, 128 saveResult.
     * For example, i = 239 (all but 16) replaces only selectedLeagues.
     */
    public static LeaguesFilterState copy$default(LeaguesFilterState leaguesFilterState, String title, String clearLabel, ButtonState confirmButton, String overflowCount, ImmutableList selectedLeagues, ImmutableList leagues, Function0 clearAll, Function2 saveResult, int i, Object obj) {
        if ((i & 1) != 0) {
            title = leaguesFilterState.title;
        }
        if ((i & 2) != 0) {
            clearLabel = leaguesFilterState.clearLabel;
        }
        if ((i & 4) != 0) {
            confirmButton = leaguesFilterState.confirmButton;
        }
        if ((i & 8) != 0) {
            // With bit 8 clear the argument is used as is, so passing null clears overflowCount.
            overflowCount = leaguesFilterState.overflowCount;
        }
        if ((i & 16) != 0) {
            selectedLeagues = leaguesFilterState.selectedLeagues;
        }
        if ((i & 32) != 0) {
            leagues = leaguesFilterState.leagues;
        }
        if ((i & 64) != 0) {
            clearAll = leaguesFilterState.clearAll;
        }
        if ((i & 128) != 0) {
            saveResult = leaguesFilterState.saveResult;
        }
        return leaguesFilterState.copy(title, clearLabel, confirmButton, overflowCount, selectedLeagues, leagues, clearAll, saveResult);
    }

    public final LeaguesFilterState copy(String title, String clearLabel, ButtonState confirmButton, String overflowCount, ImmutableList selectedLeagues, ImmutableList leagues, Function0 clearAll, Function2 saveResult) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearLabel, "clearLabel");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(clearAll, "clearAll");
        Intrinsics.checkNotNullParameter(saveResult, "saveResult");
        return new LeaguesFilterState(title, clearLabel, confirmButton, overflowCount, selectedLeagues, leagues, clearAll, saveResult);
    }

    public final Function0 getClearAll() {
        return this.clearAll;
    }

    public final String getClearLabel() {
        return this.clearLabel;
    }

    public final ButtonState getConfirmButton() {
        return this.confirmButton;
    }

    public final ImmutableList getLeagues() {
        return this.leagues;
    }

    public final Function2 getSaveResult() {
        return this.saveResult;
    }

    public final ImmutableList getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        int iHashCode = ((((this.title.hashCode() * 31) + this.clearLabel.hashCode()) * 31) + this.confirmButton.hashCode()) * 31;
        // A null overflowCount contributes 0 before the next multiply by 31.
        String str = this.overflowCount;
        return ((((((((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.selectedLeagues.hashCode()) * 31) + this.leagues.hashCode()) * 31) + this.clearAll.hashCode()) * 31) + this.saveResult.hashCode();
    }

    public String toString() {
        return "LeaguesFilterState(title=" + this.title + ", clearLabel=" + this.clearLabel + ", confirmButton=" + this.confirmButton + ", overflowCount=" + this.overflowCount + ", selectedLeagues=" + this.selectedLeagues + ", leagues=" + this.leagues + ", clearAll=" + this.clearAll + ", saveResult=" + this.saveResult + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeaguesFilterState)) {
            return false;
        }
        LeaguesFilterState leaguesFilterState = (LeaguesFilterState) other;
        return Intrinsics.areEqual(this.title, leaguesFilterState.title) && Intrinsics.areEqual(this.clearLabel, leaguesFilterState.clearLabel) && Intrinsics.areEqual(this.confirmButton, leaguesFilterState.confirmButton) && Intrinsics.areEqual(this.overflowCount, leaguesFilterState.overflowCount) && Intrinsics.areEqual(this.selectedLeagues, leaguesFilterState.selectedLeagues) && Intrinsics.areEqual(this.leagues, leaguesFilterState.leagues) && Intrinsics.areEqual(this.clearAll, leaguesFilterState.clearAll) && Intrinsics.areEqual(this.saveResult, leaguesFilterState.saveResult);
    }
}
