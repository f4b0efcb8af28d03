/*
 * Shows date and time picker dialogs and delivers the chosen value as a string. The three public
 * date entries all call ShowPickerDate, each with its own minimum, initial date, maximum and
 * output format. The time entry builds its own list of slots in a NumberPicker. Both show the
 * picker through Mostrar, and the OK button passes the value to Responder, which picks the
 * receiver.
 */
package smart.norbetia.alertas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.interfaces.Response_Alert;
import smart.norbetia.lib.FuncionesRoomServices;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.newfragments.FragmentControlExtends;

/**
 * Pickers de fecha y hora. El valor elegido vuelve como info con option = Identificador_View:
 * al Response_Alert o FragmentControlExtends pasado, o si no a ManagerInterno.OptionTabButtonActionExtends.
 * Las fechas de entrada pueden ser dd-MM-yyyy o yyyy-MM-dd.
 */
public class Wheel_Picker {

	/**
	 * Step between offered times, so it sets how many slots a shift yields.
	 */
	private static final int MINUTOS_ENTRE_HORAS = 15;

	/**
	 * Dia de entrega: de fecha_min a fecha_max, devuelve dd-MM-yyyy.
	 */
	public static void ShowPickerInfo_RoomServices_Date(String titulo, String fecha_min, String fecha_max,
			int Identificador_View, String Identificador_Action, Context context) {
		// fecha_min is both the minimum and the initial date, so the wheel opens on the earliest
		// allowed day.
		ShowPickerDate(titulo, fecha_min, fecha_min, fecha_max, false, Identificador_View, Identificador_Action, context,
				null, null, Funciones_Utilidades.Obtener_String_Key(context, "OK"));
	}

	/**
	 * Fecha de checkin/checkout: desde fecha_min; fecha_info es la fecha inicial y, si no sin_maximo,
	 * tambien la maxima. Devuelve dd-MM-yyyy.
	 */
	public static void ShowPickerInfo_RoomServices_DateLogin(String titulo, String fecha_min, String fecha_info,
			int Identificador_View, String Identificador_Action, Context context, FragmentControlExtends fragment,
			JsonNode nodo, String texto_ok, boolean sin_maximo) {
		// When sin_maximo is false, the initial date is also the maximum, so the wheel opens on
		// the latest allowed day.
		ShowPickerDate(titulo, fecha_min, fecha_info, sin_maximo ? null : fecha_info, false, Identificador_View,
				Identificador_Action, context, fragment, null, texto_ok);
	}

