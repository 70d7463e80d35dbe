/*
 * Binds the contact screen layout, whose root is a ScrollView, to twenty-one named child views.
 * These are eleven text views, two LinearLayout containers, and eight image views for calling,
 * messaging, e-mail and five social links. inflate produces the view tree and passes it to bind,
 * which looks each child up in the order the fields are declared and throws on the first one
 * absent. The constructor is private, so only bind creates instances, and the final fields of each
 * one are all non-null.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_contact_us: contact us: help desk phone and e-mail, contact form, shops, social links.
 */
public final class FragmentContactUsBinding implements ViewBinding {
    /**
     * bind casts the inflated top view to ScrollView, so the layout's outermost element must be a
     * ScrollView or a subclass of it.
     */
    public final ScrollView rootView;
    public final TextView textviewOpeningTimes;
    public final TextView headerCallUs;
    public final TextView textviewCallLabel;
    public final TextView callUsNumber;
    /**
     * Declared as ImageView, so the layout element with this ID must be an ImageView or a subclass
     * of it. A different widget there fails with a ClassCastException when bind assigns it to its
     * typed local.
     */
    public final ImageView buttonCallImg;
    public final ImageView iconSendMessage;
    /**
     * This is a container, not a single widget. The element with this ID must be a LinearLayout,
     * or the assignment in bind fails.
     */
    public final LinearLayout contactFormLayout;
    /**
     * Declared as TextView, so the layout may use a TextView or any subclass of it under this ID.
     */
    public final TextView btnOpenContactForm;
    public final TextView headerSendEmail;
    public final TextView textviewEmailLabel;
    public final TextView emailText;
    /**
     * The same type rule as the call image applies: the element must be an ImageView or a subclass
     * of it.
     */
    public final ImageView btnSendEmailImg;
    public final TextView visitOurShops;
    /**
     * The second container, with the same LinearLayout type requirement as contactFormLayout.
     */
    public final LinearLayout shopLocatorLayout;
    public final TextView headerFindBranches;
    public final TextView headerFindUs;
    /**
     * The five social image views are looked up last, in this declaration order. A layout missing
     * several of them reports only the earliest.
     */
    public final ImageView buttonFacebook;
    public final ImageView buttonGooglePlus;
    public final ImageView buttonInstagram;
    public final ImageView buttonTwitter;
    public final ImageView buttonYoutube;

