package smart.norbetia.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The user's synchronised data as last read (the user sync node).
 */
public class UserSyncData {

    /**
     * Held by reference, so later changes to this tree show through getNodo.
     */
    private JsonNode nodo;

    public UserSyncData(JsonNode nodo) {
        this.nodo = nodo;
    }

    public JsonNode getNodo() {
        return nodo;
    }

}
