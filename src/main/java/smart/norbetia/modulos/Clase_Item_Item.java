/*
 * Holds one content item: its ids, texts, contact fields, coordinates, image ids and its text,
 * bullet and opening-hour lists. A single constructor fills every field and then derives
 * Firstimage from the image list. Getters and setters expose the fields. getimagesString and
 * toJsonString turn the stored values into strings for other code. Firstimage is computed only
 * once, in the constructor, so a later setimages call leaves it pointing at the old first image
 * unless setFirstimage is also called.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Clase_Item_Item
{
    private int id;
    private int id_service;
    private int id_category;
    private int item_order;
    private String Name;
    private String Description;
    private String ts;
    private ArrayList<Integer>images;
    private String Name_Mostrar;
    private String email;
    private String phone;
    private String website;
    private String youtube;
    private Double longitud;
    private Double latitud;
    /**
     * Read and written only through getLevel_point and setLevel_point; no accessor uses the name
     * identifier.
     */
    private int identifier;
    private boolean shareable;
    private ArrayList<Clase_TextList> textList;
    private ArrayList<Clase_Bullets> bulletList;
    private ArrayList<Clase_OpeningHours> openingHours;
    /**
     * Filled from the constructor's cmsModule argument, returned by getcmsModule and written to
     * JSON under the key "cmsModule".
     */
    private int module;
    /**
     * Holds the first image id as text, or "0" when the list was null or empty when the object was
     * built.
     */
    private String Firstimage;
    private String NameAnalytics;
    public ArrayList<Clase_TextList> getTextList() {
        return textList;
    }

    public void setTextList(ArrayList<Clase_TextList> textList) {
        this.textList = textList;
    }

    public ArrayList<Clase_Bullets> getBulletList() {
        return bulletList;
    }

    public void setBulletList(ArrayList<Clase_Bullets> bulletList) {
        this.bulletList = bulletList;
    }

    public ArrayList<Clase_OpeningHours> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(ArrayList<Clase_OpeningHours> openingHours) {
        this.openingHours = openingHours;
    }






    /**
     * cmsModule comes first and latitud is passed before longitud, so callers must follow this
     * order and not the field order. The three lists and the image list are stored as the same
     * references that were passed in, not copied.
     */
    public Clase_Item_Item(int cmsModule,int id, int id_service, int id_category, int item_order, String name,String NameAnalytics, String description, String ts, ArrayList<Integer> images, String Name_Mostrar, String email, String phone, String website, String youtube, Double latitud, Double longitud, int identifier, boolean shareable,ArrayList<Clase_TextList>textList,ArrayList<Clase_Bullets>bulletList,ArrayList<Clase_OpeningHours>openingHours
    )
    {
        this.id = id;
        this.id_service = id_service;
        this.id_category = id_category;
        this.item_order = item_order;
        Name = name;
        Description = description;
        this.ts = ts;
        this.images=images;
        this.Name_Mostrar=Name_Mostrar;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.youtube = youtube;
        this.longitud = longitud;
        this.latitud = latitud;
        this.identifier = identifier;
        this.shareable = shareable;
        this.textList=textList;
        this.bulletList=bulletList;
        this.openingHours=openingHours;
        this.module=cmsModule;
        this.NameAnalytics=NameAnalytics;
        // This must stay after the images assignment, because getFirstImageFromList reads
        // this.images. If it ran earlier, Firstimage would always be "0".
        setFirstimage(getFirstImageFromList());
    }
    public int getcmsModule()
    {
        return   this.module;
    }
    public void setcmsModule(int cmsModule)
    {
        this.module = cmsModule;
    }
    public String getName_Mostrar()
    {
        return   this.Name_Mostrar;
    }
    public void setName_Mostrar(String Name_Mostrar)
    {
        this.Name_Mostrar = Name_Mostrar;
    }
    public int getid()
    {
        return   this.id;
    }
    public void setid(int id)
    {
        this.id = id;
    }
    public int getid_service()
    {
        return   this.id_service;
    }
    public void setid_service(int id_service)
    {
        this.id_service = id_service;
    }

    public int getid_category()
    {
        return   this.id_category;
    }
    public void setid_category(int id_category)
    {
        this.id_category = id_category;
    }

    public int getitem_order()
    {
        return   this.item_order;
    }
    public void setitem_order(int item_order)
    {
        this.item_order = item_order;
    }

    public String getName()
    {
        return   this.Name;
    }
    public void setName(String Name)
    {
        this.Name = Name;
    }
    public String getDescription()
    {
        return   this.Description;
    }
    public void setDescription(String Description)
    {
        this.Description = Description;
    }
    public String getts()
    {
        return   this.ts;
    }
    public void setts(String ts)
    {
        this.ts = ts;
    }
    public ArrayList<Integer> getimages()
    {
        return   this.images;
    }
    public void setimages(ArrayList<Integer> images)
    {
        this.images = images;
    }
    public String getEmail()
    {
        return   this.email;
    }
    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPhone()
    {
        return   this.phone;
    }
    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getWebsite()
    {
        return   this.website;
    }
    public void setWebsite(String website)
    {
        this.website = website;
    }

    public String getYoutube()
    {
        return   this.youtube;
    }
    public void setYoutube(String youtube)
    {
        this.youtube = youtube;
    }

    /**
     * Unboxes the Double field, so it throws NullPointerException if the constructor received a
     * null longitud. getlatitud behaves the same way.
     */
    public double getlongitud()
    {
        return   this.longitud;
    }
    public void setlongitud(double longitud)
    {
        this.longitud = longitud;
    }

    public double getlatitud()
    {
        return   this.latitud;
    }
    public void setlatitud(double latitud)
    {
        this.latitud = latitud;
    }
    /**
     * Builds a new list on every call. For example, images [12, 7] gives ["12", "7"], and a null
     * list gives an empty list. Any exception inside the loop is swallowed, and the entries
     * converted so far are returned.
     */
    public ArrayList<String> getimagesString()
    {
        ArrayList<String> ArrayStrinsIds=new ArrayList<>();

        try
        {
            if(this.images!=null) {
                for (int i = 0; i < images.size(); i++) {
                    ArrayStrinsIds.add(String.valueOf(this.images.get(i)));
                }
            }
        }
        catch (Exception e){}

        return   ArrayStrinsIds;
    }
    public int getLevel_point() {
        return identifier;
    }

    public void setLevel_point(int level_point) {
        this.identifier = level_point;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * Starts from "0" and replaces it only when the list exists and has at least one element. For
     * example, [12, 7] gives "12" and [] gives "0".
     */
    public String getFirstImageFromList()
    {
        String FirstImage="0";

        try
        {
            if(this.images!=null)
            {
                if (0 < this.images.size()) {
                    FirstImage=String.valueOf(this.images.get(0));
                }
            }
        }
        catch (Exception e){}

        return   FirstImage;
    }
    public String getFirstimage()
    {
        return   Firstimage;
    }
    public void setFirstimage(String Firstimage)
    {
        this.Firstimage = Firstimage;
    }
    /**
     * Writes only ids, names, description, ts, module and the first image. item_order, the contact
     * fields, the coordinates and the lists are left out. A JSONException is printed, and the keys
     * added before it are still returned.
     */
    public String toJsonString() {
        JSONObject  jsonob=null;
        jsonob = new JSONObject();

        try {
            jsonob.put("id", getid());
            jsonob.put("id_service", getid_service());
            jsonob.put("id_category", getid_category());
            jsonob.put("Name", getName());
            jsonob.put("Description", getDescription());
            jsonob.put("Name_Mostrar", getName_Mostrar());
            // The key is "Name_Analytics" with an underscore, even though the getter and field
            // have none. Readers of this JSON must use this spelling.
            jsonob.put("Name_Analytics", getNameAnalytics());

            jsonob.put("ts", getts());
            jsonob.put("cmsModule", getcmsModule());
            // Uses the Firstimage value stored in the constructor, not the current contents of
            // images.
            jsonob.put("image", getFirstimage());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonob.toString();
    }

    public String getNameAnalytics() {
        return NameAnalytics;
    }

    public void setNameAnalytics(String nameAnalytics) {
        NameAnalytics = nameAnalytics;
    }
}
