package smart.norbetia.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.json.JSONArray;

import smart.norbetia.db.ImagesOneAppDbAdapter;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.newfragments.FragmentFunPicturesCamera;
import smart.norbetia.sensor_shake.Gestion_Sensor_Shake;

/**
 * Camara de fun pictures (modulo 106): vista previa en el SurfaceView de la pantalla, cambio de
 * camara y foto. La foto se recorta al cuadro de la vista previa, se le pone encima el overlay
 * elegido (FUN_PICTURES_OVERLAY + posicion) y se guarda en la base de imagenes con un id propio
 * (a partir de FunPicturesIds.rango_int_fun_pictures) que se anade a la lista de fun pictures;
 * despues se vuelve a la galeria (modulo 34).
 */
public class CameraUtils {

	/**
	 * Static state: one camera screen at a time.
	 */
	private static Camera camera;
	private static SurfaceView surface;
	private static int alto_contenedor, ancho_contenedor;
	private static int camaraActual = 0;
	private static int rotacionFoto = 0;

	public static void iniCamera(SurfaceView sv, int alto, int ancho) {
		surface = sv;
		alto_contenedor = alto;
		ancho_contenedor = ancho;
		// La camara esta en uso: el movimiento no lanza la camara del sistema.
		if (Gestion_Sensor_Shake.mSensorManager != null && Gestion_Sensor_Shake.mSensorListener != null) {
			Gestion_Sensor_Shake.mSensorManager.unregisterListener(Gestion_Sensor_Shake.mSensorListener);
		}
		// The camera opens only once the surface exists, because setPreviewDisplay needs it.
		sv.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				abreCamara();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				cierraCamara();
				// Clearing surface stops abreCamaraResume from reopening onto a destroyed view.
				surface = null;
			}
		});
	}

	/** Reabre la camara al volver a la app si la pantalla de la camara sigue puesta. */
	public static void abreCamaraResume() {
		// Reopens only onto a surface that is still valid.
		if (camera == null && surface != null && surface.getHolder().getSurface().isValid()) {
			abreCamara();
		}
	}

	public static void cierraCamara() {
		// camera is nulled after release, so closing twice does nothing.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Pasa a la siguiente camara del dispositivo. */
	public static void changeCamera() {
		int numero = Camera.getNumberOfCameras();
		if (numero > 1) {
			// Cycles camera ids; with two cameras: 0, 1, 0.
			camaraActual = (camaraActual + 1) % numero;
			cierraCamara();
			abreCamara();
		}
	}

	public static void takePhoto() {
		if (camera == null) {
			return;
		}
		final Context context = surface.getContext();
		// The overlay position is captured at the tap, not when the picture arrives.
		final int posicion = FragmentFunPicturesCamera.template_actual_position_masuno;
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera cam) {
				guardaFoto(context, data, posicion);
				// Runs even when guardaFoto saved nothing.
				Almacen_Navegacion.muestraFragmentMenu(34, MenuManager.getMe());
			}
		});
	}

	private static void abreCamara() {
		try {
			camera = Camera.open(camaraActual);
			// The surface's context must be an Activity. Otherwise the cast fails and the camera
			// is closed below.
			Activity activity = (Activity) surface.getContext();
			int rotacion = orientacionCamara(activity);
			camera.setDisplayOrientation(rotacion);
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(camaraActual, info);
			// la frontal guarda la foto girada al reves que la vista previa
			rotacionFoto = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotacion) % 360 : rotacion;
			camera.setPreviewDisplay(surface.getHolder());
			camera.startPreview();
		} catch (Exception e) {
			// Any failure leaves camera null, so takePhoto does nothing.
			Logger.debugSR1_Full("CAMERA", "no se pudo abrir la camara: " + e.toString(), "");
			cierraCamara();
		}
	}

	/** Grados que hay que girar la imagen de la camara para verla derecha en la pantalla. */
	private static int orientacionCamara(Activity activity) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(camaraActual, info);
		int grados = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			grados = 90;
			break;
		case Surface.ROTATION_180:
			grados = 180;
			break;
		case Surface.ROTATION_270:
			grados = 270;
			break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera, sensor 270, display 0: (360 - 270) % 360 = 90. Back camera, sensor 90:
			// display 0 gives 90, display 90 gives 0.
			return (360 - (info.orientation + grados) % 360) % 360;
		}
		return (info.orientation - grados + 360) % 360;
	}

	private static void guardaFoto(Context context, byte[] data, int posicion) {
		Bitmap foto = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Undecodable data saves nothing.
		if (foto == null) {
			return;
		}
		if (rotacionFoto != 0) {
			foto = FuncionesUtils.rotateImage(foto, rotacionFoto);
		}
		// Cropping after rotation compares the photo with the container in screen orientation.
		foto = recortaAlContenedor(foto);

		byte[] blob = FuncionesUtils.blending_images_fun(foto, context, "FUN_PICTURES_OVERLAY" + posicion);
		if (blob == null) {
			return;
		}

		int ultima = FunPicturesIds.getLastImage(context);
		// New ids follow the last one; the first photo gets rango_int_fun_pictures + 1.
		int id = (ultima == -1 ? FunPicturesIds.rango_int_fun_pictures : ultima) + 1;
		// The lock is shared with the image cache, so database writes do not overlap.
		synchronized (CacheUtils.Lock_images_one) {
			ImagesOneAppDbAdapter db = new ImagesOneAppDbAdapter(context);
			db.open();
			// Stored size is that of the cropped photo.
			db.create_image(id, foto.getWidth(), foto.getHeight(), blob);
			db.close();
		}
		JSONArray ids = new JSONArray();
		ids.put(id);
		FunPicturesIds.thumbnailsInsertando(context, ids);
	}

	/** Recorte centrado con la proporcion del cuadro de la vista previa. */
	private static Bitmap recortaAlContenedor(Bitmap foto) {
		// Without a known container size the photo is kept whole.
		if (alto_contenedor <= 0 || ancho_contenedor <= 0) {
			return foto;
		}
		int ancho = foto.getWidth();
		int alto = foto.getHeight();
		float proporcion = (float) ancho_contenedor / alto_contenedor;
		// 1920x1080 into a square container becomes 1080 wide at x 420. 1080x1920 becomes 1080
		// high at y 420.
		if ((float) ancho / alto > proporcion) {
			int nuevoAncho = Math.round(alto * proporcion);
			return Bitmap.createBitmap(foto, (ancho - nuevoAncho) / 2, 0, nuevoAncho, alto);
		}
		int nuevoAlto = Math.round(ancho / proporcion);
		return Bitmap.createBitmap(foto, 0, (alto - nuevoAlto) / 2, ancho, nuevoAlto);
	}
}
