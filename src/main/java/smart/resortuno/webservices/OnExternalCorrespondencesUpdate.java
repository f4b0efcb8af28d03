package smart.resortuno.webservices;

public interface OnExternalCorrespondencesUpdate 
{
	void OnExternalCorrespondencesUpdated(boolean res);
}
