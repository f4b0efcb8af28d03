/*
 * Holds one chat message. It keeps local and server message ids, sender and recipient ids, a
 * creation string, content and message text, a status, a type, a Jackson JsonNode, a display
 * value, a left flag and a Clase_Info_Action. Everything is set by the constructor and read or
 * replaced through getters and setters. Nothing is parsed, validated or derived here.
 */
package smart.norbetia.modulos;

import com.fasterxml.jackson.databind.JsonNode;

public class Clase_Message_Respoke
{
  /**
   * The local id and the server id are separate fields, so one message can carry both at once.
   */
  private String id_message;
    private String id_message_server;
  private String id_from;
  private String id_to;
  private String created;
  private String content;
    private String text_message;
    private String status;
  /**
   * Keeps the JsonNode reference that was passed in. Later changes made to that node elsewhere are
   * visible through getJson.
   */
  private JsonNode json;
  private boolean left;
  private String display_cms;
    private Clase_Info_Action clase_Info_Action;
    private String type;

    /**
     * id_message_server comes before id_message. Both are Strings, so swapping them compiles
     * silently. json comes before display_cms, left before text_message, and type before
     * clase_Info_Action, which does not match the field order.
     */
    public Clase_Message_Respoke(String id_message_server,String id_message, String id_from, String id_to, String created, String content, JsonNode json, String display_cms, boolean left, String text_message, String status,String type,Clase_Info_Action clase_Info_Action) {
        this.id_message_server=id_message_server;
        this.id_message = id_message;
        this.id_from = id_from;
        this.id_to = id_to;
        this.created = created;
        this.content = content;
        this.json = json;
        this.display_cms = display_cms;
        this.left = left;
        this.text_message = text_message;
        this.status=status;
        // Stored as the same reference that was passed in; setClase_Info_Action replaces it
        // entirely.
        this.clase_Info_Action=clase_Info_Action;
        this.type=type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Clase_Info_Action getClase_Info_Action() {
        return clase_Info_Action;
    }

    public void setClase_Info_Action(Clase_Info_Action clase_Info_Action) {
        this.clase_Info_Action = clase_Info_Action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId_message_server() {
        return id_message_server;
    }

    public void setId_message_server(String id_message_server) {
        this.id_message_server = id_message_server;
    }

    public String getText_message() {
        return text_message;
    }

    public void setText_message(String text_message) {
        this.text_message = text_message;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public String getDisplay_cms() {
        return display_cms;
    }

    public void setDisplay_cms(String display_cms) {
        this.display_cms = display_cms;
    }

    public String getId_message() {
        return id_message;
    }

    public void setId_message(String id_message) {
        this.id_message = id_message;
    }

    public String getId_from() {
        return id_from;
    }

    public void setId_from(String id_from) {
        this.id_from = id_from;
    }

    public String getId_to() {
        return id_to;
    }

    public void setId_to(String id_to) {
        this.id_to = id_to;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonNode getJson() {
        return json;
    }

    public void setJson(JsonNode json) {
        this.json = json;
    }
}
