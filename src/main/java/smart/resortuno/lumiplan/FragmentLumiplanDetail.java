package smart.resortuno.lumiplan;

import android.support.v4.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;

/**
 * Every tab and fragment callback is an empty body, so tab buttons have no effect on this screen.
 */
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
