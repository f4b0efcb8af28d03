/*
 * Declares an empty class with no fields or methods.
 */
package smart.norbetia.template.lobby_Touch;

public class View_Congress_Lobby_Touch
{
	
	
}
