/*
 * Inflates the change-username layout detached and binds its one text input inside a LinearLayout
 * root. bind refuses any tree that lacks that input.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for login_change_username: the new-username input of LoginActivity's change-username dialog. */
public final class LoginChangeUsernameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText inputLayoutChangeUsername;

    /**
     * The constructor is public and does no checks. Only bind guarantees a non-null input.
     */
    public LoginChangeUsernameBinding(LinearLayout rootView, TextInputEditText inputLayoutChangeUsername) {
        this.rootView = rootView;
        this.inputLayoutChangeUsername = inputLayoutChangeUsername;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always passes a null parent and no attachment, so the root gets no layout params from a
     * container. Whatever the view is later added to decides them.
     */
    public static LoginChangeUsernameBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.login_change_username, null, false));
    }

    public static LoginChangeUsernameBinding bind(View view) {
        TextInputEditText input = ViewBindings.findChildViewById(view, R.id.input_layout_change_username);
        if (input == null) {
            // The ID is turned into its full resource name for the message, which needs the view's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input_layout_change_username)));
        }
        return new LoginChangeUsernameBinding((LinearLayout) view, input);
    }
}
