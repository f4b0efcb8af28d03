/*
 * Holds one button's settings as mutable fields: an int button id, a String action id, a
 * ConfigTextParam object, an int action code, optional info text, an int view type, optional
 * drawable fields, an optional text id and a template key. The four constructors differ only in
 * which optional fields they fill. Any field a constructor skips keeps its declared initial value,
 * which is -1 for the drawable and text ints and null for the Strings. Each getter and setter
 * reads or replaces one field directly, with no checks and no copies, so callers share the same
 * ConfigTextParam reference held here.
 */
package smart.norbetia.elment_interface;

public class Interfaces_Group_Button {
    private int Id_Button;
    private String Id_Action;
    /**
     * The field has the same simple name as its type. Where Java expects a type, ConfigTextParam
     * resolves to the class, as in the setter's parameter. Inside expressions in this class, the
     * same name means this field.
     */
    private ConfigTextParam ConfigTextParam;
    private int Action_Button;
    private String Info_Action = null;
    private int TypeView;
    /**
     * Starts at -1 and stays there when the first or fourth constructor is used, because neither
     * takes a drawable argument.
     */
    private int Drawable = -1;
    private int Action_drawable = -1;
    private String Info_action_drawable = null;
    /**
     * Only the eleven-argument constructor or setId_text moves this away from -1.
     */
    private int Id_text = -1;
    private String Key_Template = null;

    /**
     * Fills every field except the drawable group and Id_text, which keep their -1 and null
     * defaults.
     */
    public Interfaces_Group_Button(int id_Button, String id_Action, smart.norbetia.elment_interface.ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView, String template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Key_Template = template;
    }

    public Interfaces_Group_Button(int id_Button, String id_Action, smart.norbetia.elment_interface.ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView, int drawable, int Action_drawable, String info_action_drawable, String template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        // The parameter Action_drawable hides the field of the same name, so this. is required.
        // Without it the parameter would be assigned to itself and the field would stay -1.
        this.Action_drawable = Action_drawable;
        Info_action_drawable = info_action_drawable;
        Key_Template = template;
    }

    public Interfaces_Group_Button(int id_Button, String id_Action, smart.norbetia.elment_interface.ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView, int drawable, int Action_drawable, String info_action_drawable, int id_text, String template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        this.Action_drawable = Action_drawable;
        Info_action_drawable = info_action_drawable;
        Id_text = id_text;
        Key_Template = template;
    }

    /**
     * Besides the drawable fields and Id_text, this form also leaves Info_Action at null, so
     * getInfo_Action returns null for buttons built this way.
     */
    public Interfaces_Group_Button(int id_Button, String id_Action, smart.norbetia.elment_interface.ConfigTextParam configTextParam, int action_Button, int typeView, String template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        TypeView = typeView;
        Id_Action = id_Action;
        Key_Template = template;
    }

    public int getId_text() {
        return Id_text;
    }

    public void setId_text(int id_text) {
        Id_text = id_text;
    }

    public String getInfo_action_drawable() {
        return Info_action_drawable;
    }

    public void setInfo_action_drawable(String info_action_drawable) {
        Info_action_drawable = info_action_drawable;
    }

    public int getAction_drawable() {
        return Action_drawable;
    }

    public void setAction_drawable(int action_drawable) {
        Action_drawable = action_drawable;
    }

    public int getDrawable() {
        return Drawable;
    }

    public void setDrawable(int drawable) {
        Drawable = drawable;
    }

    public String getId_Action() {
        return Id_Action;
    }

    public void setId_Action(String id_Action) {
        Id_Action = id_Action;
    }

    public int getTypeView() {
        return TypeView;
    }

    public void setTypeView(int typeView) {
        TypeView = typeView;
    }

    public String getInfo_Action() {
        return Info_Action;
    }

    public void setInfo_Action(String info_Action) {
        Info_Action = info_Action;
    }

    public int getId_Button() {
        return Id_Button;
    }

    public void setId_Button(int id_Button) {
        Id_Button = id_Button;
    }

    public smart.norbetia.elment_interface.ConfigTextParam getConfigTextParam() {
        return ConfigTextParam;
    }

    public void setConfigTextParam(ConfigTextParam configTextParam) {
        ConfigTextParam = configTextParam;
    }

    public int getAction_Button() {
        return Action_Button;
    }

    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }

    public String getKey_Template() {
        return Key_Template;
    }

    public void setKey_Template(String key_Template) {
        this.Key_Template = key_Template;
    }
}
