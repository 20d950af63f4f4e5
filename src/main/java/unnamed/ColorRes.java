/*
 * Holds named int constants, one per color entry, each public static final so any code can read it
 * by name without an instance. The values rise with the names in their sorted text order, and each
 * _dark entry is followed directly by its _light partner, one higher. Every initializer is a
 * constant expression, so the compiler copies the number into each class that reads it, and a
 * changed value only reaches those callers once they are recompiled too.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java still supplies a
 * public no-argument one, though an instance carries no state.
 */
public final class ColorRes {
  /**
   * The pair rule in practice: this value is 2131034112 and the _light entry below is 2131034113,
   * so the two differ by exactly one.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034112;

  public static final int abc_background_cache_hint_selector_material_light = 2131034113;

  public static final int abc_btn_colored_borderless_text_material = 2131034114;

  public static final int abc_btn_colored_text_material = 2131034115;

  public static final int abc_color_highlight_material = 2131034116;

  public static final int abc_hint_foreground_material_dark = 2131034117;

  public static final int abc_hint_foreground_material_light = 2131034118;

  public static final int abc_input_method_navigation_guard = 2131034119;

  public static final int abc_primary_text_disable_only_material_dark = 2131034120;

  public static final int abc_primary_text_disable_only_material_light = 2131034121;

  public static final int abc_primary_text_material_dark = 2131034122;

  public static final int abc_primary_text_material_light = 2131034123;

  /**
   * The four search_url entries run 2131034124, 2131034125, 2131034126, 2131034127, because the
   * bare name sorts before its suffixed forms and so takes the lowest value.
   */
  public static final int abc_search_url_text = 2131034124;

  public static final int abc_search_url_text_normal = 2131034125;

  public static final int abc_search_url_text_pressed = 2131034126;

  public static final int abc_search_url_text_selected = 2131034127;

  public static final int abc_secondary_text_material_dark = 2131034128;

  public static final int abc_secondary_text_material_light = 2131034129;

  public static final int abc_tint_btn_checkable = 2131034130;

  public static final int abc_tint_default = 2131034131;

  public static final int abc_tint_edittext = 2131034132;

  public static final int abc_tint_seek_thumb = 2131034133;

  public static final int abc_tint_spinner = 2131034134;

  public static final int abc_tint_switch_track = 2131034135;

  public static final int accent_material_dark = 2131034136;

  public static final int accent_material_light = 2131034137;

  public static final int background_floating_material_dark = 2131034138;

  public static final int background_floating_material_light = 2131034139;

  public static final int background_material_dark = 2131034140;

  public static final int background_material_light = 2131034141;

  /**
   * The sequence is not contiguous: it jumps from 2131034141 for background_material_light to
   * 2131034143 here, so code must never derive one ID by adding an offset to another.
   */
  public static final int bright_foreground_disabled_material_dark = 2131034143;

  public static final int bright_foreground_disabled_material_light = 2131034144;

  public static final int bright_foreground_inverse_material_dark = 2131034145;

  public static final int bright_foreground_inverse_material_light = 2131034146;

  public static final int bright_foreground_material_dark = 2131034147;

  public static final int bright_foreground_material_light = 2131034148;

  /**
   * Another jump, from 2131034148 to 2131034153, between the bright_foreground and button groups.
   */
  public static final int button_material_dark = 2131034153;

  public static final int button_material_light = 2131034154;

  /**
   * The widest step between neighbours in this class, from button_material_light at 2131034154 to
   * 2131034186 here.
   */
  public static final int dim_foreground_disabled_material_dark = 2131034186;

  public static final int dim_foreground_disabled_material_light = 2131034187;

  public static final int dim_foreground_material_dark = 2131034188;

  public static final int dim_foreground_material_light = 2131034189;

  public static final int error_color_material_dark = 2131034190;

  public static final int error_color_material_light = 2131034191;

  public static final int foreground_material_dark = 2131034192;

  public static final int foreground_material_light = 2131034193;

  public static final int highlighted_text_material_dark = 2131034195;

  public static final int highlighted_text_material_light = 2131034196;

  public static final int material_blue_grey_800 = 2131034197;

  public static final int material_blue_grey_900 = 2131034198;

  public static final int material_blue_grey_950 = 2131034199;

  public static final int material_deep_teal_200 = 2131034200;

  public static final int material_deep_teal_500 = 2131034201;

  /**
   * Order follows the name as text, not the shade number: grey_100 is 2131034202, grey_300 is
   * 2131034203, and grey_50 comes after both at 2131034204 because the character 5 sorts after 1
   * and 3.
   */
  public static final int material_grey_100 = 2131034202;

  public static final int material_grey_300 = 2131034203;

  public static final int material_grey_50 = 2131034204;

  public static final int material_grey_600 = 2131034205;

  public static final int material_grey_800 = 2131034206;

  public static final int material_grey_850 = 2131034207;

  public static final int material_grey_900 = 2131034208;

  /**
   * After material_grey_900 at 2131034208 the next value is 2131034235, a step of 27.
   */
  public static final int notification_action_color_filter = 2131034235;

  public static final int notification_icon_bg_color = 2131034236;

  public static final int primary_dark_material_dark = 2131034238;

  public static final int primary_dark_material_light = 2131034239;

  public static final int primary_material_dark = 2131034240;

  public static final int primary_material_light = 2131034241;

  public static final int primary_text_default_material_dark = 2131034242;

  public static final int primary_text_default_material_light = 2131034243;

  public static final int primary_text_disabled_material_dark = 2131034244;

  public static final int primary_text_disabled_material_light = 2131034245;

  /**
   * This value skips 2131034246, coming right after primary_text_disabled_material_light at
   * 2131034245.
   */
  public static final int ripple_material_dark = 2131034247;

  public static final int ripple_material_light = 2131034248;

  public static final int secondary_text_default_material_dark = 2131034249;

  public static final int secondary_text_default_material_light = 2131034250;

  public static final int secondary_text_disabled_material_dark = 2131034251;

  public static final int secondary_text_disabled_material_light = 2131034252;

  public static final int switch_thumb_disabled_material_dark = 2131034253;

  public static final int switch_thumb_disabled_material_light = 2131034254;

  public static final int switch_thumb_material_dark = 2131034255;

  public static final int switch_thumb_material_light = 2131034256;

  public static final int switch_thumb_normal_material_dark = 2131034257;

  public static final int switch_thumb_normal_material_light = 2131034258;

  /**
   * The tooltip pair ends the class with the highest value, 2131034260, which is 148 above the
   * first entry's 2131034112.
   */
  public static final int tooltip_background_dark = 2131034259;

  public static final int tooltip_background_light = 2131034260;
}
