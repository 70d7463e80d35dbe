package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.client.Request;
import melnotro.callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewModel extends ViewModel {

    public final ClientRepository repository;

    public PasswordViewModel(ClientRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Both arguments must be non-null. The returned Request comes straight from the repository.
     */
    public final Request changePassword(ResultCallback callback, String newPassword) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        return repository.changePassword(callback, newPassword);
    }
}
