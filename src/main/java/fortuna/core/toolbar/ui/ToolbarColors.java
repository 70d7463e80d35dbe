package fortuna.core.toolbar.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;
import melnotro.theme.FortunaTheme;

/**
 * The colors used by the Fortuna toolbar: the system bar color and the toolbar background.
 */
public final class ToolbarColors {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public final long systemColor;
    public final long toolbarBackground;

    public ToolbarColors(
        long systemColor,
        long toolbarBackground
    ) {
        this.systemColor = systemColor;
        this.toolbarBackground = toolbarBackground;
    }

    /**
     * Delegates to the two-argument constructor and ignores the third argument; callers in this
     * file always pass null.
     */
    public ToolbarColors(long systemColor, long toolbarBackground, DefaultConstructorMarker marker) {
        this(systemColor, toolbarBackground);
    }

    public final long getSystemColor() {
        return systemColor;
    }

    public final long getToolbarBackground() {
        return toolbarBackground;
    }

    public final ToolbarColors copy(
        long systemColor,
        long toolbarBackground
    ) {
        return new ToolbarColors(
            systemColor,
            toolbarBackground,
            null
        );
    }

    /**
     * Bit 1 of mask keeps this instance's systemColor and bit 2 keeps its toolbarBackground, so
     * mask 2 replaces only systemColor and mask 3 returns an equal copy. obj is ignored.
     */
    public static /* synthetic */ ToolbarColors copy$default(ToolbarColors toolbarColors, long systemColor, long toolbarBackground, int mask, Object obj) {
        if ((mask & 1) != 0) {
            systemColor = toolbarColors.systemColor;
        }
        if ((mask & 2) != 0) {
            toolbarBackground = toolbarColors.toolbarBackground;
        }
        return toolbarColors.copy(systemColor, toolbarBackground);
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarColors)) {
            return false;
        }
        ToolbarColors toolbarColors = (ToolbarColors) obj;
        if (!Color.equals(this.systemColor, toolbarColors.systemColor)) {
            return false;
        }
        return Color.equals(this.toolbarBackground, toolbarColors.toolbarBackground);
    }

    public int hashCode() {
        // Both fields feed the hash in a fixed order, matching equals, which compares both fields.
        return (Color.hashCode(this.systemColor) * 31) + Color.hashCode(this.toolbarBackground);
    }

    public String toString() {
        return "ToolbarColors(systemColor=" + Color.toString(this.systemColor) + ", toolbarBackground=" + Color.toString(this.toolbarBackground) + ')';
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads theme colors through the composer, so it must be called during composition.
         * Defaults bit 1 fills systemColor and bit 2 fills toolbarBackground, both from the same
         * dark toolbar color, so defaults 3 gives two equal fields. The group started here is
         * closed before the only return.
         */
        public final ToolbarColors dark(long systemColor, long toolbarBackground, Composer composer, int changed, int defaults) {
            composer.y(280437723);
            if ((defaults & 1) != 0) {
                systemColor = FortunaTheme.INSTANCE.getColors(composer, FortunaTheme.$stable).getToolbarDark();
            }
            if ((defaults & 2) != 0) {
                toolbarBackground = FortunaTheme.INSTANCE.getColors(composer, FortunaTheme.$stable).getToolbarDark();
            }
            // The call below and the closing call after construction share the same guard, so they
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(280437723, changed, -1, "fortuna.core.toolbar.ui.ToolbarColors.Companion.dark (FortunaToolbar.kt:385)");
            }
            ToolbarColors toolbarColors = new ToolbarColors(systemColor, toolbarBackground, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.Q();
            return toolbarColors;
        }

        /**
         * Same rules as dark, but with the light toolbar color and its own group key. Keep each
         * key paired with its closing call.
         */
        public final ToolbarColors light(long systemColor, long toolbarBackground, Composer composer, int changed, int defaults) {
            composer.y(-1000733673);
            if ((defaults & 1) != 0) {
                systemColor = FortunaTheme.INSTANCE.getColors(composer, FortunaTheme.$stable).getToolbarLight();
            }
            if ((defaults & 2) != 0) {
                toolbarBackground = FortunaTheme.INSTANCE.getColors(composer, FortunaTheme.$stable).getToolbarLight();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1000733673, changed, -1, "fortuna.core.toolbar.ui.ToolbarColors.Companion.light (FortunaToolbar.kt:394)");
            }
            ToolbarColors toolbarColors = new ToolbarColors(systemColor, toolbarBackground, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.Q();
            return toolbarColors;
        }

        public Companion() {
        }

    }
}
