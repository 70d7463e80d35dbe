package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fortuna.support.BarcodeResult
import fortuna.support.BarcodeValidator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Checks each scanned ticket barcode and publishes what it is: a ticket code (with its suffix) or invalid. */
class TicketScannerViewModel : ViewModel(), KoinComponent {
    private val validator: BarcodeValidator by inject()
    private val result = MutableLiveData<BarcodeResult>()
    val scanResult: LiveData<BarcodeResult> = result

    fun processBarcode(barcode: String) {
        result.value = validator.parseBarcode(barcode, null, false)
    }
}
