/*
 * Collects the dialog window-animation style ids as int constants, so callers pass a named value
 * instead of a resource reference. Every value except SIN_ANIMATION comes from a style resource.
 */
package smart.norbetia.alertas;

import smart.norbetia.R;

/**
 * Window animation style ids for dialogs. SIN_ANIMATION is 0, meaning no style resource.
 */
public class Tipos_Animaciones_Dialog {
	
		public static final int SIN_ANIMATION = 0; 
		public static final int ANIMATION_TIPO_ZOOM = R.style.DialogAnimationZoom;
		public static final int ANIMATION_TIPO_TRANSLATE = R.style.DialogAnimationTranslate;
		public static final int ANIMATION_TIPO_PUSH_LEFT = R.style.DialogAnimationPushLeft;
		public static final int ANIMATION_TIPO_PERSIANA = R.style.DialogAnimationPersiana;
		public static final int ANIMATION_TIPO_BOUNCE = R.style.DialogAnimationBounce;
		public static final int ANIMATION_TIPO_HOLD = R.style.DialogAnimationHold;
		public static final int ANIMATION_TIPO_ZOOM_COLAPSE = R.style.DialogAnimationZoomColapse;
		public static final int ANIMATION_TIPO_EXPAND_COLAPSE = R.style.DialogAnimationExpandColapse;
		/**
		 * The language-dialog constant points at the expand-fade style, so editing that style also
		 * changes the language dialog.
		 */
		public static final int ANIMATION_TIPO_DIALOG_IDIOMAS = R.style.DialogAnimationExpandFade;
		public static final int ANIMATION_TIPO_BOUNCE_SHORT = R.style.DialogAnimationBounceOutShort;
		/**
		 * This is the short form of the expand-fade style that ANIMATION_TIPO_DIALOG_IDIOMAS uses.
		 */
		public static final int ANIMATION_TIPO_FADE_SHORT = R.style.DialogAnimationExpandFadeShort;
		/**
		 * An alias, so options dialogs change whenever the short bounce style does.
		 */
		public static final int ANIMATION_TIPO_DIALOG_OPTIONS = ANIMATION_TIPO_BOUNCE_SHORT;

}
