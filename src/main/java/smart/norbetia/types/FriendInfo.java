/*
 * Holds one friend's connection details in public mutable fields, alongside string constants for
 * matching key names. The status field uses the STATUS enum, and every other field is a plain
 * string.
 */
package smart.norbetia.types;

public class FriendInfo 
{
	
  //constants
  final static public String USERNAME = "username";
  final static public String IP = "IP";
  final static public String PORT = "port";
  final static public String FRIEND_LIST = "friendList";
  final static public String USER_KEY = "userKey";
  final static public String MESSAGE = "message";
  final static public String STATUS = "status";
  
  // variables
  public STATUS status;
  public String ip;
  public String userName;
  public String port;
  public String userKey;
  public String expire;
	
}
