/*
 * A support-library fragment that declares the tab-button and fragment-control interfaces but
 * gives every callback an empty body, so option, back and next tab actions do nothing here.
 */
package smart.norbetia.lumiplan;

import android.support.v4.app.Fragment;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;

public class FragmentLumiplanDetail extends Fragment implements  TabButtonControl, FragmentControl, FragmentControlExtends {

	public void optionTabButtonAction(String identificador, int option)
	{
	}

	public void optionTabButtonActionExtends(String identificador,
			int option, String info) {
	}

	public void backTabButtonAction()
	{
	}

	public void nextTabButtonAction()
	{
	}
}
