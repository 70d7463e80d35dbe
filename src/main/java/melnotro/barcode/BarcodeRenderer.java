/*
 * Thin wrapper that rejects a null barcodeFormat and passes content, format, width, height and
 * flag unchanged to the injected BarcodeGenerator, returning its Bitmap; content itself is not
 * checked here.
 */
package melnotro.barcode;

import android.graphics.Bitmap;

import fortuna.core.barcode.data.BarcodeGenerator;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeRenderer {

    public final BarcodeGenerator generator;

    public BarcodeRenderer(BarcodeGenerator generator) {
        Intrinsics.checkNotNullParameter(generator, "generator");
        this.generator = generator;
    }

    public final Bitmap render(String content, BarcodeGenerator.BarcodeFormat barcodeFormat, int width, int height, boolean flag) {
        Intrinsics.checkNotNullParameter(barcodeFormat, "barcodeFormat");
        return generator.generate(content, barcodeFormat, width, height, flag);
    }
}
