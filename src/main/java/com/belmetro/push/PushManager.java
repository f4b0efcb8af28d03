/*
 * Holds the string keys for a notification id and an alert message.
 */
package com.belmetro.push;

public class PushManager 

{
	public static String EXTRA_NOTIFICATION_ID = "notification_id";
	public static String EXTRA_ALERT 			= "message";
}
