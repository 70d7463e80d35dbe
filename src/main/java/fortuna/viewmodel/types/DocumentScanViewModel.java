/*
 * Passes a document-scan upload to the client repository: two scan types, up to four files, the
 * target URL and a result callback.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.model.account.DocumentScanType;
import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.rest.RestCallback;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * <p>
 *     ViewModel for uploading document scans.
 * </p>
 */
public final class DocumentScanViewModel extends ViewModel {

    public final ClientRepository repository;

    public DocumentScanViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * url, both types and the callback are null-checked and throw at once if null. The four files
     * are passed on as given, null included, in the same order.
     */
    public final void uploadScans(String url, DocumentScanType type1, DocumentScanType type2, File firstFile, File secondFile, File thirdFile, File fourthFile, RestCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type1, "type1");
        Intrinsics.checkNotNullParameter(type2, "type2");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.repository.uploadDocumentScans(url, type1, type2, firstFile, secondFile, thirdFile, fourthFile, callback);
    }
}
