package smart.norbetia.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import org.json.JSONArray;

import smart.norbetia.analytics.AnalyticsUtils;

public class FuncionesCamera {

	/**
	 * Returns 34 when at least one id is stored and 106 when the list is empty; the analytics
	 * screen is recorded in both cases.
	 */
	public static int redireccionFunPictures(Context context) {
		// Si no hay imagenes en la lista ( no hay caras reconocidas o no se ha hecho foto )
		// vamos al xml que solo tiene un boton que nos redirige a camara interna
		// de lo contrario vamos a donde tiene la tool bar tb para salir si queremos.

		int fragm = 0;

		boolean bnoHayFotos;

		JSONArray jsonids = FunPicturesIds.getImagesFunPictures(context);
		int num_imagenes = jsonids.length();

		if (num_imagenes == 0) {
			bnoHayFotos = true;
		} else {
			bnoHayFotos = false;
		}

		// TIPO34 ir al en construccion que tiene tb el bus.
		// TIPO106 entonces solo hay un boton que nos redirige a la foto

		if (!bnoHayFotos) {
			fragm = 34;
		} else {
			fragm = 106;
		}

		// tracking analytics
		AnalyticsUtils.setScreenAnalytics("Photo Booth", context, true);

		return fragm;

	}

	/**
	 * Camera.getNumberOfCameras exists only from GINGERBREAD on, so older devices report 0.
	 */
	public static int numeroDeCamaras() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return Camera.getNumberOfCameras();
		} else {
			return 0;
		}
	}

	/**
	 * Any exception from the camera service is caught and counted as no camera.
	 */
	public static boolean tieneCamaras() {

		boolean resulta = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				int numberOfCameras = Camera.getNumberOfCameras();

				if (numberOfCameras != 0) {
					resulta = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return resulta;
	}

	/**
	 * Stops at the first front-facing camera; a single CameraInfo is reused for every index.
	 */
	public static boolean tieneCamaraFrontal() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
					return true;
			}
		}

		return false;
	}

}
