/*
 * Forwards IBAN work to the client repository. It can upload a document together with an IBAN to a
 * URL, or check an IBAN. Each reports its result through a callback.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.rest.RestCallback;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class IbanViewModel extends ViewModel {

    public final ClientRepository repository;

    public IbanViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * The file is the only argument that is not null-checked; it is passed on as given.
     */
    public final void uploadDocument(String url, File file, String iban, RestCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iban, "iban");
        Intrinsics.checkNotNullParameter(callback, "callback");
        repository.uploadIbanDocument(url, file, iban, callback);
    }

    /**
     * Nothing is returned here; the result arrives only through the callback.
     */
    public final void checkIban(String iban, RestCallback<Object> callback) {
        Intrinsics.checkNotNullParameter(iban, "iban");
        Intrinsics.checkNotNullParameter(callback, "callback");
        repository.checkIban(iban, callback);
    }
}
