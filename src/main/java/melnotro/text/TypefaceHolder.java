/*
 * Keeps one shared Typeface in a volatile static field, null until set.
 */
package melnotro.text;

import android.graphics.Typeface;

public abstract class TypefaceHolder {

    public static volatile Typeface typeface;
}
