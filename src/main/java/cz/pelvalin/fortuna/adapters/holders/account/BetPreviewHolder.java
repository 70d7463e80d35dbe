/*
 * Fills a bet preview row: a badge image loaded with Glide from a resolved image name, the bet
 * name with an optional percentage built from its odds value, and the subname below it. The
 * constructor only caches the three views, so bindPreview can be called again for each new bet.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cz.pelvalin.fortuna.ExtensionsKt;

import fortuna.core.jalvedor.model.navipro.OddsType;
import fortuna.core.jalvedor.model.navipro.PreviewBetType;

import melnotro.binding.BetPreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import melnotro.common.ImageUrlResolver;

public final class BetPreviewHolder extends BindingHolder {
    public final ImageView badgeImage;
    public final TextView nameText;
    public final TextView descText;
    public final BetPreviewBinding binding;

    public BetPreviewHolder(BetPreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ImageView badge = binding.badge;
        Intrinsics.checkNotNullExpressionValue(badge, "badge");
        this.badgeImage = badge;
        TextView name = binding.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        this.nameText = name;
        TextView desc = binding.desc;
        Intrinsics.checkNotNullExpressionValue(desc, "desc");
        this.descText = desc;
    }

    public final void bindPreview(PreviewBetType previewBetType, String imageName) {
        Double valueOf;
        Intrinsics.checkNotNullParameter(previewBetType, "bet");
        // ImageUrlResolver turns imageName into a location for this context, and Glide loads it
        // into the badge tied to this item view's lifecycle.
        Glide.with(this.itemView).load(ImageUrlResolver.INSTANCE.resolve(this.itemView.getContext(), imageName)).into(this.badgeImage);
        OddsType odds = previewBetType.getOdds();
        String value;
        // Missing odds or a missing odds value give null, which is passed on to formatPercentage.
        if (odds == null || (value = odds.getValue()) == null) {
            valueOf = null;
        } else {
            // Text that is not a number makes parseDouble throw NumberFormatException here.
            valueOf = Double.parseDouble(value);
        }
        String formatPercentage = ExtensionsKt.formatPercentage(valueOf);
        // A null percentage gives an empty suffix. Otherwise one space joins the two parts: a name
        // N and a percentage P display as "N P".
        if (formatPercentage != null) {
            formatPercentage = " " + formatPercentage;
        }else{
            formatPercentage = "";
        }
        this.nameText.setText(previewBetType.getName() + formatPercentage);
        this.descText.setText(previewBetType.getSubname());
    }
}
