/*
 * Runs the shared startup step of loading the last selected language from preferences.
 */
package smart.norbetia.lib;

import android.content.Context;

public class FuncionesExternasComunes {
	public static void FuncionesComunesInicio(Context context){
		//INIT, get languages
		FuncionesLanguages.getLanguageSelectedLastFromShared(context);
	}
}
