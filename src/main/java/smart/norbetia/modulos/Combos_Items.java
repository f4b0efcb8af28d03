/*
 * Holds one combo record whose three Integer lists are stored by reference and exposed through
 * getters and setters. Besides the plain accessors, getimagesString turns the image id list into a
 * new list of decimal strings and returns an empty list when there are no images.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class Combos_Items {
    private int id;
    private int service;
    private double price;
    private int comboOrder;
    private String Name;
    private String Description;
    private String ts;
    /**
     * The constructor and the setters store the lists passed in as the same objects, not copies.
     * Later changes made through the caller's reference, or through the list returned by a getter,
     * therefore show up inside this object.
     */
    private ArrayList<Integer> images;
    private ArrayList<Integer> id_products_combo;
    private int preparationTime;
    private ArrayList<Integer> serviceTurns;
    
    /**
     * Arguments are positional, and id, service, comboOrder and preparationTime are all ints, so
     * swapping two of them compiles and stores each value in the wrong field.
     */
    public Combos_Items(int id, int service, double price,  int comboOrder, String Name, String Description, String ts, ArrayList<Integer> images,
            ArrayList<Integer> id_products_combo, int preparationTime, ArrayList<Integer> serviceTurns) {
        this.id = id;
        this.service = service;
        this.price = price;
        this.comboOrder = comboOrder;
        this.Name = Name;
        this.Description = Description;
        this.ts = ts;
        this.images = images;
        this.id_products_combo = id_products_combo;
        this.preparationTime = preparationTime;
        this.serviceTurns = serviceTurns;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getservice() {
        return service;
    }

    public void setservice(int service) {
        this.service = service;
    }

    public double getprice() {
        return price;
    }

    public void setprice(double price) {
        this.price = price;
    }

    public int getcomboOrder() {
        return comboOrder;
    }

    public void setcomboOrder(int comboOrder) {
        this.comboOrder = comboOrder;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored list itself, or null if null was stored.
     */
    public ArrayList<Integer> getimages() {
        return images;
    }
    
    // obtener las ids de imagenes de combo string
    public ArrayList<String> getimagesString() {
        // A new list is built on each call, so changing the result never affects images.
        ArrayList<String> ArrayStrinsIds = new ArrayList<>();
        // Any exception thrown while the loop runs is caught and ignored, and the strings
        // collected so far are still returned.
        try{
            // When images is null the loop is skipped and an empty list is returned instead of
            // null.
            if ( images != null) {
                for (int i = 0; i < images.size(); i++) {
                    // Each id becomes its decimal text, so [3, 17] yields ["3", "17"]. A null
                    // element passes through String.valueOf(Object) and adds the text "null".
                    ArrayStrinsIds.add(String.valueOf(images.get(i)));
                }
            }
        }catch(Exception e){
        }
        return ArrayStrinsIds;
    }
    
    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }
    
    public ArrayList<Integer> getid_products_combo() {
        return id_products_combo;
    }
    
    public void setid_products_combo(ArrayList<Integer> id_products_combo) {
        this.id_products_combo = id_products_combo;
    }
    
    public int getPreparationTime() {
        return preparationTime;
    }
    
    public void setPreparationTime(int preparationTime) {
        this.preparationTime = preparationTime;
    }
    
    /**
     * Returns the stored list reference, or null if null was given.
     */
    public ArrayList<Integer> getServiceTurns() {
        return serviceTurns;
    }
    
    public void setServiceTurns(ArrayList<Integer> serviceTurns) {
        this.serviceTurns = serviceTurns;
    }

}
