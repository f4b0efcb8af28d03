/*
 * Holds a boolean update flag together with a Jackson JSON tree, both set by the constructor and
 * readable or replaceable through getters and setters.
 */
package smart.norbetia.update;

import com.fasterxml.jackson.databind.JsonNode;

public class ClaseUpdate {

private boolean update;
private JsonNode jsonNode;
	
	  public ClaseUpdate(boolean update, JsonNode jsonNode) {
		  this.update=update;  
		  this.jsonNode=jsonNode;
	  }
	  
	  public boolean isUpdate() {
		return update;
	}
	public void setUpdate(boolean update) {
		this.update = update;
	}
	public JsonNode getJsonNode() {
		return jsonNode;
	}
	public void setJsonNode(JsonNode jsonNode) {
		this.jsonNode = jsonNode;
	}
	
	
	
}
