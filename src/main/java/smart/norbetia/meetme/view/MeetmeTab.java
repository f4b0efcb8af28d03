/*
 * Base for one tab: holds the keys looked up for its title and icon, and subclasses supply the
 * page View through getView.
 */
package smart.norbetia.meetme.view;

import android.view.View;

public abstract class MeetmeTab {
	
	private final String tabNameKey;
	private final String tabImageKey;
	
	public MeetmeTab(String tabNameKey, String tabImageKey) {
		super();
		this.tabNameKey = tabNameKey;
		this.tabImageKey = tabImageKey;
	}
	
	public String getTabNameKey() {
		return tabNameKey;
	}
	public String getTabImageKey() {
		return tabImageKey;
	}
	
	abstract public View getView ();
	
	
}
