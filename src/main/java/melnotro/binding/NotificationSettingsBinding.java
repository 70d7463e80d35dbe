/*
 * Binds the notification settings layout: a ScrollView root with a header, info texts, a settings
 * button, and switches for marketing, quiet hours, tickets and wins, each with description texts.
 * Only bind is provided, so the layout must be inflated elsewhere and its root passed in. Children
 * are either required or optional. Ten lookups are checked and abort with the first missing id,
 * while the marketing group, its two descriptions and the whole ticket block are looked up without
 * a check. Their fields can therefore be null, and code using them must null-check before each
 * access.
 */
package melnotro.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.cz.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationSettingsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView disabledNotificationsBody;
    public final TextView disabledNotificationsTitle;
    /**
     * Required; bind fails without it.
     */
    public final ConstraintLayout header;
    /**
     * May be null, because bind does not require marketing_group.
     */
    public final ConstraintLayout marketingGroup;
    /**
     * May be null; its lookup is unchecked.
     */
    public final TextView marketingStateDescription;
    /**
     * Required, unlike the marketing group and descriptions around it.
     */
    public final Switch marketingSwitch;
    /**
     * May be null; its lookup is unchecked.
     */
    public final TextView marketingSwitchDescription;
    public final TextView notificationInfoText;
    public final Switch quietHoursSwitch;
    public final TextView quietHoursSwitchDescription;
    public final Button settingsButton;
    /**
     * May be null, as can every ticket field down to ticketSwitchState; each of them is looked up
     * without a check.
     */
    public final ConstraintLayout ticketGroup;
    public final TextView ticketState;
    public final TextView ticketStateDescription;
    /**
     * A null ticketSwitch still yields a built binding, so listener setup must check it first.
     */
    public final Switch ticketSwitch;
    public final TextView ticketSwitchDescription;
    public final TextView ticketSwitchState;
    /**
     * Required, like its description below.
     */
    public final Switch winSwitch;
    public final TextView winSwitchDescription;

    /**
     * Arguments are positional and unchecked. The nullable views may arrive as null, and swapping
     * two same-typed arguments would compile but misbind.
     */
    public NotificationSettingsBinding(ScrollView scrollView, TextView textView, TextView textView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView3, Switch marketingSwitchView, TextView textView4, TextView textView5, Switch quietHoursSwitchView, TextView textView6, Button button, ConstraintLayout constraintLayout3, TextView textView7, TextView textView8, Switch ticketSwitchView, TextView textView9, TextView textView10, Switch winSwitchView, TextView textView11) {
        this.rootView = scrollView;
        this.disabledNotificationsBody = textView;
        this.disabledNotificationsTitle = textView2;
        this.header = constraintLayout;
        this.marketingGroup = constraintLayout2;
        this.marketingStateDescription = textView3;
        this.marketingSwitch = marketingSwitchView;
        this.marketingSwitchDescription = textView4;
        this.notificationInfoText = textView5;
        this.quietHoursSwitch = quietHoursSwitchView;
        this.quietHoursSwitchDescription = textView6;
        this.settingsButton = button;
        this.ticketGroup = constraintLayout3;
        this.ticketState = textView7;
        this.ticketStateDescription = textView8;
        this.ticketSwitch = ticketSwitchView;
        this.ticketSwitchDescription = textView9;
        this.ticketSwitchState = textView10;
        this.winSwitch = winSwitchView;
        this.winSwitchDescription = textView11;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static NotificationSettingsBinding bind(View view) {
        // i holds only the id of the latest required lookup; the optional lookups leave it
        // unchanged.
        int i = R.id.disabled_notifications_body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.disabled_notifications_body);
        if (textView != null) {
            i = R.id.disabled_notifications_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.disabled_notifications_title);
            if (textView2 != null) {
                i = R.id.header;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header);
                if (constraintLayout != null) {
                    // marketing_group and marketing_state_description are looked up without
                    // updating i or checking for null, so a layout without these ids still binds
                    // and leaves the fields null.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.marketing_group);
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.marketing_state_description);
                    i = R.id.marketing_switch;
                    Switch marketingSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.marketing_switch);
                    if (marketingSwitch != null) {
                        // This optional lookup sits between two required ones; its absence does
                        // not affect i or stop the chain.
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.marketing_switch_description);
                        i = R.id.notification_info_text;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.notification_info_text);
                        if (textView5 != null) {
                            i = R.id.quiet_hours_switch;
                            Switch quietHoursSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.quiet_hours_switch);
                            if (quietHoursSwitch != null) {
                                i = R.id.quiet_hours_switch_description;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.quiet_hours_switch_description);
                                if (textView6 != null) {
                                    i = R.id.settings_button;
                                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.settings_button);
                                    if (button != null) {
                                        // Six unchecked ticket lookups run in a row. i still holds
                                        // R.id.settings_button here, which has no effect because
                                        // none of these lines can lead to the throw.
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ticket_group);
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket_state);
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket_state_description);
                                        Switch ticketSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.ticket_switch);
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket_switch_description);
                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket_switch_state);
                                        // The required checks resume with win_switch.
                                        i = R.id.win_switch;
                                        Switch winSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.win_switch);
                                        if (winSwitch != null) {
                                            i = R.id.win_switch_description;
                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.win_switch_description);
                                            if (textView11 != null) {
                                                // Trace: if ticket_switch is absent but every
                                                // required id is present, ticketSwitch is null and
                                                // the binding is still built, with that null in its
                                                // ticketSwitch field.
                                                return new NotificationSettingsBinding((ScrollView) view, textView, textView2, constraintLayout, constraintLayout2, textView3, marketingSwitch, textView4, textView5, quietHoursSwitch, textView6, button, constraintLayout3, textView7, textView8, ticketSwitch, textView9, textView10, winSwitch, textView11);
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
        // Only required ids can reach this message. For example, a missing notification_info_text
        // leaves i at R.id.notification_info_text, and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
