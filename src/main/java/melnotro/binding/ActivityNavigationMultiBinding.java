/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout containing a
 * bottom navigation view, a warning text, three ComposeViews, an included content container and a
 * LinearLayout. Callers get an instance in one of two ways: inflate or inflateWithParent inflates
 * the layout and passes its root to bind, or bind is called directly on a tree that was inflated
 * elsewhere. bind looks up each required child by id in a fixed order and wraps the included
 * container in its own ChatLayoutBinding. It builds the object only when every lookup succeeded,
 * and a missing child stops it with an exception naming that id. All fields are final and set
 * once, so they keep the views found at bind time.
 */
package melnotro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.view.FortunaBottomNavigationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNavigationMultiBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FortunaBottomNavigationView bottomNavigationView;
    public final TextView clientWarningText;
    public final ComposeView cvBottomBanner;
    public final ComposeView cvBottomSheet;
    public final ComposeView cvBottomSpacer;
    /**
     * This field holds the binding of the included child layout, not a raw view, so the inner
     * views of the included layout are reached through this object.
     */
    public final ChatLayoutBinding layoutActivityContentContainer;
    public final LinearLayout llNavigationMultiContainer;

    public ActivityNavigationMultiBinding(ConstraintLayout constraintLayout, FortunaBottomNavigationView fortunaBottomNavigationView, TextView textView, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, ChatLayoutBinding chatLayoutBinding, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.bottomNavigationView = fortunaBottomNavigationView;
        this.clientWarningText = textView;
        this.cvBottomBanner = composeView;
        this.cvBottomSheet = composeView2;
        this.cvBottomSpacer = composeView3;
        this.layoutActivityContentContainer = chatLayoutBinding;
        this.llNavigationMultiContainer = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityNavigationMultiBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static ActivityNavigationMultiBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true. With true, inflate would return the parent
        // instead of the layout root, and bind would then search and cast the wrong view, so
        // attaching is done by hand on the next lines.
        View inflate = layoutInflater.inflate(R.layout.activity_navigation_multi, viewGroup, false);
        // When z is true, viewGroup must be non-null; otherwise addView throws
        // NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityNavigationMultiBinding bind(View view) {
        // i always holds the id of the lookup in progress, so a null result leads to the throw
        // below with exactly that id. For example, if clientWarningText is absent, i is
        // R.id.clientWarningText when control falls out of the nested ifs.
        int i = R.id.bottomNavigationView;
        FortunaBottomNavigationView fortunaBottomNavigationView = (FortunaBottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottomNavigationView);
        if (fortunaBottomNavigationView != null) {
            i = R.id.clientWarningText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.clientWarningText);
            if (textView != null) {
                i = R.id.cv_bottom_banner;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.cv_bottom_banner);
                if (composeView != null) {
                    i = R.id.cv_bottom_sheet;
                    ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.cv_bottom_sheet);
                    if (composeView2 != null) {
                        i = R.id.cv_bottom_spacer;
                        ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, R.id.cv_bottom_spacer);
                        if (composeView3 != null) {
                            i = R.id.layoutActivityContentContainer;
                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.layoutActivityContentContainer);
                            if (findChildViewById != null) {
                                // The root of the included layout is handed to
                                // ChatLayoutBinding.bind, which runs its own checks on that
                                // subtree before the last lookup continues.
                                ChatLayoutBinding bind = ChatLayoutBinding.bind(findChildViewById);
                                i = R.id.ll_navigation_multi_container;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_navigation_multi_container);
                                if (linearLayout != null) {
                                    // This cast assumes the top element is a ConstraintLayout;
                                    // binding any other view type throws ClassCastException, not
                                    // the missing-view message.
                                    return new ActivityNavigationMultiBinding((ConstraintLayout) view, fortunaBottomNavigationView, textView, composeView, composeView2, composeView3, bind, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id in i
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
