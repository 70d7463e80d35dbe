/*
 * Fills the header row of a combinations table: the label and currency columns get translated
 * subtitles in bold. The constructor stores the binding and the TranslationsRepository, and
 * bindLabels does all the writing when it is called.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.graphics.Typeface;
import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.binding.CombinationHeaderBinding;
import melnotro.binding.CombinationRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TranslatedLabelsHolder extends BindingHolder {
    public final CombinationHeaderBinding binding;
    public final TranslationsRepository translations;

    public TranslatedLabelsHolder(CombinationHeaderBinding binding, TranslationsRepository translationsRepository) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = binding;
        this.translations = translationsRepository;
    }

    /**
     * Keeps the view's current typeface family and adds bold, so applying it twice leaves the text
     * bold. A view whose typeface is null gets the default family in bold.
     */
    public final void setBoldText(TextView textView, String text) {
        textView.setText(text);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Only the label and currency columns of the header row are written. The row's values column
     * keeps what the layout inflated, and the two subtitles come from the "bettinghistory"
     * translation keys.
     */
    public final void bindLabels() {
        CombinationRowBinding row = this.binding.row;
        TextView labelView = row.labelTextview;
        Intrinsics.checkNotNullExpressionValue(labelView, "labelTextview");
        setBoldText(labelView, this.translations.getString("bettinghistory.correct.subtitle"));
        TextView currencyView = row.currencyTextview;
        Intrinsics.checkNotNullExpressionValue(currencyView, "currencyTextview");
        setBoldText(currencyView, this.translations.getString("bettinghistory.possible.win.subtitle"));
    }
}
