/*
 * Groups drawable resource ids as static int constants that menu code reads directly; nothing is
 * computed and the class holds no state.
 */
package melnotro.icons;

import cz.pelvalin.fortuna.cz.R;

/**
 * Row icons of the settings and contact-and-help menus; defaultIcon serves the types without one.
 */
public final class IconRes {
    /**
     * The settings rows use ic_settings_ drawables and the help rows use ic_help_ ones.
     */
    public static final int biometrics = R.drawable.ic_settings_biometrics;
    public static final int darkMode = R.drawable.ic_settings_dark_mode;
    public static final int notifications = R.drawable.ic_settings_notifications;
    public static final int ticketScanner = R.drawable.ic_help_ticket_scanner;
    public static final int help = R.drawable.ic_help_help;
    public static final int shops = R.drawable.ic_help_shops;
    public static final int contactUs = R.drawable.ic_help_contact_us;
    public static final int careers = R.drawable.ic_help_careers;
    public static final int about = R.drawable.ic_help_about;
    public static final int responsibleGaming = R.drawable.ic_help_responsible_gaming;
    public static final int defaultIcon = R.drawable.ic_menu_default;

    /**
     * Every member is static, so the private constructor keeps anyone from making an instance.
     */
    private IconRes() {
    }
}
