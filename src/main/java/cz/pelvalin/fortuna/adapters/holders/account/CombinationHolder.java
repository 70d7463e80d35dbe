/*
 * Shows one combination row: its name, its prize as a formatted number, and the currency text
 * passed in by the caller. The constructor caches the label, values and currency views from the
 * binding, and bindCombination writes all three on each call.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.TextView;

import fortuna.core.ticket.data.Combination;

import melnotro.binding.CombinationRowBinding;
import kotlin.jvm.internal.Intrinsics;
import fortuna.support.FrenchNumberFormatter;

public final class CombinationHolder extends BindingHolder {
    public final TextView currencyText;
    public final TextView nameText;
    public final TextView valuesText;
    public final CombinationRowBinding binding;

    public CombinationHolder(CombinationRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        TextView labelView = binding.labelTextview;
        Intrinsics.checkNotNullExpressionValue(labelView, "labelTextview");
        this.nameText = labelView;
        TextView valuesView = binding.valuesTextview;
        Intrinsics.checkNotNullExpressionValue(valuesView, "valuesTextview");
        this.valuesText = valuesView;
        TextView currencyView = binding.currencyTextview;
        Intrinsics.checkNotNullExpressionValue(currencyView, "currencyTextview");
        this.currencyText = currencyView;
    }

    public final void bindCombination(Combination combination, String currency) {
        Intrinsics.checkNotNullParameter(combination, "combination");
        this.nameText.setText(combination.getName());
        // A null prize is shown as 0 formatted through FrenchNumberFormatter's shared instance,
        // never as empty text. The boolean arguments are passed as the formatter expects here.
        this.valuesText.setText(FrenchNumberFormatter.formatNumber$default(FrenchNumberFormatter.instance, combination.getPrize() != null ? combination.getPrize().doubleValue() : 0.0d, false, false, 4, null));
        // The currency comes from the caller unchanged, so the holder never works it out from the
        // combination.
        this.currencyText.setText(currency);
    }
}
