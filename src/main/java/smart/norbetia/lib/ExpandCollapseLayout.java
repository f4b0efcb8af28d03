/*
 * Toggles a view's height between a collapsed and an expanded value with a short animation that
 * rewrites the view's layout height on each frame. Each public method acts only when the current
 * or given height is at least v_Collapse: a height equal to v_Collapse expands, and any greater
 * height collapses. The expanded target is raised to v_Collapse if v_Expand is smaller. Some
 * variants also swap background and icon images through Funciones_Utilidades, depending on the
 * direction.
 */
package smart.norbetia.lib;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.modulos.Funciones_Utilidades;

public class ExpandCollapseLayout {
    /**
     * Example with v_Collapse 100 and v_Expand 400: a height of 100 animates to 400, a height of
     * 400 or anything above 100 animates to 100, and a height of 80 does nothing.
     */
    public static void expandOrCollapse_MenuLateral(final View v, int v_Expand, int v_Collapse) {

        // A view shorter than v_Collapse, including one not yet laid out and still reporting
        // height 0, is left untouched.
        if (v.getHeight() >= v_Collapse) {

            // If v_Expand is below v_Collapse the target becomes v_Collapse, so an expand then
            // animates from a height to the same height.
            int expand = v_Expand < v_Collapse ? v_Collapse : v_Expand;

            int startHeight = v.getHeight();
            int finishHeight = startHeight <= v_Collapse ? expand : v_Collapse;

            ExpandAnimation expandAni = new ExpandAnimation(v, startHeight, finishHeight);

            v.startAnimation(expandAni);

        }

    }

    /**
     * Uses the same decision as expandOrCollapse_MenuLateral. When growing, it also loads a
     * template background sized to the view's current width and height. When shrinking, it clears
     * the background before the animation starts.
     */
    public static void expandOrCollapse(final View v, int v_Expand, int v_Collapse) {

        if (v.getHeight() >= v_Collapse) {
            int expand = v_Expand < v_Collapse ? v_Collapse : v_Expand;

            int startHeight = v.getHeight();
            int finishHeight = startHeight <= v_Collapse ? expand : v_Collapse;

            if (finishHeight > startHeight) {
                // The image height passed here is the current height before expanding, not the
                // expanded target.
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), v, 2, "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), v.getWidth(), v.getHeight(), 0, 0);
            } else {
                v.setBackgroundResource(0);
            }


            ExpandAnimation expandAni = new ExpandAnimation(v, startHeight, finishHeight);

            v.startAnimation(expandAni);
        }

    }

    /**
     * Same decision again. Expanding loads the icon from the COLAPSE key image and the expanded
     * background. Collapsing loads the icon from the EXPAND key image and clears the background.
     * The icon is sized square at 30% of v_Collapse, so 100 gives 30 px.
     */
    public static void expandOrCollapse_Custom(final CacheImageView icon, final View v, int v_Expand, int v_Collapse) {

        if (v.getHeight() >= v_Collapse) {
            int expand = v_Expand < v_Collapse ? v_Collapse : v_Expand;

            int startHeight = v.getHeight();
            int finishHeight = startHeight <= v_Collapse ? expand : v_Collapse;

            if (finishHeight > startHeight) {
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icon, 8, "ICON_COLAPSE_SIZE_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (v_Collapse * 0.3), (int) (v_Collapse * 0.3), 0, 0, 3);
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), v, 2, "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), v.getWidth(), v.getHeight(), 0, 0);
            } else {
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icon, 8, "ICON_EXPAND_SIZE_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, MenuManager.getMe()), (int) (v_Collapse * 0.3), (int) (v_Collapse * 0.3), 0, 0, 3);
                v.setBackgroundResource(0);
            }


            ExpandAnimation expandAni = new ExpandAnimation(v, startHeight, finishHeight);

            v.startAnimation(expandAni);
        }

    }

    /**
     * Takes the start height from value_inicial instead of the view, so it can run before layout.
     * The nested conditional applies the same rule in one expression: a value equal to v_Collapse
     * goes to the larger of v_Expand and v_Collapse, and a greater value goes to v_Collapse.
     */
    public static void expandOrCollapse_Auto(final View v, int value_inicial, int v_Expand, int v_Collapse) {

        if (value_inicial >= v_Collapse) {

            int startHeight = value_inicial;
            int finishHeight = startHeight <= v_Collapse ? v_Expand < v_Collapse ? v_Collapse : v_Expand : v_Collapse;

            ExpandAnimation expandAni = new ExpandAnimation(v, startHeight, finishHeight);

            v.startAnimation(expandAni);
        }
    }

    // Semantic: Expand = extend-grow-wider
    static class ExpandAnimation extends Animation {

        /**
         * Start and finish heights are fixed at construction; any size change made to the view
         * during the animation is overwritten on the next frame.
         */
        private final View _view;
        private final int _startHeight;
        private final int _finishHeight;

        public ExpandAnimation(View view, int startHeight, int finishHeight) {
            _view = view;
            _startHeight = startHeight;
            _finishHeight = finishHeight;
            setDuration(220); // 220 ms animation duration
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation truncated to int; with start 100, finish 400 and
            // interpolatedTime 0.5 the height is 250.
            int newHeight = (int) (_startHeight + (_finishHeight - _startHeight) * interpolatedTime);
            // Writes straight into the view's existing LayoutParams, which must be non-null, and
            // requestLayout makes the parent re-measure each frame. The last height stays after
            // the animation ends, because the params are never restored.
            _view.getLayoutParams().height = newHeight;
            _view.requestLayout();
        }

        /**
         * Only delegates to Animation.initialize; the sizes are not used here.
         */
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Tells the framework the view's bounds change on each frame.
         */
        public boolean willChangeBounds() {
            return true;
        }
    }
}
