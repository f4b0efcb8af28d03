/*
 * Declares an empty class with no fields or methods.
 */
package smart.norbetia.social;

public class TwitterSyncDialogFragment 
{
}
