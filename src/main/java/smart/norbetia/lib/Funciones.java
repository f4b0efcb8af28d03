/*
 * Derives, stores and returns device identifiers and small app settings on Android. Both
 * synchronized device-key getters read a stored key from the SHARED_UTILS_UNIQUE_KEYS preferences
 * and build one only when it is absent. getUUIDDeviceKey builds it through getUniqueIDStay, which
 * tries getUniqueIdDevice first: an MD5 of the telephony, Wi-Fi and Bluetooth identifiers, with
 * pseudo and serial fallbacks. getUUIDDeviceKeyAleatoria starts from a random UUID instead. Each
 * commit also sets the METIO_UUID flag that getMetioUUID reports, and the remaining methods are
 * thin preference accessors plus version and account lookups.
 */
package smart.norbetia.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.util.UUID;
import java.util.regex.Pattern;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.tools.Funciones_aux;

public class Funciones {
	
	public static String SHARED_UTILS_VARIOS	= "SHARED_UTILS_VARIOS";
	public static String SHARED_UTILS_UNIQUE	= "SHARED_UTILS_UNIQUE";
	/**
	 * Preferences file shared by both device-key getters and getMetioUUID; it holds the
	 * UUID_SHARED key and the METIO_UUID flag.
	 */
	public static String SHARED_UTILS_UNIQUE_KEYS	= "SHARED_UTILS_UNIQUE_KEYS";
	/**
	 * Separate preferences file holding only the API key under API_KEY_APP, read by getApiKeyApp
	 * and written by setApiKeyApp.
	 */
	public static String SHARED_UTILS_UNIQUE_APIKEY	= "SHARED_UTILS_UNIQUE_APIKEY";
	public static String UUID_SHARED = "UUID_SHARED";
	public static String USER_KEY_SHARED = "USER_KEY";
	public static String API_KEY_APP = "API_KEY_APP";
	public static String APIKEY = "";
	public static int ESTABLECIMIENTO = 0;
	
	
	public static String PACKAGE_NAME_STR = "";
	public static String LockUUID = "LockUUID";

