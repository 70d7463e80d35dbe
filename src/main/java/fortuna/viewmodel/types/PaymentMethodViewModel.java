/*
 * Forwards a payment-method document upload to the client repository: the target URL, an optional
 * file, the method type and a callback.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.rest.RestCallback;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PaymentMethodViewModel extends ViewModel {

    public final ClientRepository repository;

    public PaymentMethodViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * url, paymentMethodType and callback are null-checked and throw at once if null. The file is
     * passed on as given, null included.
     */
    public final void addPaymentMethod(String url, File file, String paymentMethodType, RestCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(paymentMethodType, "paymentMethodType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        repository.uploadPaymentMethodDocument(url, file, paymentMethodType, callback);
    }
}
