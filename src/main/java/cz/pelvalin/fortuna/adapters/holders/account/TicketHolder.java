/*
 * Binds one bet leg of a ticket: sport icon, result level, score, live details, odds, event name,
 * a bet-type line with the odds name in bold, a notice, the sport and action, date and time, a
 * system-fix marker, a copy-leg button and a nested bet-builder leg list. The constructor caches
 * every view from the binding, creates one TicketBetBuilderLegsController and marks the holder as
 * not recyclable. bindBet sets or hides each view on every call, so a second bind leaves nothing
 * from the first. Bet-builder markets arrive as an ApiResult. Idle hides the nested list, Loading
 * shows progress, and Error or Success attach the controller's adapter and hand over the data.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.navipro.ticket.NaviproExtensionsKt;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.jalvedor.model.navipro.OddsType;
import fortuna.core.jalvedor.model.navipro.PreviewBetType;
import fortuna.core.network.ApiResult;
import fortuna.core.ticket.data.Result;
import fortuna.core.ticket.data.TicketKind;

import melnotro.binding.TicketBetBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import melnotro.icons.SportIconProvider;

import java.util.List;

public final class TicketHolder extends BindingHolder {
    public final TicketBetBinding binding;
    /**
     * Created once per holder and reused by every bindBet call, so the markets it keeps carry over
     * until the next call replaces them.
     */
    public final TicketBetBuilderLegsController betbuilderLegsController;
    public final ProgressBar betbuilderProgress;
    public final RelativeLayout betbuilderWrapper;
    public final GlowRecyclerView betbuilderSubmarkets;
    public final TextView datetimeText;
    public final ImageView noteImage;
    public final TextView noteText;
    public final ImageView resultIcon;
    public final TextView resultText;
    public final TextView eventNameText;
    public final TextView infoText;
    public final TextView infoTypeText;
    public final ImageView systemBetFixImage;
    public final TextView liveActualText;
    public final TextView liveInfoText;
    public final TextView liveScoreText;
    public final TextView liveTimeText;
    public final TextView rateText;
    public final ImageView sportIcon;
    /**
     * Mutable, and read only when bindBet sets the copy-leg button, so a change shows on the next
     * bind.
     */
    public boolean copyLegAllowed;

    public TicketHolder(TicketBetBinding binding, TranslationsRepository translationsRepository, boolean copyLegAllowed) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(translationsRepository, "translationsRepository");
        this.binding = binding;
        this.copyLegAllowed = copyLegAllowed;
        ImageView sportIconView = binding.sportIconImageview;
        Intrinsics.checkNotNullExpressionValue(sportIconView, "sportIconImageview");
        this.sportIcon = sportIconView;
        ImageView resultIconView = binding.resultIconImageview;
        Intrinsics.checkNotNullExpressionValue(resultIconView, "resultIconImageview");
        this.resultIcon = resultIconView;
        TextView liveScoreView = binding.liveLayout.livescoreTextview;
        Intrinsics.checkNotNullExpressionValue(liveScoreView, "livescoreTextview");
        this.liveScoreText = liveScoreView;
        TextView liveInfoView = binding.liveLayout.liveInfoTextview;
        Intrinsics.checkNotNullExpressionValue(liveInfoView, "liveInfoTextview");
        this.liveInfoText = liveInfoView;
        TextView liveActualView = binding.liveLayout.liveactualTextview;
        Intrinsics.checkNotNullExpressionValue(liveActualView, "liveactualTextview");
        this.liveActualText = liveActualView;
        TextView liveTimeView = binding.liveLayout.livetimeTextview;
        Intrinsics.checkNotNullExpressionValue(liveTimeView, "livetimeTextview");
        this.liveTimeText = liveTimeView;
        TextView rateView = binding.rateTextview;
        Intrinsics.checkNotNullExpressionValue(rateView, "rateTextview");
        this.rateText = rateView;
        TextView resultView = binding.resultTextview;
        Intrinsics.checkNotNullExpressionValue(resultView, "resultTextview");
        this.resultText = resultView;
        TextView eventNameView = binding.eventNameTextview;
        Intrinsics.checkNotNullExpressionValue(eventNameView, "eventNameTextview");
        this.eventNameText = eventNameView;
        TextView infoView = binding.infoTextview;
        Intrinsics.checkNotNullExpressionValue(infoView, "infoTextview");
        this.infoText = infoView;
        TextView noteView = binding.noteTextview;
        Intrinsics.checkNotNullExpressionValue(noteView, "noteTextview");
        this.noteText = noteView;
        ImageView noteImageView = binding.noteImage;
        Intrinsics.checkNotNullExpressionValue(noteImageView, "noteImage");
        this.noteImage = noteImageView;
        ImageView systemBetFixView = binding.systemBetFix;
        Intrinsics.checkNotNullExpressionValue(systemBetFixView, "systemBetFix");
        this.systemBetFixImage = systemBetFixView;
        TextView datetimeView = binding.datetimeTextview;
        Intrinsics.checkNotNullExpressionValue(datetimeView, "datetimeTextview");
        this.datetimeText = datetimeView;
        TextView infoTypeView = binding.infoTypeTextview;
        Intrinsics.checkNotNullExpressionValue(infoTypeView, "infoTypeTextview");
        this.infoTypeText = infoTypeView;
        RelativeLayout wrapper = binding.betbuilderWrapper;
        Intrinsics.checkNotNullExpressionValue(wrapper, "betbuilderWrapper");
        this.betbuilderWrapper = wrapper;
        ProgressBar progressBar = binding.betbuilderProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "betbuilderProgress");
        this.betbuilderProgress = progressBar;
        GlowRecyclerView submarkets = binding.betbuilderSubmarkets;
        Intrinsics.checkNotNullExpressionValue(submarkets, "betbuilderSubmarkets");
        this.betbuilderSubmarkets = submarkets;
        // One controller per holder. Its adapter is attached to betbuilderSubmarkets only on the
        // Error or Success paths of bindBet.
        this.betbuilderLegsController = new TicketBetBuilderLegsController(translationsRepository, false);
        // RecyclerView does not put this holder in its recycle pool while this flag is false.
        setIsRecyclable(false);
    }

    public final void bindBet(PreviewBetType previewBetType, TicketKind ticketKind, boolean showSystemFix, ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(previewBetType, "bet");
        Intrinsics.checkNotNullParameter(apiResult, "betBuilderMarkets");
        this.sportIcon.setImageResource(SportIconProvider.INSTANCE.iconForSport(previewBetType.getIcon()));
        Result result = previewBetType.getResult();
        // A missing result uses level 0, and the image level selects the state the result drawable
        // shows.
        this.resultIcon.setImageLevel(result != null ? result.getLayer() : 0);
        String liveScore = previewBetType.getLiveScore();
        String liveInfo = previewBetType.getLiveInfo();
        String liveActual = previewBetType.getLiveActual();
        String liveTime = previewBetType.getLiveTime();
        boolean scoreEmpty = false;
        // Live tickets always hide the static score. Other kinds show it only when it is
        // non-empty, so both null and "" hide resultText.
        if (ticketKind != TicketKind.LIVE) {
            CharSequence score = previewBetType.getScore();
            if (score == null || score.length() == 0) {
                scoreEmpty = true;
            }
            if (!scoreEmpty) {
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(previewBetType.getScore());
            } else {
                this.resultText.setVisibility(View.GONE);
            }
        } else {
            this.resultText.setVisibility(View.GONE);
        }
        // Each live value that is null hides its own view. The other three are unaffected.
        bindLiveInfo(liveScore, liveInfo, liveActual, liveTime);
        OddsType odds = previewBetType.getOdds();
        // A FROZEN result shows the selling odds instead of the bet's own odds value.
        if (result == Result.FROZEN) {
            this.rateText.setText(previewBetType.getSellingOddsValue());
        } else {
            TextView rateView = this.rateText;
            String rate = null;
            if (odds != null) {
                rate = odds.getValue();
            }
            // Missing odds or a missing odds value show "?" rather than empty text.
            if (rate == null) {
                rate = "?";
            }
            rateView.setText(rate);
        }
        this.eventNameText.setText(previewBetType.getName());
        TextView infoTypeView = this.infoTypeText;
        // Builds "subname: oddsName", or just the odds name when subname is null.
        SpannableStringBuilder append = new SpannableStringBuilder().append(previewBetType.getSubname() == null ? "" : previewBetType.getSubname() + ": ");
        Intrinsics.checkNotNullExpressionValue(append, "append(...)");
        int textColor = androidx.core.content.ContextCompat.getColor(this.infoTypeText.getContext(), R.color.textColor);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        // length and boldStart are both the prefix length, so both spans cover exactly the odds
        // name. For example, "Match: " plus "1" puts both spans over index 7 to 8.
        int length = append.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int boldStart = append.length();
        String oddsName = "?";
        if (!(odds == null || odds.getName() == null)) {
            oddsName = odds.getName();
        }
        append.append(oddsName);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start would take the style
        // and text appended at its end would not. The builder is not changed after this.
        append.setSpan(styleSpan, boldStart, append.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        append.setSpan(foregroundColorSpan, length, append.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        infoTypeView.setText(append);
        CharSequence notice = previewBetType.getNotice();
        // Only a non-empty notice shows both the note text and its icon. Null or "" hides both.
        if ((notice == null || notice.length() <= 0) ? false : true) {
            this.noteText.setText(notice);
            this.noteText.setVisibility(View.VISIBLE);
            this.noteImage.setVisibility(View.VISIBLE);
        } else {
            this.noteText.setVisibility(View.GONE);
            this.noteImage.setVisibility(View.GONE);
        }
        // The sport and the action are joined with " - ".
        String sportAction = previewBetType.getSport() + " - " + previewBetType.getAction();
        this.infoText.setText(sportAction);
        // The line is hidden only when both sport and action are null. If either one is present,
        // it is shown.
        this.infoText.setVisibility((previewBetType.getSport() == null && previewBetType.getAction() == null) ? View.GONE : View.VISIBLE);
        // Date and time come from the NaviproExtensionsKt helpers, joined with " | ".
        String dateTimeLine = NaviproExtensionsKt.getDate(previewBetType) + " | " + NaviproExtensionsKt.getTime(previewBetType);
        this.datetimeText.setText(dateTimeLine);
        this.systemBetFixImage.setVisibility(showSystemFix ? View.VISIBLE : View.GONE);
        // Idle means no bet-builder view: the bet-type line stays and both the progress bar and
        // the wrapper are hidden. Every other state swaps the bet-type line for the wrapper.
        if (apiResult instanceof ApiResult.Idle) {
            this.infoTypeText.setVisibility(View.VISIBLE);
            this.betbuilderProgress.setVisibility(View.GONE);
            this.betbuilderWrapper.setVisibility(View.GONE);
        } else {
            this.infoTypeText.setVisibility(View.GONE);
            this.betbuilderWrapper.setVisibility(View.VISIBLE);
            // The controller's markets are reset to an empty list before the state checks. Only
            // the Error and Success branch below then calls requestModelBuild.
            this.betbuilderLegsController.setBetBuilderMarkets(CollectionsKt.emptyList());
            // A non-Idle state that is neither Loading, Error nor Success leaves the progress
            // visibility as it was.
            if (apiResult instanceof ApiResult.Loading) {
                this.betbuilderProgress.setVisibility(View.VISIBLE);
            }
            // Error and Success take the same path. Progress is hidden, the adapter is attached
            // again, and getData() is cast to List and handed to the controller before a model
            // build is requested.
            if ((apiResult instanceof ApiResult.Error) || (apiResult instanceof ApiResult.Success)) {
                this.betbuilderProgress.setVisibility(View.GONE);
                this.betbuilderSubmarkets.setAdapter(this.betbuilderLegsController.getAdapter());
                this.betbuilderLegsController.setBetBuilderMarkets((List) apiResult.getData());
                this.betbuilderLegsController.requestModelBuild();
            }
        }
        View view = this.binding.btnLegCopy;
        Intrinsics.checkNotNullExpressionValue(view, "btnLegCopy");
        // Copying a leg is offered only on main tickets, when the bet and the holder allow it.
        view.setVisibility(ticketKind == TicketKind.MAIN && previewBetType.isCopyLegPossible() && this.copyLegAllowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Public, so live score, info, actual state and time can be refreshed without a full bindBet.
     * Each value that is null hides its view, and each non-null value sets the text and shows the
     * view.
     */
    public final void bindLiveInfo(String liveScore, String liveInfo, String liveActual, String liveTime) {
        TextView liveScoreView = this.liveScoreText;
        if (liveScoreView != null) {
            if (liveScore != null) {
                liveScoreView.setText(liveScore);
                this.liveScoreText.setVisibility(View.VISIBLE);
            } else {
                liveScoreView.setVisibility(View.GONE);
            }
        }
        TextView liveInfoView = this.liveInfoText;
        if (liveInfoView != null) {
            if (liveInfo != null) {
                liveInfoView.setText(liveInfo);
                this.liveInfoText.setVisibility(View.VISIBLE);
            } else {
                liveInfoView.setVisibility(View.GONE);
            }
        }
        TextView liveActualView = this.liveActualText;
        if (liveActualView != null) {
            if (liveActual != null) {
                liveActualView.setText(liveActual);
                this.liveActualText.setVisibility(View.VISIBLE);
            } else {
                liveActualView.setVisibility(View.GONE);
            }
        }
        TextView liveTimeView = this.liveTimeText;
        if (liveTimeView != null) {
            if (liveTime != null) {
                // liveTime is parsed as HTML, so markup in it shows as styled text and not as
                // literal tags.
                liveTimeView.setText(Html.fromHtml(liveTime));
                this.liveTimeText.setVisibility(View.VISIBLE);
            } else {
                liveTimeView.setVisibility(View.GONE);
            }
        }
    }

    public final TicketBetBinding getBinding() {
        return this.binding;
    }

    /**
     * Callbacks for a tap on a bet and for a preview action, which is named by an action string
     * with an optional item id and payload.
     */
    public interface TicketListener {
        void onBetClicked(PreviewBetType previewBetType);

        void onPreviewAction(String action, Integer itemId, String payload);
    }
}
