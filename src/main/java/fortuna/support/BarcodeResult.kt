package fortuna.support

/**
 * Outcome of BarcodeValidator.parseBarcode: an invalid code, a code alone, or a code with the
 * suffix cut from it (null when the code carries none).
 */
sealed class BarcodeResult {
    object InvalidBarcode : BarcodeResult()

    data class BarcodeOnly(val barcode: String) : BarcodeResult()

    data class BarcodeWithSuffix(val barcode: String, val suffix: String?) : BarcodeResult()
}
