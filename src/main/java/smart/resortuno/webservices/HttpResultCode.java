package smart.resortuno.webservices;

public enum HttpResultCode 
{
	OK_RESPONSE,
	BAD_RESPONSE,
	EXCEPTION,
	TASK_CANCELLED
}
