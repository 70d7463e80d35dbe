/*
 * Gives the current time in the time zone tied to the app's brand. The brand is read once when the
 * object is built and mapped to a zone id. That zone is resolved once and kept, and each invoke
 * converts the present instant into it.
 */
package fortuna.support;

import fortuna.core.brand.model.Brand;

import app.logging.BrandProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class BrandTimeZoneProvider implements CurrentDateTimeProvider {

    public final Brand brand;
    public final DateTimeZone zone;

    public BrandTimeZoneProvider(BrandProvider loadBrand) {
        Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        this.brand = loadBrand.loadBrand();
        String zoneId;
        // CP and RO share the Bucharest zone. Any brand not listed throws
        // NoWhenBranchMatchedException, so building the object fails until a case is added here.
        switch (brand) {
            case CZ:
                zoneId = "Europe/Prague";
                break;
            case CP:
            case RO:
                zoneId = "Europe/Bucharest";
                break;
            case PL:
                zoneId = "Europe/Warsaw";
                break;
            case SK:
                zoneId = "Europe/Bratislava";
                break;
            case HR:
                zoneId = "Europe/Zagreb";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The zone is resolved once here and reused by every invoke call.
        DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(zoneId));
        this.zone = zone;
    }

    @Override
    public DateTime invoke() {
        DateTime now = DateTime.now();
        // withZone keeps the same instant and changes only the zone used for the date and time
        // fields.
        DateTime zoned = now.withZone(this.zone);
        Intrinsics.checkNotNullExpressionValue(zoned, "withZone(...)");
        return zoned;
    }
}
