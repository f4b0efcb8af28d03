/*
 * Holds two logging tags and a placeholder date as static strings that are not final.
 */
package smart.norbetia.almacendatos;

public class AlmacenDatos {
	
		public static String TAG_CONCIERGE = "TAG_CONCIERGE";
		public static String TAG_SR1 = "TAG_SR1";
		
		
		/**
		 * Placeholder date in day-month-year order.
		 */
		public static String DATE_DEFAULT = "00-00-0000";
		

}
