/*
 * Checks scanned barcodes and splits them into a code and a suffix. Codes that start with "%" are
 * handled apart: they skip the length check when acceptPercent is set, are never trimmed, and are
 * the only codes escapePercent changes. isValid is the length gate for parseBarcode's standard
 * path. trimSuffix and extractSuffix both use the same 18-character cutoff, so their results fit
 * back together.
 */
package fortuna.support;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeValidator {

    public static final Companion companion = new Companion(null);
    /**
     * When true, isValid accepts any code that starts with "%" whatever its length, and this also
     * opens the BarcodeOnly branch of parseBarcode for such codes.
     */
    public final boolean acceptPercent;

    public BarcodeValidator(boolean acceptPercent) {
        this.acceptPercent = acceptPercent;
    }

    /**
     * Only codes with a leading "%" are changed, and then every "%" is replaced, not just the
     * first: "%A%B" becomes "%25A%25B". Other codes are returned as given.
     */
    public final String escapePercent(String scannedTicket) {
        Intrinsics.checkNotNullParameter(scannedTicket, "scannedTicket");
        return StringsKt.startsWith(scannedTicket, "%", false)
                ? StringsKt.replace(scannedTicket, "%", "%25", false)
                : scannedTicket;
    }

    /**
     * Codes longer than 18 characters give their last four characters, so a 22-character code
     * yields characters 19 to 22. Codes of 18 or fewer give null.
     */
    public final String extractSuffix(String barcode) {
        return barcode.length() > 18 ? StringsKt.takeLast(barcode, 4) : null;
    }

    /**
     * Drops the same four characters that extractSuffix returns, so a 20-character code keeps its
     * first 16. Codes starting with "%" and codes of 18 or fewer characters come back with the
     * same content.
     */
    public final String trimSuffix(String barcode) {
        if (!StringsKt.startsWith(barcode, "%", false)) {
            if (barcode.length() > 18) {
                String substring = barcode.substring(0, barcode.length() - 4);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                barcode = substring;
            } else {
                String substring2 = barcode.substring(0, barcode.length());
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                barcode = substring2;
            }
        }
        return barcode;
    }

    /**
     * When acceptPercent is set and the code starts with "%", length is not checked at all.
     */
    public final boolean isValid(String barcode) {
        boolean result = false;
        // The length check is skipped only for a leading "%" with acceptPercent set. Every other
        // code must be 16 to 22 characters long, both ends included.
        if (!StringsKt.startsWith(barcode, "%", false) || !acceptPercent) {
            int length = barcode.length();

            if (16 <= length && length < 23) {
                result = true;
            }

            if (!result) {
                return result;
            }
        }
        return true;
    }

    /**
     * The legacy path judges the code by the length of the separately passed suffix. The standard
     * path ignores that parameter and takes the suffix from the barcode itself.
     */
    public final BarcodeResult parseBarcode(String barcode, String suffix, boolean legacyFormat) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        boolean valid;
        int length;
        valid = false;

        if (legacyFormat) {
            length = barcode.length();

            // Short legacy codes of 12 to 14 characters need a 5-character suffix. A 13-character
            // code with a 5-character suffix gives BarcodeOnly, and a null or other-length suffix
            // gives InvalidBarcode.
            if (12 <= length && length < 15) {
                valid = true;
            }
            if (valid) {
                return suffix == null || suffix.length() != 5 ? BarcodeResult.InvalidBarcode.INSTANCE : new BarcodeResult.BarcodeOnly(barcode);
            }

            length = barcode.length();
            // Legacy codes of 16 to 18 characters fall through to the check below, which needs a
            // 4-character suffix.
            if (16 <= length && length < 19) {
                valid = true;
            }

        } else {
            BarcodeResult result;
            if (!this.isValid(barcode)) {
                result = BarcodeResult.InvalidBarcode.INSTANCE;
            } else {
                // Codes that reach this point without a "%" already passed isValid, so the same 16
                // to 22 range holds here. A 20-character code gives its first 16 characters as the
                // code and its last 4 as the suffix.
                if (!StringsKt.startsWith(barcode, "%", false)) {
                    length = barcode.length();
                    valid = 16 <= length && length < 23;
                    if (valid) {
                        result = new BarcodeResult.BarcodeWithSuffix(this.trimSuffix(barcode), this.extractSuffix(barcode));
                    } else {
                        result = BarcodeResult.InvalidBarcode.INSTANCE;
                    }
                } else {
                    // A percent code that passed isValid is kept whole, because trimSuffix leaves
                    // "%" codes unchanged.
                    result = new BarcodeResult.BarcodeOnly(this.trimSuffix(barcode));
                }
            }
            return result;
        }

        if (valid) {
            return suffix == null || suffix.length() != 4 ? BarcodeResult.InvalidBarcode.INSTANCE : new BarcodeResult.BarcodeWithSuffix(barcode, extractSuffix(barcode));
        }

        // Legacy codes with lengths outside 12 to 14 and 16 to 18 end here.
        return BarcodeResult.InvalidBarcode.INSTANCE;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
