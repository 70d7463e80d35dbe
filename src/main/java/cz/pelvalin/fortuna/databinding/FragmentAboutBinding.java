/*
 * Gives the about screen's code typed references to the views of fragment_about. inflate creates
 * the layout and hands it to bind. bind looks up each child by id, stops at the first one that is
 * missing, and passes the rest to the private constructor. The public final fields then hold these
 * views for as long as the binding lives.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for fragment_about: the about screen: version, app text, and its buttons.
 */
public final class FragmentAboutBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView scrollView;
    public final TextView textVersion;
    public final TextView textApp;
    public final TextView textCopyright;
    public final Button buttonCheckUpdate;
    public final Button buttonTutorial;
    public final Button buttonContactUs;
    public final Button buttonMoreApps;
    public final Button buttonSendLog;
    public final Button buttonOpenSource;
    public final Button buttonTerms;
    public final View delimiterTerms;
    public final TextView textClickRegulatory;
    public final View delimiterRegulatory;

    /**
     * Reached only through bind, which has already checked every view for null.
     */
    private FragmentAboutBinding(ScrollView rootView, TextView textVersion, TextView textApp, TextView textCopyright, Button buttonCheckUpdate, Button buttonTutorial, Button buttonContactUs, Button buttonMoreApps, Button buttonSendLog, Button buttonOpenSource, Button buttonTerms, View delimiterTerms, TextView textClickRegulatory, View delimiterRegulatory) {
        this.rootView = rootView;
        // The root also serves as scrollView, so both fields point to one ScrollView.
        this.scrollView = rootView;
        this.textVersion = textVersion;
        this.textApp = textApp;
        this.textCopyright = textCopyright;
        this.buttonCheckUpdate = buttonCheckUpdate;
        this.buttonTutorial = buttonTutorial;
        this.buttonContactUs = buttonContactUs;
        this.buttonMoreApps = buttonMoreApps;
        this.buttonSendLog = buttonSendLog;
        this.buttonOpenSource = buttonOpenSource;
        this.buttonTerms = buttonTerms;
        this.delimiterTerms = delimiterTerms;
        this.textClickRegulatory = textClickRegulatory;
        this.delimiterRegulatory = delimiterRegulatory;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed to inflate only to build layout params. The view is added by hand when
     * attachToParent is true, so parent must then be non-null.
     */
    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks views up in the order the fields are declared. The first missing id ends the bind with
     * a NullPointerException naming that id, and later ids are not checked.
     */
    public static FragmentAboutBinding bind(View view) {
        // findChildViewById searches the root's descendants, not the root itself.
        TextView textVersion = ViewBindings.findChildViewById(view, R.id.text_version);
        if (textVersion == null) {
            throw new NullPointerException("Missing required view with ID: text_version");
        }
        TextView textApp = ViewBindings.findChildViewById(view, R.id.text_app);
        if (textApp == null) {
            throw new NullPointerException("Missing required view with ID: text_app");
        }
        TextView textCopyright = ViewBindings.findChildViewById(view, R.id.text_copyright);
        if (textCopyright == null) {
            throw new NullPointerException("Missing required view with ID: text_copyright");
        }
        // The ids here mix camel case (button_checkUpdate) with underscores
        // (text_click_regulatory), and each must match the layout exactly.
        Button buttonCheckUpdate = ViewBindings.findChildViewById(view, R.id.button_checkUpdate);
        if (buttonCheckUpdate == null) {
            throw new NullPointerException("Missing required view with ID: button_checkUpdate");
        }
        Button buttonTutorial = ViewBindings.findChildViewById(view, R.id.button_tutorial);
        if (buttonTutorial == null) {
            throw new NullPointerException("Missing required view with ID: button_tutorial");
        }
        Button buttonContactUs = ViewBindings.findChildViewById(view, R.id.button_contactUs);
        if (buttonContactUs == null) {
            throw new NullPointerException("Missing required view with ID: button_contactUs");
        }
        Button buttonMoreApps = ViewBindings.findChildViewById(view, R.id.button_moreApps);
        if (buttonMoreApps == null) {
            throw new NullPointerException("Missing required view with ID: button_moreApps");
        }
        Button buttonSendLog = ViewBindings.findChildViewById(view, R.id.button_sendLog);
        if (buttonSendLog == null) {
            throw new NullPointerException("Missing required view with ID: button_sendLog");
        }
        Button buttonOpenSource = ViewBindings.findChildViewById(view, R.id.button_openSource);
        if (buttonOpenSource == null) {
            throw new NullPointerException("Missing required view with ID: button_openSource");
        }
        Button buttonTerms = ViewBindings.findChildViewById(view, R.id.button_terms);
        if (buttonTerms == null) {
            throw new NullPointerException("Missing required view with ID: button_terms");
        }
        View delimiterTerms = ViewBindings.findChildViewById(view, R.id.delimiter_terms);
        if (delimiterTerms == null) {
            throw new NullPointerException("Missing required view with ID: delimiter_terms");
        }
        TextView textClickRegulatory = ViewBindings.findChildViewById(view, R.id.text_click_regulatory);
        if (textClickRegulatory == null) {
            throw new NullPointerException("Missing required view with ID: text_click_regulatory");
        }
        View delimiterRegulatory = ViewBindings.findChildViewById(view, R.id.delimiter_regulatory);
        if (delimiterRegulatory == null) {
            throw new NullPointerException("Missing required view with ID: delimiter_regulatory");
        }
        // The root is cast to ScrollView, so a layout with another root type throws
        // ClassCastException here, after all the children were found.
        return new FragmentAboutBinding((ScrollView) view, textVersion, textApp, textCopyright, buttonCheckUpdate, buttonTutorial, buttonContactUs, buttonMoreApps, buttonSendLog, buttonOpenSource, buttonTerms, delimiterTerms, textClickRegulatory, delimiterRegulatory);
    }
}
