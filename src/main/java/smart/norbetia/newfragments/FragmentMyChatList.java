/*
 * Shows the user's chat list screen. onCreateView builds the layout for the establishment's
 * template type and sets the back tab to the new manager. The chat data is loaded through
 * FuncionesMyChatList both at creation and on each resume.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.lib.FuncionesMyChatList;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.template.SR1.View_My_Chat_List;
import smart.norbetia.templates.TemplateType;

public class FragmentMyChatList extends Fragment implements TabButtonControl, FragmentControl {

	private Context context;



	@Override
	public void onResume() {
		super.onResume();
		//RELOADING CHATS LIST IF IT NECESARY
		FuncionesMyChatList.loadData();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		int idTemplate = TemplateType.getTemplateEstablishment();
		context = container.getContext();
		View view = loadTemplate(idTemplate);

		NavegacionMenuManager.setBackTabNuevoManager();

		//RELOADING CHATS LIST IF IT NECESARY
		FuncionesMyChatList.loadData();

		return view;
	}


	@Override
	public void backTabButtonAction() {
		// The back button pops the navigation store to return to the previous screen.
		Almacen_Navegacion.Back_Navegation_View();
	}


	@Override
	public void nextTabButtonAction() {
	}


	@Override
	public void optionTabButtonAction(String identificador, int option) {}


	private View loadTemplate(int idTemplate) {

		View view = null;

		// Only template 4 has a layout; it also hides all nav bar items except the left one and
		// sets the MY_CHATS title. Any other type returns null, so onCreateView returns no view.
		switch(idTemplate){
			case 4:

				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "MY_CHATS"));

				view = View_My_Chat_List.Cargar_Info_My_Chat_List_View_1(context);
				break;

			default:break;
		}

		return view;
	}

}
