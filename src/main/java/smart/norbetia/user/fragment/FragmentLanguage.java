/*
 * Shows the languages offered by the current establishment as a list under the user photo header.
 * Tapping a row stores that language's code as the selected language and pops one step off the
 * navigation store, which is also what the back tab button does. The option and next tab buttons
 * do nothing here.
 */
package smart.norbetia.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import smart.norbetia.adapter.OnItemClickedListener;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesLanguages;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Language;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.user.adapter.LanguageAdapter;
import smart.norbetia.views.View_User;

public class FragmentLanguage extends Fragment implements TabButtonControl, FragmentControl, OnItemClickedListener<Language> {



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the parent container, so this view needs a non-null container.
        Context context = container.getContext();

        final int width100 = Utils.getWidthDevice(context);
        // The header height is width / 3.5, truncated: a 1080 px wide device gives 308 px.
        // loadInfoSR1 in FragmentUser uses the same ratio for its header.
        final int heightHeader = (int) (width100 / 3.5);

        LinearLayout rootLayout = new LinearLayout(context);

        NavegacionMenuManager.setBackTabNuevoManager();



        View header = View_User.getView_Cabecera_Photo_User(getActivity(), heightHeader, false);
        // ListView children must carry AbsListView.LayoutParams, so the header's existing width
        // and height are copied into that type before it is added.
        header.setLayoutParams(new AbsListView.LayoutParams(header.getLayoutParams()));

        ListView listView = new ListView(context);
        LinearLayout.LayoutParams paramsListView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(paramsListView);


        // The header is added before setAdapter because older platform versions reject header
        // views added after an adapter is set.
        listView.addHeaderView(header);

        ArrayList<Language> languageList = FuncionesLanguages.getLanguagesForCurrentEstablishment();
        LanguageAdapter adapter = new LanguageAdapter(context, languageList);
        // Registers this fragment so that onItemClicked receives the Language of the tapped row.
        adapter.setOnUserClickedListener(this);

        listView.setAdapter(adapter);

        rootLayout.addView(listView);
        rootLayout.setOrientation(LinearLayout.VERTICAL);


        return rootLayout;
    }

    @Override
    public void optionTabButtonAction(String tipoPup, int opcionSeleccionada) {

    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void onItemClicked(Language language) {
        FuncionesLanguages.setSelectedLanguage(getActivity(), language.getLanguageCode());

        Almacen_Navegacion.Back_Navegation_View();
    }

}
