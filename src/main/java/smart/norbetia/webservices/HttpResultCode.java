/*
 * Outcome categories handed to HttpResultListener along with the response text.
 */
package smart.norbetia.webservices;

public enum HttpResultCode 
{
	OK_RESPONSE,
	BAD_RESPONSE,
	EXCEPTION,
	TASK_CANCELLED
}
