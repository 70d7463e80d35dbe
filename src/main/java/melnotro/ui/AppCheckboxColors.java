package melnotro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.state.ToggleableState;

import androidx.compose.ui.graphics.Color;
import androidx.compose.material.CheckboxColors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.theme.AppTheme;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Checkbox colors keyed by enabled and ToggleableState. Enabled colors pass through a call that
 * takes a duration: 50 for a checked state and 100 for Off. Disabled colors go through
 * rememberUpdatedState with no duration.
 */
public final class AppCheckboxColors implements CheckboxColors {

    public static final Companion Companion = new Companion(null);
    public final int checkedAnimationDuration;
    public final long checkedBorderColor;
    public final long checkedBoxColor;
    public final long checkedCheckmarkColor;
    public final long disabledCheckedBoxColor;
    public final long disabledIndeterminateBorderColor;
    public final long disabledIndeterminateBoxColor;
    public final long disabledUncheckedBorderColor;
    public final long disabledUncheckedBoxColor;
    public final int uncheckedAnimationDuration;
    public final long uncheckedBorderColor;
    public final long uncheckedBoxColor;
    public final long uncheckedCheckmarkColor;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Default palette from the current theme. The checked box and border use the accent color.
         * Both checkmarks and the unchecked box and border use the background color.
         */
        public final AppCheckboxColors getDefault(Composer composer, int changed) {
            composer.startReplaceableGroup(-729691407);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-729691407, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.Companion.getDefault (FortunaCheckboxColors.kt:94)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long checkedCheckmark = theme.getColors(composer, 6).getBackgroundColor();
            long uncheckedCheckmark = theme.getColors(composer, 6).getBackgroundColor();
            long checkedBorder = theme.getColors(composer, 6).getAccentColor();
            long checkedBox = theme.getColors(composer, 6).getAccentColor();
            long uncheckedBorder = theme.getColors(composer, 6).getBackgroundColor();
            long uncheckedBox = theme.getColors(composer, 6).getBackgroundColor();
            // Mask 1984 leaves the five disabled colors at their defaults
            AppCheckboxColors checkboxColors = new AppCheckboxColors(checkedCheckmark, uncheckedCheckmark, checkedBox, uncheckedBox, checkedBorder, uncheckedBorder, 0L, 0L, 0L, 0L, 0L, 1984, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return checkboxColors;
        }
    }

