/*
 * Holds display data for one action: a name, a description, an image string, two header keys for
 * font and text, a Jackson JsonNode, an image file URL, two last-update times and two update
 * flags. The constructor sets most of these from its arguments. lastupdate_establisment and both
 * flags are not among its parameters, so they keep their initial 0 and false values until their
 * setters are called. Nothing here reads or walks the JsonNode.
 */
package smart.norbetia.modulos;

import com.fasterxml.jackson.databind.JsonNode;

public class Clase_Info_Action {

    private String name = null;
    private String description = null;
    private String imagen = null;
    private String key_font_header_action = null;
    private String key_string_header_action = null;
    /**
     * Stays null unless a node is passed in, so getJson can return null.
     */
    private JsonNode json = null;

    /**
     * Both times start at 0, and the constructor sets only lastupdate_user from its arguments.
     */
    private long lastupdate_user = 0;
    private long lastupdate_establisment = 0;

    /**
     * Both flags default to false and change only through setUser_info_update and
     * setUser_establisment_update.
     */
    private boolean user_info_update = false;
    private boolean user_establisment_update = false;

    private String url_imagen_file = null;




    /**
     * The last parameter, url_imagen, is stored in url_imagen_file. The json node is kept by
     * reference, so later changes to that node are visible through getJson.
     */
    public Clase_Info_Action(String name, String description, String imagen, String key_font_header_action, String key_string_header_action, JsonNode json, long lastupdate_user,String url_imagen) {
        this.name = name;
        this.description = description;
        this.imagen = imagen;
        this.key_font_header_action = key_font_header_action;
        this.key_string_header_action = key_string_header_action;
        this.json = json;
        this.lastupdate_user = lastupdate_user;
        this.lastupdate_establisment = lastupdate_establisment;
        this.user_info_update = user_info_update;
        this.user_establisment_update = user_establisment_update;
        this.url_imagen_file = url_imagen;
    }

    public String getUrl_imagen_file() {
        return url_imagen_file;
    }

    public void setUrl_imagen_file(String url_imagen_file) {
        this.url_imagen_file = url_imagen_file;
    }

    public long getLastupdate_user() {
        return lastupdate_user;
    }

    public void setLastupdate_user(long lastupdate_user) {
        this.lastupdate_user = lastupdate_user;
    }

    public long getLastupdate_establisment() {
        return lastupdate_establisment;
    }

    public void setLastupdate_establisment(long lastupdate_establisment) {
        this.lastupdate_establisment = lastupdate_establisment;
    }

    public boolean isUser_info_update() {
        return user_info_update;
    }

    public void setUser_info_update(boolean user_info_update) {
        this.user_info_update = user_info_update;
    }

    public boolean isUser_establisment_update() {
        return user_establisment_update;
    }

    public void setUser_establisment_update(boolean user_establisment_update) {
        this.user_establisment_update = user_establisment_update;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getKey_font_header_action() {
        return key_font_header_action;
    }

    public void setKey_font_header_action(String key_font_header_action) {
        this.key_font_header_action = key_font_header_action;
    }

    public String getKey_string_header_action() {
        return key_string_header_action;
    }

    public void setKey_string_header_action(String key_string_header_action) {
        this.key_string_header_action = key_string_header_action;
    }

    /**
     * Returns the stored node itself, not a copy, so a caller that changes a mutable node changes
     * what this object holds.
     */
    public JsonNode getJson() {
        return json;
    }

    public void setJson(JsonNode json) {
        this.json = json;
    }
}
