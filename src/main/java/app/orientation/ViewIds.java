/*
 * Groups named int identifiers as public static final compile-time constants that callers refer to
 * by name, so the class holds no state and needs no instance.
 */
package app.orientation;

/**
 * Being final it cannot be subclassed, and javac copies each constant's value into the code that
 * reads it, so a changed value here reaches that code only once it is recompiled.
 */
public final class ViewIds {
    /**
     * The first block runs in ascending value order, with gaps between some neighbours, for
     * example 2131296312 followed by 2131296314.
     */
    public static final int action0 = 2131296305;
    public static final int action_bar = 2131296306;
    public static final int action_bar_activity_content = 2131296307;
    public static final int action_bar_container = 2131296308;
    public static final int action_bar_root = 2131296309;
    public static final int action_bar_spinner = 2131296310;
    public static final int action_bar_subtitle = 2131296311;
    public static final int action_bar_title = 2131296312;
    public static final int action_context_bar = 2131296314;
    public static final int action_divider = 2131296315;
    public static final int action_menu_divider = 2131296317;
    public static final int action_menu_presenter = 2131296318;
    public static final int action_mode_bar = 2131296319;
    public static final int action_mode_bar_stub = 2131296320;
    public static final int action_mode_close_button = 2131296321;
    public static final int activity_chooser_view_content = 2131296324;
    public static final int alertTitle = 2131296342;
    public static final int always = 2131296345;
    public static final int beginning = 2131296364;
    public static final int buttonPanel = 2131296372;
    public static final int cancel_action = 2131296374;
    public static final int checkbox = 2131296382;
    public static final int chronometer = 2131296389;
    public static final int collapseActionView = 2131296393;
    public static final int contentPanel = 2131296397;
    public static final int custom = 2131296402;
    public static final int customPanel = 2131296403;
    public static final int decor_content_parent = 2131296409;
    public static final int default_activity_button = 2131296410;
    public static final int disableHome = 2131296423;
    public static final int edit_query = 2131296441;
    public static final int end = 2131296442;
    public static final int end_padder = 2131296443;
    public static final int error_text = 2131296447;
    public static final int expand_activities_button = 2131296449;
    public static final int expanded_menu = 2131296450;
    public static final int home = 2131296484;
    public static final int homeAsUp = 2131296485;
    public static final int icon = 2131296488;
    public static final int ifRoom = 2131296491;
    public static final int image = 2131296496;
    public static final int info = 2131296508;
    public static final int line1 = 2131296526;
    public static final int line3 = 2131296527;
    public static final int listMode = 2131296532;
    public static final int list_item = 2131296533;
    public static final int loading_text = 2131296539;
    public static final int media_actions = 2131296543;
    public static final int middle = 2131296546;
    public static final int multiply = 2131296581;
    public static final int never = 2131296603;
    public static final int none = 2131296608;
    public static final int normal = 2131296610;
    public static final int parentPanel = 2131296624;
    public static final int progress_circular = 2131296642;
    public static final int progress_horizontal = 2131296643;
    public static final int radio = 2131296646;
    public static final int screen = 2131296673;
    public static final int scrollView = 2131296677;
    public static final int search_badge = 2131296681;
    public static final int search_bar = 2131296682;
    public static final int search_button = 2131296683;
    public static final int search_close_btn = 2131296684;
    public static final int search_edit_frame = 2131296685;
    public static final int search_go_btn = 2131296686;
    public static final int search_mag_icon = 2131296688;
    public static final int search_plate = 2131296689;
    public static final int search_src_text = 2131296690;
    public static final int search_voice_btn = 2131296691;
    public static final int select_dialog_listview = 2131296694;
    public static final int shortcut = 2131296700;
    public static final int showCustom = 2131296701;
    public static final int showHome = 2131296702;
    public static final int showTitle = 2131296703;
    public static final int split_action_bar = 2131296716;
    public static final int src_atop = 2131296720;
    public static final int src_in = 2131296721;
    public static final int src_over = 2131296722;
    public static final int status_bar_latest_event_content = 2131296729;
    public static final int submit_area = 2131296733;
    public static final int tabMode = 2131296735;
    public static final int text = 2131296750;
    public static final int text2 = 2131296751;
    public static final int textSpacerNoButtons = 2131296753;
    public static final int time = 2131296771;
    public static final int title_template = 2131296775;
    public static final int topPanel = 2131296779;
    public static final int up = 2131296802;
    public static final int useLogo = 2131296805;
    public static final int withText = 2131296818;
    public static final int wrap_content = 2131296822;

    /**
     * Entries from here on are not in value order and interleave with the first block: 2131296378
     * falls between 2131296374 and 2131296382 above.
     */
    public static final int center_play_btn
            = 2131296378;
    public static final int turn_button
            = 2131296792;
    public static final int scale_button
            = 2131296672;
    /**
     * As int compile-time constants, any of these can serve as a case label in a switch over an
     * id.
     */
    public static final int back_btn = 2131296359;
    public static final int loading_layout = 2131296538;
    public static final int title = 2131296772;
    public static final int title_part = 2131296774;
    public static final int duration = 2131296436;
    public static final int seekbar = 2131296693;
    public static final int has_played = 2131296479;
    public static final int error_layout = 2131296446;
    public static final int control_layout = 2131296398;
}
