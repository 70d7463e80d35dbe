package app.ui.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash include onClick, so two states with the same name and selection can still
 * differ by callback.
 */
public final class LeagueState {
    public final String name;
    public final boolean selected;
    public final Function0 onClick;

    public LeagueState(String name, boolean selected, Function0 onClick) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.name = name;
        this.selected = selected;
        this.onClick = onClick;
    }

    /**
     * Each set bit in i keeps that field from leagueState instead of the argument: 1 name, 2
     * selected, 4 onClick. For example, i = 5 changes only selected.
     */
    public static LeagueState copy$default(LeagueState leagueState, String name, boolean selected, Function0 onClick, int i, Object obj) {
        if ((i & 1) != 0) {
            name = leagueState.name;
        }
        if ((i & 2) != 0) {
            selected = leagueState.selected;
        }
        if ((i & 4) != 0) {
            onClick = leagueState.onClick;
        }
        return leagueState.copy(name, selected, onClick);
    }

    public final LeagueState copy(String name, boolean selected, Function0 onClick) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return new LeagueState(name, selected, onClick);
    }

    public final String getName() {
        return this.name;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public int hashCode() {
        return (((this.name.hashCode() * 31) + (this.selected ? 1 : 0)) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "LeagueState(name=" + this.name + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeagueState)) {
            return false;
        }
        LeagueState leagueState = (LeagueState) other;
        return Intrinsics.areEqual(this.name, leagueState.name) && this.selected == leagueState.selected && Intrinsics.areEqual(this.onClick, leagueState.onClick);
    }
}
