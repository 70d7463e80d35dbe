/*
 * Builds the market info map that live odd clicks pass to navigation. It combines event fields,
 * the participants' highlighted compound name and the chosen market. The locale comes from the
 * supplier on each call, and highlighting uses HighlightText with the context kept from
 * construction.
 */
package app.auth;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType;

import fortuna.core.odds.data.Market;

import fortuna.support.HighlightText;

import app.dispatch.StringSupplier;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LiveMarketInfoPreparer {
    public final Context context;
    public final StringSupplier getLiveLocale;
    public final HighlightText stringUtils;

    public LiveMarketInfoPreparer(Context context, StringSupplier stringSupplier, HighlightText stringUtils) {
        this.context = context;
        this.getLiveLocale = stringSupplier;
        this.stringUtils = stringUtils;
    }

    public final Map buildMarketInfo(LiveEventTreeItem liveEventTreeItem, Market market) {
        String locale = this.getLiveLocale.invoke();
        // A missing live locale becomes an empty string, so the locale-aware getters below still
        // get a non-null argument.
        if (locale == null) {
            locale = "";
        }

        // The two flags are mutually exclusive. With stream TRUE, a non-audio media type sets the
        // first flag and AUDIO sets the second. With stream false or null, both are false.
        SpannableStringBuilder spannableStringBuilder = this.stringUtils.highlightParticipants(this.context, new SpannableStringBuilder(), liveEventTreeItem.getParticipantH1(locale), liveEventTreeItem.getParticipantA1(locale), Intrinsics.areEqual(liveEventTreeItem.getStream(), Boolean.TRUE) && liveEventTreeItem.getStreamMediaType() != StreamMediaType.AUDIO, Intrinsics.areEqual(liveEventTreeItem.getStream(), Boolean.TRUE) && liveEventTreeItem.getStreamMediaType() == StreamMediaType.AUDIO);
        // LinkedHashMap keeps the keys in the order they are put.
        Map mutableMap = new LinkedHashMap<>();
        mutableMap.put("sportId", liveEventTreeItem.getSportId());
        mutableMap.put("eventId", liveEventTreeItem.getId());
        mutableMap.put("compoundEventName", spannableStringBuilder.toString());
        mutableMap.put("channel", liveEventTreeItem.getChannelId());
        mutableMap.put("competitionName", liveEventTreeItem.getCompetitionName(locale));
        mutableMap.put("competitionId", liveEventTreeItem.getCompetitionId());
        // Unlike the calls used for the compound name, these participant getters take no locale.
        mutableMap.put("participantH1", liveEventTreeItem.getParticipantH1());
        mutableMap.put("participantA1", liveEventTreeItem.getParticipantA1());
        mutableMap.put("marketId", market.getId());
        mutableMap.put("marketSubName", market.getSubName(locale));
        return mutableMap;
    }
}
