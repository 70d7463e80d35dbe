package melnotro.chipstyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fortuna.core.compose.ui.chiptextfield.ChipStyle;

import melnotro.g0.g;
import melnotro.p1.Color;
import melnotro.p1.u4;
import melnotro.ry.DefaultConstructorMarker;
import melnotro.ry.Intrinsics;
import melnotro.y2.Dp;
import melnotro.z0.State;
import melnotro.z0.SnapshotStateKt;

/**
 * Fixed chip styling. Each accessor wraps a stored value in a state and ignores enabled and
 * interactionSource, so the look never changes with interaction.
 */
public final class ChipStyleImpl implements ChipStyle {
    public final long backgroundColor;
    public final long borderColor;
    public final float borderWidth;
    public final long cursorColor;
    public final u4 shape;
    public final long textColor;

    /**
     * The marker argument is ignored; this only delegates to the six-argument constructor.
     */
    public ChipStyleImpl(u4 shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor, DefaultConstructorMarker marker) {
        this(shape, cursorColor, borderWidth, borderColor, textColor, backgroundColor);
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> textColor(boolean enabled, g interactionSource, Composer composer, int changed) {
        Intrinsics.l(interactionSource, "interactionSource");
        // composer.y here and composer.Q at the end bracket the body, and both use the same key as
        // the trace call. Keep them paired and matched when editing. The T and S trace calls run
        // only while ComposerKt.I() is true, and every accessor below repeats this pattern.
        composer.y(1683484855);
        if (ComposerKt.I()) {
            ComposerKt.T(1683484855, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.textColor (ChipStyle.kt:81)");
        }
        State<Color> state = SnapshotStateKt.o(Color.h(this.textColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<u4> shape(boolean enabled, g interactionSource, Composer composer, int changed) {
        Intrinsics.l(interactionSource, "interactionSource");
        composer.y(1189282082);
        if (ComposerKt.I()) {
            ComposerKt.T(1189282082, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.shape (ChipStyle.kt:69)");
        }
        State<u4> state = SnapshotStateKt.o(this.shape, composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> backgroundColor(boolean enabled, g interactionSource, Composer composer, int changed) {
        Intrinsics.l(interactionSource, "interactionSource");
        composer.y(-1365132842);
        if (ComposerKt.I()) {
            ComposerKt.T(-1365132842, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.backgroundColor (ChipStyle.kt:88)");
        }
        State<Color> state = SnapshotStateKt.o(Color.h(this.backgroundColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Dp> borderWidth(boolean enabled, g interactionSource, Composer composer, int changed) {
        Intrinsics.l(interactionSource, "interactionSource");
        composer.y(-1349285125);
        if (ComposerKt.I()) {
            ComposerKt.T(-1349285125, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderWidth (ChipStyle.kt:73)");
        }
        State<Dp> state = SnapshotStateKt.o(Dp.o(this.borderWidth), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State<Color> borderColor(boolean enabled, g interactionSource, Composer composer, int changed) {
        Intrinsics.l(interactionSource, "interactionSource");
        composer.y(-1697737064);
        if (ComposerKt.I()) {
            ComposerKt.T(-1697737064, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderColor (ChipStyle.kt:77)");
        }
        State<Color> state = SnapshotStateKt.o(Color.h(this.borderColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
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
        return Intrinsics.g(this.shape, chipStyleImpl.shape) && Color.r(this.cursorColor, chipStyleImpl.cursorColor) && Dp.w(this.borderWidth, chipStyleImpl.borderWidth) && Color.r(this.borderColor, chipStyleImpl.borderColor) && Color.r(this.textColor, chipStyleImpl.textColor) && Color.r(this.backgroundColor, chipStyleImpl.backgroundColor);
    }

    /**
     * Folds the same six fields in the same order as equals, using multiplier 31, so equal styles
     * hash equally.
     */
    public int hashCode() {
        return (((((((((this.shape.hashCode() * 31) + Color.x(this.cursorColor)) * 31) + Dp.x(this.borderWidth)) * 31) + Color.x(this.borderColor)) * 31) + Color.x(this.textColor)) * 31) + Color.x(this.backgroundColor);
    }

    public String toString() {
        u4 shapeValue = this.shape;
        String cursorColorText = Color.y(this.cursorColor);
        String borderWidthText = Dp.y(this.borderWidth);
        String borderColorText = Color.y(this.borderColor);
        String textColorText = Color.y(this.textColor);
        String backgroundColorText = Color.y(this.backgroundColor);
        return "ChipStyleImpl(shape=" + shapeValue + ", cursorColor=" + cursorColorText + ", borderWidth=" + borderWidthText + ", borderColor=" + borderColorText + ", textColor=" + textColorText + ", backgroundColor=" + backgroundColorText + ")";
    }

    /**
     * Colours are long values and borderWidth is a float. All of them are stored as given, with no
     * validation.
     */
    public ChipStyleImpl(u4 shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor) {
        Intrinsics.l(shape, "shape");
        this.shape = shape;
        this.cursorColor = cursorColor;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
