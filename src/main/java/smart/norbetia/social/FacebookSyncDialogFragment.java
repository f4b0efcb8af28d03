package smart.norbetia.social;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import smart.norbetia.fragments.ManagerInterno;

/**
 * Vinculacion con Facebook. El servicio de Facebook no esta disponible en esta app, asi que se
 * responde como sincronizacion cancelada: FACEBOOK_SYNC_INFO con option 0, igual que
 * LinkedinSyncDialogFragment cuando falla; la pantalla actual muestra su error.
 */
public class FacebookSyncDialogFragment extends DialogFragment {

	/**
	 * super.show is never called; showing only reports the cancel at once, with empty data.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
	}
}
