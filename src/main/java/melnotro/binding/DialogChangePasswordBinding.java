/*
 * Binds the change-password dialog layout, a LinearLayout root holding two EditTextWithCustomError
 * fields and two TextInputLayout wrappers, to typed fields. inflate always inflates that layout
 * and hands the root to bind. bind looks up the four children in order and throws, naming the
 * first absent id, if any of them is missing.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.widgets.EditTextWithCustomError;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangePasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditTextWithCustomError inputHintOne;
    public final EditTextWithCustomError inputHintTwo;
    public final TextInputLayout inputPasswordOne;
    public final TextInputLayout inputPasswordTwo;

    public DialogChangePasswordBinding(LinearLayout linearLayout, EditTextWithCustomError editTextWithCustomError, EditTextWithCustomError editTextWithCustomError2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        this.rootView = linearLayout;
        this.inputHintOne = editTextWithCustomError;
        this.inputHintTwo = editTextWithCustomError2;
        this.inputPasswordOne = textInputLayout;
        this.inputPasswordTwo = textInputLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the only inflate overload. Pass a null parent with false to get a detached root;
     * with z true, viewGroup must be non-null or addView throws.
     */
    public static DialogChangePasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps the returned view as the dialog root rather than the parent; attaching
        // happens by hand only when z asks for it.
        View inflate = layoutInflater.inflate(R.layout.dialog_changepassword, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogChangePasswordBinding bind(View view) {
        // i tracks the id being looked up so the exception can name it. For example, if
        // input_password_one is missing, the first two lookups succeed, i becomes
        // R.id.input_password_one, and the message names that resource.
        int i = R.id.input_hint_one;
        EditTextWithCustomError editTextWithCustomError = (EditTextWithCustomError) ViewBindings.findChildViewById(view, R.id.input_hint_one);
        if (editTextWithCustomError != null) {
            i = R.id.input_hint_two;
            EditTextWithCustomError editTextWithCustomError2 = (EditTextWithCustomError) ViewBindings.findChildViewById(view, R.id.input_hint_two);
            if (editTextWithCustomError2 != null) {
                i = R.id.input_password_one;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_password_one);
                if (textInputLayout != null) {
                    i = R.id.input_password_two;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_password_two);
                    if (textInputLayout2 != null) {
                        // Casts the root to LinearLayout; a root of any other type throws
                        // ClassCastException.
                        return new DialogChangePasswordBinding((LinearLayout) view, editTextWithCustomError, editTextWithCustomError2, textInputLayout, textInputLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
