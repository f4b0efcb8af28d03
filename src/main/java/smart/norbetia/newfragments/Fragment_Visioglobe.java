/*
 * Fragment that satisfies the tab-button and fragment-control interfaces without overriding
 * onCreateView, so it supplies no layout of its own and reacts to no navigation event.
 */
package smart.norbetia.newfragments;

import android.support.v4.app.Fragment;

import smart.norbetia.fragments.TabButtonControl;

/**
 * Placeholder fragment. Every navigation callback here does nothing.
 */
public class Fragment_Visioglobe extends Fragment implements TabButtonControl,FragmentControl,FragmentControlExtends {


    /**
     * The extended option call, which carries an extra data string, is ignored too.
     */
    @Override
    public void optionTabButtonActionExtends(String ventana, int comando, String dato) {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    @Override
    public void backTabButtonAction() {

    }

    @Override
    public void nextTabButtonAction() {

    }
}
