package smart.resortuno.webservices;

public enum HttpRequestMethod 
{
	GET,
	POST
}
