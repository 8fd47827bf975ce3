/*
 * Holds integer ids for dimension resources, one public static final int per resource, each with a
 * trailing dimen/name label. The values follow the Android resource id layout 0xPPTTEEEE. The top
 * byte is the package (0x7f), the next byte is the resource type (0x06 on every line here), and
 * the low 16 bits are the entry index. The class has no methods and no mutable state, so its only
 * content is the table of constants read by name.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed. Every member is a compile-time constant, so javac
 * copies each value into any class that reads it. A changed value therefore reaches that class
 * only after it is recompiled too.
 */
public final class DimenRes
{
	/**
	 * Worked split of the first id: 0x7f060003 gives package 0x7f, type 0x06 and entry 0x0003,
	 * which is entry 3. Every id in this class shares the 0x7f06 upper half, so any two of them
	 * differ only in the low 16-bit entry index.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f060003;		// dimen/abc_action_bar_content_inset_material
	/**
	 * The ids rise strictly in the same order as the names sort, all the way down the class. The
	 * first three run 0x...03, 0x...04, 0x...05, so a new or moved name belongs where its id
	 * places it in that order.
	 */
	public static final int abc_action_bar_content_inset_with_nav = 0x7f060004;		// dimen/abc_action_bar_content_inset_with_nav
	public static final int abc_action_bar_default_height_material = 0x7f060005;		// dimen/abc_action_bar_default_height_material
	public static final int abc_action_bar_default_padding_end_material = 0x7f060006;		// dimen/abc_action_bar_default_padding_end_material
	public static final int abc_action_bar_default_padding_start_material = 0x7f060007;		// dimen/abc_action_bar_default_padding_start_material
	public static final int abc_action_bar_elevation_material = 0x7f060008;		// dimen/abc_action_bar_elevation_material
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060009;		// dimen/abc_action_bar_icon_vertical_padding_material
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f06000a;		// dimen/abc_action_bar_overflow_padding_end_material
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f06000b;		// dimen/abc_action_bar_overflow_padding_start_material
	public static final int abc_action_bar_stacked_max_height = 0x7f06000c;		// dimen/abc_action_bar_stacked_max_height
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000d;		// dimen/abc_action_bar_stacked_tab_max_width
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000e;		// dimen/abc_action_bar_subtitle_bottom_margin_material
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000f;		// dimen/abc_action_bar_subtitle_top_margin_material
	public static final int abc_action_button_min_height_material = 0x7f060010;		// dimen/abc_action_button_min_height_material
	public static final int abc_action_button_min_width_material = 0x7f060011;		// dimen/abc_action_button_min_width_material
	public static final int abc_action_button_min_width_overflow_material = 0x7f060012;		// dimen/abc_action_button_min_width_overflow_material
	public static final int abc_alert_dialog_button_bar_height = 0x7f060013;		// dimen/abc_alert_dialog_button_bar_height
	public static final int abc_alert_dialog_button_dimen = 0x7f060014;		// dimen/abc_alert_dialog_button_dimen
	public static final int abc_button_inset_horizontal_material = 0x7f060015;		// dimen/abc_button_inset_horizontal_material
	public static final int abc_button_inset_vertical_material = 0x7f060016;		// dimen/abc_button_inset_vertical_material
	public static final int abc_button_padding_horizontal_material = 0x7f060017;		// dimen/abc_button_padding_horizontal_material
	public static final int abc_button_padding_vertical_material = 0x7f060018;		// dimen/abc_button_padding_vertical_material
	public static final int abc_cascading_menus_min_smallest_width = 0x7f060019;		// dimen/abc_cascading_menus_min_smallest_width
	public static final int abc_config_prefDialogWidth = 0x7f06001a;		// dimen/abc_config_prefDialogWidth
	public static final int abc_control_corner_material = 0x7f06001b;		// dimen/abc_control_corner_material
	public static final int abc_control_inset_material = 0x7f06001c;		// dimen/abc_control_inset_material
	public static final int abc_control_padding_material = 0x7f06001d;		// dimen/abc_control_padding_material
	public static final int abc_dialog_corner_radius_material = 0x7f06001e;		// dimen/abc_dialog_corner_radius_material
	public static final int abc_dialog_fixed_height_major = 0x7f06001f;		// dimen/abc_dialog_fixed_height_major
	public static final int abc_dialog_fixed_height_minor = 0x7f060020;		// dimen/abc_dialog_fixed_height_minor
	public static final int abc_dialog_fixed_width_major = 0x7f060021;		// dimen/abc_dialog_fixed_width_major
	public static final int abc_dialog_fixed_width_minor = 0x7f060022;		// dimen/abc_dialog_fixed_width_minor
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060023;		// dimen/abc_dialog_list_padding_bottom_no_buttons
	public static final int abc_dialog_list_padding_top_no_title = 0x7f060024;		// dimen/abc_dialog_list_padding_top_no_title
	public static final int abc_dialog_min_width_major = 0x7f060025;		// dimen/abc_dialog_min_width_major
	public static final int abc_dialog_min_width_minor = 0x7f060026;		// dimen/abc_dialog_min_width_minor
	public static final int abc_dialog_padding_material = 0x7f060027;		// dimen/abc_dialog_padding_material
	public static final int abc_dialog_padding_top_material = 0x7f060028;		// dimen/abc_dialog_padding_top_material
	public static final int abc_dialog_title_divider_material = 0x7f060029;		// dimen/abc_dialog_title_divider_material
	/**
	 * The dark and light variants sit on adjacent entries 0x2a and 0x2b only because their names
	 * sort next to each other. Nothing in the values ties the two members of a pair together.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f06002a;		// dimen/abc_disabled_alpha_material_dark
	public static final int abc_disabled_alpha_material_light = 0x7f06002b;		// dimen/abc_disabled_alpha_material_light
	public static final int abc_dropdownitem_icon_width = 0x7f06002c;		// dimen/abc_dropdownitem_icon_width
	public static final int abc_dropdownitem_text_padding_left = 0x7f06002d;		// dimen/abc_dropdownitem_text_padding_left
	public static final int abc_dropdownitem_text_padding_right = 0x7f06002e;		// dimen/abc_dropdownitem_text_padding_right
	public static final int abc_edit_text_inset_bottom_material = 0x7f06002f;		// dimen/abc_edit_text_inset_bottom_material
	public static final int abc_edit_text_inset_horizontal_material = 0x7f060030;		// dimen/abc_edit_text_inset_horizontal_material
	public static final int abc_edit_text_inset_top_material = 0x7f060031;		// dimen/abc_edit_text_inset_top_material
	public static final int abc_floating_window_z = 0x7f060032;		// dimen/abc_floating_window_z
	public static final int abc_list_item_height_large_material = 0x7f060033;		// dimen/abc_list_item_height_large_material
	public static final int abc_list_item_height_material = 0x7f060034;		// dimen/abc_list_item_height_material
	public static final int abc_list_item_height_small_material = 0x7f060035;		// dimen/abc_list_item_height_small_material
	public static final int abc_list_item_padding_horizontal_material = 0x7f060036;		// dimen/abc_list_item_padding_horizontal_material
	public static final int abc_panel_menu_list_width = 0x7f060037;		// dimen/abc_panel_menu_list_width
	public static final int abc_progress_bar_height_material = 0x7f060038;		// dimen/abc_progress_bar_height_material
	public static final int abc_search_view_preferred_height = 0x7f060039;		// dimen/abc_search_view_preferred_height
	public static final int abc_search_view_preferred_width = 0x7f06003a;		// dimen/abc_search_view_preferred_width
	public static final int abc_seekbar_track_background_height_material = 0x7f06003b;		// dimen/abc_seekbar_track_background_height_material
	public static final int abc_seekbar_track_progress_height_material = 0x7f06003c;		// dimen/abc_seekbar_track_progress_height_material
	public static final int abc_select_dialog_padding_start_material = 0x7f06003d;		// dimen/abc_select_dialog_padding_start_material
	public static final int abc_switch_padding = 0x7f06003e;		// dimen/abc_switch_padding
	public static final int abc_text_size_body_1_material = 0x7f06003f;		// dimen/abc_text_size_body_1_material
	public static final int abc_text_size_body_2_material = 0x7f060040;		// dimen/abc_text_size_body_2_material
	public static final int abc_text_size_button_material = 0x7f060041;		// dimen/abc_text_size_button_material
	public static final int abc_text_size_caption_material = 0x7f060042;		// dimen/abc_text_size_caption_material
	public static final int abc_text_size_display_1_material = 0x7f060043;		// dimen/abc_text_size_display_1_material
	public static final int abc_text_size_display_2_material = 0x7f060044;		// dimen/abc_text_size_display_2_material
	public static final int abc_text_size_display_3_material = 0x7f060045;		// dimen/abc_text_size_display_3_material
	public static final int abc_text_size_display_4_material = 0x7f060046;		// dimen/abc_text_size_display_4_material
	public static final int abc_text_size_headline_material = 0x7f060047;		// dimen/abc_text_size_headline_material
	public static final int abc_text_size_large_material = 0x7f060048;		// dimen/abc_text_size_large_material
	public static final int abc_text_size_medium_material = 0x7f060049;		// dimen/abc_text_size_medium_material
	public static final int abc_text_size_menu_header_material = 0x7f06004a;		// dimen/abc_text_size_menu_header_material
	public static final int abc_text_size_menu_material = 0x7f06004b;		// dimen/abc_text_size_menu_material
	public static final int abc_text_size_small_material = 0x7f06004c;		// dimen/abc_text_size_small_material
	public static final int abc_text_size_subhead_material = 0x7f06004d;		// dimen/abc_text_size_subhead_material
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f06004e;		// dimen/abc_text_size_subtitle_material_toolbar
	public static final int abc_text_size_title_material = 0x7f06004f;		// dimen/abc_text_size_title_material
	/**
	 * This is the highest abc_ entry in the class: 0x0050, which is 80.
	 */
	public static final int abc_text_size_title_material_toolbar = 0x7f060050;		// dimen/abc_text_size_title_material_toolbar
	/**
	 * The entry index jumps from 0x0050 to 0x005a (80 to 90) between the previous constant and
	 * this one. Ids in this class are not contiguous, so a neighbouring resource cannot be reached
	 * by adding one to a known id.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f06005a;		// dimen/compat_button_inset_horizontal_material
	public static final int compat_button_inset_vertical_material = 0x7f06005b;		// dimen/compat_button_inset_vertical_material
	public static final int compat_button_padding_horizontal_material = 0x7f06005c;		// dimen/compat_button_padding_horizontal_material
	public static final int compat_button_padding_vertical_material = 0x7f06005d;		// dimen/compat_button_padding_vertical_material
	public static final int compat_control_corner_material = 0x7f06005e;		// dimen/compat_control_corner_material
	/**
	 * The max_height and max_width constants differ by one entry (0x5f, 0x60) because "height"
	 * sorts before "width", not because of any link between the two values.
	 */
	public static final int compat_notification_large_icon_max_height = 0x7f06005f;		// dimen/compat_notification_large_icon_max_height
	public static final int compat_notification_large_icon_max_width = 0x7f060060;		// dimen/compat_notification_large_icon_max_width
	/**
	 * The entry index jumps again here, from 0x0060 to 0x0090 (96 to 144).
	 */
	public static final int disabled_alpha_material_dark = 0x7f060090;		// dimen/disabled_alpha_material_dark
	public static final int disabled_alpha_material_light = 0x7f060091;		// dimen/disabled_alpha_material_light
	/**
	 * A smaller gap, from 0x0091 to 0x0095 (145 to 149), separates the disabled_ group from the
	 * highlight_ group.
	 */
	public static final int highlight_alpha_material_colored = 0x7f060095;		// dimen/highlight_alpha_material_colored
	public static final int highlight_alpha_material_dark = 0x7f060096;		// dimen/highlight_alpha_material_dark
	public static final int highlight_alpha_material_light = 0x7f060097;		// dimen/highlight_alpha_material_light
	/**
	 * The hint_ and hint_pressed_ constants interleave by name order. All hint_alpha_ entries
	 * (0x98, 0x99) come before all hint_pressed_ entries (0x9a, 0x9b).
	 */
	public static final int hint_alpha_material_dark = 0x7f060098;		// dimen/hint_alpha_material_dark
	public static final int hint_alpha_material_light = 0x7f060099;		// dimen/hint_alpha_material_light
	public static final int hint_pressed_alpha_material_dark = 0x7f06009a;		// dimen/hint_pressed_alpha_material_dark
	public static final int hint_pressed_alpha_material_light = 0x7f06009b;		// dimen/hint_pressed_alpha_material_light
	/**
	 * The entry index jumps from 0x009b (155) to 0x0149 (329). An entry past 255 still fits
	 * because the entry field is 16 bits wide, so ids up to 0x7f06ffff stay within type 0x06
	 * without touching the type byte.
	 */
	public static final int notification_action_icon_size = 0x7f060149;		// dimen/notification_action_icon_size
	public static final int notification_action_text_size = 0x7f06014a;		// dimen/notification_action_text_size
	public static final int notification_big_circle_margin = 0x7f06014b;		// dimen/notification_big_circle_margin
	/**
	 * Worked split for a three-digit entry: 0x7f06014c gives package 0x7f, type 0x06 and entry
	 * 0x014c, which is 332.
	 */
	public static final int notification_content_margin_start = 0x7f06014c;		// dimen/notification_content_margin_start
	public static final int notification_large_icon_height = 0x7f06014d;		// dimen/notification_large_icon_height
	public static final int notification_large_icon_width = 0x7f06014e;		// dimen/notification_large_icon_width
	public static final int notification_main_column_padding_top = 0x7f06014f;		// dimen/notification_main_column_padding_top
	public static final int notification_media_narrow_margin = 0x7f060150;		// dimen/notification_media_narrow_margin
	public static final int notification_right_icon_size = 0x7f060151;		// dimen/notification_right_icon_size
	public static final int notification_right_side_padding_top = 0x7f060152;		// dimen/notification_right_side_padding_top
	public static final int notification_small_icon_background_padding = 0x7f060153;		// dimen/notification_small_icon_background_padding
	public static final int notification_small_icon_size_as_large = 0x7f060154;		// dimen/notification_small_icon_size_as_large
	public static final int notification_subtext_size = 0x7f060155;		// dimen/notification_subtext_size
	public static final int notification_top_pad = 0x7f060156;		// dimen/notification_top_pad
	public static final int notification_top_pad_large_text = 0x7f060157;		// dimen/notification_top_pad_large_text
	/**
	 * The entry index jumps from 0x0157 to 0x0160 (343 to 352) at the start of the tooltip_ group.
	 */
	public static final int tooltip_corner_radius = 0x7f060160;		// dimen/tooltip_corner_radius
	public static final int tooltip_horizontal_padding = 0x7f060161;		// dimen/tooltip_horizontal_padding
	public static final int tooltip_margin = 0x7f060162;		// dimen/tooltip_margin
	public static final int tooltip_precise_anchor_extra_offset = 0x7f060163;		// dimen/tooltip_precise_anchor_extra_offset
	public static final int tooltip_precise_anchor_threshold = 0x7f060164;		// dimen/tooltip_precise_anchor_threshold
	public static final int tooltip_vertical_padding = 0x7f060165;		// dimen/tooltip_vertical_padding
	/**
	 * "non_touch" sorts before "touch", so the non-touch offset takes entry 0x0166 and the touch
	 * offset takes 0x0167.
	 */
	public static final int tooltip_y_offset_non_touch = 0x7f060166;		// dimen/tooltip_y_offset_non_touch
	/**
	 * This is the last and largest id in the class, 0x7f060167 with entry 0x0167 (359), which
	 * matches the ascending order kept throughout.
	 */
	public static final int tooltip_y_offset_touch = 0x7f060167;		// dimen/tooltip_y_offset_touch
}
