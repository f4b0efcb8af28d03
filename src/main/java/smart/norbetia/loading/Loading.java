/*
 * Keeps one wait dialog in a static field and shows or hides it on the UI thread of the activity
 * from MenuManager.getMe(). ShowLoading builds a new non-cancelable dialog only when none is
 * stored or the stored one is not visible. HideLoading dismisses it and clears the field, so the
 * next show builds a fresh dialog.
 */
package smart.norbetia.loading;

import smart.norbetia.fragments.MenuManager;

/**
 * One wait dialog for the whole app, shown with a text that is already translated.
 */
public class Loading {

	private static AlertDialogWait dialog_loading;

	public static void ShowLoading(final String texto) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (dialog_loading == null || !dialog_loading.isVisible()) {
						dialog_loading = new AlertDialogWait();
						dialog_loading.init(MenuManager.getMe(), texto, false);
						dialog_loading.show(MenuManager.getMe().getSupportFragmentManager(), "alert_dialog_loading");
						dialog_loading.setCancelable(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void HideLoading() {
		// Returns at once when nothing was shown or there is no activity to post the dismissal to.
		if (dialog_loading == null || MenuManager.getMe() == null) {
			return;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (dialog_loading != null) {
						dialog_loading.dismissAllowingStateLoss();
						// Clearing the field lets ShowLoading create a new dialog next time
						// instead of reusing a dismissed one.
						dialog_loading = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
