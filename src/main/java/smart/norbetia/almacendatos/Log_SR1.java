/*
 * Writes a debug message to the Android log under one of two AlmacenDatos tags, chosen by a
 * numeric id.
 */
package smart.norbetia.almacendatos;

import android.util.Log;

public class Log_SR1 {
	/**
	 * Ids other than 0 and 1 log nothing.
	 */
	public static void MostrarLog(int id, String mensaje){
		switch (id) {
		case 0:
			Log.d(AlmacenDatos.TAG_SR1, mensaje);
			break;
			case 1:
				Log.d(AlmacenDatos.TAG_CONCIERGE, mensaje);
				break;
		}
	}

}
