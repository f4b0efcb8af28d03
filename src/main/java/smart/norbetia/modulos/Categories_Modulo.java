/*
 * Holds one category of an establishment: its ids, service type, name and description texts, a
 * timestamp string, a list of image ids and a sort order. All state is set through the constructor
 * and read or replaced through getters and setters. getimagesString is the only derived view,
 * turning the image ids into strings.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Categories_Modulo {
    private int id_categoria;
    private int id_establishment;
    private int service_type;
    private String Name_category;
    private String Descricpion_category;
    private String ts;
    private ArrayList<Integer> images;
    private int CategoryOrder;


    public Categories_Modulo(int id_categoria, int id_establishment, int service_type, String Name_category, String Descricpion_category, String ts,ArrayList<Integer> images, int categoryOrder) {
        this.id_categoria = id_categoria;
        this.id_establishment = id_establishment;
        this.service_type = service_type;
        this.Name_category = Name_category;
        this.Descricpion_category = Descricpion_category;
        this.ts = ts;
        // Stores the caller's list reference, so getimages returns that same list instance.
        this.images = images;
        this.CategoryOrder = categoryOrder;

    }

    public int getCategoryOrder() {
        return CategoryOrder;
    }

    public void setCategoryOrder(int categoryOrder) {
        CategoryOrder = categoryOrder;
    }

    public int getid_categoria() {
        return id_categoria;
    }

    public void setid_categoria(int id_categoria) {
        this.id_categoria = id_categoria;
    }

    public int getid_establishment() {
        return id_establishment;
    }

    public void setid_establishment(int id_establishment) {
        this.id_establishment = id_establishment;
    }


    public int getservice_type() {
        return service_type;
    }

    public void setservice_type(int service_type) {
        this.service_type = service_type;
    }

    public String getName_category() {
        return Name_category;
    }

    public void setName_category(String Name_category) {
        this.Name_category = Name_category;
    }

    public String getDescricpion_category() {
        return Descricpion_category;
    }

    public void setDescricpion_category(String Descricpion_category) {
        this.Descricpion_category = Descricpion_category;
    }

    public String getts() {
        return this.ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> imagenes) {
        this.images = imagenes;
    }


    /**
     * Builds a new list on every call, so changing the result never touches images. A null images
     * gives an empty list rather than null. Each Integer goes through String.valueOf(Object), so
     * ids [12, 7] become ["12", "7"] in the same order, and a null element becomes the string
     * "null".
     */
    public ArrayList<String> getimagesString(){
        ArrayList<String> ArrayStrinsIds = new ArrayList<>();

        if(images != null){
            for(int i = 0;i<images.size();i++){
                ArrayStrinsIds.add(String.valueOf(images.get(i)));
            }
        }

        return ArrayStrinsIds;
    }


}