    /**
     * The marker argument is ignored; all eleven colors are forwarded unchanged.
     */
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long checkedBoxColor, long uncheckedBoxColor, long checkedBorderColor, long uncheckedBorderColor, long disabledUncheckedBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor, DefaultConstructorMarker defaultConstructorMarker) {
        this(checkedCheckmarkColor, uncheckedCheckmarkColor, checkedBoxColor, uncheckedBoxColor, checkedBorderColor, uncheckedBorderColor, disabledUncheckedBorderColor, disabledIndeterminateBorderColor, disabledCheckedBoxColor, disabledUncheckedBoxColor, disabledIndeterminateBoxColor);
    }

    /**
     * Arguments come in checkmark, box and border pairs, checked before unchecked, then the five
     * disabled colors. Durations are set here and nowhere else.
     */
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long checkedBoxColor, long uncheckedBoxColor, long checkedBorderColor, long uncheckedBorderColor, long disabledUncheckedBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor) {
        this.checkedCheckmarkColor = checkedCheckmarkColor;
        this.uncheckedCheckmarkColor = uncheckedCheckmarkColor;
        this.checkedBoxColor = checkedBoxColor;
        this.uncheckedBoxColor = uncheckedBoxColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.disabledUncheckedBorderColor = disabledUncheckedBorderColor;
        this.disabledIndeterminateBorderColor = disabledIndeterminateBorderColor;
        this.disabledCheckedBoxColor = disabledCheckedBoxColor;
        this.disabledUncheckedBoxColor = disabledUncheckedBoxColor;
        this.disabledIndeterminateBoxColor = disabledIndeterminateBoxColor;
        this.checkedAnimationDuration = 50;
        this.uncheckedAnimationDuration = 100;
    }

    /**
     * Bits 0x40 through 0x400 each replace one disabled argument with p1.b.g(), in parameter
     * order: 0x40 disabled unchecked border, 0x80 disabled indeterminate border, 0x100 disabled
     * checked box, 0x200 disabled unchecked box, 0x400 disabled indeterminate box. Lower bits are
     * never tested, so the six enabled colors always pass through.
     */
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long checkedBoxColor, long uncheckedBoxColor, long checkedBorderColor, long uncheckedBorderColor, long disabledUncheckedBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(checkedCheckmarkColor, uncheckedCheckmarkColor, checkedBoxColor, uncheckedBoxColor, checkedBorderColor, uncheckedBorderColor, (mask & 0x40) != 0 ? Color.b.g() : disabledUncheckedBorderColor, (mask & 0x80) != 0 ? Color.b.g() : disabledIndeterminateBorderColor, (mask & 0x100) != 0 ? Color.b.g() : disabledCheckedBoxColor, (mask & 0x200) != 0 ? Color.b.g() : disabledUncheckedBoxColor, (mask & 0x400) != 0 ? Color.b.g() : disabledIndeterminateBoxColor, null);
    }

    @Override
    public final State checkmarkColor(ToggleableState state, Composer composer, int changed) {
        State color;
        Intrinsics.checkNotNullParameter(state, "state");
        composer.startReplaceableGroup(-224148238);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-224148238, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.checkmarkColor (FortunaCheckboxColors.kt:32)");
        }
        ToggleableState toggleableState = ToggleableState.Off;
        long target = state == toggleableState ? this.uncheckedCheckmarkColor : this.checkedCheckmarkColor;
        int duration = state == toggleableState ? this.uncheckedAnimationDuration : this.checkedAnimationDuration;
        color = androidx.compose.animation.SingleValueAnimationKt.a(target, androidx.compose.animation.core.AnimationSpecKt.k(duration, 0, null, 6, null), null, null, composer, 0, 12);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final State boxColor(boolean enabled, ToggleableState state, Composer composer, int changed) {
        State color;
        Intrinsics.checkNotNullParameter(state, "state");
        composer.startReplaceableGroup(1033140888);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1033140888, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.boxColor (FortunaCheckboxColors.kt:44)");
        }
        long target;
        // Enabled box: Indeterminate shares the checked color. Disabled box: each of the three
        // states has its own color.
        if (enabled) {
            switch (state) {
                case On:
                case Indeterminate:
                    target = this.checkedBoxColor;
                    break;
                case Off:
                    target = this.uncheckedBoxColor;
                    break;
                default:
                    // Keeps target definitely assigned; it is not reached for the three
                    // ToggleableState values.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            switch (state) {
                case On:
                    target = this.disabledCheckedBoxColor;
                    break;
                case Indeterminate:
                    target = this.disabledIndeterminateBoxColor;
                    break;
                case Off:
                    target = this.disabledUncheckedBoxColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Each branch opens a group with its own key, so toggling enabled replaces one group's
        // remembered state instead of reusing it.
        if (enabled) {
            composer.startReplaceableGroup(-1527696190);
            // Duration follows the same Off-versus-other rule as checkmarkColor.
            int duration = state == ToggleableState.Off ? this.uncheckedAnimationDuration : this.checkedAnimationDuration;
            color = androidx.compose.animation.SingleValueAnimationKt.a(target, androidx.compose.animation.core.AnimationSpecKt.k(duration, 0, null, 6, null), null, null, composer, 0, 12);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-1527696004);
            color = SnapshotStateKt.rememberUpdatedState(Color.box(target), composer, 0);
            composer.endReplaceableGroup();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final State borderColor(boolean enabled, ToggleableState state, Composer composer, int changed) {
        long target;
        Intrinsics.checkNotNullParameter(state, "state");
        composer.startReplaceableGroup(391317883);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(391317883, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.borderColor (FortunaCheckboxColors.kt:69)");
        }
        if (enabled) {
            switch (state) {
                case On:
                case Indeterminate:
                    target = this.checkedBorderColor;
                    break;
                case Off:
                    target = this.uncheckedBorderColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // The disabled border has no checked color. On and Off share
            // disabledUncheckedBorderColor, and only Indeterminate differs.
            switch (state) {
                case On:
                case Off:
                    target = this.disabledUncheckedBorderColor;
                    break;
                case Indeterminate:
                    target = this.disabledIndeterminateBorderColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        State color;
        // Split into keyed groups for the same reason as in boxColor.
        if (enabled) {
            composer.startReplaceableGroup(-1010616929);
            int duration = state == ToggleableState.Off ? this.uncheckedAnimationDuration : this.checkedAnimationDuration;
            color = androidx.compose.animation.SingleValueAnimationKt.a(target, androidx.compose.animation.core.AnimationSpecKt.k(duration, 0, null, 6, null), null, null, composer, 0, 12);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-1010616743);
            color = SnapshotStateKt.rememberUpdatedState(Color.box(target), composer, 0);
            composer.endReplaceableGroup();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }
}
