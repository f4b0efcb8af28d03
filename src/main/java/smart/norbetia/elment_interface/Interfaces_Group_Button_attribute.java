/*
 * Holds one button's settings where the text configuration is a plain String attribute rather than
 * an object. The fields are a button id, an action id, the attribute string, an action code,
 * optional info text, a view type, optional drawable fields and an optional text id; there is no
 * template key. The four constructors each fill more fields than the one before, and skipped
 * fields keep their initial values of -1 or null. Accessors read and replace single fields with no
 * validation.
 */
package smart.norbetia.elment_interface;

public class Interfaces_Group_Button_attribute  {
    private int Id_Button;
    private String Id_Action;
    private String AttributeParam;
    private int Action_Button;
    private String Info_Action = null;
    private int TypeView;
    private int Drawable = -1;
    private int Action_drawable = -1;
    private String Info_action_drawable = null;
    private int Id_text = -1;

    /**
     * Info_Action, the drawable fields and Id_text all keep their defaults here. As a result,
     * getInfo_Action returns null, while getDrawable, getAction_drawable and getId_text return -1.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action, String attributeParam, int action_Button, int typeView) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        TypeView = typeView;
        Id_Action = id_Action;
    }

    /**
     * Java picks the overload by argument types. A String in the fifth position selects this form,
     * which adds only the info text to the five-argument version.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action, String attributeParam, int action_Button, String info_Action,  int typeView) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
    }

    public Interfaces_Group_Button_attribute(int id_Button, String id_Action, String attributeParam, int action_Button, String info_Action, int typeView, int drawable, int Action_drawable, String info_action_drawable) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        // As in the other button class, this. separates the field from the same-named parameter.
        // Dropping it would leave the field at -1.
        this.Action_drawable = Action_drawable;
        Info_action_drawable = info_action_drawable;
    }

    /**
     * The only constructor that sets Id_text; the others leave it at -1 unless setId_text is
     * called later.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action, String attributeParam, int action_Button, String info_Action, int typeView, int drawable, int Action_drawable, String info_action_drawable, int id_text) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        this.Action_drawable = Action_drawable;
        Info_action_drawable = info_action_drawable;
        Id_text = id_text;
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

    public String getAttributeParam() {
        return AttributeParam;
    }

    /**
     * Stores the String exactly as given, including null.
     */
    public void setAttributeParam(String attributeParam) {
        AttributeParam = attributeParam;
    }

    public int getAction_Button() {
        return Action_Button;
    }

    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }

}
