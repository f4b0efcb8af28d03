/*
 * Debug helpers that write data to the log under the tag PRUEBA_JSON: one logs every image id of
 * each establishment returned by Funciones_Utilidades.Obtener_Datos_Complex, the other logs the
 * travels-with, hotel id and user type lists of a User_Info. Neither returns a value or changes
 * the data it reads.
 */
package smart.norbetia.modulos;

import android.content.Context;

import java.util.ArrayList;

import smart.norbetia.lib.Logger;

public class Test {

	/**
	 ****************************************
	 * Esta funcion prueba el arraylist de complex 
	 * @param contexto
	 */
	public static void TestArrayComplexList(Context contexto)
	{
		ArrayList<Integer> imagenes;
		ArrayList<Establishment> Array_Establishment = new ArrayList<Establishment>();
		Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(contexto);
		for (int o = 0; o < Array_Establishment.size(); o++)
		{
			 imagenes = Array_Establishment.get(o).getimages();
			 // Establishments without an image list are skipped, and each id is logged as its own
			 // line.
			 if (imagenes!=null)
				{
					for (int i = 0; i < imagenes.size(); i++)
					{
						Logger.debugSR1_Full("PRUEBA_JSON", "imagenes: " + imagenes.get(i).toString(),"");
					}
				}
		}
	}

	/**
	 * Funcion de prueba que muestra en el log los datos del usuario
	 * 
	 */
	public static void pintaUserInfo(User_Info userInfo, Context contexto)
	{
		//Comprobamos que existan datos de usuario antes de utilizarlos
		if (userInfo!=null)
		{
			ArrayList<String> arr_travels;
			ArrayList<Integer> id_hotel;
			ArrayList<String> user_type;
				arr_travels = userInfo.getarray_user_travelswith();
				if (arr_travels!=null)
				{
					for (int i = 0; i < arr_travels.size(); i++)
					{
						// Only this loop catches exceptions per entry, so a failing travels-with
						// entry is skipped and the rest still log; the hotel id and user type
						// loops have no such guard.
						try
						{
							Logger.debugSR1_Full("PRUEBA_JSON", "arr_travels: " + arr_travels.get(i).toString(),"");
						}catch (Exception e)
						{

						}
							
					}
				}
				id_hotel = userInfo.getarray_id_hotel();
				if (id_hotel!=null)
				{
					for (int i = 0; i < id_hotel.size(); i++)
					{
						Logger.debugSR1_Full("PRUEBA_JSON", "id_hotel: " + id_hotel.get(i).toString(),"");
					}
				}
				user_type = userInfo.getarray_user_type();
				if (user_type!=null)
				{
					for (int i = 0; i < user_type.size(); i++)
					{
						Logger.debugSR1_Full("PRUEBA_JSON", "user_type: " + user_type.get(i).toString(),"");
					}
				}
		}

	}
}
