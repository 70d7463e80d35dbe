/*
 * Declares producing an Android Bitmap from a given Android Context.
 */
package melnotro.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapGenerator {
    Bitmap generate(Context context);
}
