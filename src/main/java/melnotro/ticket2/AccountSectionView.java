/*
 * A TextView that stretches to its parent's width, wraps its height and keeps a small bottom
 * margin. It shows a trailing arrow drawable only when its AccountSection config has a non-null
 * URL type.
 */
package melnotro.ticket2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;

import fortuna.core.config.data.AccountSection;

import melnotro.support.UiUtils;

public final class AccountSectionView extends TextView {
    public AccountSection config;

    public AccountSectionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The layout params are applied during construction, so every instance starts with the
        // same width, height and margin.
        applyLayout();
    }

    public final void applyLayout() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The margin of 1 is converted to pixels by UiUtils.toPixels for this view's context.
        marginLayoutParams.bottomMargin = UiUtils.toPixels(context, 1);
        setLayoutParams(marginLayoutParams);
    }

    public final void updateArrowDrawable() {
        AccountSection accountSection = this.config;
        // Only the end (right) slot gets a drawable. If the config is null or has no URL type, all
        // four slots are cleared to null.
        setCompoundDrawablesWithIntrinsicBounds(null, null, (accountSection != null ? accountSection.getUrlType() : null) != null ? getResources().getDrawable(R.drawable.ic_next_large) : null, null);
    }

    public final AccountSection getConfig() {
        return this.config;
    }

    public final void setConfig(AccountSection accountSection) {
        this.config = accountSection;
        // Passing null stores null but skips updateArrowDrawable, so whatever drawable was shown
        // before stays on screen.
        if (accountSection != null) {
            updateArrowDrawable();
        }
    }
}
