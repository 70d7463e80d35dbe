/*
 * Unsigned arithmetic on 64-bit longs: comparison, conversion to double, and text in any radix,
 * all reading the sign bit as the top value bit.
 */
package melnotro.cy;

public abstract class o {
    // Compares two longs as unsigned values.
    public static final int a(long first, long second) {
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes Long.MAX_VALUE
        // and 1 becomes Long.MIN_VALUE + 1, so -1 ranks higher.
        return kotlin.jvm.internal.Intrinsics.compare(first ^ 0x8000000000000000L, second ^ 0x8000000000000000L);
    }

    public static final double b(long value) {
        // The top 53 bits, scaled by 2048, plus the low 11 bits rebuild the unsigned value without
        // a negative intermediate.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    public static final String c(long value) {
        return d(value, 10);
    }

    public static final String d(long value, int radix) {
        if (value >= 0L) {
            String string = Long.toString(value, kotlin.text.CharsKt.checkRadix(radix));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(this, checkRadix(radix))");
            return string;
        }
        // Negative as signed: divide the unsigned value by the radix without overflow.
        long divisor = radix;
        // Halving first keeps the dividend non-negative; the doubled quotient is then at most one
        // too small, and the check below corrects that.
        long quotient = (value >>> 1) / divisor << 1;
        long remainder = value - quotient * divisor;
        if (remainder >= divisor) {
            remainder -= divisor;
            quotient += 1L;
        }
        String quotientString = Long.toString(quotient, kotlin.text.CharsKt.checkRadix(radix));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotientString, "toString(this, checkRadix(radix))");
        String remainderString = Long.toString(remainder, kotlin.text.CharsKt.checkRadix(radix));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(remainderString, "toString(this, checkRadix(radix))");
        // For -1 in radix 10, the quotient is 1844674407370955161 and the remainder is 5, giving
        // 18446744073709551615; the remainder is always a single digit.
        return quotientString + remainderString;
    }
}