	/**
	 * Returns the stored device key, creating it from a random UUID on first use. It is
	 * synchronized on the class, so two threads of one process calling either getter take turns,
	 * and the second sees the key the first committed. An existing usable value is returned
	 * unchanged.
	 */
	public synchronized static String getUUIDDeviceKeyAleatoria(Context context){
		SharedPreferences shared_uuid;
		shared_uuid = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
		String uuid_str = shared_uuid.getString(UUID_SHARED, "");
		Logger.debugEntire("PRUEBA_JSON:", "------ getUUIDDeviceKey--------");
		Logger.debugEntire("PRUEBA_JSON:","uuid_str: " + uuid_str);
		// A key is created in two cases: when Utils.checkStr accepts the stored value but it is
		// empty or the literal text "null", and when Utils.checkStr rejects it.
		if (Utils.checkStr(uuid_str)){
			if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null")){
				try{
					Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID2" );
					Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");
					UUID uuid_app = UUID.randomUUID();
					String uuid_str_random = uuid_app.toString();
					Logger.debugEntire("data de deviceUid2: "+uuid_str_random);
					// The random candidate passes through checkAndgenerateNewDeviceUUID before the
					// commit, so if it were rejected, the getUniqueID replacement is what gets
					// stored.
					uuid_str_random = checkAndgenerateNewDeviceUUID(context,uuid_str_random);
					SharedPreferences.Editor edit = shared_uuid.edit();
					edit.putString(UUID_SHARED, uuid_str_random);
					edit.putString("METIO_UUID", "yes");
					// commit writes synchronously, so the key is on disk before the method
					// returns, and the next call reads it instead of generating another.
					edit.commit();
					Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado1------: " + uuid_str_random);
					uuid_str= uuid_str_random;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}else{
			Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID1" );
			Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");
			UUID uuid_app = UUID.randomUUID();	
			String uuid_str_random = uuid_app.toString();	
			SharedPreferences.Editor edit = shared_uuid.edit();
			edit.putString(UUID_SHARED, uuid_str_random);
			edit.putString("METIO_UUID", "yes");
			edit.commit();
			uuid_str_random = checkAndgenerateNewDeviceUUID(context,uuid_str_random);
			Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado2-----: " + uuid_str_random);
			uuid_str = uuid_str_random;
		}
		return uuid_str;
		
	}
	
	/**
	 * Same read-or-create flow as getUUIDDeviceKeyAleatoria, but a missing key comes from
	 * getUniqueIDStay. The stored key is therefore a hash of hardware identifiers when any is
	 * usable, and a random UUID otherwise. Once committed, this method never regenerates it.
	 */
	public synchronized static String getUUIDDeviceKey(Context context){
		SharedPreferences shared_uuid;
		shared_uuid = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
		String uuid_str = shared_uuid.getString(UUID_SHARED, "");
		Logger.debugEntire("PRUEBA_JSON:", "------ getUUIDDeviceKey--------");
		Logger.debugEntire("PRUEBA_JSON:","uuid_str: " + uuid_str);
		if (Utils.checkStr(uuid_str)){
			if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null")){
				try{
					Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID2" );
					Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");
					String uuid_str_random = getUniqueIDStay(context);
					SharedPreferences.Editor edit = shared_uuid.edit();
					edit.putString(UUID_SHARED, uuid_str_random);
					edit.putString("METIO_UUID", "yes");
					edit.commit();
					Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado1------: " + uuid_str_random);
					uuid_str= uuid_str_random;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}else{
			Logger.debugEntire("PRUEBA_JSON:",":GENERA NUEVO UUID1" );
			Logger.debugSR1_Basic("PRUEBA_JSON:","genera nuevo deviceUid");
			String uuid_str_random = getUniqueIDStay(context);	
			SharedPreferences.Editor edit = shared_uuid.edit();
			edit.putString(UUID_SHARED, uuid_str_random);
			edit.putString("METIO_UUID", "yes");
			edit.commit();
			Logger.debugSR1_Basic("PRUEBA_JSON:","-----deviceUid generado2-----: " + uuid_str_random);
			uuid_str = uuid_str_random;
		}
		return uuid_str;

	}
	
	/**
	 * Reports whether either device-key getter has committed a key; any stored value other than
	 * "yes", including the default "no", gives false.
	 */
	public static boolean getMetioUUID(Context context){
		
		
		SharedPreferences shared_uuid = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS);
		String uuid_str = shared_uuid.getString("METIO_UUID", "no");
		boolean respuesta = false;
		if (uuid_str!=null&&uuid_str.equals("yes")){
			respuesta= true;
		}

		return respuesta;
	}
	
	/**
	 * Logs the value of each identifier source side by side; the getUUIDDeviceKey call here can
	 * create and persist the device key as a side effect.
	 */
	public static void testUniqueIds(Context context){
		UUID uuid_app = UUID.randomUUID();	
		String uuid_str_random = uuid_app.toString();	
		
		Logger.debugSR1_Basic("UUID","random: " + uuid_str_random);
		Logger.debugSR1_Basic("UUID:","getUniquePsuedoID: " + getUniquePseudoID());
		Logger.debugSR1_Basic("UUID:","getUniqueID: " + getUniqueID(context));
		Logger.debugSR1_Basic("UUID:","getUniqueIdDevice: " + getUniqueIdDevice(context));
		Logger.debugSR1_Basic("UUID:","uuid en prefs: " + getUUIDDeviceKey(context));
		Logger.debugSR1_Basic("UUID:","googleacount: " + getGoogleAccount(context));
		String key = getSerial(context);
		key = Funciones.completaConZeros(key);
		Logger.debugSR1_Basic("UUID:","serialcon zeros: " + key);

	}
	//comprobar si uuid es null
	public static String checkAndgenerateNewDeviceUUID(Context context,String newDeviceUid) {
		// Returns the candidate unless it is null, or unless Utils.checkStr accepts it and it
		// equals "" or "null". In those cases getUniqueID supplies a hash-based replacement, which
		// can itself be null.
		boolean isSomethingNull=false;
	
		if(newDeviceUid==null){
			isSomethingNull=true;
		}
		if(!isSomethingNull){
			if(Utils.checkStr(newDeviceUid)){
				if(newDeviceUid==null||newDeviceUid.equals("")||newDeviceUid.equals("null")){
					isSomethingNull=true;
				}
			}
		}

		if(isSomethingNull){
			return getUniqueID(context);
		}

		return newDeviceUid;
	}
	/**
	 * Walks a fallback chain and returns the first usable value: getUniqueIdDevice, then a random
	 * UUID, then getUniqueID, then getUniquePseudoID. A value is unusable when it is null, or when
	 * the Utils check accepts it and it is "" or "null". getUniqueIdDevice returns null when every
	 * hardware part ended at the zero sentinel, and that moves the chain on.
	 */
	public static String getUniqueIDStay(Context context){
		String uuid_str = "";
		boolean isSomethingNull=false;
		uuid_str = getUniqueIdDevice(context);	
		if(uuid_str==null){
			isSomethingNull=true;
		}
		if(!isSomethingNull){
			if(Utils.checkStrTrim(uuid_str)){
				if(uuid_str==null||uuid_str.equals("")||uuid_str.equals("null")){
					isSomethingNull=true;
				}
			}
		}

		if(isSomethingNull){
			UUID uuid_app = UUID.randomUUID();	
			uuid_str = uuid_app.toString();	
			isSomethingNull=false;
			if(uuid_str==null){
				isSomethingNull=true;
			}
			if(!isSomethingNull){
				if(Utils.checkStr(uuid_str)){
					if(uuid_str==null||uuid_str.equals("")||uuid_str.equals("null")){
						isSomethingNull=true;
					}
				}
			}	
			if(isSomethingNull){
				uuid_str = getUniqueID(context);	
				isSomethingNull=false;
				if(uuid_str==null){
					isSomethingNull=true;
				}
				if(!isSomethingNull){
					if(Utils.checkStr(uuid_str)){
						if(uuid_str==null||uuid_str.equals("")||uuid_str.equals("null")){
							isSomethingNull=true;
						}
					}
				}		
				if(isSomethingNull){
					uuid_str = getUniquePseudoID();
				}
			}
		}
		return uuid_str;
	}

	/**
	 * Genera un identificador UUID para identificar al device
	 * @param context
	 * @return
	 */
	public static String getUniqueID(Context context){
		// Builds a UUID from hashes: the most significant 64 bits come from the ANDROID_ID string,
		// and the least significant from the telephony device id hash shifted into the upper 32
		// bits, OR-ed with the SIM serial hash.
		final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		  final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		  final String tmDevice, tmSerial, androidId2;
		  // Prefixing "" turns a null from the telephony manager into the text "null", so the
		  // hashCode calls below never see a null reference.
		  tmDevice = "" + tm.getDeviceId();
		  tmSerial = "" + tm.getSimSerialNumber();
		  androidId2 = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
		  // The int hashes sign-extend to long; for example, an ANDROID_ID hash of 5 gives most
		  // significant bits 0x0000000000000005, and the string then starts "00000000-0000-0005".
		  UUID deviceUuid = new UUID(androidId2.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		  String myAndroidDeviceId = deviceUuid.toString();
		  if (!Utils.checkStrTrim(myAndroidDeviceId)){
			  myAndroidDeviceId = null;
		  }
		  return myAndroidDeviceId;
	}
	
	/**
	 * Genera un UUID a partir de datos del hardware y del numero de serie
	 * @return
	 */
	 public static String getUniquePseudoID() {
	        // Builds a nine-character prefix: "35" followed by one digit per Build field, each
	        // digit being that field's length modulo 10. For example, a BOARD of length 12
	        // contributes the digit 2.
	        String m_szDevIDShort = "35" + 
	                (Build.BOARD.length()%10)+ (Build.BRAND.length()%10) + 
	                (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + 
	                (Build.MANUFACTURER.length()%10) +
	                (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) ;
	 
	        String serial;
	        UUID deviceUuid;
	        try {
	            // Build.SERIAL is read by reflection, so a missing or unreadable field lands in
	            // the catch. The catch substitutes the literal "serial" and falls through to the
	            // same UUID construction below.
	            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
	 
	            deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
	            return deviceUuid.toString();
	        } catch (Exception e) {
	            serial = "serial";
	 
	        }
	 
	        deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
	        return deviceUuid.toString();
	    }
	
	
	/**
	 * Returns the stored API key, or "" when none was set.
	 */
	public static String getApiKeyApp(Context context){
		SharedPreferences shared_keys;
		shared_keys = context.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS);
		String uuid_str = shared_keys.getString(API_KEY_APP, "");
		return uuid_str;
		
	}
	
	/**
	 * commit writes synchronously, so a following getApiKeyApp call reads the new key.
	 */
	public static void setApiKeyApp(Context context,String apiKey){
		SharedPreferences shared_keys;
		shared_keys = context.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit_complex = shared_keys.edit();
		edit_complex.putString(API_KEY_APP, apiKey);
		edit_complex.commit();
		
	}
	
	
	public static String getPackageName(Context context){
		return context.getPackageName();
		
	}
	
	/**
	 * Alias of getApiKeyApp; it reads the same preference and does not touch the static APIKEY
	 * field.
	 */
	public static String getApiKey(Context context){
		return getApiKeyApp(context);
		
	}
	/**
	 * Utils.openShared(context, "3") runs before Utils.shared_pref_user_preferences is read,
	 * because this lookup depends on that static field. The result is the id_complex_app value, or
	 * 0 when unset.
	 */
	public static int getEstablecimientoActual(Context context){
		Utils.openShared(context,"3");
		int establecimiento = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
		return establecimiento;
		
	}
	
	/**
	 * Reads USER_KEY from Utils.shared_compartido_unique after Utils.openShared(context, "1"), or
	 * "" when unset; setUserKey writes the same key after the same call, so the pair round-trips.
	 */
	public static String getUserKey(Context context){
		Utils.openShared(context, "1");
		return Utils.shared_compartido_unique.getString(USER_KEY_SHARED, "");
		
	}
	
	public static void setUserKey(Context context,String userkey){
		Utils.openShared(context, "1");
		SharedPreferences.Editor edit_complex = Utils.shared_compartido_unique.edit();
		edit_complex.putString(USER_KEY_SHARED, userkey);
		edit_complex.commit();
		
	}

	
	//ULTIMA SINCRO

	public static String getLastUpdate(Context context){
		// Delegates to Funciones_aux with key "last_login" and default "0", so a device that never
		// synced reports the timestamp "0".
		String timestamp_last_login = Funciones_aux.getElementoShared(context, "last_login", "0");
		return timestamp_last_login;
		
	}
	
	public static void setLastUpdate(Context context,String ts){
		Funciones_aux.insertaElementoShared(context, "last_login", ts);
		
	}
	
	
	/**
	 * Generalizes getLastUpdate to any key name, again defaulting to "0".
	 */
	public static String getLastKeyUpdate(Context context,String str){
		String timestamp_last_login = Funciones_aux.getElementoShared(context, str, "0");
		return timestamp_last_login;
		
	}
	
	/**
	 * Takes the timestamp before the key name, so swapping the arguments would store the key name
	 * under a key named after the timestamp.
	 */
	public static void setLastKeyUpdate(Context context,String ts,String str){
		Funciones_aux.insertaElementoShared(context, str, ts);
		
	}
	
	//FUNCIONES VARIAS	
	public static int getAppVersion(Context context){
		// Returns the manifest versionCode, or 0 if the package lookup throws.
		int version_code = 0;
		try{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version_code = pInfo.versionCode;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return version_code;
	}
	
	/**
	 * Prefers the device key from the in-memory MenuManager.user_info. Only when that is null does
	 * it load user info from preferences through FuncionesNodes. A failure while loading, or a
	 * value Utils.checkStr rejects, yields null.
	 */
	public static String getDeviceKeyFunction(Context context){
		String str = "";
		if(MenuManager.user_info!=null){
			try{
				// An exception here is swallowed, leaving str as "" for the final check.
				str = MenuManager.user_info.getdeviceKey();
			}catch(Exception e){
				
			}
		}else{
			try{
				str = FuncionesNodes.loadUserInfoFromShared(context).getdeviceKey();
			Logger.debugSR1_Full( "USER_INFO", "**************str: "+ str,"");

			}catch(Exception e){
				str=null;
			}
			
		}
		if(!Utils.checkStr(str)){
			str=null;
		}

		return str;
		
	}
	
	/**
	 * Builds a hashed fingerprint from three parts: the telephony device id, the Wi-Fi MAC address
	 * and the Bluetooth address. A part that is missing, the text "null" or one of the listed
	 * placeholder values becomes the all-zero sentinel. The first sentinel part gets
	 * getPseudoLong, and any part still at the sentinel gets the zero-padded getSerial hash. The
	 * three parts are then joined and passed through Utils.toMd5.
	 */
	public static String getUniqueIdDevice(Context context){
		String id_unique ="";
		String m_deviceId="";
		String m_wlanMacAdd="";
		String m_bluetoothAdd="";
		// psuedokeyusada limits getPseudoLong to one part; googleaccountusada records that the
		// serial fallback ran, and only the Bluetooth step checks it.
		boolean psuedokeyusada=false;
		boolean googleaccountusada=false;
		try {
			TelephonyManager TelephonyMgr = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as a SecurityException from getDeviceId without permission,
			// falls to the catch and sets the sentinel.
			m_deviceId = TelephonyMgr.getDeviceId();
			if(Utils.checkStrTrim(m_deviceId)){
				if(m_deviceId.equals("null")){
					m_deviceId="00000000000000000";
				}
				if(m_deviceId.equals("012345678901234")){
					m_deviceId="00000000000000000";
				}
				if(m_deviceId.equals("000000000000000")){
					m_deviceId="00000000000000000";
				}
				if(m_deviceId.equals("0")){
					m_deviceId="00000000000000000";
				}
				
			}else{
				m_deviceId="00000000000000000";
			}
			
		} catch (Exception e) {
			m_deviceId="00000000000000000";
		}
		// For example, with no device id this part becomes getPseudoLong's value: the
		// nine-character prefix plus the serial hash, padded to 17 characters. After that, the
		// Wi-Fi and Bluetooth parts can only fall back to the serial.
		if(m_deviceId.equals("00000000000000000")&&!psuedokeyusada){
			m_deviceId = getPseudoLong(context);
			if(!Utils.checkStrTrim(m_deviceId)){
				m_deviceId="00000000000000000";
			}
			psuedokeyusada=true;
		}
		// Reached only when getPseudoLong just gave nothing usable, because the flag is set in the
		// block above.
		if(m_deviceId.equals("00000000000000000")&&psuedokeyusada){
			m_deviceId = Funciones.completaConZeros(Funciones.getSerial(context));
			if(!Utils.checkStrTrim(m_deviceId)){
				m_deviceId="00000000000000000";
			}
			googleaccountusada=true;
		}
		try {
			WifiManager m_wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			m_wlanMacAdd = m_wm.getConnectionInfo().getMacAddress();
			if(Utils.checkStrTrim(m_wlanMacAdd)){
				if(m_wlanMacAdd.equals("null")){
					m_wlanMacAdd="00000000000000000";
				}
				
			}else{
				m_wlanMacAdd="00000000000000000";
			}
			
		} catch (Exception e) {
			m_wlanMacAdd="00000000000000000";
		}
		// The Wi-Fi part gets the pseudo fallback only if the device id did not already use it;
		// otherwise the next block goes straight to the serial.
		if(m_wlanMacAdd.equals("00000000000000000")&&!psuedokeyusada){
			m_wlanMacAdd = getPseudoLong(context);
			if(!Utils.checkStrTrim(m_wlanMacAdd)){
				m_wlanMacAdd="00000000000000000";
			}
			psuedokeyusada=true;
		}
		if(m_wlanMacAdd.equals("00000000000000000")&&psuedokeyusada){
			m_wlanMacAdd = Funciones.completaConZeros(Funciones.getSerial(context));
			if(!Utils.checkStrTrim(m_wlanMacAdd)){
				m_wlanMacAdd="00000000000000000";
			}
			googleaccountusada=true;
		}
		 try {
		        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		        m_bluetoothAdd = m_BluetoothAdapter.getAddress();
		        if(Utils.checkStrTrim(m_bluetoothAdd)){
					if(m_bluetoothAdd.equals("null")){
						m_bluetoothAdd="00000000000000000";
					}
					
				}else{
					m_bluetoothAdd="00000000000000000";
				}
			 
		 }catch(Exception e){
			 m_bluetoothAdd="00000000000000000";
		 }

		if(m_bluetoothAdd.equals("00000000000000000")&&!psuedokeyusada){
			m_bluetoothAdd = getPseudoLong(context);
			if(!Utils.checkStrTrim(m_bluetoothAdd)){
				m_bluetoothAdd="00000000000000000";
			}
			psuedokeyusada=true;
		}
		// Unlike the first two parts, Bluetooth skips the serial fallback when an earlier part
		// already used it, and keeps the sentinel.
		if(m_bluetoothAdd.equals("00000000000000000")&&psuedokeyusada){
			if(!googleaccountusada){
				m_bluetoothAdd = Funciones.completaConZeros(Funciones.getSerial(context));
				if(!Utils.checkStrTrim(m_bluetoothAdd)){
					m_bluetoothAdd="00000000000000000";
				}
			}
		}
		id_unique = m_deviceId + m_wlanMacAdd + m_bluetoothAdd;
		if(Utils.checkStr(id_unique)){
			// Returns null rather than a hash when the joined string equals the all-zero literal;
			// this is how getUniqueIDStay learns that no hardware part was usable.
			if(id_unique.equals("000000000000000000000000000000000000000000000000000")){
				return null;
			}
			
		}
		id_unique = Utils.toMd5(id_unique);
		return id_unique;
		}
	
	
	/**
	 * Returns the nine-character Build prefix followed by getSerial's hash text, right-padded with
	 * zeros to at least 17 characters. For example, a 7-character hash such as "-123456" makes 16
	 * characters and gains one zero. If Utils.checkStrTrim rejects the serial, only the prefix
	 * remains and gains eight zeros. Any exception gives null.
	 */
	public static String getPseudoLong(Context context) {
	       String uuid = null;
	     try{ 
	        String m_szDevIDShort = "35" + 
	                (Build.BOARD.length()%10)+ (Build.BRAND.length()%10) + 
	                (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + 
	                (Build.MANUFACTURER.length()%10) +
	                (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) ;
	        String serial = getSerial(context);
	        uuid = "";
	        if(Utils.checkStrTrim(m_szDevIDShort)){
	        	uuid = uuid + m_szDevIDShort;
	        }
	        if(Utils.checkStrTrim(serial)){
	        	uuid = uuid + serial;
	        }
	        
	        if(Utils.checkStrTrim(uuid)){
	        	uuid = Funciones.completaConZeros(uuid);
	        }
	    }catch(Exception e){
	    	uuid = null;
	    }
	     return uuid;
	 }
	
	
	/**
	 * Completa el key hasta 17 digitos
	 * @param ret
	 * @return
	 */
	public static String completaConZeros(String ret){
		// Right-pads with "0" up to 17 characters: "12345" gains twelve zeros. Strings of 17 or
		// more characters, and input that Utils.checkStrTrim rejects, are returned as given.
		if(Utils.checkStrTrim(ret)){
			int size = ret.length();
			if(size<17){
				int sizedezeros = 17 - size;
				String cadena = "";
				for(int i=0;i<sizedezeros;i++){
					cadena = cadena + "0";
				}
				ret = ret + cadena;
			}
			
		}
		
	return ret;
	}
	
	
	public static String getSerial(Context context){
		String serial = null;
		try {

		     // Returns the decimal text of Build.SERIAL's hashCode, not the serial itself, so the
		     // value can be negative. It is null when the reflection or toString throws.
		     int x = android.os.Build.class.getField("SERIAL").get(null).toString().hashCode();
		     serial = String.valueOf(x);

		} catch (Exception e) {
		}
		
		return serial;
	}
	
	/**
	 * Returns the first account name that matches Patterns.EMAIL_ADDRESS and passes
	 * Utils.checkStrTrim. It returns null when no account qualifies or when AccountManager throws,
	 * for example without permission.
	 */
	public static String getGoogleAccount(Context context){
        String possibleEmail = null;
        try
        {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    possibleEmail = account.name;                  
                    if(Utils.checkStrTrim(possibleEmail)){
                    	return possibleEmail;
                    }
                    
                }
            }
           
        }
        catch( Exception e )
        {
            possibleEmail = null;
        }
        return null;
    }

	
}
