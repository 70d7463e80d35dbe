package cz.pelvalin.fortuna.repository

import app.urlresult.JalvedorLookup
import app.urlresult.UrlResult
import cz.pelvalin.fortuna.model.account.DocumentScanType
import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.request.ApiCallback
import melnotro.request.ApiRequest
import melnotro.request.UploadCallback
import java.io.File

/**
 * The account actions of the signed-in client (password, verification documents, IBAN) and the web addresses of the
 * account pages, which are fetched once per page type and kept until clear (e.g. when the endpoint changes).
 */
class ClientRepository(private val clientService: ClientService) : JalvedorLookup {
    private val urls = mutableMapOf<String, Map<String, String>>()

    /** The address stored under key for the page type (e.g. "myaccount", "virtuals_webview"), or null. */
    suspend fun fetchValue(type: String, key: String): String? {
        val cached = synchronized(urls) { urls[type] }
        val pageUrls = cached ?: clientService.getUrlResponse(type)?.urls?.also { loaded ->
            synchronized(urls) { urls[type] = loaded }
        }
        return pageUrls?.get(key)
    }

    /** The address of [key] on the page type [type]: Missing when the page has none, Error when it can't be fetched. */
    override suspend fun findJalvedor(type: String, key: String): UrlResult =
        try {
            fetchValue(type, key)?.let { UrlResult.Success(key, it) } ?: UrlResult.Missing(key, null)
        } catch (e: Exception) {
            UrlResult.Error(key)
        }

    fun clear() {
        synchronized(urls) { urls.clear() }
    }

    fun changePassword(callback: ApiCallback, newPassword: String): ApiRequest =
        clientService.changePassword(callback, newPassword)

    fun uploadDocumentScans(
        url: String,
        type1: DocumentScanType,
        type2: DocumentScanType,
        firstFile: File?,
        secondFile: File?,
        thirdFile: File?,
        fourthFile: File?,
        callback: UploadCallback,
    ) = clientService.sendDocumentVerifyScan(url, type1, type2, firstFile, secondFile, thirdFile, fourthFile, callback)

    fun uploadProofDocuments(url: String, frontFile: File?, backFile: File?, callback: UploadCallback) =
        clientService.uploadIdScans(url, frontFile, backFile, callback)

    fun uploadPaymentMethodDocument(url: String, file: File?, paymentMethodType: String, callback: UploadCallback) =
        clientService.sendAlternativeVerifyScan(url, file, paymentMethodType, callback)

    fun uploadIbanDocument(url: String, file: File?, iban: String, callback: UploadCallback) =
        clientService.sendBankVerifyScan(url, file, iban, callback)

    fun checkIban(iban: String, callback: ApiCallback) = clientService.verifyIban(iban, callback)
}
