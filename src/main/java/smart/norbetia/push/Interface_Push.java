/*
 * Callback that receives an integer action code and a Bundle of extras.
 */
package smart.norbetia.push;

import android.os.Bundle;

public interface Interface_Push {
	
	
		
		void onResponsePush(int actionsMenu, Bundle extras);
		
}
