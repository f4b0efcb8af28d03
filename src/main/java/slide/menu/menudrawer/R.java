package slide.menu.menudrawer;

public final class R {

	public static final class attr {

		public static final int menuDrawerStyle = 2130771972;

		public static final int mdContentBackground = 2130772071;

		public static final int mdMenuBackground = 2130772072;

		public static final int mdMenuWidth = 2130772073;

		public static final int mdArrowDrawable = 2130772074;

		public static final int mdDropShadowEnabled = 2130772075;

		public static final int mdDropShadowWidth = 2130772076;

		public static final int mdDropShadowColor = 2130772077;

		public static final int mdDropShadow = 2130772078;

	}

	public static final class color {

		public static final int md__defaultBackground = 2131624023;

	}

	public static final class drawable {

		public static final int general_background_menu = 2130837863;

		public static final int general_background_menu_barcelo = 2130837864;

		public static final int general_background_menu_belive = 2130837865;

		public static final int general_background_menu_blanco = 2130837866;

		public static final int general_background_menu_parques = 2130837867;

		public static final int ic_action_search = 2130837888;

		public static final int ic_launcher = 2130837890;

	}

	public static final class id {

		public static final int md__content = 2131689478;

		public static final int md__layout = 2131689479;

		public static final int md__menu = 2131689480;

		public static final int mdActiveViewPosition = 2131689477;

	}

	public static final class style {

		public static final int Widget = 2131427616;

		public static final int Widget_MenuDrawer = 2131427683;

	}

	public static final class styleable {

		public static final int[] MenuDrawer = { 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078 };

		public static final int MenuDrawer_mdContentBackground = 0;

		public static final int MenuDrawer_mdMenuBackground = 1;

		public static final int MenuDrawer_mdMenuWidth = 2;

		public static final int MenuDrawer_mdArrowDrawable = 3;

		public static final int MenuDrawer_mdDropShadowEnabled = 4;

		public static final int MenuDrawer_mdDropShadowWidth = 5;

		public static final int MenuDrawer_mdDropShadowColor = 6;

		public static final int MenuDrawer_mdDropShadow = 7;

	}

}
