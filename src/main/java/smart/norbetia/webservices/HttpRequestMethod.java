/*
 * Names the two HTTP verbs, one of which HttpRequest picks by constructor.
 */
package smart.norbetia.webservices;

public enum HttpRequestMethod 
{
	GET,
	POST
}
