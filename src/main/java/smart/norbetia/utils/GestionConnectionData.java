/*
 * Static entry points that only forward chat connection loading calls to
 * Funciones_Respoke_Intermedias.
 */
package smart.norbetia.utils;

import smart.norbetia.lib.Funciones_Respoke_Intermedias;

public class GestionConnectionData {

    public static void Load_Connection_Chat(){
        Funciones_Respoke_Intermedias.Gestion_Load_Connection_Chat();
    }

    public static void Load_No_Connection_Chat(){
        Funciones_Respoke_Intermedias.Load_No_Connection_Chat();
    }

}