    /**
     * Private, and its only caller is bind, which has already checked every argument for null.
     */
    private FragmentContactUsBinding(ScrollView rootView, TextView textviewOpeningTimes, TextView headerCallUs, TextView textviewCallLabel, TextView callUsNumber, ImageView buttonCallImg, ImageView iconSendMessage, LinearLayout contactFormLayout, TextView btnOpenContactForm, TextView headerSendEmail, TextView textviewEmailLabel, TextView emailText, ImageView btnSendEmailImg, TextView visitOurShops, LinearLayout shopLocatorLayout, TextView headerFindBranches, TextView headerFindUs, ImageView buttonFacebook, ImageView buttonGooglePlus, ImageView buttonInstagram, ImageView buttonTwitter, ImageView buttonYoutube) {
        this.rootView = rootView;
        this.textviewOpeningTimes = textviewOpeningTimes;
        this.headerCallUs = headerCallUs;
        this.textviewCallLabel = textviewCallLabel;
        this.callUsNumber = callUsNumber;
        this.buttonCallImg = buttonCallImg;
        this.iconSendMessage = iconSendMessage;
        this.contactFormLayout = contactFormLayout;
        this.btnOpenContactForm = btnOpenContactForm;
        this.headerSendEmail = headerSendEmail;
        this.textviewEmailLabel = textviewEmailLabel;
        this.emailText = emailText;
        this.btnSendEmailImg = btnSendEmailImg;
        this.visitOurShops = visitOurShops;
        this.shopLocatorLayout = shopLocatorLayout;
        this.headerFindBranches = headerFindBranches;
        this.headerFindUs = headerFindUs;
        this.buttonFacebook = buttonFacebook;
        this.buttonGooglePlus = buttonGooglePlus;
        this.buttonInstagram = buttonInstagram;
        this.buttonTwitter = buttonTwitter;
        this.buttonYoutube = buttonYoutube;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so it shapes the root's layout
     * params but is not attached. addView attaches the view only when asked, and with a null
     * parent that call throws.
     */
    public static FragmentContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each of the twenty-one lookups is followed by a null check that hardcodes the ID in its
     * message. The first missing ID ends the bind with a NullPointerException, and later IDs are
     * not checked. A view found under the right ID but of the wrong class fails instead with a
     * ClassCastException when it is assigned to its typed local.
     */
    public static FragmentContactUsBinding bind(View view) {
        TextView textviewOpeningTimes = ViewBindings.findChildViewById(view, R.id.textview_opening_times);
        if (textviewOpeningTimes == null) {
            throw new NullPointerException("Missing required view with ID: textview_opening_times");
        }
        TextView headerCallUs = ViewBindings.findChildViewById(view, R.id.header_call_us);
        if (headerCallUs == null) {
            throw new NullPointerException("Missing required view with ID: header_call_us");
        }
        TextView textviewCallLabel = ViewBindings.findChildViewById(view, R.id.textview_call_label);
        if (textviewCallLabel == null) {
            throw new NullPointerException("Missing required view with ID: textview_call_label");
        }
        TextView callUsNumber = ViewBindings.findChildViewById(view, R.id.call_us_number);
        if (callUsNumber == null) {
            throw new NullPointerException("Missing required view with ID: call_us_number");
        }
        ImageView buttonCallImg = ViewBindings.findChildViewById(view, R.id.button_call_img);
        if (buttonCallImg == null) {
            throw new NullPointerException("Missing required view with ID: button_call_img");
        }
        ImageView iconSendMessage = ViewBindings.findChildViewById(view, R.id.icon_send_message);
        if (iconSendMessage == null) {
            throw new NullPointerException("Missing required view with ID: icon_send_message");
        }
        LinearLayout contactFormLayout = ViewBindings.findChildViewById(view, R.id.contact_form_layout);
        if (contactFormLayout == null) {
            throw new NullPointerException("Missing required view with ID: contact_form_layout");
        }
        TextView btnOpenContactForm = ViewBindings.findChildViewById(view, R.id.btn_open_contact_form);
        if (btnOpenContactForm == null) {
            throw new NullPointerException("Missing required view with ID: btn_open_contact_form");
        }
        TextView headerSendEmail = ViewBindings.findChildViewById(view, R.id.header_send_email);
        if (headerSendEmail == null) {
            throw new NullPointerException("Missing required view with ID: header_send_email");
        }
        TextView textviewEmailLabel = ViewBindings.findChildViewById(view, R.id.textview_email_label);
        if (textviewEmailLabel == null) {
            throw new NullPointerException("Missing required view with ID: textview_email_label");
        }
        TextView emailText = ViewBindings.findChildViewById(view, R.id.email_text);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: email_text");
        }
        ImageView btnSendEmailImg = ViewBindings.findChildViewById(view, R.id.btn_send_email_img);
        if (btnSendEmailImg == null) {
            throw new NullPointerException("Missing required view with ID: btn_send_email_img");
        }
        TextView visitOurShops = ViewBindings.findChildViewById(view, R.id.visit_our_shops);
        if (visitOurShops == null) {
            throw new NullPointerException("Missing required view with ID: visit_our_shops");
        }
        LinearLayout shopLocatorLayout = ViewBindings.findChildViewById(view, R.id.shop_locator_layout);
        if (shopLocatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: shop_locator_layout");
        }
        TextView headerFindBranches = ViewBindings.findChildViewById(view, R.id.header_find_branches);
        if (headerFindBranches == null) {
            throw new NullPointerException("Missing required view with ID: header_find_branches");
        }
        TextView headerFindUs = ViewBindings.findChildViewById(view, R.id.header_find_us);
        if (headerFindUs == null) {
            throw new NullPointerException("Missing required view with ID: header_find_us");
        }
        ImageView buttonFacebook = ViewBindings.findChildViewById(view, R.id.button_facebook);
        if (buttonFacebook == null) {
            throw new NullPointerException("Missing required view with ID: button_facebook");
        }
        ImageView buttonGooglePlus = ViewBindings.findChildViewById(view, R.id.button_google_plus);
        if (buttonGooglePlus == null) {
            throw new NullPointerException("Missing required view with ID: button_google_plus");
        }
        ImageView buttonInstagram = ViewBindings.findChildViewById(view, R.id.button_instagram);
        if (buttonInstagram == null) {
            throw new NullPointerException("Missing required view with ID: button_instagram");
        }
        ImageView buttonTwitter = ViewBindings.findChildViewById(view, R.id.button_twitter);
        if (buttonTwitter == null) {
            throw new NullPointerException("Missing required view with ID: button_twitter");
        }
        ImageView buttonYoutube = ViewBindings.findChildViewById(view, R.id.button_youtube);
        if (buttonYoutube == null) {
            throw new NullPointerException("Missing required view with ID: button_youtube");
        }
        // The root is cast only after every child has been found. So a layout with a
        // non-ScrollView root passes all the child checks and then fails here.
        return new FragmentContactUsBinding((ScrollView) view, textviewOpeningTimes, headerCallUs, textviewCallLabel, callUsNumber, buttonCallImg, iconSendMessage, contactFormLayout, btnOpenContactForm, headerSendEmail, textviewEmailLabel, emailText, btnSendEmailImg, visitOurShops, shopLocatorLayout, headerFindBranches, headerFindUs, buttonFacebook, buttonGooglePlus, buttonInstagram, buttonTwitter, buttonYoutube);
    }
}
