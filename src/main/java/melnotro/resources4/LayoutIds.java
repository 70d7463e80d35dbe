/*
 * Holds int identifiers keyed by layout name as public static final fields on a class that cannot
 * be instantiated. Declaration order is alphabetical by name, and the values rise in that same
 * order, mostly in steps of one with gaps between groups. Most fields are compile-time constants,
 * but five are assigned in the static block, which changes how other classes see them.
 */
package melnotro.resources4;

public final class LayoutIds {
    /**
     * Private and empty, so the class serves only as a namespace for its constants.
     */
    private LayoutIds() {
    }

    /**
     * The names beginning abc_ form one unbroken run, from 2131623936 here to 2131623963 at
     * abc_tooltip, each one more than the previous.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    public static final int abc_tooltip = 2131623963;

    /**
     * Declared without an initializer, so it is a blank final that gets its value, 2131624089,
     * only when the static block runs. It is therefore not a compile-time constant, cannot serve
     * as a switch case label or annotation value, and is read at run time by other classes rather
     * than copied into them.
     */
    public static final int barcode_scanner;

    /**
     * Between here and the design_ run the sequence skips 2131624108, so an id has to be read from
     * its own field, not worked out from its neighbours.
     */
    public static final int custom_dialog = 2131624107;

    /**
     * The design_ names run without gaps from 2131624109 to 2131624123, fifteen consecutive
     * values.
     */
    public static final int design_bottom_navigation_item = 2131624109;

    public static final int design_bottom_sheet_dialog = 2131624110;

    public static final int design_layout_snackbar = 2131624111;

    public static final int design_layout_snackbar_include = 2131624112;

    public static final int design_layout_tab_icon = 2131624113;

    public static final int design_layout_tab_text = 2131624114;

    public static final int design_menu_item_action_area = 2131624115;

    public static final int design_navigation_item = 2131624116;

    public static final int design_navigation_item_header = 2131624117;

    public static final int design_navigation_item_separator = 2131624118;

    public static final int design_navigation_item_subheader = 2131624119;

    public static final int design_navigation_menu = 2131624120;

    public static final int design_navigation_menu_item = 2131624121;

    public static final int design_text_input_end_icon = 2131624122;

    public static final int design_text_input_start_icon = 2131624123;

    /**
     * The four fragment_ fields are blank finals like barcode_scanner. The static block fills them
     * with 2131624162, 2131624169, 2131624184 and 2131624185, so they share its run-time
     * behaviour.
     */
    public static final int fragment_barcode;

    public static final int fragment_deposit;

    public static final int fragment_pin;

    public static final int fragment_progress;

    /**
     * The material_ names run consecutively from 2131624242 to 2131624255.
     */
    public static final int material_chip_input_combo = 2131624242;

    public static final int material_clock_display = 2131624243;

    public static final int material_clock_display_divider = 2131624244;

    public static final int material_clock_period_toggle = 2131624245;

    public static final int material_clock_period_toggle_land = 2131624246;

    public static final int material_clockface_textview = 2131624247;

    public static final int material_clockface_view = 2131624248;

    public static final int material_radial_view_group = 2131624249;

    public static final int material_textinput_timepicker = 2131624250;

    public static final int material_time_chip = 2131624251;

    public static final int material_time_input = 2131624252;

    public static final int material_timepicker = 2131624253;

    public static final int material_timepicker_dialog = 2131624254;

    public static final int material_timepicker_textinput_display = 2131624255;

    /**
     * The mtrl_ run starts at 2131624273 but is not contiguous: it skips 2131624279 before
     * mtrl_calendar_day and 2131624292 before mtrl_picker_actions.
     */
    public static final int mtrl_alert_dialog = 2131624273;

    public static final int mtrl_alert_dialog_actions = 2131624274;

    public static final int mtrl_alert_dialog_title = 2131624275;

    public static final int mtrl_alert_select_dialog_item = 2131624276;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624277;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624278;

    public static final int mtrl_calendar_day = 2131624280;

    public static final int mtrl_calendar_day_of_week = 2131624281;

    public static final int mtrl_calendar_days_of_week = 2131624282;

    public static final int mtrl_calendar_horizontal = 2131624283;

    public static final int mtrl_calendar_month = 2131624284;

    public static final int mtrl_calendar_month_labeled = 2131624285;

    public static final int mtrl_calendar_month_navigation = 2131624286;

    public static final int mtrl_calendar_months = 2131624287;

    public static final int mtrl_calendar_vertical = 2131624288;

    public static final int mtrl_calendar_year = 2131624289;

    public static final int mtrl_layout_snackbar = 2131624290;

    public static final int mtrl_layout_snackbar_include = 2131624291;

    public static final int mtrl_picker_actions = 2131624293;

    public static final int mtrl_picker_dialog = 2131624294;

    public static final int mtrl_picker_fullscreen = 2131624295;

    public static final int mtrl_picker_header_dialog = 2131624296;

    public static final int mtrl_picker_header_fullscreen = 2131624297;

    public static final int mtrl_picker_header_selection_text = 2131624298;

    public static final int mtrl_picker_header_title_text = 2131624299;

    public static final int mtrl_picker_header_toggle = 2131624300;

    public static final int mtrl_picker_text_input_date = 2131624301;

    public static final int mtrl_picker_text_input_date_range = 2131624302;

    /**
     * The notification_ values come in pairs, 2131624309-2131624310, 2131624317-2131624318 and
     * 2131624322-2131624323, with gaps between the pairs.
     */
    public static final int notification_action = 2131624309;

    public static final int notification_action_tombstone = 2131624310;

    public static final int notification_template_custom_big = 2131624317;

    public static final int notification_template_icon_group = 2131624318;

    public static final int notification_template_part_chronometer = 2131624322;

    public static final int notification_template_part_time = 2131624323;

    /**
     * The select_dialog_ ids are consecutive, 2131624405 to 2131624407.
     */
    public static final int select_dialog_item_material = 2131624405;

    public static final int select_dialog_multichoice_material = 2131624406;

    public static final int select_dialog_singlechoice_material = 2131624407;

    public static final int support_simple_spinner_dropdown_item = 2131624413;

    /**
     * These are the last and highest values; the two zxing_ ids are consecutive, 2131624444 and
     * 2131624445.
     */
    public static final int zxing_barcode_scanner = 2131624444;

    public static final int zxing_capture = 2131624445;

    static {
        // Runs once during class initialization, which reading any of these five fields triggers.
        // Reading one of the inline constants from another class does not trigger it, because that
        // value is compiled into the reader.
        barcode_scanner = 2131624089;
        fragment_barcode = 2131624162;
        fragment_deposit = 2131624169;
        fragment_pin = 2131624184;
        fragment_progress = 2131624185;
    }
}
