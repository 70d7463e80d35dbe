/*
 * Formats and parses dates for the brand's language. The brand is loaded once and gives the Locale
 * and three brand-specific patterns. A zone is also captured from the time provider when the
 * object is built. formatDateTime rereads the provider's zone on each call, while toLocalZone and
 * formatRelative use the captured one. formatTime gives elapsed-time phrases through the
 * Localiser, and formatRelative gives today or tomorrow labels through the translations
 * repository.
 */
package fortuna.support;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import fortuna.core.brand.model.Brand;
import fortuna.core.localisation.domain.StringKey;

import app.logging.BrandProvider;
import melnotro.dateformat.DateFormatter;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.Localiser;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class LocalizedDateFormatter implements DateFormatter {

    public static final Companion Companion = new Companion(null);
    public final TranslationsRepository translations;
    public final Localiser localiser;
    public final CurrentDateTimeProvider currentDateTime;
    public final Brand brand;
    public final DateTimeFormatter dateTimeFormatter;
    public final DateTimeFormatter dateOnlyFormatter;
    public final DateTimeFormatter weekdayDateFormatter;
    public final DateTimeFormatter timeFormatter;
    public final Locale locale;
    public final DateTimeZone zone;

    public LocalizedDateFormatter(
            BrandProvider loadBrand,
            TranslationsRepository translations,
            Localiser string,
            CurrentDateTimeProvider currentDateTimeProvider
    ) {
        Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        Intrinsics.checkNotNullParameter(translations, "translations");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(currentDateTimeProvider, "currentDateTimeProvider");

        this.translations = translations;
        localiser = string;
        currentDateTime = currentDateTimeProvider;

        brand = loadBrand.loadBrand();
        String brandLanguage = brand.getLanguage();
        // Built from the language code alone, with no country, so only language-specific names
        // such as weekdays are localised.
        locale = new Locale(brandLanguage);

        // Captured once, so toLocalZone keeps using this zone even if the provider later reports
        // another.
        zone = currentDateTimeProvider.invoke().getZone();

        timeFormatter = DateTimeFormat.forPattern("HH:mm").withLocale(locale);
        String dateTimePattern = "EE d. M. yyyy HH:mm";
        // SK and CZ keep the default pattern. The same brands are listed in all three switches,
        // and a brand missing from them makes the constructor throw.
        switch (brand) {
            case PL:
                dateTimePattern = "EEE, d.MM.yyyy, HH:mm";
                break;
            case RO:
            case CP:
                dateTimePattern = "EEE, dd.MM.yyyy, HH:mm";
                break;
            case HR:
                dateTimePattern = "EEE, dd. MM. yyyy. HH:mm";
                break;
            case SK:
            case CZ:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        dateTimeFormatter = DateTimeFormat.forPattern(dateTimePattern).withLocale(locale);

        String dateOnlyPattern = "d. M. yyyy";
        switch (brand) {
            case PL:
                dateOnlyPattern = "d.MM.yyyy";
                break;
            case RO:
            case CP:
                dateOnlyPattern = "dd.MM.yyyy";
                break;
            case HR:
                dateOnlyPattern = "dd. MM. yyyy";
                break;
            case SK:
            case CZ:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        dateOnlyFormatter = DateTimeFormat.forPattern(dateOnlyPattern).withLocale(locale);

        String weekdayDatePattern = "EE d. M. yyyy";
        switch (brand) {
            case PL:
                weekdayDatePattern = "EEE, d.MM.yyyy";
                break;
            case RO:
            case CP:
                weekdayDatePattern = "EEE, dd.MM.yyyy";
                break;
            case HR:
                weekdayDatePattern = "EEE, dd. MM. yyyy";
                break;
            case SK:
            case CZ:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        weekdayDateFormatter = DateTimeFormat.forPattern(weekdayDatePattern).withLocale(locale);
    }

    @Override
    public String formatDateTime(DateTime date, boolean withTime) {
        Intrinsics.checkNotNullParameter(date, "date");

        // The zone is read from the provider on each call, unlike toLocalZone.
        DateTime dateInLocalTimeZone = date.withZone(currentDateTime.invoke().getZone());

        if (!withTime) {
            return weekdayDateFormatter.print(dateInLocalTimeZone);
        }

        return dateTimeFormatter.print(dateInLocalTimeZone);
    }

    @Override
    public String formatDate(DateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Uses one fixed pattern for every brand. A null result is turned into an empty string.
        String formattedDate = TimeFormatter.INSTANCE.format("d.M.yyyy", date);
        return formattedDate == null ? "" : formattedDate;
    }

    @Override
    public String formatTime(DateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        long now = currentDateTime.invoke().getMillis();
        long then = date.getMillis();
        long diff = now - then;

        // Anything within 2,500 ms either side of now reads as "now".
        if (Math.abs(diff) <= 5000 / 2) {
            return localiser.translate(StringKey.TIME_ELAPSED_NOW);
        }

        // Times more than 2.5 s in the future are shown as a plain date.
        if (then > now) {
            return formatDate(date);
        }

        // Reuse this variable
        long quotient = diff / 60000;
        // Whole minutes, rounded down. Differences from 2.5 s up to 59.999 s give 0 and also read
        // as "now".
        if (quotient <= 0) {
            return localiser.translate(StringKey.TIME_ELAPSED_NOW);
        }
        if (quotient == 1) {
            return localiser.translate(StringKey.TIME_ELAPSED_ONE_MINUTE_AGO);
        }

        // For 150,000 ms, this gives 0 hours, so the result is the minutes phrase with 2.
        quotient = diff / (1000 * 60 * 60);
        if (quotient <= 0) {
            return localiser.translate(StringKey.TIME_ELAPSED_MINUTES_AGO, diff / 60000);
        }
        if (quotient == 1) {
            return localiser.translate(StringKey.TIME_ELAPSED_ONE_HOUR_AGO);
        }

        // This "yesterday" counts elapsed time from 24 to 47 hours, not calendar days.
        quotient = diff / (1000 * 60 * 60 * 24);
        if (quotient <= 0) {
            return localiser.translate(StringKey.TIME_ELAPSED_HOURS_AGO, diff / (1000 * 60 * 60));
        }
        if (quotient == 1) {
            return localiser.translate(StringKey.TIME_ELAPSED_YESTERDAY);
        }

        // For 50 hours (180,000,000 ms), this gives 2 days. Anything over 30 days falls back to
        // the date.
        if (quotient <= 30) {
            return localiser.translate(StringKey.TIME_ELAPSED_DAYS_AGO, diff / (1000 * 60 * 60 * 24));
        }

        return formatDate(date);
    }

    @Override
    public DateTime toDateTime(long millis) {
        // The result is pinned to UTC and not to the brand zone.
        return new DateTime(millis, DateTimeZone.UTC);
    }

    @Override
    public DateTime parseDateTime(String dateTimeStr) {
        Intrinsics.checkNotNullParameter(dateTimeStr, "dateTimeStr");
        // Uses Joda's strict ISO date-time parser. Text that does not match throws
        // IllegalArgumentException.
        DateTime time = ISODateTimeFormat.dateTime().parseDateTime(dateTimeStr);
        Intrinsics.checkNotNullExpressionValue(time, "parseDateTime(...)");
        return time;
    }

    @Override
    public String formatRelative(DateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Today is taken in the provider's zone, while the event is converted with the zone
        // captured in the constructor.
        LocalDate today = currentDateTime.invoke().toLocalDate();
        DateTime datetime = toLocalZone(date);
        LocalDate thatDay = datetime.toLocalDate();

        // Only today and tomorrow get the short label with time. Past days and later days get the
        // full brand pattern.
        boolean isToday = Intrinsics.areEqual(thatDay, today);
        boolean isTomorrow = Intrinsics.areEqual(thatDay, today.plusDays(1));

        if (isToday) {
            String todayText = translations.getString("today");
            return todayText + " " + timeFormatter.print(datetime);
        } else if (isTomorrow) {
            String tomorrowText = translations.getString("tomorrow");
            return tomorrowText + " " + timeFormatter.print(datetime);
        } else {
            String print = dateTimeFormatter.print(datetime);
            Intrinsics.checkNotNullExpressionValue(print, "print(...)");
            return print;
        }
    }

    /**
     * Uses the zone captured at construction.
     */
    public final DateTime toLocalZone(DateTime time) {
        return time.withZone(zone);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
