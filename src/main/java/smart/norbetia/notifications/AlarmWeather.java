/*
 * Handles the repeating weather alarm: it keeps the alarm running only while the establishment
 * uses template 5, the weather module is active and a MenuManager instance exists. In that case it
 * triggers a user sync refresh and arms the next alarm. In every other case it cancels the alarm,
 * so it stops once the app or the module is gone. Any exception is swallowed.
 */
package smart.norbetia.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesWeather;
import smart.norbetia.lib.Logger;
import smart.norbetia.templates.TemplateType;

public class AlarmWeather extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			int id_Template = TemplateType.getTemplateEstablishment();
			Logger.debugSR1_Full("ALARMA_WEATHER", "onReceive id_Template : "+id_Template, "");
			Logger.debugSR1_Full("ALARMA_WEATHER", "onReceive FuncionesWeather.isActiveModuleWeather(context) : "+FuncionesWeather.isActiveModuleWeather(context), "");
			if(id_Template==5 && FuncionesWeather.isActiveModuleWeather(context)){
				// With no live MenuManager there is nothing to refresh, so the alarm is cancelled
				// instead of being re-armed.
				if(MenuManager.getMe()!=null){
					MenuManager.refrescoUserSync();
					FuncionesWeather.establecerAlarma(context);
				}else{
					FuncionesWeather.cancelarAlarma(context);
				}
				Logger.debugSR1_Full("ALARMA_WEATHER", "SE HA ACTIVADO LA ALARMA", "");
			}else{
				FuncionesWeather.cancelarAlarma(context);
				Logger.debugSR1_Full("ALARMA_WEATHER", "SE HA ACTIVADO LA ALARMA pero no es lobby", "");
			}
		}catch(Exception e){
		}
	}

}
