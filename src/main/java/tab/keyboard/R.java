package tab.keyboard;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int change_alt_layout = 0x7f020000;
		public static final int change_main_layout = 0x7f020001;
		public static final int tabkeyboard_icon = 0x7f020002;
		public static final int to_low_text = 0x7f020003;
		public static final int to_up_text = 0x7f020004;
	}

	public static final class id {
		public static final int email = 0x7f080000;
		public static final int group = 0x7f080004;
		public static final int menu_settings = 0x7f080003;
		public static final int spinAltLang = 0x7f080002;
		public static final int spinMainLang = 0x7f080001;
		public static final int test = 0x7f080005;
	}

	public static final class layout {
		public static final int activity_info = 0x7f030000;
		public static final int activity_settings = 0x7f030001;
	}

	public static final class menu {
		public static final int activity_info = 0x7f070000;
		public static final int activity_settings = 0x7f070001;
	}

	public static final class string {
		public static final int about_alt_string = 0x7f050007;
		public static final int about_change_alt_layout = 0x7f050014;
		public static final int about_change_main_layout = 0x7f050013;
		public static final int about_regular_string = 0x7f050006;
		public static final int about_string = 0x7f050005;
		public static final int about_uplow_string = 0x7f050008;
		public static final int app_name = 0x7f050000;
		public static final int email_string = 0x7f050016;
		public static final int feedback_string = 0x7f050015;
		public static final int menu_settings = 0x7f050001;
		public static final int no_settings_string = 0x7f05000f;
		public static final int planned_feature_1_string = 0x7f05000a;
		public static final int planned_feature_2_string = 0x7f05000b;
		public static final int planned_feature_3_string = 0x7f05000c;
		public static final int planned_feature_4_string = 0x7f05000d;
		public static final int planned_features_string = 0x7f050009;
		public static final int settings_alt_language_string = 0x7f050012;
		public static final int settings_main_language_string = 0x7f050011;
		public static final int settings_string = 0x7f05000e;
		public static final int test_field_string = 0x7f050010;
		public static final int test_string = 0x7f050004;
		public static final int title_activity_info = 0x7f050002;
		public static final int title_activity_settings = 0x7f050003;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;

		public static final int AppTheme = 0x7f060001;
	}

	public static final class xml {
		public static final int method = 0x7f040000;
	}
}
