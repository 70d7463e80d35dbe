package melnotro.chipstyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fortuna.core.compose.ui.chiptextfield.ChipStyle;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Fixed chip styling. Each accessor wraps a stored value in a state and ignores enabled and
 * interactionSource, so the look never changes with interaction.
 */
public final class ChipStyleImpl implements ChipStyle {
    public final long backgroundColor;
    public final long borderColor;
    public final float borderWidth;
    public final long cursorColor;
    public final Shape shape;
    public final long textColor;

    /**
     * The marker argument is ignored; this only delegates to the six-argument constructor.
     */
    public ChipStyleImpl(Shape shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor, DefaultConstructorMarker marker) {
        this(shape, cursorColor, borderWidth, borderColor, textColor, backgroundColor);
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> textColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        // composer.y here and composer.Q at the end bracket the body, and both use the same key as
        // the trace call. Keep them paired and matched when editing. The T and S trace calls run
        // only while ComposerKt.I() is true, and every accessor below repeats this pattern.
        composer.y(1683484855);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1683484855, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.textColor (ChipStyle.kt:81)");
        }
        State<Color> state = SnapshotStateKt.rememberUpdatedState(Color.box(this.textColor), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Shape> shape(boolean enabled, InteractionSource interactionSource, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.y(1189282082);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1189282082, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.shape (ChipStyle.kt:69)");
        }
        State<Shape> state = SnapshotStateKt.rememberUpdatedState(this.shape, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> backgroundColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.y(-1365132842);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1365132842, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.backgroundColor (ChipStyle.kt:88)");
        }
        State<Color> state = SnapshotStateKt.rememberUpdatedState(Color.box(this.backgroundColor), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Dp> borderWidth(boolean enabled, InteractionSource interactionSource, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.y(-1349285125);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1349285125, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderWidth (ChipStyle.kt:73)");
        }
        State<Dp> state = SnapshotStateKt.rememberUpdatedState(Dp.box(this.borderWidth), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> borderColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.y(-1697737064);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1697737064, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderColor (ChipStyle.kt:77)");
        }
        State<Color> state = SnapshotStateKt.rememberUpdatedState(Color.box(this.borderColor), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return state;
    }

    /**
     * Equality covers all six fields, including cursorColor, even though no accessor here returns
     * it.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipStyleImpl)) {
            return false;
        }
        ChipStyleImpl chipStyleImpl = (ChipStyleImpl) other;
        return Intrinsics.areEqual(this.shape, chipStyleImpl.shape) && Color.equals(this.cursorColor, chipStyleImpl.cursorColor) && Dp.equals(this.borderWidth, chipStyleImpl.borderWidth) && Color.equals(this.borderColor, chipStyleImpl.borderColor) && Color.equals(this.textColor, chipStyleImpl.textColor) && Color.equals(this.backgroundColor, chipStyleImpl.backgroundColor);
    }

    /**
     * Folds the same six fields in the same order as equals, using multiplier 31, so equal styles
     * hash equally.
     */
    public int hashCode() {
        return (((((((((this.shape.hashCode() * 31) + Color.hashCode(this.cursorColor)) * 31) + Dp.hashCode(this.borderWidth)) * 31) + Color.hashCode(this.borderColor)) * 31) + Color.hashCode(this.textColor)) * 31) + Color.hashCode(this.backgroundColor);
    }

    public String toString() {
        Shape shapeValue = this.shape;
        String cursorColorText = Color.toString(this.cursorColor);
        String borderWidthText = Dp.toString(this.borderWidth);
        String borderColorText = Color.toString(this.borderColor);
        String textColorText = Color.toString(this.textColor);
        String backgroundColorText = Color.toString(this.backgroundColor);
        return "ChipStyleImpl(shape=" + shapeValue + ", cursorColor=" + cursorColorText + ", borderWidth=" + borderWidthText + ", borderColor=" + borderColorText + ", textColor=" + textColorText + ", backgroundColor=" + backgroundColorText + ")";
    }

    /**
     * Colours are long values and borderWidth is a float. All of them are stored as given, with no
     * validation.
     */
    public ChipStyleImpl(Shape shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor) {
        Intrinsics.checkNotNullParameter(shape, "shape");
        this.shape = shape;
        this.cursorColor = cursorColor;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