	/**
	 * Fecha (nacimiento): empieza en fecha_inicial y no pasa de fecha_max. Devuelve yyyy-MM-dd.
	 */
	public static void ShowPickerInfo_PMS_Date(String titulo, String fecha_inicial, String fecha_max,
			int Identificador_View, String Identificador_Action, Context context, Response_Alert response_Alert,
			JsonNode nodoPrecarga) {
		// A null minimum leaves no lower bound, and true selects yyyy-MM-dd output.
		ShowPickerDate(titulo, null, fecha_inicial, fecha_max, true, Identificador_View, Identificador_Action, context,
				null, response_Alert, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "OK", nodoPrecarga));
	}

	/**
	 * Hora de entrega del dia fecha (dd-MM-yyyy), cada MINUTOS_ENTRE_HORAS minutos hasta hora_final_turno.
	 * Hoy empieza en hora (ya con el tiempo de preparacion); otro dia en hora_inicio_turno.
	 * Devuelve "yyyy-MM-dd HH:mm:ss".
	 */
	public static void ShowPickerInfo_RoomServices_Time(String titulo, final String fecha, String hora,
			String hora_inicio_turno, String hora_final_turno, final int Identificador_View,
			final String Identificador_Action, Context context) {
		String hora_min = hora;
		// fecha is rewritten as zero-padded dd-MM-yyyy before it is compared with the current
		// date; on any other day the list starts at the shift start.
		if (!FuncionesRoomServices.getDateActual().equals(ParseFecha(fecha))) {
			hora_min = hora_inicio_turno;
		}
		int inicio = Minutos(hora_min);
		int fin = Minutos(hora_final_turno);

		final ArrayList<String> horas = new ArrayList<>();
		// From 13:50 (830) to 14:30 (870) this gives 830, 845 and 860, then stops at 875. The
		// isEmpty test still adds one slot when the start is past the end, so setMaxValue never
		// gets -1.
		for (int m = inicio; m <= fin || horas.isEmpty(); m += MINUTOS_ENTRE_HORAS) {
			// The modulo wraps minutes past midnight, so 1440 shows as 00:00:00.
			horas.add(String.format(Locale.US, "%02d:%02d:00", (m / 60) % 24, m % 60));
		}

		final NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(horas.size() - 1);
		// The picker's value is an index into horas, which is why onClick reads
		// horas.get(picker.getValue()).
		picker.setDisplayedValues(horas.toArray(new String[horas.size()]));
		picker.setWrapSelectorWheel(false);
		// Blocks keyboard entry, so only listed slots can be chosen.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		Mostrar(context, titulo, picker, Funciones_Utilidades.Obtener_String_Key(context, "OK"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String valor = FuncionesRoomServices.getDateReverse(fecha) + " " + horas.get(picker.getValue());
				Responder(Identificador_Action, Identificador_View, valor, null, null);
			}
		});
	}

	private static void ShowPickerDate(String titulo, String fecha_min, String fecha_inicial, String fecha_max,
			final boolean formato_inverso, final int Identificador_View, final String Identificador_Action,
			Context context, final FragmentControlExtends fragment, final Response_Alert response_Alert, String texto_ok) {
		final DatePicker picker = new DatePicker(context);
		Calendar min = Fecha(fecha_min);
		Calendar max = Fecha(fecha_max);
		// A null bound from Fecha leaves that side of the range open.
		if (min != null) picker.setMinDate(min.getTimeInMillis());
		if (max != null) picker.setMaxDate(max.getTimeInMillis());
		Calendar inicial = Fecha(fecha_inicial);
		if (inicial == null) inicial = Calendar.getInstance();
		// The initial date is clamped into the range before updateDate. Fecha dates sit at
		// midnight, while Calendar.getInstance() carries the current time.
		if (min != null && inicial.before(min)) inicial = min;
		if (max != null && inicial.after(max)) inicial = max;
		picker.updateDate(inicial.get(Calendar.YEAR), inicial.get(Calendar.MONTH), inicial.get(Calendar.DAY_OF_MONTH));

		Mostrar(context, titulo, picker, texto_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing focus commits any value still being typed in the picker's fields before
				// they are read.
				picker.clearFocus();
				// DatePicker months are zero-based, hence the +1.
				int d = picker.getDayOfMonth(), m = picker.getMonth() + 1, y = picker.getYear();
				String valor = formato_inverso
						? String.format(Locale.US, "%04d-%02d-%02d", y, m, d)
						: String.format(Locale.US, "%02d-%02d-%04d", d, m, y);
				Responder(Identificador_Action, Identificador_View, valor, fragment, response_Alert);
			}
		});
	}

	private static void Mostrar(Context context, String titulo, View picker, String texto_ok,
			DialogInterface.OnClickListener ok) {
		new AlertDialog.Builder(context).setTitle(titulo).setView(picker).setPositiveButton(texto_ok, ok).show();
	}

	private static void Responder(String Identificador_Action, int Identificador_View, String valor,
			FragmentControlExtends fragment, Response_Alert response_Alert) {
		// An explicit Response_Alert wins over the fragment, and the fragment wins over
		// ManagerInterno.
		if (response_Alert != null) {
			response_Alert.onResponse_alert(Identificador_Action, Identificador_View, valor);
		} else if (fragment != null) {
			fragment.optionTabButtonActionExtends(Identificador_Action, Identificador_View, valor);
		} else {
			ManagerInterno.OptionTabButtonActionExtends(Identificador_Action, Identificador_View, valor);
		}
	}

	/** fecha dd-MM-yyyy o yyyy-MM-dd a Calendar; null si no hay fecha. */
	private static Calendar Fecha(String fecha) {
		try {
			// Any time part after a space is dropped, so "2024-03-05 10:00:00" gives [2024, 03,
			// 05]. A four-character first part means year first.
			String[] p = fecha.trim().split(" ")[0].split("-");
			boolean inverso = p[0].length() == 4;
			Calendar c = Calendar.getInstance();
			// clear() zeroes the time fields so the dates compare as whole days.
			c.clear();
			c.set(Integer.parseInt(inverso ? p[0] : p[2]), Integer.parseInt(p[1]) - 1, Integer.parseInt(inverso ? p[2] : p[0]));
			return c;
		} catch (Exception e) {
			return null;
		}
	}

	/** fecha como dd-MM-yyyy con ceros. */
	private static String ParseFecha(String fecha) {
		Calendar c = Fecha(fecha);
		// Unparseable input gives an empty string.
		if (c == null) return "";
		return String.format(Locale.US, "%02d-%02d-%04d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
	}

	/** "HH:mm[:ss]" a minutos del dia. */
	private static int Minutos(String hora) {
		String[] p = hora.split(":");
		// Seconds are ignored, so "14:30:00" gives 870.
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}
}
