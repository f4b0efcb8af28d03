/*
 * Int codes for front-page action types, numbered 1 to 12 in declaration order. Each value is
 * distinct, so the constants can serve as switch labels or map keys.
 */
package smart.norbetia.new_frontpage;

public class Static_Action { 
	
	public final static int FRONT_ACTION_TYPE_SEARCH = 1;
	public final static int FRONT_ACTION_TYPE_BOOK = 2;
	public final static int FRONT_ACTION_TYPE_RESORT_CREDIT = 3;
	public final static int FRONT_ACTION_TYPE_CHECKIN = 4;
	public final static int FRONT_ACTION_TYPE_ROOM_SERVICE = 5;
	public final static int FRONT_ACTION_TYPE_HOTEL_PLANS = 6;
	public final static int FRONT_ACTION_TYPE_TOURS = 7;
	public final static int FRONT_ACTION_TYPE_CITY_GUIDE = 8;
	public final static int FRONT_ACTION_TYPE_REQUESTS = 9;
	public final static int FRONT_ACTION_TYPE_CHAT = 10;
	public final static int FRONT_ACTION_TYPE_KEY = 11;
	public final static int FRONT_ACTION_TYPE_SPA = 12;

}
