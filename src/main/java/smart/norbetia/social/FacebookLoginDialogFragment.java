package smart.norbetia.social;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.TreeMap;

import smart.norbetia.alertas.AlertSR1;
import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Funciones_Utilidades;

/**
 * Inicio de sesion en Facebook para compartir. El servicio de Facebook no esta disponible en esta
 * app, asi que queda como no iniciado: se muestra el mismo aviso de error que en
 * TwitterLoginDialogFragment.ShowMessageKO y no se abre ningun dialogo.
 */
public class FacebookLoginDialogFragment extends DialogFragment {

	/**
	 * super.show is never called, so this fragment never appears; an AlertSR1 is shown on the same
	 * manager instead.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		AlertSR1 dialog = new AlertSR1();
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		// Entry "1" holds the label of the single OK button.
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
		dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0, 0, parametros_tree);
		// The caller's tag is not used.
		dialog.show(manager, "alert_dialog");
	}
}
