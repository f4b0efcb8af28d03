/*
 * Formats weather numbers and manages the hourly weather refresh. establecerAlarma cancels any
 * earlier alarm, then schedules one RTC_WAKEUP broadcast to AlarmWeather an hour ahead.
 * cancelarAlarma builds its PendingIntent from the same request code and target, so both refer to
 * the same alarm. updateInfoWeather acts only under template 5: it reloads the navigation view
 * when view 20 is showing and the module is active, then sets the next alarm, so each call
 * schedules the following one.
 */
package smart.norbetia.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.notifications.AlarmWeather;
import smart.norbetia.templates.TemplateType;

public class FuncionesWeather
{

    /**
     * Shared by establecerAlarma and cancelarAlarma; the cancel only matches the scheduled alarm
     * while both use this code together with the AlarmWeather intent.
     */
    private static final int ALARM_REQUEST_CODE = 668899;
    /**
     * Kept in seconds; establecerAlarma multiplies by 1000, giving 3,600,000 ms, well inside int
     * range.
     */
    private static final int ALARM_TIME_REPEAT = 60 * 60; // 60 minutos


    /**
     * Math.rint rounds halves to the even neighbour, so 2.5 gives "2", 3.5 gives "4" and -0.4
     * gives "0". The int cast turns NaN into 0 and clamps out-of-range values to the int limits.
     */
    public static String Round_number(double numero_double)
    {
        String numero = "-";
        try
        {
            double redondea = Math.rint(numero_double);
            numero = String.valueOf((int) redondea);
        }
        catch (Exception e)
        {

        }

        return numero;

    }

    /**
     * True only when both utility flags are set; any exception while reading them leaves the
     * result false.
     */
    public static boolean isActiveModuleWeather(Context context)
    {

        boolean active_weather_module = false;

        try
        {
            if (Funciones_Utilidades.get_Flag_Weahter() && Funciones_Utilidades.getCheckInfoWeather())
            {
                active_weather_module = true;
            }

        }
        catch (Exception e)
        {

        }

        return active_weather_module;

    }


    /**
     * Template 7 gets 0.03; every other template keeps the 0.01 default.
     */
    public static double getMarginFactor()
    {

        double margen_factor = 0.01;

        switch (TemplateType.getTemplateEstablishment())
        {
            case 7:

                margen_factor = 0.03;

                break;

            default:

                break;
        }

        return margen_factor;

    }


    public static void establecerAlarma(Context context)
    {

        Logger.debugSR1_Full("ALARMA_WEATHER", "ACTIVANDO ALARMA", "");

        // Cancelling first means repeated calls keep at most one pending weather alarm.
        cancelarAlarma(context);

        try
        {

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent mIntent = new Intent(context, AlarmWeather.class);

            PendingIntent pIntent = PendingIntent.getBroadcast(
                    context, ALARM_REQUEST_CODE, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // One-shot rather than repeating: the next hour is only set when establecerAlarma runs
            // again. The trigger is wall-clock now plus one hour, and RTC_WAKEUP lets it wake the
            // device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                    + (ALARM_TIME_REPEAT * 1000), pIntent);

        }
        catch (Exception e)
        {

        }

    }

    public static void cancelarAlarma(Context context)
    {

        Logger.debugSR1_Full("ALARMA_WEATHER", "CANCELANDO ALARMA", "");

        try
        {

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent mIntent = new Intent(context, AlarmWeather.class);

            PendingIntent pIntent = PendingIntent.getBroadcast(
                    context, ALARM_REQUEST_CODE, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            alarmManager.cancel(pIntent);

        }
        catch (Exception e)
        {

        }

    }

    public static void updateInfoWeather(Context context)
    {

        try
        {

            // Any other template does nothing here, not even setting a new alarm.
            if (TemplateType.getTemplateEstablishment() == 5)
            {

                // Si al momento de actualizar el weather estamos en la vista correspondiente, debemos actualizarla.
                if (ManagerInterno.getCurrentView() == 20)
                {

                    if (isActiveModuleWeather(context))
                    {

                        try
                        {

                            Logger.debugSR1_Full("ALARMA_WEATHER", " updateInfoWeather: ", "");

                            // Actualizando vista
                            Almacen_Navegacion.Reload_Navegation_View();

                        }
                        catch (Exception e)
                        {

                        }

                    }
                }

                // Checked again after the reload; when the module is inactive, no new alarm is set
                // here.
                if (FuncionesWeather.isActiveModuleWeather(context))
                {
                    establecerAlarma(context);
                }
            }

        }
        catch (Exception e)
        {
            // Errors are only logged, and no alarm is set if the exception happens before that
            // step.
            Logger.debugSR1_Full("ALARMA_WEATHER", "errorrrrr: " + e.toString(), "");
        }

    }
}
