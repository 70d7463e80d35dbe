/*
 * Holds one tappable row. The constructor hides the indicator, shows the count, sets the title
 * without forced capitals and makes the whole row call onClick. setCountWithArrow later fills in
 * the count and picks the up or down arrow.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.view.View;

import cz.pelvalin.fortuna.cz.R;

import melnotro.binding.ActionButtonBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonHolder extends BindingHolder {
    public final ActionButtonBinding binding;

    public ActionButtonHolder(ActionButtonBinding binding, String title, final kotlin.jvm.functions.Function0 onClick) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        binding.indicatorView.setVisibility(View.GONE);
        binding.countText.setVisibility(View.VISIBLE);
        binding.titleText.setAllCaps(false);
        binding.titleText.setText(title);
        binding.getRoot().setOnClickListener(view -> onClick.invoke());
    }

    public final void setCountWithArrow(Integer count, boolean arrowUp) {
        // A null count clears the text instead of showing "null".
        this.binding.countText.setText(count != null ? count.toString() : "");
        this.binding.arrowImage.setImageResource(arrowUp ? R.drawable.ic_up : R.drawable.ic_down);
    }
}
