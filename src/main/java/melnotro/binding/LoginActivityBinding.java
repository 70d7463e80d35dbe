/*
 * Collects typed references to the views of the login layout under a LinearLayout root. These
 * cover the username, password and code inputs with their TextInputLayout wrappers, a biometric
 * card with its texts and image, a chat view and two ComposeViews, five buttons, a switch, a
 * scroll view, two texts and a toolbar. inflate and inflateWithParent inflate the layout and pass
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind performs 25 id
 * lookups in a fixed nested order, records the current id so the first missing one is reported in
 * a NullPointerException, and calls the constructor only when all are present. The root is stored
 * twice, as rootView and rootLayout.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.view.ChatView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout and the view that getRoot returns.
     */
    public final LinearLayout rootView;
    public final AppCompatTextView biometricDescriptionTv;
    public final AppCompatTextView biometricHeaderTv;
    public final CardView biometricsCard;
    public final AppCompatImageView biometricsImageView;
    public final Button btnCodeConfirm;
    public final Button btnContacts;
    public final ComposeView chatComposeView;
    public final ChatView chatView;
    /**
     * This field is not looked up by id. bind passes the same LinearLayout root here as for
     * rootView, so both fields refer to one object.
     */
    public final LinearLayout rootLayout;
    /**
     * The edit texts and their TextInputLayout wrappers are separate fields, each found by its own
     * id, so a layout in which only one of a pair carries its id still fails to bind.
     */
    public final TextInputEditText inputCode;
    public final TextInputLayout inputLayoutCode;
    public final TextInputLayout inputLayoutPassword;
    public final TextInputLayout inputLayoutUsername;
    public final TextInputEditText inputPassword;
    public final TextInputEditText inputUsername;
    public final LinearLayout layoutLoginFooter;
    public final LinearLayout layoutPhoneVerification;
    public final ComposeView loginComposeView;
    public final Button loginConfirmBtn;
    public final Button loginForgottenPassBtn;
    public final Button loginRegisterBtn;
    /**
     * This is the platform android.widget.Switch; the layout element must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final Switch loginSwitch;
    public final TextView messageTextview;
    public final ScrollView scrollView;
    public final TextView textViewCodeInfo;
    public final Toolbar toolbarPlain;

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    public static LoginActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static LoginActivityBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false makes inflate return the layout root itself; with true it would return the parent,
        // which bind would then search and cast to LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        // With z true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoginActivityBinding bind(View view) {
        // i is reassigned before each lookup so the final throw names the first missing view. For
        // example, if the two biometric texts are found but biometrics_card is absent, i was last
        // set to R.id.biometrics_card, every inner if is skipped, and the message is "Missing
        // required view with ID: " plus that resource's full name.
        int i = R.id.biometric_description_tv;
        // Each lookup is nested in the previous non-null check, so once one view is missing none
        // of the later ids are searched.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.biometric_description_tv);
        if (appCompatTextView != null) {
            i = R.id.biometric_header_tv;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.biometric_header_tv);
            if (appCompatTextView2 != null) {
                i = R.id.biometrics_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.biometrics_card);
                if (cardView != null) {
                    i = R.id.biometrics_imageView;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.biometrics_imageView);
                    if (appCompatImageView != null) {
                        i = R.id.btn_codeConfirm;
                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_codeConfirm);
                        if (button != null) {
                            i = R.id.btn_contacts;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btn_contacts);
                            if (button2 != null) {
                                i = R.id.chat_compose_view;
                                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.chat_compose_view);
                                if (composeView != null) {
                                    i = R.id.chat_view;
                                    // The cast assumes chat_view is a ChatView or subclass;
                                    // another type throws ClassCastException instead of the
                                    // missing-view message.
                                    ChatView chatView = (ChatView) ViewBindings.findChildViewById(view, R.id.chat_view);
                                    if (chatView != null) {
                                        // The root cast comes in the middle of the chain, after
                                        // the chat view is found, and i is not changed because the
                                        // root is not looked up by id. If the root is not a
                                        // LinearLayout, a ClassCastException is raised here.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        i = R.id.input_code;
                                        // From here the lookup order matches the constructor's
                                        // parameter order: code input, then the code, password and
                                        // username layouts, then the password and username edit
                                        // texts.
                                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_code);
                                        if (textInputEditText != null) {
                                            i = R.id.input_layout_code;
                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_code);
                                            if (textInputLayout != null) {
                                                i = R.id.input_layout_password;
                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_password);
                                                if (textInputLayout2 != null) {
                                                    i = R.id.input_layout_username;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_username);
                                                    if (textInputLayout3 != null) {
                                                        i = R.id.input_password;
                                                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_password);
                                                        if (textInputEditText2 != null) {
                                                            i = R.id.input_username;
                                                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input_username);
                                                            if (textInputEditText3 != null) {
                                                                i = R.id.layout_login_footer;
                                                                // The footer and phone-verification containers are
                                                                // both plain LinearLayouts, and their order here
                                                                // decides which one becomes layoutLoginFooter and
                                                                // which becomes layoutPhoneVerification in the
                                                                // constructor call.
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_login_footer);
                                                                if (linearLayout2 != null) {
                                                                    i = R.id.layout_phoneVerification;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_phoneVerification);
                                                                    if (linearLayout3 != null) {
                                                                        i = R.id.login_compose_view;
                                                                        // This is the second ComposeView; the first,
                                                                        // chat_compose_view, was found earlier, and the two
                                                                        // go into different constructor slots.
                                                                        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.login_compose_view);
                                                                        if (composeView2 != null) {
                                                                            i = R.id.login_confirm_btn;
                                                                            // The three buttons are passed to the constructor in
                                                                            // lookup order: confirm, forgotten password,
                                                                            // register.
                                                                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.login_confirm_btn);
                                                                            if (button3 != null) {
                                                                                i = R.id.login_forgotten_pass_btn;
                                                                                Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.login_forgotten_pass_btn);
                                                                                if (button4 != null) {
                                                                                    i = R.id.login_register_btn;
                                                                                    Button button5 = (Button) ViewBindings.findChildViewById(view, R.id.login_register_btn);
                                                                                    if (button5 != null) {
                                                                                        i = R.id.login_switch;
                                                                                        // The local variable is named after the field rather
                                                                                        // than the type so it does not shadow the Switch
                                                                                        // class name.
                                                                                        Switch loginSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.login_switch);
                                                                                        if (loginSwitch != null) {
                                                                                            i = R.id.message_textview;
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_textview);
                                                                                            if (textView != null) {
                                                                                                i = R.id.scrollView;
                                                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                                                if (scrollView != null) {
                                                                                                    i = R.id.textView_codeInfo;
                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_codeInfo);
                                                                                                    if (textView2 != null) {
                                                                                                        i = R.id.toolbar_plain;
                                                                                                        // This is the last required lookup; only when the
                                                                                                        // toolbar is also found is the binding built.
                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_plain);
                                                                                                        if (toolbar != null) {
                                                                                                            // linearLayout is passed twice, filling both
                                                                                                            // rootView and rootLayout. The arguments are
                                                                                                            // positional, so adding or reordering a view means
                                                                                                            // changing this call, the constructor signature and
                                                                                                            // the assignments together; swapping two same-typed
                                                                                                            // arguments such as the TextInputLayouts would
                                                                                                            // compile but bind the wrong views.
                                                                                                            return new LoginActivityBinding(linearLayout, appCompatTextView, appCompatTextView2, cardView, appCompatImageView, button, button2, composeView, chatView, linearLayout, textInputEditText, textInputLayout, textInputLayout2, textInputLayout3, textInputEditText2, textInputEditText3, linearLayout2, linearLayout3, composeView2, button3, button4, button5, loginSwitch, textView, scrollView, textView2, toolbar);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName converts i into a readable
        // resource name, and it would itself throw Resources.NotFoundException if i were not a
        // valid id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The constructor is public and performs no null checks, so only objects built through bind
     * are sure to have every field non-null.
     */
    public LoginActivityBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, CardView cardView, AppCompatImageView appCompatImageView, Button button, Button button2, ComposeView composeView, ChatView chatView, LinearLayout linearLayout2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, LinearLayout linearLayout3, LinearLayout linearLayout4, ComposeView composeView2, Button button3, Button button4, Button button5, Switch loginSwitchView, TextView textView, ScrollView scrollView, TextView textView2, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.biometricDescriptionTv = appCompatTextView;
        this.biometricHeaderTv = appCompatTextView2;
        this.biometricsCard = cardView;
        this.biometricsImageView = appCompatImageView;
        this.btnCodeConfirm = button;
        this.btnContacts = button2;
        this.chatComposeView = composeView;
        this.chatView = chatView;
        // When called from bind, this receives the same object as rootView.
        this.rootLayout = linearLayout2;
        this.inputCode = textInputEditText;
        this.inputLayoutCode = textInputLayout;
        this.inputLayoutPassword = textInputLayout2;
        this.inputLayoutUsername = textInputLayout3;
        this.inputPassword = textInputEditText2;
        this.inputUsername = textInputEditText3;
        this.layoutLoginFooter = linearLayout3;
        this.layoutPhoneVerification = linearLayout4;
        this.loginComposeView = composeView2;
        this.loginConfirmBtn = button3;
        this.loginForgottenPassBtn = button4;
        this.loginRegisterBtn = button5;
        // The parameter name differs from the field name only so it does not clash with the Switch
        // type.
        this.loginSwitch = loginSwitchView;
        this.messageTextview = textView;
        this.scrollView = scrollView;
        this.textViewCodeInfo = textView2;
        this.toolbarPlain = toolbar;
    }
}
