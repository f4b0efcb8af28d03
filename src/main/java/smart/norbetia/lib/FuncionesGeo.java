/*
 * Decides whether the device stands within a radius, in metres, of a given point or of an
 * establishment's stored position. The device position comes from the last known location of the
 * best, network or passive provider, or from a Location handed in by the caller. Each check
 * measures the straight distance with Location.distanceTo and compares it to the radius. A
 * latitude or longitude of exactly 0.0, on either side, counts as "no position" and gives false.
 * obtener_posicionGoogleGeo tries LocationUtilsMain first and falls back to the
 * last-known-location check when that gives no clear answer.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.location.LocationUtilsMain;
import smart.norbetia.modulos.Establishment;

public class FuncionesGeo {


	/**
	 * The context is cast to MenuManager, so any other context throws and is caught below.
	 * LocationUtilsMain answers "true" or "false", and any other string means no service; that
	 * case and every exception fall back to obtener_posicionGeo. idalert is only written to the
	 * log.
	 */
	public static boolean obtener_posicionGoogleGeo(Context context, int tipo, double radio, double lati_hotel, double longi_hotel,String idalert){
		boolean permitirAcceso=false;
		try{
			
				String retornolocation=LocationUtilsMain.getLocationWithOptions((MenuManager)context,radio,lati_hotel,longi_hotel);
				if(retornolocation.equals("true")){
					permitirAcceso=true;
					Log.i("posiciones","posicion true de getlocation "+idalert);
				}else if(retornolocation.equals("false")){
					permitirAcceso=false;
					Log.i("posiciones","posicion false de getlocation "+idalert);
				}else{
					Log.i("posiciones","posicion noservice de getlocation "+idalert);
					permitirAcceso=FuncionesGeo.obtener_posicionGeo(context, radio, lati_hotel, longi_hotel);												
				}								
			
		}catch(Exception ex){
			ex.printStackTrace();
			permitirAcceso=FuncionesGeo.obtener_posicionGeo(context, radio, lati_hotel, longi_hotel);									
		}
		
		
		
		return permitirAcceso;
	}
	
	/**
	 * Returns true when the last known device position lies within radius metres of the hotel
	 * point. Any exception, such as having no usable provider, ends in false.
	 */
	public static boolean obtener_posicionGeo(Context context,double radius, double lati_hotel, double longi_hotel){
		try{
			Double lat=0.0, longi=0.0;
			LocationManager service = (LocationManager) context.getSystemService("location");
			Criteria criterio = new Criteria();
			// Passing false lets getBestProvider pick a provider even if it is disabled. Its last
			// location may then be null, which the fallback below handles.
			String bestProvider = service.getBestProvider(criterio, false);
			Location lastlocation = service.getLastKnownLocation(bestProvider);
			Log.i("bestProvider", bestProvider+" ");
			// Sin posicion valida del mejor proveedor: probamos network y despues passive
			if((lastlocation!=null && lastlocation.getLatitude()== 0.0 && lastlocation.getLongitude() == 0.0) || lastlocation==null){					
					bestProvider = LocationManager.NETWORK_PROVIDER;	
					lastlocation = service.getLastKnownLocation(bestProvider);				
					if(lastlocation!=null){
						lat=lastlocation.getLatitude();
						longi=lastlocation.getLongitude();
					}else{
						bestProvider = LocationManager.PASSIVE_PROVIDER;
						lastlocation = service.getLastKnownLocation(bestProvider);
						if(lastlocation!=null){
							lat=lastlocation.getLatitude();
							longi=lastlocation.getLongitude();
						}
					}
					
			}else if(lastlocation != null){
				Log.i("criteria", "criteria");
				lat=lastlocation.getLatitude();
				longi=lastlocation.getLongitude();
			}
			
			
			boolean resultado=false;
			
			
			
			// A device coordinate that is still 0.0 means no fix was found. resultado then stays
			// false.
			if(lat!=0.0 &&
					longi!=0.0){

				if(lati_hotel==0.0 ||longi_hotel==0.0){
					//no posi
				}else{
					Log.i("posiciones", "metodo viejo, pos_actual: "+lat+" , "+longi+" ."+"bestprovider: "+bestProvider);
					Log.i("pos hotel normal", lati_hotel+" "+longi_hotel);
					Log.i("pos actual normal", lat+" "+longi);
					Location location_hotel=new Location("");
					location_hotel.setLatitude(lati_hotel);
					location_hotel.setLongitude(longi_hotel);
					
					Location location_actual=new Location("");
					location_actual.setLatitude(lat);
					location_actual.setLongitude(longi);

					float distancia=location_actual.distanceTo(location_hotel);	
					Log.i("distanciaa", distancia+" "+radius);
					// The distance is in metres and is inclusive of the edge: 150.0 m against a
					// radius of 150 gives true, and 150.1 m gives false.
					if(distancia<=radius){
						resultado=true;
					}else{
						resultado=false;
					}
					
				}

			}
			
			
			return resultado;
					
			
		}catch(Exception ex){
			ex.printStackTrace();
			try{
				
				
				return false;
			}catch(Exception exp){
				
			}
		}
		return false;
	}
	
	
	/**
	 * Does the same radius test as obtener_posicionGeo, on a position the caller already has, so
	 * no provider is queried. location must not be null, since it is read before any check.
	 */
	public static boolean obtener_posicionRadiusGeo(Context context,Location location,Double radius,double lati_hotel, double longi_hotel){
		
		Double lat=location.getLatitude(), longi=location.getLongitude();
		
		
		
		boolean resultado=false;
		
		
		
		if(lat!=0.0 &&
				longi!=0.0){

			if(lati_hotel==0.0 ||longi_hotel==0.0){
				//no posi
			}else{
				Log.i("posiciones", "metodo GOOGLE, pos_actual: "+lat+" , "+longi);
				Log.i("pos hotel normal", lati_hotel+" "+longi_hotel);
				Log.i("pos actual normal", lat+" "+longi);
				Location location_hotel=new Location("");
				location_hotel.setLatitude(lati_hotel);
				location_hotel.setLongitude(longi_hotel);
				
				Location location_actual=new Location("");
				location_actual.setLatitude(lat);
				location_actual.setLongitude(longi);

				float distancia=location_actual.distanceTo(location_hotel);	
				Log.i("distanciaa", distancia+" "+radius);
				if(distancia<=radius){
					resultado=true;
				}else{
					resultado=false;
				}
				
			}

		}
		
		
		return resultado;
		
	}
	
	/**
	 * Same test against the establishment's own position and autologin radius. It falls back only
	 * to the network provider, not to passive. A null establishment, a value that fails to parse,
	 * or any exception gives false.
	 */
	public static boolean obtienePosicionEstablishment(Context context,Establishment establishment){
		
		try{
		
			LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Criteria criterio = new Criteria();
			
			String bestProvider = service.getBestProvider(criterio, false);
			
			Double lat=0.0,longi=0.0;
			Location ultilocal = service.getLastKnownLocation(bestProvider);
			Log.i("bestProvider", bestProvider+" ");
			// Sin posicion valida del mejor proveedor: probamos network
			if((ultilocal!=null && ultilocal.getLatitude()== 0.0 && ultilocal.getLongitude() == 0.0) || ultilocal==null){					
					bestProvider = LocationManager.NETWORK_PROVIDER;	
					ultilocal = service.getLastKnownLocation(bestProvider);				
					if(ultilocal!=null){
						Log.i("network", "network");
						lat=ultilocal.getLatitude();
						longi=ultilocal.getLongitude();
					}
					
			}else if(ultilocal != null){
				Log.i("criteria", "criteria");
				lat=ultilocal.getLatitude();
				longi=ultilocal.getLongitude();
			}
			
			Log.i("posiciones","posiciones "+lat+","+longi);
			
			if(lat!=0.0 && longi!=0.0 && establishment!=null){
				
				// The stored values are turned into text and parsed back to doubles. A value that
				// does not parse throws NumberFormatException, which is caught below, and the
				// method then returns false.
				String complex_radius=String.valueOf(establishment.getautologinRadio());
				
	
				String longi_hot=String.valueOf(establishment.getlongitud());
				String lati_hot=String.valueOf(establishment.getlatitud());
				Log.i("posiciones", "hotel " +complex_radius+" "+lati_hot+" "+longi_hot+" "+establishment.getname()+" ");
				if(complex_radius!=null && !complex_radius.equals("") && longi_hot!=null && lati_hot!=null){						
					Double radius=0.0, longi_hotel=0.0, lati_hotel=0.0;
					try{
						radius=Double.parseDouble(complex_radius);
						longi_hotel=Double.parseDouble(longi_hot);
						lati_hotel=Double.parseDouble(lati_hot);
						
						if(lati_hotel==0.0 ||longi_hotel==0.0){
							//no posi
						}else{
							Location location_hotel=new Location("");
							location_hotel.setLatitude(lati_hotel);
							location_hotel.setLongitude(longi_hotel);
							
							Location location_actual=new Location("");
							location_actual.setLatitude(lat);
							location_actual.setLongitude(longi);
	
							float distancia=location_actual.distanceTo(location_hotel);							
							Log.i("testin app2", "distancia "+distancia+" radio "+radius+" ");
							if(distancia<=radius){
								return true;
							}
							
						}

						
						
						
					}catch(NumberFormatException ex){
						ex.printStackTrace();
					}
					
				}
				
				
			}
			
			return false;
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}
	
		
}
