/*
 * Maps drawable names to the int identifiers that Android resource APIs take, so other code can
 * refer to an image, selector or shape by name instead of by raw number. All members are static,
 * so callers read them directly from the class and never need an instance. Most fields are
 * compile-time constants initialised where they are declared. Three fields are declared without a
 * value and are assigned in the static initializer when the class is first loaded. Every value
 * shares the same upper sixteen bits, 0x7f08, and the values rise strictly in the order the fields
 * appear, which also keeps them all distinct.
 */
package com.pribelia.base.chat;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated and
 * serves only as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Compile-time constants like this one are inlined into the bytecode of every class that reads
   * them, so changing a value here has no effect on already compiled callers until they are
   * rebuilt against the new number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
  public static final int abc_action_bar_item_background_material = 0x7f080010;
  public static final int abc_btn_borderless_material = 0x7f080011;
  public static final int abc_btn_check_material = 0x7f080012;
  public static final int abc_btn_check_material_anim = 0x7f080013;
  /**
   * The values are consecutive here: this field plus one equals abc_btn_check_to_on_mtrl_015
   * (0x7f080014 + 1 = 0x7f080015). That is only a coincidence of ordering, so code should never
   * derive one identifier from another by arithmetic.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
  public static final int abc_btn_colored_material = 0x7f080016;
  public static final int abc_btn_default_mtrl_shape = 0x7f080017;
  public static final int abc_btn_radio_material = 0x7f080018;
  public static final int abc_btn_radio_material_anim = 0x7f080019;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001d;
  public static final int abc_cab_background_internal_bg = 0x7f08001e;
  public static final int abc_cab_background_top_material = 0x7f08001f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080020;
  public static final int abc_control_background_material = 0x7f080021;
  public static final int abc_dialog_material_background = 0x7f080022;
  public static final int abc_edit_text_material = 0x7f080023;
  public static final int abc_ic_ab_back_material = 0x7f080024;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080025;
  public static final int abc_ic_clear_material = 0x7f080026;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_go_search_api_material = 0x7f080028;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080029;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002a;
  public static final int abc_ic_menu_overflow_material = 0x7f08002b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002e;
  public static final int abc_ic_search_api_material = 0x7f08002f;
  public static final int abc_ic_voice_search_api_material = 0x7f080030;
  public static final int abc_item_background_holo_dark = 0x7f080031;
  public static final int abc_item_background_holo_light = 0x7f080032;
  public static final int abc_list_divider_material = 0x7f080033;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
  public static final int abc_list_focused_holo = 0x7f080035;
  public static final int abc_list_longpressed_holo = 0x7f080036;
  public static final int abc_list_pressed_holo_dark = 0x7f080037;
  public static final int abc_list_pressed_holo_light = 0x7f080038;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
  public static final int abc_list_selector_holo_dark = 0x7f08003d;
  public static final int abc_list_selector_holo_light = 0x7f08003e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080040;
  public static final int abc_ratingbar_indicator_material = 0x7f080041;
  public static final int abc_ratingbar_material = 0x7f080042;
  public static final int abc_ratingbar_small_material = 0x7f080043;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
  public static final int abc_seekbar_thumb_material = 0x7f080049;
  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
  public static final int abc_seekbar_track_material = 0x7f08004b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_spinner_textfield_background_material = 0x7f08004d;
  public static final int abc_star_black_48dp = 0x7f08004e;
  public static final int abc_star_half_black_48dp = 0x7f08004f;
  public static final int abc_switch_thumb_material = 0x7f080050;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080051;
  public static final int abc_tab_indicator_material = 0x7f080052;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080053;
  public static final int abc_text_cursor_material = 0x7f080054;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080055;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080056;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080057;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
  public static final int abc_textfield_search_material = 0x7f08005c;
  /**
   * The numbering jumps after this field. abc_vector_test + 1 gives 0x7f08005e, but no field in
   * this class holds that value, and the next field starts at 0x7f080062. This is another reason
   * not to step through identifiers by offset.
   */
  public static final int abc_vector_test = 0x7f08005d;
  /**
   * The names switch here from the abc_ prefix to other prefixes, and the values keep rising.
   * Their order therefore follows the alphabetical order of the names, not any grouping by
   * purpose.
   */
  public static final int all_style_background_popup = 0x7f080062;
  public static final int all_style_bottom_navigation_item_icon = 0x7f080065;
  public static final int all_style_button_default = 0x7f080066;
  public static final int all_style_layout_background_account = 0x7f08006b;
  public static final int all_style_layout_background_account_bottom_leftright = 0x7f08006c;
  public static final int all_style_layout_background_account_top_leftright = 0x7f08006d;
  public static final int amu_bubble_mask = 0x7f080077;
  public static final int amu_bubble_shadow = 0x7f080078;
  public static final int avd_hide_password = 0x7f080079;
  public static final int avd_show_password = 0x7f08007a;
  public static final int background_border_bottom = 0x7f08007b;
  public static final int background_border_bottom_margin = 0x7f08007c;
  public static final int background_border_layout_info = 0x7f08007d;
  public static final int bg_blue_black_press = 0x7f08007f;
  public static final int bg_bottom_sheet_radius = 0x7f080080;
  public static final int bg_btn_click_white_border_blue = 0x7f080083;
  public static final int bg_btn_resent_otp = 0x7f080089;
  public static final int bg_media_receiver = 0x7f0800a3;
  public static final int bg_single_receiver = 0x7f0800aa;
  public static final int bg_single_sender = 0x7f0800ac;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800bc;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bd;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800be;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bf;
  public static final int btn_radio_off_mtrl = 0x7f0800c0;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c1;
  public static final int btn_radio_on_mtrl = 0x7f0800c2;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c3;
  /**
   * These constants fill one unbroken run from 0x7f0800c8 to 0x7f0800da, one identifier per name.
   * Each can be passed on its own wherever a drawable resource id is expected.
   */
  public static final int common_full_open_on_phone = 0x7f0800c8;
  public static final int common_google_signin_btn_icon_dark = 0x7f0800c9;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800ca;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800cb;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800cc;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800cd;
  public static final int common_google_signin_btn_icon_light = 0x7f0800ce;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800cf;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800d0;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800d1;
  public static final int common_google_signin_btn_text_dark = 0x7f0800d2;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800d3;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800d4;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800d5;
  public static final int common_google_signin_btn_text_disabled = 0x7f0800d6;
  public static final int common_google_signin_btn_text_light = 0x7f0800d7;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800d8;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800d9;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800da;
  public static final int design_fab_background = 0x7f0800db;
  public static final int design_ic_visibility = 0x7f0800dc;
  public static final int design_ic_visibility_off = 0x7f0800dd;
  public static final int design_password_eye = 0x7f0800de;
  public static final int design_snackbar_background = 0x7f0800df;
  /**
   * The gap from 0x7f0800df to 0x7f080131 shows again that neighbouring fields can be far apart in
   * value, so range checks built from two fields here would also take in identifiers that belong
   * to no field.
   */
  public static final int fingerprint_dialog_error = 0x7f080131;
  public static final int fingerprint_dialog_fp_icon = 0x7f080132;
  public static final int googleg_disabled_color_18 = 0x7f08022a;
  public static final int googleg_standard_color_18 = 0x7f08022b;
  /**
   * This field, ic_avatar_default and ic_no_image are blank finals, set only in the static block
   * below. They are not compile-time constants. They are not inlined, so callers read the current
   * value at run time, but they cannot be used as case labels in a switch or in other places that
   * need a constant expression. Reading one before class initialisation finishes would see zero.
   */
  public static final int ic_animated_check;
  public static final int ic_avatar_default;
  /**
   * This field goes back to the inline-initialised style, so it is again a compile-time constant.
   * Its value 0x7f08025d is larger than ic_avatar_default's 0x7f080231, which keeps the rising
   * order intact across the two styles.
   */
  public static final int ic_chat_empty = 0x7f08025d;
  public static final int ic_check_mark = 0x7f080263;
  public static final int ic_circle_x = 0x7f080265;
  public static final int ic_clock_black_24dp = 0x7f080267;
  public static final int ic_close_contact = 0x7f080268;
  public static final int ic_image_holder = 0x7f08027e;
  public static final int ic_keyboard_black_24dp = 0x7f080281;
  public static final int ic_mtrl_checked_circle = 0x7f080291;
  public static final int ic_mtrl_chip_checked_black = 0x7f080292;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080293;
  public static final int ic_mtrl_chip_close_circle = 0x7f080294;
  public static final int ic_next = 0x7f080298;
  /**
   * The third blank final. The static block assigns it 0x7f08029b, which sits between ic_next at
   * 0x7f080298 and ic_phone_contact at 0x7f0802a1, so the rising order is kept even though the
   * value is not written here.
   */
  public static final int ic_no_image;
  public static final int ic_phone_contact = 0x7f0802a1;
  public static final int ic_search_contact = 0x7f0802ad;
  public static final int ic_vector_clear = 0x7f0802d8;
  public static final int ic_vector_video_call = 0x7f0802e0;
  /**
   * From here to mtrl_tabs_default_indicator the values run without a gap, from 0x7f0802f3 to
   * 0x7f080306. The names with a material_ prefix sort before those with mtrl_, matching the
   * alphabetical ordering used throughout.
   */
  public static final int material_cursor_drawable = 0x7f0802f3;
  public static final int material_ic_calendar_black_24dp = 0x7f0802f4;
  public static final int material_ic_clear_black_24dp = 0x7f0802f5;
  public static final int material_ic_edit_black_24dp = 0x7f0802f6;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f7;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f8;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f9;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802fa;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802fb;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802fc;
  public static final int mtrl_dialog_background = 0x7f0802fd;
  public static final int mtrl_dropdown_arrow = 0x7f0802fe;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0802ff;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080300;
  public static final int mtrl_ic_cancel = 0x7f080301;
  public static final int mtrl_ic_error = 0x7f080302;
  public static final int mtrl_navigation_bar_item_background = 0x7f080303;
  public static final int mtrl_popupmenu_background = 0x7f080304;
  public static final int mtrl_popupmenu_background_dark = 0x7f080305;
  public static final int mtrl_tabs_default_indicator = 0x7f080306;
  public static final int navigation_empty_icon = 0x7f080307;
  /**
   * The notification_ names and notify_panel_notification_icon_bg form one unbroken run from
   * 0x7f080309 to 0x7f080314. navigation_empty_icon just before them at 0x7f080307 is separated by
   * one unused value.
   */
  public static final int notification_action_background = 0x7f080309;
  public static final int notification_bg = 0x7f08030a;
  public static final int notification_bg_low = 0x7f08030b;
  public static final int notification_bg_low_normal = 0x7f08030c;
  public static final int notification_bg_low_pressed = 0x7f08030d;
  public static final int notification_bg_normal = 0x7f08030e;
  public static final int notification_bg_normal_pressed = 0x7f08030f;
  public static final int notification_icon_background = 0x7f080310;
  public static final int notification_template_icon_bg = 0x7f080311;
  public static final int notification_template_icon_low_bg = 0x7f080312;
  public static final int notification_tile_bg = 0x7f080313;
  public static final int notify_panel_notification_icon_bg = 0x7f080314;
  /**
   * The test_ names are ordinary members with no special handling. They are public, static and
   * final like every other field, and anything that can see this class can read them.
   */
  public static final int test_custom_background = 0x7f080319;
  public static final int test_level_drawable = 0x7f08031a;
  /**
   * Although these names begin with text_color, they are declared in this drawable class like the
   * rest. Code that uses them should pass them only where a drawable identifier is accepted.
   */
  public static final int text_color_finish_set_time_out = 0x7f08031c;
  public static final int text_color_resent_otp = 0x7f08031d;
  /**
   * The last two constants, 0x7f080320 and 0x7f080321, are the highest values in the class. Any
   * new constant placed after them in name order would need a larger value to keep the strictly
   * rising sequence.
   */
  public static final int tooltip_frame_dark = 0x7f080320;
  public static final int tooltip_frame_light = 0x7f080321;

  static {
    // Runs once, when the class is initialised, which the JVM does on the first read of any
    // non-constant field. Each blank final must be assigned exactly once here, or the class fails
    // to compile. Reading one of these three fields triggers this block. Reading a compile-time
    // constant field does not, because its value is already inlined at the call site.
    ic_animated_check = 0x7f08022f;
    ic_avatar_default = 0x7f080231;
    ic_no_image = 0x7f08029b;
  }

  /**
   * Private and empty, so nothing outside the class can create an instance. All access goes
   * through the static fields.
   */
  private R$drawable() {}
}
