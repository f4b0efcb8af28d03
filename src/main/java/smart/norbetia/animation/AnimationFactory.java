package smart.norbetia.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * Card flip between the two sides held by a ViewAnimator: the shown side turns away around the
 * vertical axis while the other side turns in.
 */
public class AnimationFactory {

	/**
	 * Total flip time in ms; each half takes 250.
	 */
	private static final long DURACION_FLIP = 500;

	/**
	 * Direction of the turn, seen from the front.
	 */
	public enum FlipDirection {
		LEFT_RIGHT, RIGHT_LEFT;

		float getStartDegreeForFirstView() {
			return 0;
		}

		float getEndDegreeForFirstView() {
			// The outgoing side ends edge-on, where it cannot be seen. The incoming side starts
			// edge-on from the opposite angle, so the turn keeps one direction.
			return this == LEFT_RIGHT ? 90 : -90;
		}

		float getStartDegreeForSecondView() {
			return this == LEFT_RIGHT ? -90 : 90;
		}

		float getEndDegreeForSecondView() {
			return 0;
		}
	}

	/**
	 * Flips from the child shown to the next one (after the last comes the first).
	 */
	public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection dir) {
		// With fewer than two children there is no other side to show.
		if (viewAnimator.getChildCount() < 2) {
			return;
		}
		// The pivot uses the current size; before layout it is (0, 0).
		float centroX = viewAnimator.getWidth() / 2f;
		float centroY = viewAnimator.getHeight() / 2f;

		FlipAnimation salida = new FlipAnimation(dir.getStartDegreeForFirstView(), dir.getEndDegreeForFirstView(), centroX, centroY);
		salida.setDuration(DURACION_FLIP / 2);
		salida.setInterpolator(new AccelerateInterpolator());
		// Keeps the outgoing side edge-on after it ends instead of snapping back flat.
		salida.setFillAfter(true);

		FlipAnimation entrada = new FlipAnimation(dir.getStartDegreeForSecondView(), dir.getEndDegreeForSecondView(), centroX, centroY);
		entrada.setDuration(DURACION_FLIP / 2);
		// The incoming half waits for the outgoing half to finish. fillBefore holds it at its
		// edge-on start angle during the wait.
		entrada.setStartOffset(DURACION_FLIP / 2);
		entrada.setInterpolator(new DecelerateInterpolator());
		entrada.setFillBefore(true);

		viewAnimator.setOutAnimation(salida);
		viewAnimator.setInAnimation(entrada);
		viewAnimator.showNext();
	}

	/**
	 * Rotation around the vertical axis through (centroX, centroY), with perspective.
	 */
	private static class FlipAnimation extends Animation {

		private final float desde;
		private final float hasta;
		private final float centroX;
		private final float centroY;
		private Camera camera;

		FlipAnimation(float desde, float hasta, float centroX, float centroY) {
			this.desde = desde;
			this.hasta = hasta;
			this.centroX = centroX;
			this.centroY = centroY;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// applyTransformation relies on this Camera, so initialize must run before the first
			// frame.
			camera = new Camera();
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			float grados = desde + ((hasta - desde) * interpolatedTime);
			Matrix matrix = t.getMatrix();
			// save/restore keeps rotations from building up across frames.
			camera.save();
			camera.rotateY(grados);
			camera.getMatrix(matrix);
			camera.restore();
			// Moves the centre to the origin, rotates, then moves it back, so the turn is about
			// the centre.
			matrix.preTranslate(-centroX, -centroY);
			matrix.postTranslate(centroX, centroY);
		}
	}
}
