/*
 * Holds integer codes for map availability, detail kinds, map modes and menu item kinds. It also
 * has a helper that turns an item type and id into a module and category pair. Among the codes,
 * SiHayMapa is the one the right navigation bar option builder compares against when it decides
 * whether to offer a map.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.graphics.Bitmap;

import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Map_ModuloCategory;

public class UtilsMap {

	
public static final int NoHayMapa=0;
/**
 * Any hayMapa value other than SiHayMapa makes inflaOpcionesRightNavBar drop the map option, even
 * when the item or module has a location.
 */
public static final int SiHayMapa=1;

public static final int NoHayDetail=0;
public static final int SiHayDetail=1;
public static final int SiHayHowToGet=2;

public static final int TIPO_MAPA_NORMAL=0;
public static final int TIPO_MAPA_ITINERARIOS=1;
public static final int TIPO_MAPA_CONCIERGE=2;
public static final int TIPO_MAPA_SERVICE_Y_HOWTO=3;

//cuando tenemos -1 es que no tenemos item
public static final int SinItem=-1;

public static final int TipoCoordenadas=7;
//solo tenemos el modulo
public static final int TipoCoordenadasModulo=1;
//si tenemos el claseitem item
public static final int TipoCoordenadasClaseItemItem=2;

//me indica los tipos del menu 
public static final int TipoNormal=0;
public static final int TipoModulo=0;
public static final int TipoItem=2;
public static final int TipoItemCategoria=4;
public static final int TipoItemItem=5;
public static final int TipoModuloItem=6;
public static final int TipoMapAll=8;
public static final int TipoMapCategorie=9;
public static final int TipoMapEstblisment=10;
public static final int TipoGenericCategoria=11;
public static final int TipoGenericModulo=12;
public static final int TipoShowsWTDN=13;


	public static Bitmap ObtenerIconMapa( Context contexto, int resourcesId){
		
		return null;
	}
	
	/**
	 * Starts from the pair (-1,-1), meaning no module and no category. Type 1 takes itemId as the
	 * module id and sets category -1. Type 13, the same number as TipoShowsWTDN, hands the lookup
	 * to Funciones_Utilidades. Every other type returns the pair unchanged, so type 5 with id 40
	 * gives (-1,-1).
	 */
	public static Map_ModuloCategory getModuleCategoryItem(int itemtype, int itemId, Context context){
		Map_ModuloCategory modulo_category = new Map_ModuloCategory(-1,-1);
		Logger.debugSR1_Full("NEW_MAPA","getModuleCategoryItem itemtype: "+itemtype);
		Logger.debugSR1_Full("NEW_MAPA","getModuleCategoryItem itemId: "+itemId);
		switch(itemtype){
		case 1:
			modulo_category.setModulo(itemId);
			modulo_category.setCategory(-1);
			break;
		case 13:
			//shows wtdn tiene una categoria y un shows
			modulo_category = Funciones_Utilidades.Obtener_Modulo_Category_for_itemtype(itemtype, itemId, context);
			Logger.debugSR1_Full("NEW_MAPA","13 getCategory: "+modulo_category.getCategory());
			Logger.debugSR1_Full("NEW_MAPA","13 getModulo: "+modulo_category.getModulo());
		default:
			break;
			
		}
		return modulo_category;
	}
}
