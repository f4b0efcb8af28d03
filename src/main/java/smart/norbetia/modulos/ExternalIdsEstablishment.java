/*
 * Pairs an external system number with an identifier string as a small mutable bean; nothing
 * checks either value.
 */
package smart.norbetia.modulos;

public class ExternalIdsEstablishment {
    private int externalSystem;
    private String identifier;

    /**
     * Leaves externalSystem at 0 and identifier null until the setters are called.
     */
    public ExternalIdsEstablishment() {

    }

    /**
     * Routes both values through the setters rather than assigning the fields directly.
     */
    public ExternalIdsEstablishment(int externalSystem, String identifier) {
        this.setExternalSystem(externalSystem);
        this.setIdentifier(identifier);
    }

    public int getExternalSystem() {
        return externalSystem;
    }

    public void setExternalSystem(int externalSystem) {
        this.externalSystem = externalSystem;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
