/*
 * Plain holder pairing a numeric id with a string key and a name; the no-argument constructor
 * leaves both strings null and the id 0.
 */
package smart.norbetia.modulos;

public class enabledModules {

	
    private String name;
    private String key;
    private int id;
    public enabledModules() {
    
    }
    
    /**
     * Arguments come in id, key, name order, not in the order the fields are declared.
     */
    public enabledModules(int id,String key,String name  ){
        this.name= name;
        this.key=key;
        this.id=id;
    }

    public void setname(String name) {
        this.name = name;
    }
    public String getname() {
        return name;
    }
    
    public void setkey(String key) {
        this.key = key;
    }
    public String getkey() {
        return key;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
    
    
   
}
