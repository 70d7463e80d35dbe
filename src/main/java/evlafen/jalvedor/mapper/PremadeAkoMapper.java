package evlafen.jalvedor.mapper;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.numberFormat.presentation.FractionDigits;
import fortuna.core.offer.data.model.PremadeAkoDto;

import melnotro.bitmap.ResourceIdResolver;
import melnotro.dateformat.DateFormatter;
import kotlin.text.StringsKt;
import melnotro.numberformat.NumberFormatter;
import melnotro.offer.PremadeAko;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Builds the display model from an offer DTO. The date, both odds, the jalvedor selection flag and
 * the sport icon are all worked out at the moment of mapping.
 */
public final class PremadeAkoMapper {
    public final DateFormatter dateTimeFormat;

    public final NumberFormatter numberFormat;
    public final JalvedorRepository jalvedor;
    public final ResourceIdResolver sportIconProvider;

    public PremadeAkoMapper(
        DateFormatter dateTimeFormat,
        NumberFormatter numberFormat,
        JalvedorRepository jalvedor,
        ResourceIdResolver sportIconProvider
    ) {
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        Intrinsics.checkNotNullParameter(numberFormat, "numberFormat");
        Intrinsics.checkNotNullParameter(jalvedor, "jalvedor");
        Intrinsics.checkNotNullParameter(sportIconProvider, "sportIconProvider");

        this.dateTimeFormat = dateTimeFormat;
        this.numberFormat = numberFormat;
        this.jalvedor = jalvedor;
        this.sportIconProvider = sportIconProvider;
    }

    /**
     * The tip id is the outcome id without its first character (its one-character prefix).
     * The selection flag is read from the jalvedor once, during this call. If the jalvedor changes
     * later, map the DTO again to refresh the flag.
     */
    public final PremadeAko map(PremadeAkoDto premadeAkoDTO) {
        Intrinsics.checkNotNullParameter(premadeAkoDTO, "premadeAkoDTO");

        // Both odds use two fraction digits and the same flag, so odds and custom odds always show
        // at the same precision.
        return new PremadeAko(
            StringsKt.drop(premadeAkoDTO.getOutcomeId(), 1),
            premadeAkoDTO.getFixtureId(),
            premadeAkoDTO.getMarketId(),
            premadeAkoDTO.getInfo(),
            premadeAkoDTO.getFixtureName(),
            dateTimeFormat.formatRelative(new DateTime(premadeAkoDTO.getFixtureDateTime())),
            premadeAkoDTO.getOutcomeName(),
            premadeAkoDTO.getOutcomeLongName(),
            numberFormat.formatFixed(premadeAkoDTO.getOdds(), FractionDigits.TWO, true),
            numberFormat.formatFixed(premadeAkoDTO.getCustomOdds(), FractionDigits.TWO, true),
            premadeAkoDTO.getSupportGroup(),
            premadeAkoDTO.getSupportGroupEx(),
            jalvedor.isOddSelected(StringsKt.drop(premadeAkoDTO.getOutcomeId(), 1)),
            sportIconProvider.resolveResourceId(premadeAkoDTO.getSportIcon())
        );
    }
}
