/*
 * Forwards a proof-document upload to the client repository: a front file, a back file, the target
 * URL and a callback.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.rest.RestCallback;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DocumentUploadViewModel extends ViewModel {

    public final ClientRepository repository;

    public DocumentUploadViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Only url and callback are null-checked; either file may be null and is passed on as given.
     */
    public final void uploadProof(String url, File frontFile, File backFile, RestCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        repository.uploadProofDocuments(url, frontFile, backFile, callback);
    }
}
