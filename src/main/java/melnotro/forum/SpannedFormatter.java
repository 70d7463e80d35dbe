/*
 * Contract that turns a Spanned text and an int, given a Context, into a CharSequence.
 */
package melnotro.forum;

import android.content.Context;
import android.text.Spanned;

public interface SpannedFormatter {
    CharSequence formatSpanned(Context context, Spanned spanned, int value);
}
