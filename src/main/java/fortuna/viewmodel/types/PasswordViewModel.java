/*
 * Forwards a password change to the client repository and returns the ApiRequest it gets back.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.request.ApiRequest;
import melnotro.rest.RestCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewModel extends ViewModel {

    public final ClientRepository repository;

    public PasswordViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    public final ApiRequest changePassword(RestCallback<?> callback, String newPassword) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        // Generic types are erased at run time, so this cast is not checked; the callback's actual
        // type argument is never verified here.
        return repository.changePassword((RestCallback<Object>) callback, newPassword);
    }
}
