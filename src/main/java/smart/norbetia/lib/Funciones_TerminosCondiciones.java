/*
 * Reads a link and two flags out of a JSON response whose payload sits under a top-level data
 * object, parsing the raw string with Jackson on each call. All three getters follow the same
 * steps. The input must pass Utils.checkStr, and a parse failure is printed and leaves the tree
 * null. The value is read only when Funciones_Utilidades.Comprobar_node_valido accepts data and
 * data holds the key.
 */
package smart.norbetia.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import smart.norbetia.modulos.Funciones_Utilidades;

public class Funciones_TerminosCondiciones {


    /**
     * Returns null when the input is rejected or cannot be parsed, and an empty string when it
     * parses but data has no url. For {"data":{"url":"x"}} it returns x, while a url that is not a
     * JSON string gives null from textValue.
     */
    public static String getUrlTerminos(String data, Context cont){

        String respuesta = null;
        JsonNode datRow=null;
        if(Utils.checkStr(data)){
            if(data != null){
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    datRow=objectMapper.readTree(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(datRow != null){
                respuesta = "";
                if(Funciones_Utilidades.Comprobar_node_valido(datRow, "data") && datRow.path("data").has("url")){
                    respuesta =datRow.path("data").get("url").textValue();
                }
            }
        }
        return respuesta;
    }

    /**
     * Falls back to false on rejected or unparseable input, on a missing key, or on a value that
     * is not a JSON boolean, since booleanValue gives false for every other node type.
     */
    public static boolean getpasswordChanged(String data,Context cont){

        boolean respuesta = false;
        JsonNode datRow=null;
        if(Utils.checkStr(data)){
            if(data != null){
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    datRow=objectMapper.readTree(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(datRow != null){
                if(Funciones_Utilidades.Comprobar_node_valido(datRow, "data") && datRow.path("data").has("passwordChanged")){
                    respuesta =datRow.path("data").get("passwordChanged").booleanValue();
                }
            }
        }
        return respuesta;
    }


    /**
     * Follows the same fallback rules as getpasswordChanged, but reads data.processInitiated
     * instead.
     */
    public static boolean getProcessInitiated(String data,Context cont){

        boolean respuesta = false;
        JsonNode datRow=null;
        if(Utils.checkStr(data)){
            if(data != null){
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    datRow=objectMapper.readTree(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(datRow != null){
                if(Funciones_Utilidades.Comprobar_node_valido(datRow, "data") && datRow.path("data").has("processInitiated")){
                    respuesta =datRow.path("data").get("processInitiated").booleanValue();
                }
            }
        }
        return respuesta;
    }

}
