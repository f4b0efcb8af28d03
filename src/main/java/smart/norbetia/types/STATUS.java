/*
 * Lists the six presence states a FriendInfo status can hold.
 */
package smart.norbetia.types;

public enum STATUS
{
  ONLINE,
  OFFLINE,
  BUSY,
  INVISIBLE,
  AWAY,
  UNAPPROVED
}
