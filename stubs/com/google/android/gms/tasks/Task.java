// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks): the result of an
// asynchronous call, told to the listeners added. Only what this project uses.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

	public abstract boolean isSuccessful();

	public abstract Exception getException();

	public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
