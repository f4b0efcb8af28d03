/*
 * Keeps one integer flag that decides whether saved navigation should be cleared, stored in the
 * SharedPreferences file PREFERENCES_NAV_DELETE under a key of the same name. A value of 0, or no
 * stored value, means clear, and CheckDeleteNavegacion returns true; any other value means keep.
 * limpiaNavegacionInicioApp clears the navigation store and resets the flag to 0.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import smart.norbetia.fragments.MenuManager;

public class Funciones_App_Inicio_Main
{


    public static String PREFERENCES_NAV_DELETE = "PREFERENCES_NAV_DELETE";


    //BORRAR NAVEGACION

    public static void SetDeleteNavegacion(Context context)
    {

        // Writes 0, the clear state; commit writes synchronously before returning.
        try
        {

            SharedPreferences preferences_nav = context.getSharedPreferences(PREFERENCES_NAV_DELETE, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor edit_complex = preferences_nav.edit();

            edit_complex.putInt(PREFERENCES_NAV_DELETE, 0);

            edit_complex.commit();

        }
        catch (Exception e)
        {

        }
    }

    public static boolean CheckDeleteNavegacion(Context context)
    {

        // Defaults to true, so an exception while reading also reports clear.
        boolean borrar_navegacion = true;

        try
        {

            SharedPreferences preferences_nav = context.getSharedPreferences(PREFERENCES_NAV_DELETE, Context.MODE_MULTI_PROCESS);

            int value = preferences_nav.getInt(PREFERENCES_NAV_DELETE, 0);

            if (value == 0)
            {
                borrar_navegacion = true;
            }
            else
            {
                borrar_navegacion = false;
            }

        }
        catch (Exception e)
        {

        }

        return borrar_navegacion;

    }


    public static void SetNODeleteNavegacion(Context context)
    {

        // Writes 1, the keep state.
        try
        {

            SharedPreferences preferences_nav = context.getSharedPreferences(PREFERENCES_NAV_DELETE, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor edit_complex = preferences_nav.edit();

            edit_complex.putInt(PREFERENCES_NAV_DELETE, 1);

            edit_complex.commit();

        }
        catch (Exception e)
        {

        }
    }


    /**
     * Stores any value, but only 0 reads back as clear, so values such as 2 or -1 behave like
     * SetNODeleteNavegacion.
     */
    public static void SetValueDeleteNavegacion(Context context, int value)
    {

        try
        {

            SharedPreferences preferences_nav = context.getSharedPreferences(PREFERENCES_NAV_DELETE, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor edit_complex = preferences_nav.edit();

            edit_complex.putInt(PREFERENCES_NAV_DELETE, value);

            edit_complex.commit();


        }
        catch (Exception e)
        {

        }
    }


    public static void limpiaNavegacionInicioApp(Context context){
        try
        {

            MenuManager.BorrarAlmacen_Navegacion();

        }
        catch (Exception e)
        {

        }

        // Separate try blocks, so the flag is reset to 0 even when clearing the store throws.
        try
        {

            SetDeleteNavegacion(context);

        }
        catch (Exception e)
        {

        }
    }



}
