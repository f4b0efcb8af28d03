/*
 * Describes one menu entry: its position, module, item and service identifiers, label, image id, a
 * group flag and a JsonNode of options. Sub-entries are not stored as objects. getMenuItemInterno
 * builds them from options through FuncionesUserSync each time it is called, and each returned
 * MenuItem can be expanded the same way.
 */
package smart.norbetia.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

public class MenuItem {
    private int id_position;
    private int cmsModule;
    private int Imagen_ID;
    private boolean group;
    private int itemId;
    private int itemType;
    private String label;
    private int serviceId;
    private int serviceType;
    /**
     * Raw options tree, the source from which getMenuItemInterno derives child entries.
     */
    private JsonNode options;
    private Context contexto;

    /**
     * Parameters follow a different order from the fields: id_position comes second and Imagen_ID
     * last. Most of the ints sit side by side, so a swapped argument still compiles.
     */
    public MenuItem(Context contexto,int id_position,int cmsModule,boolean group,int itemId,int itemType,String label,int serviceId,int serviceType,JsonNode options,int Imagen_ID) {

        this.cmsModule = cmsModule;
        this.group = group;
        this.itemId = itemId;
        this.itemType = itemType;
        this.label = label;
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.options = options;
        this.contexto = contexto;
        this.id_position = id_position;
        this.Imagen_ID = Imagen_ID;

    }

    public int getImagen_ID() {
        return Imagen_ID;
    }

    /**
     * The parameter differs only in case from the field, so the bare assignment writes the field
     * without needing this.
     */
    public void setImagen_ID(int imagen_ID) {
        Imagen_ID = imagen_ID;
    }

    public int getIdPosition() {
        return id_position;
    }

    public void setIdPosition(int idposition) {
        this.id_position = idposition;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public JsonNode getOptions() {
        return options;
    }
    public void setOptions(JsonNode options) {
        this.options = options;
    }

    /**
     * Passes the stored options and contexto to FuncionesUserSync on every call, so replacing
     * options through setOptions changes what the next call returns.
     */
    public ArrayList<MenuItem> getMenuItemInterno(){
        return FuncionesUserSync.getMenusNivelInterno(options,contexto);
    }

}
