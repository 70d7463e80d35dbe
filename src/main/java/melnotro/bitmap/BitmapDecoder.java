/*
 * Declares turning a source string into an Android Bitmap.
 */
package melnotro.bitmap;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    Bitmap decode(String source);
}
