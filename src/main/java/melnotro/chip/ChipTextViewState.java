/*
 * Immutable snapshot of a chip text field: title, hint, current text, the chips shown, and
 * callbacks for text edits and for clearing. It is paired with DropdownState inside
 * TextFieldWithDropdownState. All six values are checked non-null on construction and all take
 * part in equals, hashCode and toString; title and onClearClicked have no getter and are read
 * through their public fields.
 */
package melnotro.chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChipTextViewState {
    public final List<ChipItem> chipItems;
    public final String hint;
    public final kotlin.jvm.functions.Function0 onClearClicked;
    public final Function1 onTextChanged;
    public final String text;
    public final String title;

    public ChipTextViewState(String title, String hint, String text, List<ChipItem> chipItems, Function1 onTextChanged, kotlin.jvm.functions.Function0 onClearClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(hint, "hint");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(chipItems, "chipItems");
        Intrinsics.checkNotNullParameter(onTextChanged, "onTextChanged");
        Intrinsics.checkNotNullParameter(onClearClicked, "onClearClicked");
        this.title = title;
        this.hint = hint;
        this.text = text;
        // The list reference is stored as passed, so later changes to that list show through this
        // state, its equality and its hash.
        this.chipItems = chipItems;
        this.onTextChanged = onTextChanged;
        this.onClearClicked = onClearClicked;
    }

    public final List<ChipItem> getChipItems() {
        return this.chipItems;
    }

    public final String getHint() {
        return this.hint;
    }

    public final Function1 getOnTextChanged() {
        return this.onTextChanged;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipTextViewState)) {
            return false;
        }
        ChipTextViewState chipTextViewState = (ChipTextViewState) obj;
        // Fields are compared in declaration order and the check stops at the first mismatch; chip
        // lists compare through the list's equals, which reaches each ChipItem's callback.
        return Intrinsics.areEqual(this.title, chipTextViewState.title) && Intrinsics.areEqual(this.hint, chipTextViewState.hint) && Intrinsics.areEqual(this.text, chipTextViewState.text) && Intrinsics.areEqual(this.chipItems, chipTextViewState.chipItems) && Intrinsics.areEqual(this.onTextChanged, chipTextViewState.onTextChanged) && Intrinsics.areEqual(this.onClearClicked, chipTextViewState.onClearClicked);
    }

    public int hashCode() {
        // Folds the six field hashes as h = h * 31 + next in declaration order; for example, if
        // title and hint hash to 1 and 2, the partial value is 1 * 31 + 2 = 33 before text is
        // added, and overflow wraps.
        return (((((((((this.title.hashCode() * 31) + this.hint.hashCode()) * 31) + this.text.hashCode()) * 31) + this.chipItems.hashCode()) * 31) + this.onTextChanged.hashCode()) * 31) + this.onClearClicked.hashCode();
    }

    public String toString() {
        String title = this.title;
        String hint = this.hint;
        String text = this.text;
        List chipItems = this.chipItems;
        Function1 onTextChanged = this.onTextChanged;
        kotlin.jvm.functions.Function0 onClearClicked = this.onClearClicked;
        return "FortunaChipTextViewState(title=" + title + ", hint=" + hint + ", text=" + text + ", chipItems=" + chipItems + ", onTextChanged=" + onTextChanged + ", onClearClicked=" + onClearClicked + ")";
    }
}
