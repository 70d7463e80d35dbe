/*
 * Shows a ticket group header: a translated group label and a line of translated total-rate text,
 * followed by the group's odds. The constructor caches both text views. bindGroup accepts a null
 * group and still sets both views, using null for the group name and 0 for the odds.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.navipro.Preview;

import melnotro.binding.GroupRowBinding;
import kotlin.jvm.internal.Intrinsics;
import fortuna.support.FrenchNumberFormatter;

public final class GroupHolder extends BindingHolder {
    public TextView groupLabelText;
    public TextView groupValueText;
    public final GroupRowBinding binding;
    public final TranslationsRepository translations;

    public GroupHolder(GroupRowBinding binding, TranslationsRepository translationsRepository) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = binding;
        this.translations = translationsRepository;
        TextView labelView = binding.groupLabelTextview;
        Intrinsics.checkNotNullExpressionValue(labelView, "groupLabelTextview");
        this.groupLabelText = labelView;
        TextView valueView = binding.groupValueTextview;
        Intrinsics.checkNotNullExpressionValue(valueView, "groupValueTextview");
        this.groupValueText = valueView;
    }

    public final void bindGroup(Preview.Group group) {
        TextView textView = this.groupLabelText;
        // The group name goes into the translation for "ticket.grouplabel" as an argument. A null
        // group passes null instead.
        textView.setText(this.translations.getString("ticket.grouplabel", group != null ? group.getGroup() : null));
        // The line is the translated rate label, then a colon and four spaces, then the odds
        // formatted. For example, a label L and odds 2.5 give "L:    " followed by 2.5 as the
        // formatter writes it. A missing group or missing odds shows 0.
        this.groupValueText.setText(this.translations.getString("ticket.combinations.totalrate", group != null ? group.getGroup() : null) + ":    " + FrenchNumberFormatter.formatNumber$default(FrenchNumberFormatter.instance, (group == null || group.getOdds() == null) ? 0.0d : group.getOdds().doubleValue(), true, false, 4, null));
    }
}
