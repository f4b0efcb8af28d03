/*
 * Holds one map point: an id, longitude and latitude as doubles, a name and description, and
 * integer service, module, order, icon, type and image ids. Values come in through the constructor
 * and are read or replaced through plain getters and setters; nothing is computed.
 */
package smart.norbetia.modulos;

public class ClaseMaps {

    private int Id;
    private double Longitud;
    private double Latitud;
    private String Name;
    private int Service;
    private int Module;
    private String Description;
    private int Order;
    private int Id_icon;
    private int Type;
    private int Id_imagen;




    /**
     * Argument order is not field order: longitud comes before latitud, and Description comes
     * before Service and Module, so positional calls must follow this signature exactly.
     */
    public ClaseMaps(int id, double longitud, double latitud, String name, String Description, int Service, int Module, int order, int Id_icon, int type,int id_imagen) {
        // Fields whose names differ from the parameter only by case are assigned without this,
        // while those that share the parameter's exact name, such as Service, need this so the
        // parameter is not assigned to itself.
        Id = id;
        Longitud = longitud;
        Latitud = latitud;
        Name = name;
        this.Service = Service;
        this.Module = Module;
        this.Description = Description;
        this.Order = order;
        this.Id_icon = Id_icon;
        this.Type = type;
        this.Id_imagen = id_imagen;
    }


    public int getId_imagen() {
        return Id_imagen;
    }

    public void setId_imagen(int id_imagen) {
        Id_imagen = id_imagen;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getId_icon() {
        return Id_icon;
    }

    public void setId_icon(int id_icon) {
        Id_icon = id_icon;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public int getService() {
        return Service;
    }

    public void setService(int service) {
        Service = service;
    }

    public int getModule() {
        return Module;
    }

    public void setModule(int module) {
        Module = module;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public double getLongitud() {
        return Longitud;
    }

    public void setLongitud(double longitud) {
        Longitud = longitud;
    }

    public double getLatitud() {
        return Latitud;
    }

    public void setLatitud(double latitud) {
        Latitud = latitud;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
