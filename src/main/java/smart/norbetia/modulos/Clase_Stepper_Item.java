/*
 * Holds the data for one stepper entry: several String keys, a button flag, an animated-screen
 * flag and a Jackson JsonNode. The short constructor fills the first five values, sets the four
 * extra keys to empty strings and sets the animated flag to false; the long constructor takes
 * every value explicitly. After construction each value can be read or replaced on its own, and
 * nothing is validated.
 */
package smart.norbetia.modulos;

import com.fasterxml.jackson.databind.JsonNode;

public class Clase_Stepper_Item {
    private String imagen_key;
    private String titulo_key;
    private boolean is_animated_screen;

    /**
     * Holds the caller's JsonNode reference. If it is a mutable node such as an ObjectNode, edits
     * made elsewhere show up through getStepper_node.
     */
    private JsonNode stepper_node;
    private String desc_key;
    private boolean is_button;
    private String string3_key;
    private String string4_key;
    private String string5_key;
    private String string6_key;


    /**
     * With this constructor, string3_key to string6_key start as empty strings instead of Java's
     * null default, so their getters return non-null values unless a setter later stores null.
     */
    public Clase_Stepper_Item(String _imagen_key, String _titulo_key, String _desc_key, boolean _is_button, JsonNode stepper_node) {
        this.imagen_key = _imagen_key;
        this.titulo_key = _titulo_key;
        // Assignment goes through the public setter, as does the animated flag below. A subclass
        // that overrides setStepper_node or setIs_animated_screen therefore has its override run
        // during construction, before the subclass's own fields are initialized.
        this.setStepper_node(stepper_node);
        this.desc_key = _desc_key;
        this.is_button = _is_button;
        // The chained assignment evaluates right to left, giving string6_key, string5_key,
        // string4_key and string3_key the same empty value in one statement.
        this.string3_key = string4_key = string5_key = string6_key = "";

        this.setIs_animated_screen(false);
    }

    public Clase_Stepper_Item(String _imagen_key, String _titulo_key, String _desc_key, boolean _is_button, JsonNode stepper_node,
                              String _string3_key, String _string4_key, String _string5_key, String _string6_key,
                              boolean _is_animated_screen) {
        this.imagen_key = _imagen_key;
        this.titulo_key = _titulo_key;
        this.setStepper_node(stepper_node);
        this.desc_key = _desc_key;
        this.is_button = _is_button;
        this.string3_key = _string3_key;
        this.string4_key = _string4_key;
        this.string5_key = _string5_key;
        this.string6_key = _string6_key;

        this.setIs_animated_screen(_is_animated_screen);
    }

    public String getImagen_key() {
        return imagen_key;
    }

    public void setImagen_key(String imagen_key) {
        this.imagen_key = imagen_key;
    }

    public String getTitulo_key() {
        return titulo_key;
    }

    public void setTitulo_key(String titulo_key) {
        this.titulo_key = titulo_key;
    }

    public String getDesc_key() {
        return desc_key;
    }

    public void setDesc_key(String desc_key) {
        this.desc_key = desc_key;
    }

    public boolean isIs_button() {
        return is_button;
    }

    public void setIs_button(boolean is_button) {
        this.is_button = is_button;
    }

    public JsonNode getStepper_node() {
        return stepper_node;
    }

    public void setStepper_node(JsonNode stepper_node) {
        this.stepper_node = stepper_node;
    }

    public String getString3_key() {
        return string3_key;
    }

    public void setString3_key(String string3_key) {
        this.string3_key = string3_key;
    }

    public String getString4_key() {
        return string4_key;
    }

    public void setString4_key(String string4_key) {
        this.string4_key = string4_key;
    }

    public String getString5_key() {
        return string5_key;
    }

    public void setString5_key(String string5_key) {
        this.string5_key = string5_key;
    }

    public String getString6_key() {
        return string6_key;
    }

    public void setString6_key(String string6_key) {
        this.string6_key = string6_key;
    }

    public boolean isIs_animated_screen() {
        return is_animated_screen;
    }

    public void setIs_animated_screen(boolean is_animated_screen) {
        this.is_animated_screen = is_animated_screen;
    }
}
