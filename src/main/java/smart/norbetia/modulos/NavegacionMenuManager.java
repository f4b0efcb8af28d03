package smart.norbetia.modulos;

import android.view.View;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentFrontPage;
import smart.norbetia.templates.TemplateType;

/**
 * Static helpers that drive the left nav-bar button from the state of the navigation queue in
 * Almacen_Navegacion.
 */
public class NavegacionMenuManager {
    /**
     ************************************
     * Muestra un fragmento desde el menu de navegacion
     * @param fragmento_destino es el fragmento con el que será reemplazado el fragmento actual
     * @param limpia_navegacion no se utiliza
     */
    public static void va_a_fragmento(int fragmento_destino, boolean limpia_navegacion)
    {
        //Reiniciamos manualmente la posicion de las diapositivas en Front_page
        if (fragmento_destino==20)
        {
            // Destination 20 resets the full-screen slide position first, so that the front page
            // opens on slide 0 rather than where it was left.
            FragmentFrontPage.position_general_frontpage_full_screen = 0;
        }
        // The second argument is never read. Every call goes through the same display path.
        Almacen_Navegacion.muestraFragmentMenu(fragmento_destino, MenuManager.getMe());
    }

    /**
     ************************************
     * Cambia la visibilidad del tab back a permanente segun el id de la imagen
     * utilizado en el transaccional
     * @param key es la clave de la imagen a mostrar
     */
    public static void setBackTabNuevoManager(String key) {
        // With a single entry there is nowhere to go back to, so the menu icon replaces the given
        // key. The key is only used when a back step exists.
        if (Almacen_Navegacion.tieneSoloUnElemento())
        {
            //Si solo hay un elemento en la cola mostramos el icono de menu
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        }else
        {
            Gestion_Nav_Bar.LoadImagenLeftNavBar(key);
        }
        //Si es menu lateral seteamos la accion del click para substituir  su contenido
        if (TemplateType.esMenuLateral())
        {
            //Se valida que el boton no sea nulo para poder permitir que se haga el cambio en caso contrario se omite
            if (Gestion_Nav_Bar.Button_Left!=null)
            {
                // Listeners must be attached on the UI thread. The button is read again inside the
                // Runnable, after the null check, so it may have changed by then.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run()
                    {
                        Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                // The queue size is checked at click time, not when the listener
                                // is set. The button therefore acts on the navigation state at the
                                // moment of the press.
                                if (Almacen_Navegacion.tieneSoloUnElemento())
                                {
                                    //si el estado del menu es cerrado lo abrimos en caso contrario lo cerramos
                                    int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                    // Drawer states 8 and 4 close the menu. Any other state is
                                    // toggled.
                                    if (drawerState==8 || drawerState==4)
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                    }else
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                    }
                                }else
                                {
                                    Almacen_Navegacion.Back_Navegation_View();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     ************************************
     * Cambia la visibilidad del tab back a permanente segun el id de la imagen definida en la app
     * utilizado en el transaccional
     */
    public static void setBackTabNuevoManager() {
        // This is the same as the keyed version, but always uses the built-in back icon when a
        // back step exists.
        if (Almacen_Navegacion.tieneSoloUnElemento())
        {
            //Si solo hay un elemento en la cola mostramos el icono de menu
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        }else
        {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }
        //Si es menu lateral seteamos la accion del click para substituir  su contenido
        if (TemplateType.esMenuLateral())
        {
            //Se valida que el boton no sea nulo para poder permitir que se haga el cambio en caso contrario se omite
            if (Gestion_Nav_Bar.Button_Left!=null)
            {
                // This listener replaces any earlier one on the same button. The last setter
                // called wins.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run()
                    {
                        Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (Almacen_Navegacion.tieneSoloUnElemento())
                                {
                                    //si el estado del menu es cerrado lo abrimos en caso contrario lo cerramos
                                    int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                    if (drawerState==8 || drawerState==4)
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                    }else
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                    }
                                }else
                                {
                                    Almacen_Navegacion.Back_Navegation_View();
                                }
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     ************************************
     * Cambia la accion del boton back haciendo que se retroceda dos veces en caso de que se pulse
     * utilizado en el transaccional
     */
    public static void setDoubleBackTabNuevoManager() {
        // The icon choice matches setBackTabNuevoManager(). Only the click behaviour differs.
        if (Almacen_Navegacion.tieneSoloUnElemento())
        {
            //Si solo hay un elemento en la cola mostramos el icono de menu
            Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
        }else
        {
            Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        }
        //Si es menu lateral seteamos la accion del click para substituir  su contenido
        if (TemplateType.esMenuLateral())
        {
            //Se valida que el boton no sea nulo para poder permitir que se haga el cambio en caso contrario se omite
            if (Gestion_Nav_Bar.Button_Left!=null)
            {
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run()
                    {
                        Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                // Order matters here. The single-entry menu case is tested first,
                                // then the more-than-two case, and only otherwise a single back
                                // step.
                                if (Almacen_Navegacion.tieneSoloUnElemento())
                                {
                                    //si el estado del menu es cerrado lo abrimos en caso contrario lo cerramos
                                    int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                    if (drawerState==8 || drawerState==4)
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                    }else
                                    {
                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                    }
                                }else if(Almacen_Navegacion.tieneMasdeDosElementos())
                                {
                                    //Con mas de dos elementos en la cola retrocedemos dos veces
                                    Almacen_Navegacion.Double_Back_Navegation_View();
                                }else
                                {
                                    //En caso contrario eliminamos el ultimo y cargamos el anterior
                                    Almacen_Navegacion.Back_Navegation_View();
                                }
                            }
                        });
                    }
                });
            }
        }
    }
}
