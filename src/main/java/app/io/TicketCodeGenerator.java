/*
 * Builds a code with no separators from the MAIN ticket kind's first letter, the loaded brand's
 * enum name and the given number, for example ending in "42" for 42. The brand is loaded again on
 * each call.
 */
package app.io;

import fortuna.core.ticket.data.TicketKind;

import app.logging.BrandProvider;

public final class TicketCodeGenerator {
    public final BrandProvider loadBrand;

    public TicketCodeGenerator(BrandProvider loadBrand) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        this.loadBrand = loadBrand;
    }

    public final String ticketCode(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(TicketKind.MAIN.getFirstLetter());
        sb.append(this.loadBrand.loadBrand().name());
        sb.append(i);
        return sb.toString();
    }
}
