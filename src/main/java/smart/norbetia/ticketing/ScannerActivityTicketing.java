/*
 * Scans a QR code from the camera preview and hands its text to FragmentMyTickets.accionFromQR.
 * The SurfaceView callbacks manage the camera: surfaceCreated opens it and starts the preview with
 * this activity as frame callback, surfaceDestroyed and onPause release it, and onResume reopens
 * it while the surface is still valid. Every preview frame goes to onPreviewFrame, which tries a
 * decode and stops at the first success.
 */
package smart.norbetia.ticketing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import smart.norbetia.newfragments.FragmentMyTickets;

/**
 * Lector QR de entradas: muestra la camara, decodifica cada fotograma con zxing y, al leer un
 * codigo, se lo pasa a FragmentMyTickets.accionFromQR y se cierra. Textos en los extras
 * "point_text" y "cancel_text".
 */
@SuppressWarnings("deprecation")
public class ScannerActivityTicketing extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	/**
	 * One reader serves every frame and is reset after each attempt.
	 */
	private final QRCodeReader lector = new QRCodeReader();
	/**
	 * Kept so onResume can restart the camera on a surface that survived the pause without a new
	 * surfaceCreated.
	 */
	private SurfaceHolder holderActual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout Layout_Fondo = new FrameLayout(this);

		SurfaceView surface = new SurfaceView(this);
		surface.getHolder().addCallback(this);
		Layout_Fondo.addView(surface);

		TextView TextView_Point = new TextView(this);
		TextView_Point.setText(getIntent().getStringExtra("point_text"));
		TextView_Point.setGravity(Gravity.CENTER);
		Layout_Fondo.addView(TextView_Point, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

		Button Button_Cancel = new Button(this);
		Button_Cancel.setText(getIntent().getStringExtra("cancel_text"));
		Button_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Layout_Fondo.addView(Button_Cancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		setContentView(Layout_Fondo);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		holderActual = holder;
		try {
			camera = Camera.open();
			// This only rotates what is displayed; the bytes passed to onPreviewFrame stay in the
			// camera's own orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// Any camera opened before the failure is released before finishing, so it is not held
			// after the activity closes.
			liberarCamara();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		holderActual = null;
		liberarCamara();
	}

	@Override
	protected void onPause() {
		super.onPause();
		liberarCamara();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera == null check avoids opening it twice when surfaceCreated already ran after
		// this resume.
		if (camera == null && holderActual != null && holderActual.getSurface().isValid()) {
			surfaceCreated(holderActual);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		try {
			Camera.Size size = cam.getParameters().getPreviewSize();
			// The whole frame is the scan area, with luminance read from the first width x height
			// bytes of the preview data.
			PlanarYUVLuminanceSource fuente = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
			Result resultado = lector.decode(new BinaryBitmap(new HybridBinarizer(fuente)));
			// The camera is released before accionFromQR runs, which also stops more frames from
			// arriving for the same code.
			liberarCamara();
			FragmentMyTickets.accionFromQR(resultado.getText());
			finish();
		} catch (ReaderException e) {
			// Sin codigo en este fotograma: se prueba con el siguiente.
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			// reset runs whether the decode succeeded, found nothing or threw.
			lector.reset();
		}
	}

	private void liberarCamara() {
		// The null check makes release repeatable, since onPause, surfaceDestroyed and a
		// successful decode can each call it.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
