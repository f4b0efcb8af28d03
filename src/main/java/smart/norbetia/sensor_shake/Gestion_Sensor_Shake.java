package smart.norbetia.sensor_shake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;

import smart.norbetia.camera.FuncionesCamera;
import smart.norbetia.dialogs.UtilsPhotoUserFb;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.templates.StringsApi;
import smart.norbetia.templates.TemplateType;

/**
 * Agitar el movil para hacer una foto (template de parques): al detectar una sacudida se pregunta
 * con el popup TIPO_POUP_LAUNCH_CAMERA; si se acepta, funcionCameraDesdePopup abre la camara del
 * sistema, que guarda la foto en uriShaked, y MenuManager la recoge en onActivityResult.
 *
 * bloquea_camara: el popup esta en pantalla. intenta_funcion_camera: la camara esta abierta (1)
 * o no (0).
 */
public class Gestion_Sensor_Shake {

	/**
	 * Static and created once, so later calls reuse the same manager and listener.
	 */
	public static SensorManager mSensorManager;
	public static SensorEventListener mSensorListener;
	public static int intenta_funcion_camera = 0;
	public static boolean bloquea_camara = false;
	public static Uri uriShaked;

	/** Aceleracion (sin la gravedad) que cuenta como sacudida, en m/s2. */
	private static final float UMBRAL_SACUDIDA = 12f;

	/**
	 * Si la app usa la foto por sacudida (template de parques con camara), registra el sensor y
	 * devuelve true; si no, false.
	 */
	public static boolean comprueba_camara(MenuManager activity) {
		if (!TemplateType.esParquesTemplate() || !FuncionesCamera.tieneCamaras()) {
			return false;
		}
		if (mSensorManager == null) {
			mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		}
		if (mSensorListener == null) {
			mSensorListener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent event) {
					float x = event.values[0];
					float y = event.values[1];
					float z = event.values[2];
					// Magnitude minus gravity, so a phone at rest gives about 0. A reading of (0,
					// 0, 22) gives about 12.19, which is above 12 and counts as a shake.
					double aceleracion = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
					// No new popup while one is on screen or while the camera is open.
					if (aceleracion > UMBRAL_SACUDIDA && !bloquea_camara && intenta_funcion_camera == 0) {
						// Set before showing the popup, so further shakes are ignored.
						// funcionCameraDesdePopup clears it.
						bloquea_camara = true;
						FuncionesUtils.createPopupOKLaunchCamera(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
								Utils.getNameComplex(), StringsApi.LAUNCH_CAMERA);
					}
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
		}
		Sensor acelerometro = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer, nothing is registered and the result is false.
		if (acelerometro == null) {
			return false;
		}
		mSensorManager.registerListener(mSensorListener, acelerometro, SensorManager.SENSOR_DELAY_NORMAL);
		return true;
	}

	/** Se acepto el popup: abre la camara del sistema con la foto en uriShaked. */
	public static void funcionCameraDesdePopup() {
		MenuManager me = MenuManager.getMe();
		bloquea_camara = false;
		uriShaked = FuncionesUtils.getUriShaked(me);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to uriShaked, so that value must survive until the
		// result arrives.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uriShaked);
		// Stays 1 here, so shakes are ignored until it goes back to 0.
		intenta_funcion_camera = 1;
		me.startActivityForResult(intent, UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}
}
