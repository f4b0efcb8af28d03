/*
 * Carries the description of one form field as a plain record of strings, flags, a value map and
 * name lists, filled through the long constructor and read back through getters. Nothing here
 * parses json_string or json_value; they are only stored. The one method with logic, getrequiere,
 * checks a name against requiredFields. Four button-related strings are not in the constructor and
 * start empty, so they get values only through their setters.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;
import java.util.TreeMap;

public class Campos_Leads_Reservas {

    private String json_string = null;


    private String fieldName = null;
    private String fieldText = null;
    private String textField = null;
    private String type = null;
    private String url = null;
    private String valueField = null;
    private boolean optional = false;
    /**
     * TreeMap keeps its keys sorted, so iterating over getvalues() yields entries in ascending key
     * order; it stays null until the constructor or setvalues supplies a map.
     */
    private TreeMap<String, String> values = null;

    private String json_value = null;

    //otros campos
    private ArrayList<String> requiredFields = null;
    private ArrayList<String> optionalFields = null;


    //validar_cupones
    private boolean voucherInfoEnabled = false;
    private String voucherInfoField = null;
    private String onEmpty = null;
    private String onError = null;
    private String onSuccess = null;



    //drop_origin
    private String originField = null;
    private String originProperty = null;


    /**
     * These four strings start as empty strings rather than null, and the constructor never sets
     * them, so reading one before its setter is called gives an empty string.
     */
    private String pos_array_botones = "";
    private String pos_array_clase = "";
    private String text_value_boton = "";
    private String id_value_boton = "";

    private int id_tipo = 0;

    private ArrayList<String> composedFields = null;
    private String iconKey = null;


    //constructor

    public Campos_Leads_Reservas(String json_string, String fieldName, String fieldText, String textField, String type, TreeMap<String, String> values, String json_value, String url, String valueField, boolean optional, ArrayList<String> requiredFields, ArrayList<String> optionalFields, boolean voucherInfoEnabled, String voucherInfoField, String onEmpty, String onError, String onSuccess, String originField, String originProperty, int id_tipo, ArrayList<String> composedFields, String iconKey) {
        // Every argument is stored as given, including the list and map references, so later
        // changes the caller makes to those collections show through the getters. The argument
        // order differs from the field order (values and json_value come before url), so match
        // positions carefully when calling.
        this.json_string = json_string;
        this.fieldName = fieldName;
        this.fieldText = fieldText;
        this.textField = textField;
        this.type = type;
        this.values = values;
        this.json_value = json_value;
        this.url = url;
        this.valueField = valueField;
        this.optional = optional;
        this.optionalFields = optionalFields;
        this.requiredFields = requiredFields;
        this.voucherInfoEnabled = voucherInfoEnabled;
        this.voucherInfoField = voucherInfoField;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.originField = originField;
        this.originProperty = originProperty;
        this.id_tipo = id_tipo;
        this.composedFields = composedFields;
        this.iconKey = iconKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public ArrayList<String> getComposedFields() {
        return composedFields;
    }

    public void setComposedFields(ArrayList<String> composedFields) {
        this.composedFields = composedFields;
    }

    public String gettext_value_boton() {
        return text_value_boton;
    }

    public void settext_value_boton(String text_value_boton) {
        this.text_value_boton = text_value_boton;
    }

    public String getid_value_boton() {
        return id_value_boton;
    }

    public void setid_value_boton(String id_value_boton) {
        this.id_value_boton = id_value_boton;
    }

    public String getpos_array_clase() {
        return pos_array_clase;
    }

    public void setpos_array_clase(String pos_array_clase) {
        this.pos_array_clase = pos_array_clase;
    }

    public String getpos_array_botones() {
        return pos_array_botones;
    }

    public void setpos_array_botones(String pos_array_botones) {
        this.pos_array_botones = pos_array_botones;
    }

    public String getjson_string() {
        return json_string;
    }

    public void setjson_string(String json_string) {
        this.json_string = json_string;
    }

    public String getfieldName() {
        return fieldName;
    }

    public void setfieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns fieldText; callers must use this exact name, getfielText, because no getter named
     * getfieldText exists.
     */
    public String getfielText() {
        return fieldText;
    }

    public void setfieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    public String gettextField() {
        return textField;
    }

    public void settextField(String textField) {
        this.textField = textField;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public String geturl() {
        return url;
    }

    public void setvalueField(String valueField) {
        this.valueField = valueField;
    }

    public String getvalueField() {
        return valueField;
    }

    public void setoptional(boolean optional) {
        this.optional = optional;
    }

    public boolean getoptional() {
        return this.optional;
    }

    public void setrequiredFields(ArrayList<String> requiredFields) {
        this.requiredFields = requiredFields;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes names changes what later
     * getrequiere calls see.
     */
    public ArrayList<String> getrequiredFields() {
        return this.requiredFields;
    }

    public void setoptionalFields(ArrayList<String> optionalFields) {
        this.optionalFields = optionalFields;
    }

    public ArrayList<String> getoptionalFields() {
        return this.optionalFields;
    }


    public void setvalues(TreeMap<String, String> values) {
        this.values = values;
    }

    /**
     * Returns the stored map itself, not a copy, so edits through it affect this object.
     */
    public TreeMap<String, String> getvalues() {
        return this.values;
    }

    public void setjson_value(String json_value) {
        this.json_value = json_value;
    }

    public String getjson_value() {
        return this.json_value;
    }


    /**
     * Returns true when any non-null entry of requiredFields equals filedName exactly, using
     * case-sensitive String.equals. A null or empty list gives false, and so does a null
     * filedName, because equals on a non-null string returns false for null. For example, with
     * requiredFields ["email", null, "phone"], the name "phone" gives true and "Phone" gives
     * false.
     */
    public boolean getrequiere(String filedName) {
        boolean requiere = false;
        if (this.requiredFields != null) {
            // The loop keeps scanning after a match, so duplicate names change nothing and the
            // result simply stays true.
            for (int i = 0; i < requiredFields.size(); i++) {
                // Null entries are skipped so that equals is never called on a null reference.
                if (requiredFields.get(i) != null) {
                    if (requiredFields.get(i).equals(filedName)) {
                        requiere = true;
                    }
                }
            }
        }

        return requiere;
    }

    public void setvoucherInfoEnabled(boolean voucherInfoEnabled) {
        this.voucherInfoEnabled = voucherInfoEnabled;
    }

    public boolean getvoucherInfoEnabled() {
        return voucherInfoEnabled;
    }

    public void setvoucherInfoField(String voucherInfoField) {
        this.voucherInfoField = voucherInfoField;
    }

    public String getvoucherInfoField() {
        return voucherInfoField;
    }

    public void setonEmpty(String onEmpty) {
        this.onEmpty = onEmpty;
    }

    public String getonEmpty() {
        return onEmpty;
    }

    public void setonError(String onError) {
        this.onError = onError;
    }

    public String getonError() {
        return onError;
    }

    public void setonSuccess(String onSuccess) {
        this.onSuccess = onSuccess;
    }

    public String getonSuccess() {
        return onSuccess;
    }

    public void setoriginField(String originField) {
        this.originField = originField;
    }

    public String getoriginField() {
        return originField;
    }

    public void setoriginProperty(String originProperty) {
        this.originProperty = originProperty;
    }

    public String getoriginProperty() {
        return originProperty;
    }

    public void setid_tipo(int id_tipo) {
        this.id_tipo = id_tipo;
    }

    public int getid_tipo() {
        return id_tipo;
    }

}
