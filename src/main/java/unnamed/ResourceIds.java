/*
 * Groups fixed integer resource ids into nested classes by kind: colors, drawables, strings, and
 * styleable attribute arrays with their index constants. Callers read them as static constants,
 * and nothing is computed or checked at runtime.
 */
package unnamed;

/**
 * The ints are compile-time constants, which javac copies into every class that reads them, so a
 * changed value takes effect only after those classes are recompiled.
 */
public final class ResourceIds {

	/**
	 * Eleven color ids, running consecutively from 2131034162 to 2131034172 in declaration order.
	 */
	public static final class ColorIds {
		public static final int common_google_signin_btn_text_dark = 2131034162;
		public static final int common_google_signin_btn_text_dark_default = 2131034163;
		public static final int common_google_signin_btn_text_dark_disabled = 2131034164;
		public static final int common_google_signin_btn_text_dark_focused = 2131034165;
		public static final int common_google_signin_btn_text_dark_pressed = 2131034166;
		public static final int common_google_signin_btn_text_light = 2131034167;
		public static final int common_google_signin_btn_text_light_default = 2131034168;
		public static final int common_google_signin_btn_text_light_disabled = 2131034169;
		public static final int common_google_signin_btn_text_light_focused = 2131034170;
		public static final int common_google_signin_btn_text_light_pressed = 2131034171;
		public static final int common_google_signin_btn_tint = 2131034172;
	}

	/**
	 * Twenty-one drawable ids. The first nineteen rise by one from 2131165278 to 2131165296, and
	 * the last two, 2131165303 and 2131165304, follow after a gap.
	 */
	public static final class DrawableIds {
		public static final int common_full_open_on_phone = 2131165278;
		public static final int common_google_signin_btn_icon_dark = 2131165279;
		public static final int common_google_signin_btn_icon_dark_focused = 2131165280;
		public static final int common_google_signin_btn_icon_dark_normal = 2131165281;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131165282;
		public static final int common_google_signin_btn_icon_disabled = 2131165283;
		public static final int common_google_signin_btn_icon_light = 2131165284;
		public static final int common_google_signin_btn_icon_light_focused = 2131165285;
		public static final int common_google_signin_btn_icon_light_normal = 2131165286;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131165287;
		public static final int common_google_signin_btn_text_dark = 2131165288;
		public static final int common_google_signin_btn_text_dark_focused = 2131165289;
		public static final int common_google_signin_btn_text_dark_normal = 2131165290;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131165291;
		public static final int common_google_signin_btn_text_disabled = 2131165292;
		public static final int common_google_signin_btn_text_light = 2131165293;
		public static final int common_google_signin_btn_text_light_focused = 2131165294;
		public static final int common_google_signin_btn_text_light_normal = 2131165295;
		public static final int common_google_signin_btn_text_light_normal_background = 2131165296;
		public static final int googleg_disabled_color_18 = 2131165303;
		public static final int googleg_standard_color_18 = 2131165304;
	}

	/**
	 * Seventeen string ids rising by one in declaration order, except that 2131623979 is skipped
	 * between the ticker entry and the unsupported_text entry.
	 */
	public static final class StringIds {
		public static final int common_google_play_services_enable_button = 2131623971;
		public static final int common_google_play_services_enable_text = 2131623972;
		public static final int common_google_play_services_enable_title = 2131623973;
		public static final int common_google_play_services_install_button = 2131623974;
		public static final int common_google_play_services_install_text = 2131623975;
		public static final int common_google_play_services_install_title = 2131623976;
		public static final int common_google_play_services_notification_channel_name = 2131623977;
		public static final int common_google_play_services_notification_ticker = 2131623978;
		public static final int common_google_play_services_unsupported_text = 2131623980;
		public static final int common_google_play_services_update_button = 2131623981;
		public static final int common_google_play_services_update_text = 2131623982;
		public static final int common_google_play_services_update_title = 2131623983;
		public static final int common_google_play_services_updating_text = 2131623984;
		public static final int common_google_play_services_wear_update_text = 2131623985;
		public static final int common_open_on_phone = 2131623986;
		public static final int common_signin_button_text = 2131623987;
		public static final int common_signin_button_text_long = 2131623988;
	}

	/**
	 * Each suffixed int is the position of its attribute in the array named by its prefix. For
	 * example, SignInButton_colorScheme 1 selects 2130903204, the second entry of SignInButton,
	 * and a TypedArray obtained with that array is read at the same indices.
	 */
	public static final class StyleableIds {
		public static final int LoadingImageView_circleCrop = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		/**
		 * Indices 0, 1 and 2 above map to 2130903171, 2130903321 and 2130903322 in that order, so
		 * reordering the array means renumbering them.
		 */
		public static final int[] LoadingImageView = {2130903171, 2130903321, 2130903322};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		/**
		 * buttonSize 0, colorScheme 1 and scopeUris 2 follow this array's order in the same way.
		 */
		public static final int[] SignInButton = {2130903136, 2130903204, 2130903473};
	}
}
