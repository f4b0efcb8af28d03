package smart.norbetia.stay_free;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.social.ConstantesSocial;

/**
 * Vinculacion con Facebook desde el registro social (stay). El servicio de Facebook no esta
 * disponible en esta app: se responde como cancelada (FACEBOOK_SYNC_INFO, option 0), igual que
 * Linkedin_Sync_Dialog_Stay cuando falla.
 */
public class Facebook_Sync_Dialog_Stay extends DialogFragment {

	/**
	 * super.show is never called; showing only reports the cancel, with empty data.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
	}
}
